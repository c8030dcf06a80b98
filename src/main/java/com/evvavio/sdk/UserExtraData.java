/*
 * Holds the role data as plain fields with a getter and setter for most of them; toString builds a
 * multi-line summary of server, role, level, balance, the others field and game name.
 */
package com.evvavio.sdk;

/**
 * Role data the game submits: dataType 1 select server, 2 create role, 3 enter game, 4 level up,
 * 5 exit game.
 */
public class UserExtraData {
	/**
	 * One of the codes 1 to 5 listed above; the class itself does not check the range.
	 */
	private int dataType;
	/**
	 * Server id is an int while role level is kept as a String, so callers convert numeric levels
	 * themselves.
	 */
	private int serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	private String roleLevel;
	private int moneyNum;
	private String roleGameName;
	private String extraDate;
	private String others;
	private String gameName;
	private long roleCreateTime;
	private long roleLevelUpTime;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getMoneyNum() {
		return moneyNum;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public String getRoleGameName() {
		return roleGameName;
	}

	public void setRoleGameName(String roleGameName) {
		this.roleGameName = roleGameName;
	}

	public String getExtraDate() {
		return extraDate;
	}

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public long getRoleCreateTime() {
		return roleCreateTime;
	}

	public long getRoleLevelUpTime() {
		return roleLevelUpTime;
	}

	@Override
	public String toString() {
		// Each part is put on its own line, with the id in brackets after the name, so serverName
		// "S1" with serverID 1 gives "S1(1)"; a field that was never set prints as "null".
		return "区服：" + serverName + "(" + serverID + ")\n角色：" + roleName + "(" + roleID + ")\n等级：" + roleLevel
				+ "\n余额：" + moneyNum + "\nVIP：" + others + "\n游戏：" + gameName;
	}
}
