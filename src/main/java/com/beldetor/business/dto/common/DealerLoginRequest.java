package com.beldetor.business.dto.common;

/**
 * Login of the price (workbench) app: user name and password.
 */
public class DealerLoginRequest {
    private String loginUserName; // 登录名
    private String userPassword; // 密码

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
