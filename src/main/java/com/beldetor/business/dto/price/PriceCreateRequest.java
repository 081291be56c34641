/*
 * Carries a bid on an enquiry: the enquiry price ID, the bid amount, a merchant ID and a session
 * ID, all as strings.
 */
package com.beldetor.business.dto.price;

/** 出价的api接口的helper*/
public class PriceCreateRequest {
    private String enquiryPriceID;
    /**
     * Held as a String, so the amount's format and range are not checked here.
     */
    private String bidAmont;
    private String personMerchantID;
    /**
     * Null until setSessionId is called, and no constructor sets any field.
     */
    private String sessionId;

    public String getBidAmont() {
        return bidAmont;
    }

    public void setBidAmont(String bidAmont) {
        this.bidAmont = bidAmont;
    }

    public String getEnquiryPriceID() {
        return enquiryPriceID;
    }

    public void setEnquiryPriceID(String enquiryPriceID) {
        this.enquiryPriceID = enquiryPriceID;
    }

    public String getPersonMerchantID() {
        return personMerchantID;
    }

    public void setPersonMerchantID(String personMerchantID) {
        this.personMerchantID = personMerchantID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
