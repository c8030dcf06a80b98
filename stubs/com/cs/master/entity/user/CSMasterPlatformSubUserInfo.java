/* Stand-in for the CSMaster host framework's role info from the game (outside code). */
package com.cs.master.entity.user;

public class CSMasterPlatformSubUserInfo {
	private String zoneId;
	private String zoneName;
	private String roleId;
	private String roleName;
	private String gameLevel;
	private String balance;
	private String vipLevel;

	public CSMasterPlatformSubUserInfo(String zoneId, String zoneName, String roleId, String roleName,
			String gameLevel, String balance, String vipLevel) {
		this.zoneId = zoneId;
		this.zoneName = zoneName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.gameLevel = gameLevel;
		this.balance = balance;
		this.vipLevel = vipLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getGameLevel() {
		return gameLevel;
	}

	public String getBalance() {
		return balance;
	}

	public String getVipLevel() {
		return vipLevel;
	}
}
