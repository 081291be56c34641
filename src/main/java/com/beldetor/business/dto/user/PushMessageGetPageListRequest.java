/*
 * Asks for a dealer's push messages of one category, both given as ints.
 */
package com.beldetor.business.dto.user;

public class PushMessageGetPageListRequest {

    /**
     * An unset category reads 0, which is outside the three listed values.
     */
    private int pushMessageTypeID; //消息分类: 1.应用; 2.竞拍; 3.系统

	private int dealerID; //用户Id

    public void setPushMessageTypeID(int pushMessageTypeID) {
        this.pushMessageTypeID = pushMessageTypeID;
    }

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }

    public int getPushMessageTypeID() {
        return pushMessageTypeID;
    }

    public int getDealerID() {
        return dealerID;
    }
}
