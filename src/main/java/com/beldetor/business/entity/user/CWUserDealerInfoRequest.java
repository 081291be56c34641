/*
 * Request body carrying a dealer's editable profile: user ID, avatar, name, sex, email and the
 * chosen province and city IDs. It only stores values; unset strings stay null and unset IDs stay
 * 0, and nothing here tells an unset ID from a real 0.
 */
package com.beldetor.business.entity.user;

/**
 * 修改经销商基础信息请求(CWParamsRequest 的 param)
 */
public class CWUserDealerInfoRequest {
    private int userID;
    private String avatar;// 头像
    private String dealerName;
    private String sex;
    private String email;
    /**
     * Province and city IDs are independent ints; nothing here checks that the city lies in the
     * province.
     */
    private int provinceID;
    private int cityID;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }
}
