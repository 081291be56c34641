/*
 * Holds the logged-in account as the server returns it: identifiers, contact details, the session
 * values, and nested user and dealer records, with no logic beyond getters and setters. It is
 * Serializable, so Java serialization also needs userInfo and dealer to be serializable;
 * CWUserInfo is.
 */
package com.beldetor.library.entity;

import java.io.Serializable;

/**
 * 登录账户：登录、注册、刷新用户信息接口的返回，以 JSON 存于 UserUtils
 */
public class CWAccount implements Serializable {

    /**
     * An int here, whereas the merchant id in the same class is text.
     */
    private int userID;
    private String userLoginName;//登录名
    private String mobile;
    private String email;
    private String sessionID;
    private String sessionKey;//签名用
    private String beldetorPersonMerchantID;//商户ID
    private String voip;//极光别名
    /**
     * The nested records stay null until they are set.
     */
    private CWUserInfo userInfo;
    private CWDealer dealer;//经销商信息

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserLoginName() {
        return userLoginName;
    }

    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getBeldetorPersonMerchantID() {
        return beldetorPersonMerchantID;
    }

    public void setBeldetorPersonMerchantID(String beldetorPersonMerchantID) {
        this.beldetorPersonMerchantID = beldetorPersonMerchantID;
    }

    public String getVoip() {
        return voip;
    }

    public void setVoip(String voip) {
        this.voip = voip;
    }

    public CWUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(CWUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public CWDealer getDealer() {
        return dealer;
    }

    public void setDealer(CWDealer dealer) {
        this.dealer = dealer;
    }
}
