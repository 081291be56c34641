/*
 * Carries a dealer's login input: login name, password, a quick-login flag, mobile number, the
 * login institution ID and an optional user institution ID.
 */
package com.beldetor.business.dto.user;

public class CWDealerLoginRequest {

	private String userLoginName;
	private String password;
	private int isQuickLogin;
	private String mobile;
	private int loginInstitutionID;
	/**
	 * An Integer, so it can be null, whereas loginInstitutionID is an int that defaults to 0.
	 */
	private Integer userInstitutionID;

	public String getUserLoginName() {
		return userLoginName;
	}

	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getIsQuickLogin() {
		return isQuickLogin;
	}

	public void setIsQuickLogin(int isQuickLogin) {
		this.isQuickLogin = isQuickLogin;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getLoginInstitutionID() {
	 	return loginInstitutionID;
	}

	public Integer getUserInstitutionID() {
		return userInstitutionID;
	}

	public void setUserInstitutionID(Integer userInstitutionID) {
		this.userInstitutionID = userInstitutionID;
	}

	public void setLoginInstitutionID(int loginInstitutionID) {
		this.loginInstitutionID = loginInstitutionID;
	}

	/**
	 * Builds a one-line text under the label CWDealerLogin that lists every field except
	 * userInstitutionID, with string values wrapped in single quotes; a null string prints as null
	 * inside the quotes.
	 */
	@Override
	public String toString() {
		return "CWDealerLogin{" +
				"userLoginName='" + userLoginName + '\'' +
				", password='" + password + '\'' +
				", isQuickLogin=" + isQuickLogin +
				", mobile='" + mobile + '\'' +
				", loginInstitutionID=" + loginInstitutionID +
				'}';
	}
}
