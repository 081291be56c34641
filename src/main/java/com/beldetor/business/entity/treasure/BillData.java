/*
 * Describes one entry of the deposit statement. The kind of trade is given both as a code and as a
 * display name, together with the amount traded and the balance after the trade, all held as text.
 */
package com.beldetor.business.entity.treasure;

/**
 * 保证金明细
 */
public class BillData {
    private String tradeTypeName;
    private String operationTime;
    /**
     * The code is held as a string, so compare it as text, for example "3" for a withdrawal.
     */
    private String tradeType;// 1.存入 2.扣减 3.提取 4.冻结 5.解冻
    /**
     * The balance after this trade, kept as text and not computed in the app.
     */
    private String afterAmount;// 交易后余额
    /**
     * This amount is kept as text. Whether the trade adds to the balance or takes from it follows
     * from tradeType, so parse both fields before doing arithmetic.
     */
    private String tradeAmount;// 交易金额

    public String getTradeTypeName() {
        return tradeTypeName;
    }

    public void setTradeTypeName(String tradeTypeName) {
        this.tradeTypeName = tradeTypeName;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getAfterAmount() {
        return afterAmount;
    }

    public void setAfterAmount(String afterAmount) {
        this.afterAmount = afterAmount;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }
}
