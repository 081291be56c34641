/*
 * Requests an SMS verification code for a mobile number, with smsType picking the kind of message.
 */
package com.beldetor.business.dto.user;

/**
 * 获取短信验证码的请求(CWParamsRequest 的 param)
 */
public class CWSmsCodeRequest {
    private int userID;// smsType 为 4 时按用户发送
    private String mobile;// 手机号
    /**
     * Unset, it reads 0, not 4, so userID matters only once the type is set to 4.
     */
    private int smsType;// 短信类型

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }
}
