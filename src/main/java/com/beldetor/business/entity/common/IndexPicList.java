package com.beldetor.business.entity.common;

/**
 * 首页轮播图: image and the page it opens.
 */
public class IndexPicList {
    private String imageUrl; // 图片地址
    private String hrefUrl; // 链接地址

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }
}
