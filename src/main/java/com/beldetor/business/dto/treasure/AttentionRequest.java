/*
 * Carries the filters of a request for followed items: a person-merchant ID and a province ID,
 * both held as strings, added to the fields inherited from CWPageRequest.
 */
package com.beldetor.business.dto.treasure;

import com.beldetor.business.dto.common.CWPageRequest;

/**
 * <p>
 * 关注的app接口请求参数
 */
public class AttentionRequest extends CWPageRequest {


    private String personMerchantID;//人员商户ID

    private String provinceID; //省ID

    public String getPersonMerchantID() {
        return personMerchantID;
    }

    public void setPersonMerchantID(String personMerchantID) {
        this.personMerchantID = personMerchantID;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }
}
