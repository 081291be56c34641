/*
 * Filter for one user's paged deposit-to-security-deposit transfer entries, narrowed by an int
 * amount type and the user ID.
 */
package com.beldetor.business.dto.user;

/**
 * 押金转保证金明细查询条件(CWParamsPageRequest 的 param)
 */
public class CWUserTransferDepositListRequest {
    private int amountType;
    private int userID;

    public int getAmountType() {
        return amountType;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
