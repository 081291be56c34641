/*
 * Row bean extending BaseCommonMultipleView, so each row also carries that class's item type. It
 * adds a province name, a date string, a car count and two city lists.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.BaseCommonMultipleView;

import java.util.List;

/**
 * One province of a session day with its cities (IDs and names in the same order) and car count.
 */
public class CWAuctionSessionProvinceCar extends BaseCommonMultipleView {
    private String provinceName; // 省份名称
    private String sessionDate; // 场次日期
    /**
     * Plain int that stays 0 until set; it is not derived from the city lists.
     */
    private int carCount; // 车辆数
    /**
     * Neither setter checks that cityIDList and cityNameList have the same length or order. Any
     * pairing of the two by index relies entirely on whoever fills them.
     */
    private List<Integer> cityIDList; // 城市ID
    private List<String> cityNameList; // 城市名称

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public List<Integer> getCityIDList() {
        return cityIDList;
    }

    public void setCityIDList(List<Integer> cityIDList) {
        this.cityIDList = cityIDList;
    }

    public List<String> getCityNameList() {
        return cityNameList;
    }

    public void setCityNameList(List<String> cityNameList) {
        this.cityNameList = cityNameList;
    }
}
