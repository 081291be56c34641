/*
 * One row of the deposit-to-margin transfer list: a status code, the auction car number, brand and
 * series names, the amount, and the trade time as text. Setters store their arguments unchanged.
 */
package com.beldetor.business.entity.user;

/**
 * 押金转保证金明细
 */
public class CWUserTransferDepositList {
    /**
     * Other status values pass through unchanged, and an unset status reads as 0, which matches
     * neither listed code.
     */
    private int status;// 1.已付款 2.已退回
    private String auctionCarNo;
    private String brandName;
    private String seriesName;
    private float amount;
    private String tradeTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAuctionCarNo() {
        return auctionCarNo;
    }

    public void setAuctionCarNo(String auctionCarNo) {
        this.auctionCarNo = auctionCarNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
