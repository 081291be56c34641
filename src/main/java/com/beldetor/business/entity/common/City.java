package com.beldetor.business.entity.common;

/**
 * 城市 of ProvinceCity with its number of auction cars; check marks it as chosen.
 */
public class City {
    private int cityID; // 城市ID
    private String cityName; // 城市名称
    private int auctionCarCount; // 拍卖车辆数
    private boolean check; // 是否选中

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getAuctionCarCount() {
        return auctionCarCount;
    }

    public void setAuctionCarCount(int auctionCarCount) {
        this.auctionCarCount = auctionCarCount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
