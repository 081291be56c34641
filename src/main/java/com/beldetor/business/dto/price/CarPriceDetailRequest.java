/*
 * Carries an enquiry price ID and a person merchant ID for a price detail request.
 */
package com.beldetor.business.dto.price;

public class CarPriceDetailRequest {
    /**
     * Boxed Integer, so an unset ID stays null instead of 0.
     */
    private Integer enquiryPriceId;
    private String personMerchantId;

    public Integer getEnquiryPriceId() {
        return enquiryPriceId;
    }

    public void setEnquiryPriceId(Integer enquiryPriceId) {
        this.enquiryPriceId = enquiryPriceId;
    }

    public String getPersonMerchantId() {
        return personMerchantId;
    }

    public void setPersonMerchantId(String personMerchantId) {
        this.personMerchantId = personMerchantId;
    }
}
