/*
 * Serializable city bean extending CWListType, with a numeric code, full and short names, and a
 * car count. The three-argument constructor fills every field except the count.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;

/**
 * 城市 of the auction places. code is the city ID (0: 全国), referred its short name.
 */
public class CWCityALLByAuctionPlace extends CWListType implements Serializable {
    private int code; // 城市ID
    private String name; // 城市名称
    private String referred; // 城市简称
    private int auctionCarCount; // 拍卖车辆数

    /**
     * Leaves code and auctionCarCount at 0 and both names null. It must be written out because
     * declaring the three-argument constructor removes the implicit default one.
     */
    public CWCityALLByAuctionPlace() {
    }

    /**
     * auctionCarCount is not set here and stays 0 until setAuctionCarCount is called.
     */
    public CWCityALLByAuctionPlace(int code, String name, String referred) {
        this.code = code;
        this.name = name;
        this.referred = referred;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReferred() {
        return referred;
    }

    public void setReferred(String referred) {
        this.referred = referred;
    }

    public int getAuctionCarCount() {
        return auctionCarCount;
    }

    public void setAuctionCarCount(int auctionCarCount) {
        this.auctionCarCount = auctionCarCount;
    }
}
