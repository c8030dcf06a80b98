/*
 * Carries a version-check result: int update and force flags, a download address, a change log,
 * the latest SDK and game versions, and a request-state code. Values arrive through the full
 * constructor or the setters.
 */
package com.evvavio.sdk.bean;

public class PJVersionUpdateBean {
	/**
	 * 是否更新
	 */
	private int  isUpdate;
	/**
	 * 下载地址
	 */
	private String downloadUrl;
	/**
	 * 是否强制下载
	 */
	private int isForce;
	/**
	 * 更新日志
	 */
	private String updateLog;
	/**
	 * 描述
	 */
	private String descript;
	/**
	 * 最新sdk版本
	 */
	private String sdkVersion;
	/**
	 * 最新游戏版本
	 */
	private String gameVersion;

	/**
	 * 请求是否正确
	 */
	private int state;
	/**
	 * Takes state first, which differs from the field order, so callers must match positions
	 * carefully. The descript field is not a parameter and stays null unless setDescript is
	 * called.
	 */
	public PJVersionUpdateBean(int state,int isUpdate,String downloadUrl,int isForce,String updateLog,String sdkVersion,String gameVersion ){
		this.isUpdate = isUpdate;
		this.downloadUrl = downloadUrl;
		this.isForce = isForce;
		this.updateLog = updateLog;
		this.sdkVersion = sdkVersion;
		this.gameVersion = gameVersion ;
		this.state = state;
	}
	/**
	 * Sets state to 0 explicitly, which equals the int default. The other int fields are 0 and the
	 * strings are null.
	 */
	public PJVersionUpdateBean() {
		state = 0;
	}

	public int getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getIsForce() {
		return isForce;
	}

	public void setIsForce(int isForce) {
		this.isForce = isForce;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	public String getSdkVersion() {
		return sdkVersion;
	}
	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
	public String getGameVersion() {
		return gameVersion;
	}
	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}
	/**
	 * Returns the same fixed message on every call, whatever setDescript stored. The descript
	 * field is written but never read.
	 */
	public String getDescript() {
		return "请返回给我方技术实现二次处理";
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	
}
