/*
 * Flat list row holding a brand logo URL, a title, a subtitle, a car count and a
 * dealerPersonalTailorID; the setters sit above the fields and the getters below, each a plain
 * assignment or return.
 */
package com.beldetor.business.entity.home;

public class DPTGetPageList {

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public void setDealerPersonalTailorID(int dealerPersonalTailorID) {
        this.dealerPersonalTailorID = dealerPersonalTailorID;
    }

    public void setBrandImgUrl(String brandImgUrl) {
        this.brandImgUrl = brandImgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    private String brandImgUrl; //品牌LOGO图片
    private String title; //DPT标题
    private String subTitle; //DPT副标题
    private int carCount;//车源数量
    /**
     * Same name and type as the ID in DealerPersonalTailor; it reads 0 if its setter is never
     * called.
     */
    private int dealerPersonalTailorID;
    
    public int getCarCount() {
        return carCount;
    }

    public int getDealerPersonalTailorID() {
        return dealerPersonalTailorID;
    }

    public String getBrandImgUrl() {
        return brandImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

}
