/*
 * Holds the fields for a deposit payment request. The setters do no checking, so callers must fill
 * the dealer, deposit type, amount and WeChat app ID before sending. Unset fields stay 0 or null.
 */
package com.beldetor.business.dto.auction;

/**
 * Request of PayService.dealerDepositValidate / dealerDepositWxpay (保证金充值，CWCashDepositActivity).
 */
public class CWDealerDepositPayRequest {
    private int dealerID;
    /**
     * Stays 0 unless the caller sets a specific car.
     */
    private int auctionItemID; // 按车缴纳时的车辆ID
    private int depositType; // 保证金类型（CWCashDepositActivity 的 payType）
    /**
     * Amount in yuan held as a float.
     */
    private float amount; // 金额（元）
    private String appid; // 微信 AppID

    public int getDealerID() {
        return dealerID;
    }

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }

    public int getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
