/*
 * Holds one trade-result message. It carries the same push fields as CWNotification (id, pid,
 * title, text, push time, read flag) plus the car, prices and outcome of the auction it reports.
 * It is a plain bean with no value derived from another; for example, dealStatus is not worked out
 * here from curPrice and reservedPrice.
 */
package com.beldetor.business.entity.user;

/**
 * 交易消息.
 */
public class CWNotificationResultAuctionDeal {
    private int pid;
    private int pushMessageID;

    /**
     * These carName accessors sit above the field they use; Java resolves fields anywhere in the
     * class body, so the order has no effect.
     */
    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    private String carName;                          //车名
    private int km;                                  //公里数
    private String plateFirstDate;                   //首次上牌日期
    private String plate;                            //车牌
    private String plateProvinceName;                //上牌省名字
    private String plateCityName;                    //上牌市名字
    /**
     * Price fields are float and keep about seven significant digits; for example, 1234567.89 is
     * held as 1234567.875.
     */
    private float curPrice;                          //当前价格
    /**
     * All times here are strings, so ordering or comparing them depends on the producer's text
     * format.
     */
    private String pushTime;                         //推送时间
    private String curTime;                          //拍卖结束时间
    private String title;
    private float myBidPrice;                        //竞拍价格
    private String longMessage;                      //消息
    /**
     * Unlike CWNotification, no code values are noted for this flag; an unset object reads 0.
     */
    private int isReaded;                            //是否阅读
    /**
     * Records when the bid was placed, kept apart from curTime, which is the auction end.
     */
    private String bidPriceTime;                     //出价时间
    /**
     * The default 0 is neither 1 nor 2, so a result that was never set shows as neither success
     * nor failure.
     */
    private int dealStatus;                          //状态：1.成功 2.失败
    /**
     * The reserve and cap are stored independently; nothing here keeps the reserve at or below the
     * cap.
     */
    private float reservedPrice;                     //保留价
    private float maxPrice;                          //封顶价

    public int getPushMessageID() {
        return pushMessageID;
    }

    public void setPushMessageID(int pushMessageID) {
        this.pushMessageID = pushMessageID;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getLongMessage() {
        return longMessage;
    }

    public void setLongMessage(String longMessage) {
        this.longMessage = longMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public String getPlateFirstDate() {
        return plateFirstDate;
    }

    public void setPlateFirstDate(String plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }

    public String getPlateProvinceName() {
        return plateProvinceName;
    }

    public void setPlateProvinceName(String plateProvinceName) {
        this.plateProvinceName = plateProvinceName;
    }

    public String getPlateCityName() {
        return plateCityName;
    }

    public void setPlateCityName(String plateCityName) {
        this.plateCityName = plateCityName;
    }

    public float getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(float curPrice) {
        this.curPrice = curPrice;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public float getMyBidPrice() {
        return myBidPrice;
    }

    public void setMyBidPrice(float myBidPrice) {
        this.myBidPrice = myBidPrice;
    }

    public String getBidPriceTime() {
        return bidPriceTime;
    }

    public void setBidPriceTime(String bidPriceTime) {
        this.bidPriceTime = bidPriceTime;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public float getReservedPrice() {
        return reservedPrice;
    }

    public void setReservedPrice(float reservedPrice) {
        this.reservedPrice = reservedPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }
}
