/*
 * Holds four strings for one share: title, description, link and image URL, each with a plain
 * getter and setter. Nothing is validated or built here, and the class is not Serializable.
 */
package com.beldetor.business.entity.common;

/**
 * Answer of CWCommonService.getAuctionCarShare: the web page CWShareUtils shares to WeChat.
 */
public class CWCarShare {
    private String title; // 分享标题
    private String content; // 分享描述
    private String url; // 分享链接
    /**
     * Null until set, like every field here, so any caller reading these values must handle null.
     */
    private String imgUrl; // 分享图片

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
