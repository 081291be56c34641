/*
 * Describes one hot brand shown on the home page: the brand ID, the brand name and the logo image
 * address.
 */
package com.beldetor.business.entity.home;

/**
 * Hot brand entry of InstitutionMobileGetDetailV3 (首页热门品牌).
 */
public class InstitutionMobileGetDetailV3HotBrand {

    /**
     * A numeric brand ID, while VinCodeInfo keeps its brandID as text. Parse that text before
     * comparing the two.
     */
    private int brandID;
    private String brandName;
    private String imgUrl;

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
