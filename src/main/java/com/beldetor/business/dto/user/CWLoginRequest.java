/*
 * Carries a password change rather than a login: the user ID together with the current password
 * and the new one.
 */
package com.beldetor.business.dto.user;

/**
 * 修改密码请求
 */
public class CWLoginRequest {
    private int userID;
    private String password;// 原密码
    /**
     * Both passwords are plain strings; nothing in this class hashes or compares them.
     */
    private String newPassword;// 新密码

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
