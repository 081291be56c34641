/*
 * Holds a user's profile: the business category, the name, the ID number, the area, the address,
 * the contact person, sex, two phone numbers and the email address. Apart from fldSex, which is an
 * int, every field is a string as the server sends it.
 */
package com.beldetor.business.entity.treasure;

/**
 * 个人资料
 */
public class PersonData {
    private String businessCategoryType;
    private String userName;
    /**
     * An identity document number, held as plain text.
     */
    private String fldIDNum;// 证件号
    /**
     * Display name of the area. fldAreaID holds the matching ID.
     */
    private String areaName;
    private String fldAddress;
    private String fldContact;
    /**
     * Sex as an int code. Its values are not defined in this class.
     */
    private int fldSex;
    /**
     * A separate field from userPhone. The two numbers are not linked or kept in step.
     */
    private String fldPhone;
    private String userPhone;
    private String userEmailAddr;
    /**
     * The area ID is kept as text, so parse it before any numeric use.
     */
    private String fldAreaID;

    public String getBusinessCategoryType() {
        return businessCategoryType;
    }

    public void setBusinessCategoryType(String businessCategoryType) {
        this.businessCategoryType = businessCategoryType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFldIDNum() {
        return fldIDNum;
    }

    public void setFldIDNum(String fldIDNum) {
        this.fldIDNum = fldIDNum;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getFldAddress() {
        return fldAddress;
    }

    public void setFldAddress(String fldAddress) {
        this.fldAddress = fldAddress;
    }

    public String getFldContact() {
        return fldContact;
    }

    public void setFldContact(String fldContact) {
        this.fldContact = fldContact;
    }

    public int getFldSex() {
        return fldSex;
    }

    public void setFldSex(int fldSex) {
        this.fldSex = fldSex;
    }

    public String getFldPhone() {
        return fldPhone;
    }

    public void setFldPhone(String fldPhone) {
        this.fldPhone = fldPhone;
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

    public String getFldAreaID() {
        return fldAreaID;
    }

    public void setFldAreaID(String fldAreaID) {
        this.fldAreaID = fldAreaID;
    }
}
