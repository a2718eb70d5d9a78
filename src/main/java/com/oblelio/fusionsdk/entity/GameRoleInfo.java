/*
 * A plain bean for the player's role state. JyApiManager sends serverID, roleID and roleName with
 * each order request, and adapters receive the whole object in submitGameRoleInfo and pay. Fields
 * that were never set read 0 for the numbers and null for the strings.
 */
package com.oblelio.fusionsdk.entity;

/**
 * Role data the game reports. dataType 1 is role creation, 2 level up and 3 role login.
 * createRoleTime and levelupTime are passed to the SDK as given.
 */
public class GameRoleInfo {

	/**
	 * Reads 0 until set, which matches none of the three defined kinds.
	 */
	private int dataType;
	/**
	 * Kept as an int but sent to the server as its decimal string, so 12 becomes "12".
	 */
	private int serverID;
	private String serverName;
	/**
	 * A String, unlike serverID, so it is sent as role_id without conversion, and null if it was
	 * never set.
	 */
	private String roleID;
	private String roleName;
	/**
	 * An int like vipLevel and coinNum, so values beyond Integer.MAX_VALUE can't be stored.
	 */
	private int roleLevel;
	private String roleCategoryId;
	private String roleCategory;
	private String roleGender;
	/**
	 * A long, so it holds values beyond the int range of the level and coin fields.
	 */
	private long rolePower;
	private int vipLevel;
	private int coinNum;
	/**
	 * The family fields are independent strings, and any of them may stay null when the role has
	 * no family.
	 */
	private String familyId;
	private String familyName;
	private String familyRoleId;
	private String familyRoleName;
	private long createRoleTime;
	private long levelupTime;
	/**
	 * Carried alongside the role data and not read by the order request.
	 */
	private String gameName;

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

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleCategoryId() {
		return roleCategoryId;
	}

	public void setRoleCategoryId(String roleCategoryId) {
		this.roleCategoryId = roleCategoryId;
	}

	public String getRoleCategory() {
		return roleCategory;
	}

	public void setRoleCategory(String roleCategory) {
		this.roleCategory = roleCategory;
	}

	public String getRoleGender() {
		return roleGender;
	}

	public void setRoleGender(String roleGender) {
		this.roleGender = roleGender;
	}

	public long getRolePower() {
		return rolePower;
	}

	public void setRolePower(long rolePower) {
		this.rolePower = rolePower;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public String getFamilyId() {
		return familyId;
	}

	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getFamilyRoleId() {
		return familyRoleId;
	}

	public void setFamilyRoleId(String familyRoleId) {
		this.familyRoleId = familyRoleId;
	}

	public String getFamilyRoleName() {
		return familyRoleName;
	}

	public void setFamilyRoleName(String familyRoleName) {
		this.familyRoleName = familyRoleName;
	}

	public long getCreateRoleTime() {
		return createRoleTime;
	}

	public void setCreateRoleTime(long createRoleTime) {
		this.createRoleTime = createRoleTime;
	}

	public long getLevelupTime() {
		return levelupTime;
	}

	public void setLevelupTime(long levelupTime) {
		this.levelupTime = levelupTime;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

}
