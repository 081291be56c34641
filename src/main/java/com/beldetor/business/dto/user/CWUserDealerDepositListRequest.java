/*
 * Filter for a user's paged deposit entries, by direction of the amount, deposit type and user ID.
 */
package com.beldetor.business.dto.user;

/**
 * 押金明细查询条件(CWParamsPageRequest 的 param)
 */
public class CWUserDealerDepositListRequest {
    /**
     * Int fields default to 0, so a fresh request lists both income and spending.
     */
    private int amountType;// 0.全部 1.仅收入 2.仅支出
    private int depositType;
    private int userID;

    public int getAmountType() {
        return amountType;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
