/*
 * Maps the logged-in account to the xUtils table account: each field declared here is a column
 * named like the field, read and written by LoginService, with plain getters and setters.
 */
package com.beldetor.library.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 账户信息
 */
@Table(name = "account")
public class Account extends EntityBase {

	/**
	 * Column names are part of the stored schema; after renaming one, raising db_version makes
	 * Databases drop the database, which also logs the user out.
	 */
	@Column(name = "userName")
	private String userName;//用户名

	/**
	 * Held as a String, while UserUtils compares CWAccount's userID as a number.
	 */
	@Column(name = "userId")
	private String userId;//用户ID

	@Column(name = "regionId")
	private String regionId;//地区ID

	/**
	 * The column keeps the reginName spelling, matching the field and its accessors.
	 */
	@Column(name = "reginName")
	private String reginName;//所属地区

	@Column(name = "subId")
	private String subId;//子账号ID

	@Column(name = "subName")
	private String subName;//子账号名称

	/**
	 * Stored as an int rather than a boolean like the price flags; a new object holds 0.
	 */
	@Column(name = "superManager")
	private int superManager;//是否为超级管理员

	@Column(name = "phoneNumber")
	private String phoneNumber;//电话号码

	/**
	 * The four price flags start false on a new object; their setters are named setIsX while the
	 * getters are isX.
	 */
	@Column(name = "isCheckBuyPrice")
	private boolean isCheckBuyPrice;//是否查看买入价

	@Column(name = "isCheckSalePrice")
	private boolean isCheckSalePrice;//是否查看卖出价

	@Column(name = "isCheckRetailPrice")
	private boolean isCheckRetailPrice;//是否查看零售价

	@Column(name = "isCheckLastSalesPrice")
	private boolean isCheckLastSalesPrice;//是否查看最低售价

	/**
	 * LoginService.isLogined treats an empty value as logged out, and getSessionId returns it as
	 * is.
	 */
	@Column(name = "sessionId")
	private String sessionId;//SessionId

	/**
	 * Saved alongside sessionId, but LoginService never reads it.
	 */
	@Column(name = "sessionKey")
	private String sessionKey;//SessionKey

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getReginName() {
		return reginName;
	}

	public void setReginName(String reginName) {
		this.reginName = reginName;
	}

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public int getSuperManager() {
		return superManager;
	}

	public void setSuperManager(int superManager) {
		this.superManager = superManager;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public boolean isCheckBuyPrice() {
		return isCheckBuyPrice;
	}

	public void setIsCheckBuyPrice(boolean isCheckBuyPrice) {
		this.isCheckBuyPrice = isCheckBuyPrice;
	}

	public boolean isCheckSalePrice() {
		return isCheckSalePrice;
	}

	public void setIsCheckSalePrice(boolean isCheckSalePrice) {
		this.isCheckSalePrice = isCheckSalePrice;
	}

	public boolean isCheckRetailPrice() {
		return isCheckRetailPrice;
	}

	public void setIsCheckRetailPrice(boolean isCheckRetailPrice) {
		this.isCheckRetailPrice = isCheckRetailPrice;
	}

	public boolean isCheckLastSalesPrice() {
		return isCheckLastSalesPrice;
	}

	public void setIsCheckLastSalesPrice(boolean isCheckLastSalesPrice) {
		this.isCheckLastSalesPrice = isCheckLastSalesPrice;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Lists every column in declaration order, including both session values.
	 */
	@Override
	public String toString() {
		return "Account{" +
				"userName='" + userName + '\'' +
				", userId='" + userId + '\'' +
				", regionId='" + regionId + '\'' +
				", reginName='" + reginName + '\'' +
				", subId='" + subId + '\'' +
				", subName='" + subName + '\'' +
				", superManager=" + superManager +
				", phoneNumber='" + phoneNumber + '\'' +
				", isCheckBuyPrice=" + isCheckBuyPrice +
				", isCheckSalePrice=" + isCheckSalePrice +
				", isCheckRetailPrice=" + isCheckRetailPrice +
				", isCheckLastSalesPrice=" + isCheckLastSalesPrice +
				", sessionId='" + sessionId + '\'' +
				", sessionKey='" + sessionKey + '\'' +
				'}';
	}
}
