/*
 * Pairs a mobile number with a login institution ID for checking whether a user account repeats.
 */
package com.beldetor.business.dto.user;

public class JudgeUserAccountWhetherRepeatRequest {

	private String mobile;
	private int loginInstitutionID;//登录渠道ID
	/**
	 * No no-argument constructor is declared, so every instance must be built through this one
	 * with both values.
	 */
	public JudgeUserAccountWhetherRepeatRequest(String mobile, int loginInstitutionID) {
	    this.mobile = mobile;
        this.loginInstitutionID = loginInstitutionID;
    }
    public int getLoginInstitutionID() {
		return loginInstitutionID;
	}
	public void setLoginInstitutionID(int loginInstitutionID) {
		this.loginInstitutionID = loginInstitutionID;
	}
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
