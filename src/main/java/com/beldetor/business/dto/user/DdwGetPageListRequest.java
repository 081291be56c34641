/*
 * Filter for one user's paged deposit flow and withdrawal lists, holding only the user ID.
 */
package com.beldetor.business.dto.user;

/**
 * 保证金流水、提现列表查询条件(CWParamsPageRequest 的 param)
 */
public class DdwGetPageListRequest {
    private int userID;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
