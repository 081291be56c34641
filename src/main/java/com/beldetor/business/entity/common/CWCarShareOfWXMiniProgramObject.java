/*
 * Carries the parameters for sharing a vehicle to a WeChat mini program: title, mini-program user
 * name and path, car image, web page URL, image data held as a String, a mini-program code image
 * URL and two display titles. It is a serializable holder with getters and setters only. Every
 * field starts null or 0, and nothing checks that the fields a share needs are present.
 */
package com.beldetor.business.entity.common;

import java.io.Serializable;

/**
 * 描述:车辆分享至微信小程序参数实体对象
 */
public class CWCarShareOfWXMiniProgramObject implements Serializable {
    /**
     * 标题
     */
    private String title;
    /**
     * 小程序用户名
     */
    private String userName;
    /**
     * 分享路径
     */
    private String path;
    /**
     * 车辆图片
     */
    private String carImg;
    /**
     * 网页链接
     */
    private String webpageUrl;
    /**
     * 是否微信小程序单独分享
     */
    private int isMpShare;
    /**
     * 分享图片数据
     */
    private String hdImageData;
    /**
     * withShareTicket is an int rather than a boolean and is passed through as stored; the class
     * itself gives its values no meaning.
     */
    private int withShareTicket;
    /**
     * 小程序码图片地址
     */
    private String wxCodeImgUrl;
    /**
     * 小程序类型
     */
    private int miniprogramType;

    /**
     * imgTitle and imgSubTitle are declared below their accessors but are ordinary fields like the
     * rest, defaulting to null.
     */
    public String getImgTitle() {
        return imgTitle;
    }

    public void setImgTitle(String imgTitle) {
        this.imgTitle = imgTitle;
    }

    public String getImgSubTitle() {
        return imgSubTitle;
    }

    public void setImgSubTitle(String imgSubTitle) {
        this.imgSubTitle = imgSubTitle;
    }

    private String imgTitle;
    private String imgSubTitle;

    public String getWxCodeImgUrl() {
        return wxCodeImgUrl;
    }

    public void setWxCodeImgUrl(String wxCodeImgUrl) {
        this.wxCodeImgUrl = wxCodeImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    /**
     * isMpShare is an int switch kept apart from the other fields. Setting it neither clears nor
     * requires webpageUrl or path.
     */
    public int getIsMpShare() {
        return isMpShare;
    }

    public void setIsMpShare(int isMpShare) {
        this.isMpShare = isMpShare;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHdImageData() {
        return hdImageData;
    }

    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }

    public int getWithShareTicket() {
        return withShareTicket;
    }

    public void setWithShareTicket(int withShareTicket) {
        this.withShareTicket = withShareTicket;
    }

    /**
     * miniprogramType is stored as a raw int with no range check; what each number means is
     * decided outside this class.
     */
    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }
}
