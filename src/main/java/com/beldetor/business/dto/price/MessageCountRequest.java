/*
 * Wraps one boxed Integer merchant ID, which stays null rather than 0 when never set.
 */
package com.beldetor.business.dto.price;

public class MessageCountRequest {
    private Integer personMerchantID;

    public Integer getPersonMerchantID() {
        return personMerchantID;
    }

    public void setPersonMerchantID(Integer personMerchantID) {
        this.personMerchantID = personMerchantID;
    }
}
