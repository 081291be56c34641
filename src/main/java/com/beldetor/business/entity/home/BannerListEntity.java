/*
 * Three-string banner record of an ID, a local image path and a link target, copied in and out by
 * plain accessors with no checks.
 */
package com.beldetor.business.entity.home;

/**
 * 首页轮播实体model
 */
public class BannerListEntity {

    /**
     * Only this type has bannerID; the nested BannerListEntity inside InstitutionMobileGetDetail
     * lacks it.
     */
    private String bannerID;
    private String localPath;
    private String toHref;

    public String getBannerID() {
        return bannerID;
    }

    public void setBannerID(String bannerID) {
        this.bannerID = bannerID;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getToHref() {
        return toHref;
    }

    public void setToHref(String toHref) {
        this.toHref = toHref;
    }
}
