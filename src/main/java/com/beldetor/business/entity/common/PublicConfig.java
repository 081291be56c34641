/*
 * Maps the local public_config table through xUtils annotations. It holds settings such as a
 * customer service link, a float deposit value, a socket server URL, phone numbers, a fixed IP,
 * images, and 1/0 switches for mini programs, watermark, pre-purchase and inquiry auction. Unlike
 * the EntityBase tables in this package, it declares its own id. Accessors store and return values
 * unchanged.
 */
package com.beldetor.business.entity.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 客服链接配置
 */
@Table(name = "public_config")
public class PublicConfig {

    /**
     * isId with autoGen makes xUtils assign this key on insert, so leave it at 0 for new rows
     * instead of setting it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "kfUrl")
    private String kfUrl;
    /**
     * Held as a float, so a value such as 0.1 is not exact; compare with a tolerance rather than
     * ==.
     */
    @Column(name = "beldetorDepositVip")
    private float beldetorDepositVip;
    @Column(name = "webSocketServerUrl")
    private String webSocketServerUrl;
    /**
     * Phone numbers are plain strings, so leading zeros and separators are kept as stored.
     */
    @Column(name = "siteTel")
    private String siteTel;//集团专属电话
    @Column(name = "vipTel")
    private String vipTel;// VIP专属电话
    /**
     * Switch fields here are ints, not booleans. The comments give 1 for on and 0 for off, and
     * nothing here rejects other values.
     */
    @Column(name = "wxKmcEdition")
    private int wxKmcEdition; // 是否开启快秒拍微信登录 1是 0否
    @Column(name = "wxKmcUserName")
    private String wxKmcUserName;// 快秒拍微信分享时小程序的原始id
    /**
     * Stored as a plain string; no format check is made.
     */
    @Column(name = "ip")
    private String ip;// 集团固定IP

    @Column(name = "imgPC")
    private String imgPC;// 集团图片PC端
    @Column(name = "imgMobile")
    private String imgMobile; // 集团图片手机端

    /**
     * An int, so an unset value reads as 0.
     */
    @Column(name = "isWatermark")
    private int isWatermark; // 是否开启水印

    @Column(name = "wxLiveAppID")
    private String wxLiveAppID;// 直播小程序AppID

    /**
     * An edition number rather than an on/off flag, so treat it as a number.
     */
    @Column(name = "wxLiveEdition")
    private int wxLiveEdition; // 微信直播小程序版本
    @Column(name = "isYgc")
    private int isYgc; // 是否开启预购车
    @Column(name = "isOpenCcbj")
    private int isOpenCcbj; // 是否开启询价拍卖 1是 0否
    
    public int getWxKmcEdition() {
        return wxKmcEdition;
    }

    public void setWxKmcEdition(int wxKmcEdition) {
        this.wxKmcEdition = wxKmcEdition;
    }

    public String getWxKmcUserName() {
        return wxKmcUserName;
    }

    public void setWxKmcUserName(String wxKmcUserName) {
        this.wxKmcUserName = wxKmcUserName;
    }

    public String getKfUrl() {
        return kfUrl;
    }

    public void setKfUrl(String kfUrl) {
        this.kfUrl = kfUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWebSocketServerUrl() {
        return webSocketServerUrl;
    }

    public void setWebSocketServerUrl(String webSocketServerUrl) {
        this.webSocketServerUrl = webSocketServerUrl;
    }

    public float getBeldetorDepositVip() {
        return beldetorDepositVip;
    }

    public void setBeldetorDepositVip(float beldetorDepositVip) {
        this.beldetorDepositVip = beldetorDepositVip;
    }

    public String getSiteTel() {
        return siteTel;
    }

    public void setSiteTel(String siteTel) {
        this.siteTel = siteTel;
    }

    public String getVipTel() {
        return vipTel;
    }

    public void setVipTel(String vipTel) {
        this.vipTel = vipTel;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getImgPC() {
        return imgPC;
    }

    public void setImgPC(String imgPC) {
        this.imgPC = imgPC;
    }

    public String getImgMobile() {
        return imgMobile;
    }

    public void setImgMobile(String imgMobile) {
        this.imgMobile = imgMobile;
    }

    public int getIsWatermark() {
        return isWatermark;
    }

    public void setIsWatermark(int isWatermark) {
        this.isWatermark = isWatermark;
    }

    public String getWxLiveAppID() {
        return wxLiveAppID;
    }

    public void setWxLiveAppID(String wxLiveAppID) {
        this.wxLiveAppID = wxLiveAppID;
    }

    public int getWxLiveEdition() {
        return wxLiveEdition;
    }

    public void setWxLiveEdition(int wxLiveEdition) {
        this.wxLiveEdition = wxLiveEdition;
    }

    public int getIsYgc() {
        return isYgc;
    }

    public void setIsYgc(int isYgc) {
        this.isYgc = isYgc;
    }

    public int getIsOpenCcbj() {
        return isOpenCcbj;
    }

    public void setIsOpenCcbj(int isOpenCcbj) {
        this.isOpenCcbj = isOpenCcbj;
    }
}
