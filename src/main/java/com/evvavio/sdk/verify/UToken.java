/*
 * Holds the token check's answer. The no-argument constructor marks a failure and leaves every
 * other field at its default; the seven-argument one marks success and fills every field. Only suc
 * and token have getters, and toString prints the other fields but leaves out the token.
 */
package com.evvavio.sdk.verify;

/**
 * The token check's answer; one made with no arguments is a failed check.
 */
public class UToken {
	private boolean suc;
	private int userID;
	private String sdkUserID;
	private String username;
	private String sdkUserName;
	private String token;
	private String extension;
	private String suid;

	public UToken() {
		this.suc = false;
	}

	public UToken(int userID, String sdkUserID, String username, String sdkUserName, String token, String extension,
			String suid) {
		this.suc = true;
		this.userID = userID;
		this.sdkUserID = sdkUserID;
		this.username = username;
		this.sdkUserName = sdkUserName;
		this.token = token;
		this.extension = extension;
		this.suid = suid;
	}

	public boolean isSuc() {
		return suc;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "UToken{suc=" + suc + ", userID=" + userID + ", sdkUserID=" + sdkUserID + ", username=" + username
				+ ", sdkUserName=" + sdkUserName + ", extension=" + extension + ", suid=" + suid + "}";
	}
}
