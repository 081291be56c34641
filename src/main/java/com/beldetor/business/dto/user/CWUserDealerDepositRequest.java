/*
 * Asks for the deposit information of one dealer, named by its user ID.
 */
package com.beldetor.business.dto.user;

/**
 * 经销商保证金信息请求
 */
public class CWUserDealerDepositRequest {
    private int userID;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
