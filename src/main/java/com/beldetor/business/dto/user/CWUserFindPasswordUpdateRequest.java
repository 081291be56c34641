/*
 * Carries the forgotten-password flow: the same request either checks the SMS code or sets the new
 * password, depending on type.
 */
package com.beldetor.business.dto.user;

/**
 * 忘记密码-重置密码请求
 */
public class CWUserFindPasswordUpdateRequest {
    /**
     * No default is set, so type reads 0, which matches neither step; callers set it to 1 or 2.
     */
    private int type;// 1.设置新密码 2.校验短信验证码
    private String mobile;// 手机号
    private String password;// 新密码
    private String code;// 短信验证码
    /**
     * Unlike the int IDs elsewhere this is a string, so it can simply be left null.
     */
    private String userInstitutionID;// 所选机构ID，未选不传

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserInstitutionID() {
        return userInstitutionID;
    }

    public void setUserInstitutionID(String userInstitutionID) {
        this.userInstitutionID = userInstitutionID;
    }
}
