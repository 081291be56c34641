/*
 * Adds a boxed Integer merchant ID to the paging fields inherited from CWPageRequest, and it is
 * null until set.
 */
package com.beldetor.business.dto.price;

import com.beldetor.business.dto.common.CWPageRequest;

public class MyMessageRequest extends CWPageRequest {
    private Integer personMerchantID;

    public Integer getPersonMerchantID() {
        return personMerchantID;
    }

    public void setPersonMerchantID(Integer personMerchantID) {
        this.personMerchantID = personMerchantID;
    }

}
