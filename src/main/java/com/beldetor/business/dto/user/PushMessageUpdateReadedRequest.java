/*
 * Marks a dealer's push messages as read, narrowed by a message category and by an object type
 * with its object ID.
 */
package com.beldetor.business.dto.user;

public class PushMessageUpdateReadedRequest {

    private int dealerID; //用户Id
    /**
     * Left unset, the int is 0, which the listed meanings map to all, so a request that never sets
     * objType asks for all messages.
     */
    private int objType;//0代表全部，1：车辆ID，2：车商ID
    private int objID;//当类型为车辆或车商时需要填写具体的ID

    private int pushMessageTypeID;//消息分类


    public int getPushMessageTypeID() {
        return pushMessageTypeID;
    }

    public void setPushMessageTypeID(int pushMessageTypeID) {
        this.pushMessageTypeID = pushMessageTypeID;
    }

    public void setObjID(int objID) {
        this.objID = objID;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }

    public int getObjID() {
        return objID;
    }

    public int getObjType() {
        return objType;
    }

    public int getDealerID() {
        return dealerID;
    }
}
