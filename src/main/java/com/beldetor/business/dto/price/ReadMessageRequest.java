/*
 * Wraps one push message ID as a string, null until setPushMessageID is called.
 */
package com.beldetor.business.dto.price;

public class ReadMessageRequest  {
    private String pushMessageID;

    public String getPushMessageID() {
        return pushMessageID;
    }

    public void setPushMessageID(String pushMessageID) {
        this.pushMessageID = pushMessageID;
    }
}
