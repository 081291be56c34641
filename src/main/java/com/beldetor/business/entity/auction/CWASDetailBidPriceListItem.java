package com.beldetor.business.entity.auction;

/**
 * One row of the bid log (V2): dealer, time and price as display text.
 */
public class CWASDetailBidPriceListItem {
    private String dealerName; // 出价人
    private String bidTimeName; // 出价时间
    private String bidPriceName; // 出价金额

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getBidTimeName() {
        return bidTimeName;
    }

    public void setBidTimeName(String bidTimeName) {
        this.bidTimeName = bidTimeName;
    }

    public String getBidPriceName() {
        return bidPriceName;
    }

    public void setBidPriceName(String bidPriceName) {
        this.bidPriceName = bidPriceName;
    }
}
