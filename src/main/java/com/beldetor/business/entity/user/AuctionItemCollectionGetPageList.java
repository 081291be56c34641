/*
 * Mutable row of a paged deposit-detail list: amounts, trade serial number, completion time,
 * status codes, and the auction item and session it belongs to. Every setter stores its argument
 * as given and every getter returns the stored value, with no checks or conversions.
 */
package com.beldetor.business.entity.user;

/**
 * 经销商保证金明细
 */
public class AuctionItemCollectionGetPageList {
    private String remark;
    private float amount;
    private float returnedAmount;// 退还金额
    private float realPoundageAmount;// 实收手续费
    private String tradeNo;// 流水号
    /**
     * Completion time is kept as text; nothing here parses or formats it, so its layout is
     * whatever the setter was given.
     */
    private String completeTime;
    private int depositType;
    /**
     * Status and the package type are plain ints; nothing here rejects a value outside the codes
     * listed beside them, so readers must cope with unknown ones.
     */
    private int status;// 1.进行中 2.待确认成交 3.待退款 4.已退回
    private int daBaoPaiType;// 0.单车 1.打包拍
    /**
     * These two IDs tie the row to its auction item and session; both read as 0 until set.
     */
    private int auctionItemID;
    private int auctionSessionID;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getReturnedAmount() {
        return returnedAmount;
    }

    public void setReturnedAmount(float returnedAmount) {
        this.returnedAmount = returnedAmount;
    }

    public float getRealPoundageAmount() {
        return realPoundageAmount;
    }

    public void setRealPoundageAmount(float realPoundageAmount) {
        this.realPoundageAmount = realPoundageAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDaBaoPaiType() {
        return daBaoPaiType;
    }

    public void setDaBaoPaiType(int daBaoPaiType) {
        this.daBaoPaiType = daBaoPaiType;
    }

    public int getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public int getAuctionSessionID() {
        return auctionSessionID;
    }

    public void setAuctionSessionID(int auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }
}
