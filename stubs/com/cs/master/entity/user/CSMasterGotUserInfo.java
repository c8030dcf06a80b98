/* Stand-in for the CSMaster host framework's user answer (outside code). */
package com.cs.master.entity.user;

public class CSMasterGotUserInfo {
	private String userId;
	private String token;

	public CSMasterGotUserInfo(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "userId=" + userId + ", token=" + token;
	}
}
