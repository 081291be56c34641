/*
 * One row of a dealer's deposit history: remark, signed amount, trade serial number and trade
 * time, each stored and returned unchanged.
 */
package com.beldetor.business.entity.user;

/**
 * 经销商押金明细
 */
public class CWUserDealerDepositGetPageList {
    private String remark;
    private float amount;// 正数为收入
    private String tradeNo;// 流水号
    /**
     * Trade time is text; no parsing or ordering happens here.
     */
    private String tradeTime;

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

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
