/*
 * A serializable bean for a user's profile (avatar, sex and place of residence) with getters and
 * setters only.
 */
package com.beldetor.library.entity;

import java.io.Serializable;

/**
 * 用户资料（头像、性别、所在省市）
 */
public class CWUserInfo implements Serializable {

    private int userID;
    private String avatar;//头像
    /**
     * sex is free text, not a code or an enum.
     */
    private String sex;//性别
    /**
     * Each place is stored as an id plus a name, and the two are set separately, so nothing keeps
     * them consistent.
     */
    private int provinceID;
    private String provinceName;
    private int cityID;
    private String cityName;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
