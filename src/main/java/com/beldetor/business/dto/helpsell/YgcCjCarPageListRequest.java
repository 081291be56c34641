/*
 * Filter for the paged help-sell bid records, holding only the dealer whose records are listed.
 */
package com.beldetor.business.dto.helpsell;

/**
 * 帮卖竞价记录查询条件(CWParamsPageRequest 的 param)
 */
public class YgcCjCarPageListRequest {
    private int userID;// 经销商ID

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
