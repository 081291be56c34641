/*
 * Filter for one dealer's paged deposit details, by status code and dealer ID.
 */
package com.beldetor.business.dto.user;

/**
 * 经销商保证金明细查询条件(CWParamsPageRequest 的 param)
 */
public class AuctionItemCollectionGetPageListRequest {
    /**
     * Java leaves an unset int at 0, so a fresh request asks for all statuses.
     */
    private int status;// 保证金状态 0.全部
    private int userID;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
