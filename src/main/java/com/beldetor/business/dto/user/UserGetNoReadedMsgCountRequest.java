/*
 * Wraps one dealer ID, which is given to the only constructor and can be replaced through the
 * setter.
 */
package com.beldetor.business.dto.user;

public class UserGetNoReadedMsgCountRequest {
    private int dealerID;

    public UserGetNoReadedMsgCountRequest(int dealerID) {
        this.dealerID = dealerID;
    }

    public int getDealerID() {
        return dealerID;
    }

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }
}
