/*
 * Adds a single person-merchant ID to the fields inherited from CWPageRequest for a message
 * request.
 */
package com.beldetor.business.dto.treasure;

import com.beldetor.business.dto.common.CWPageRequest;

/**
 * <p>
 * 消息的app接口请求参数
 */
public class MessageRequest extends CWPageRequest {


    /**
     * Typed int here, unlike the String of the same name in AttentionRequest, so an unset ID reads
     * as 0.
     */
    private int personMerchantID;//人员商户ID

    public int getPersonMerchantID() {
        return personMerchantID;
    }

    public void setPersonMerchantID(int personMerchantID) {
        this.personMerchantID = personMerchantID;
    }
}
