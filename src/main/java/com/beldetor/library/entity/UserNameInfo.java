/*
 * A plain bean for the older login user record, holding the merchant id, login key, name, phone
 * and business category, with getters and setters only.
 */
package com.beldetor.library.entity;

/**
 * 车价（旧版）登录用户，以 JSON 存于 UserNameService
 */
public class UserNameInfo {

    /**
     * The merchant id is an int here, while CWAccount keeps its merchant id as text.
     */
    private int personMerchantId;//商户ID
    private String loginUniqueKey;//登录唯一标识
    private String userName;
    private String userPhone;
    private String businessCategory;//业务类别

    public int getPersonMerchantId() {
        return personMerchantId;
    }

    public void setPersonMerchantId(int personMerchantId) {
        this.personMerchantId = personMerchantId;
    }

    public String getLoginUniqueKey() {
        return loginUniqueKey;
    }

    public void setLoginUniqueKey(String loginUniqueKey) {
        this.loginUniqueKey = loginUniqueKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }
}
