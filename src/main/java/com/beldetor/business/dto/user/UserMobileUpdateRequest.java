/*
 * Changes a dealer's mobile number, carrying the new number, the dealer's user ID and the SMS code
 * that confirms the change.
 */
package com.beldetor.business.dto.user;

/**
 * 更新经销商手机号码请求
 */
public class UserMobileUpdateRequest {
    private String mobile;// 新手机号
    private int userID;
    private String code;// 短信验证码

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
