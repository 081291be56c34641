/*
 * Collects everything a dealer submits for certification: identity and business details, province
 * and city as both IDs and names, the dealer type, image references for the licence and ID
 * documents, and an application status with its rejection reason. It implements Serializable so
 * instances can pass through Java serialization, and every field is a String or an int. Each
 * setter stores its argument directly, and no method checks that the values agree with one
 * another.
 */
package com.beldetor.business.dto.user;

import java.io.Serializable;

/**
 * 经销商认证申请
 */
public class DealerCertificationApplyRequest implements Serializable {

    /**
     * The dealer ID defaults to 0 when unset, the same as every other int field here.
     */
    private int dealerID;//经销商Id
    private String dealerName;//经销商商户名称
    private String businessLicence;//营业执照编号
    private String address;//经销商地址
    /**
     * Province and city are each kept as both an ID and a name, and each pair is set separately,
     * so nothing here keeps an ID and its name consistent.
     */
    private int provinceID;//经销商认证时填写的省份
    private int cityID; //经销商认证时填写的城市
    private String provinceName;
    private String cityName;
    /**
     * As an int it defaults to 0 when unset, which is neither of the two listed types.
     */
    private int dealerType;//经销商类型:1:个人,2:企业

    /**
     * The identity number and true name are plain strings, and no format check is done on either.
     */
    private String idNum;//经销商身份证号
    private String userTrueName;//经销商真实姓名
    private String businessLicenceImgZ;//营业执照正面
    private String businessLicenceImgF;//营业执照反面
    //身份证,正背,反面, 手持
    private String idImgP,idImgZ,idImgF;

    private String standingOrderImg; //常存订单
    /**
     * Kept as a String although the listed states are numbers, so a pending application carries
     * the text "2".
     */
    private String applyStatus;  //认证状态:0:未认证,1:认证通过,2:待审核,3:不通过  一直默认传待审核  (只保存)
    private String applyRemark; //认证审批失败原因

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setUserTrueName(String userTrueName) {
        this.userTrueName = userTrueName;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setDealerType(int dealerType) {
        this.dealerType = dealerType;
    }

    public void setBusinessLicenceImgZ(String businessLicenceImgZ) {
        this.businessLicenceImgZ = businessLicenceImgZ;
    }

    public void setBusinessLicenceImgF(String businessLicenceImgF) {
        this.businessLicenceImgF = businessLicenceImgF;
    }

    public void setIdImgZ(String idImgZ) {
        this.idImgZ = idImgZ;
    }

    public void setIdImgF(String idImgF) {
        this.idImgF = idImgF;
    }

    public void setIdImgP(String idImgP) {
        this.idImgP = idImgP;
    }

    public void setStandingOrderImg(String standingOrderImg) {
        this.standingOrderImg = standingOrderImg;
    }

    /**
     * Getters return the stored values unchanged; int getters yield 0 for fields never set, and
     * String getters yield null.
     */
    public int getDealerID() {
        return dealerID;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public int getCityID() {
        return cityID;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public String getAddress() {
        return address;
    }

    public String getUserTrueName() {
        return userTrueName;
    }

    public String getIdNum() {
        return idNum;
    }

    public int getDealerType() {
        return dealerType;
    }

    public String getBusinessLicenceImgZ() {
        return businessLicenceImgZ;
    }

    public String getBusinessLicenceImgF() {
        return businessLicenceImgF;
    }

    public String getIdImgZ() {
        return idImgZ;
    }

    public String getIdImgF() {
        return idImgF;
    }

    public String getIdImgP() {
        return idImgP;
    }

    public String getStandingOrderImg() {
        return standingOrderImg;
    }
}
