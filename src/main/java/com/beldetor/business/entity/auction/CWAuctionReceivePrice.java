package com.beldetor.business.entity.auction;

/**
 * Auction notice pushed over the WebSocket (message type 13) and shown by CWAuctionNoticeUtils.
 * aid is the car, dbp 1 marks a package (打包拍) car.
 */
public class CWAuctionReceivePrice {
    private int aid; // 拍卖车辆ID
    private int dbp; // 是否打包拍（1：是）
    private String msg; // 公告内容
    private String img; // 车辆图片
    private String localPrice; // 本地显示价格

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLocalPrice() {
        return localPrice;
    }

    public void setLocalPrice(String localPrice) {
        this.localPrice = localPrice;
    }
}
