/*
 * Carries the editable profile fields of a user: area, address, contact, sex, landline, mobile and
 * email, sent as one update. Nothing in this class validates them.
 */
package com.beldetor.business.dto.treasure;

/**
 * 修改个人资料请求
 */
public class UpdatePersonDataRequest {
    /**
     * An int area ID rather than text; address holds the free-form part.
     */
    private int areaID;// 所在区域ID
    private String address;// 地址
    private String contact;// 联系人
    /**
     * Coded as an int, so an unset request reads 0, which is the value for male.
     */
    private int sex;// 0.男 1.女
    /**
     * Kept apart from userPhone, so each number can be sent or left null on its own.
     */
    private String phone;// 电话
    private String userPhone;// 手机
    private String userEmailAddr;// 邮箱

    public int getAreaID() {
        return areaID;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmailAddr() {
        return userEmailAddr;
    }

    public void setUserEmailAddr(String userEmailAddr) {
        this.userEmailAddr = userEmailAddr;
    }
}
