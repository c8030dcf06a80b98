/* Stand-in for the CSMaster host framework's error info (outside code). */
package com.cs.master.entity;

public class CSMasterErrorInfo {
	private int code;
	private String message;

	public CSMasterErrorInfo(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return code + " " + message;
	}
}
