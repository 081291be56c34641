/*
 * Checks a dealer's secret: isSmsCode says whether password holds the login password or an SMS
 * code.
 */
package com.beldetor.business.dto.user;

/**
 * 校验经销商密码请求
 */
public class CWUserValidatePwdRequst {
    private int userID;
    /**
     * An unset int reads 0, so a fresh request checks the password.
     */
    private int isSmsCode;// 0.校验密码 1.校验短信验证码
    private String password;// 密码或验证码

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getIsSmsCode() {
        return isSmsCode;
    }

    public void setIsSmsCode(int isSmsCode) {
        this.isSmsCode = isSmsCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
