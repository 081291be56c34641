/*
 * Holds one entry of an auction detail's bid history: the bidder's name, bid price and bid time as
 * ready-to-show text, plus the bidder's numeric ID, all through plain getters and setters with no
 * checks.
 */
package com.beldetor.business.entity.auction;

import java.io.Serializable;

/**
 * 拍卖详情-出价记录
 *
 */
public class CWASDetailBidPriceLog implements Serializable {
    private String dealerName;
    private String bidPriceName;
    private String bidTimeName;
    /**
     * A primitive int, so it reads 0 until setDealerID runs, while the three String fields read
     * null.
     */
    private int dealerID;

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getBidPriceName() {
        return bidPriceName;
    }

    public void setBidPriceName(String bidPriceName) {
        this.bidPriceName = bidPriceName;
    }

    public String getBidTimeName() {
        return bidTimeName;
    }

    public void setBidTimeName(String bidTimeName) {
        this.bidTimeName = bidTimeName;
    }

    public int getDealerID() {
        return dealerID;
    }

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }
}
