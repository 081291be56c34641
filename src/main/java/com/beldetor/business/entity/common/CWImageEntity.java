/*
 * Pairs an image path with an image site URL as two independent strings, each null until its own
 * setter is called.
 */
package com.beldetor.business.entity.common;

public class CWImageEntity {
    private String imagePath;

    private String imageSiteUrl;

    public void setImageSiteUrl(String imageSiteUrl) {
        this.imageSiteUrl = imageSiteUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageSiteUrl() {
        return imageSiteUrl;
    }

    public String getImagePath() {
        return imagePath;
    }
}
