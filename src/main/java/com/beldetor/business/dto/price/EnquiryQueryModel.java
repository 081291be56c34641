/*
 * Collects filter and sort settings for an enquiry list and serves as the queryModel of
 * EnquiryListRequest. Every setting is a nullable String, including the numeric ranges, so nothing
 * here parses, checks or orders the values. The field set matches OwnerQueryModel, except that
 * this class has enquiryStatus where that one has personMerchantID.
 */
package com.beldetor.business.dto.price;

public class EnquiryQueryModel {
    private String brandName;// 品牌
    private String carTypeName;// 车型
    /**
     * Kept as text, so a start later than carAge_End is not caught here.
     */
    private String carAge_Start;//车龄开始年限
    private String carAge_End;//车龄结束年限
    /**
     * Stored as text like the age bounds, and no check ties it to kM_End.
     */
    private String kM_Start;//行驶里程开始公里数
    private String kM_End;//行驶里程结束公里数
    private String emissionStdName;//排放标准
    private String colorName;//颜色
    /**
     * Province and area are separate strings with no link checked between them, so an area outside
     * the given province is passed along unchanged.
     */
    private String provinceName;//省
    private String areaName;//市
    /**
     * Free text, and nothing here restricts it to the three sort keys the comment names.
     */
    private String orderName;// 排序  时间,里程,年限
    /**
     * Stored as given, so a value other than ASC or DESC is not rejected here.
     */
    private String orderStyle;// 排序方式 ASC升序，DESC降序
    private String enquiryStatus;// 询价状态

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getCarAge_Start() {
        return carAge_Start;
    }

    public void setCarAge_Start(String carAge_Start) {
        this.carAge_Start = carAge_Start;
    }

    public String getCarAge_End() {
        return carAge_End;
    }

    public void setCarAge_End(String carAge_End) {
        this.carAge_End = carAge_End;
    }

    public String getkM_Start() {
        return kM_Start;
    }

    public void setkM_Start(String kM_Start) {
        this.kM_Start = kM_Start;
    }

    public String getkM_End() {
        return kM_End;
    }

    public void setkM_End(String kM_End) {
        this.kM_End = kM_End;
    }

    public String getEmissionStdName() {
        return emissionStdName;
    }

    public void setEmissionStdName(String emissionStdName) {
        this.emissionStdName = emissionStdName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderStyle() {
        return orderStyle;
    }

    public void setOrderStyle(String orderStyle) {
        this.orderStyle = orderStyle;
    }

    public String getEnquiryStatus() {
        return enquiryStatus;
    }

    public void setEnquiryStatus(String enquiryStatus) {
        this.enquiryStatus = enquiryStatus;
    }
}
