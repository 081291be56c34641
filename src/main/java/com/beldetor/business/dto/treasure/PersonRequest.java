/*
 * Holds a single person-merchant ID; as an Integer it stays null until set, unlike an int field.
 */
package com.beldetor.business.dto.treasure;

public class PersonRequest {

    private Integer personMerchantId;

    public Integer getPersonMerchantId() {
        return personMerchantId;
    }

    public void setPersonMerchantId(Integer personMerchantId) {
        this.personMerchantId = personMerchantId;
    }
}
