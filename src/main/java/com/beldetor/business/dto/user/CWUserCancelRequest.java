/*
 * Carries a user's account cancellation, backed by the mobile number and the password, as the
 * param of a wrapper request.
 */
package com.beldetor.business.dto.user;

/**
 * 用户注销请求(CWParamsRequest 的 param)
 */
public class CWUserCancelRequest {
    private String mobile;// 手机号
    private String password;// 密码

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
}
