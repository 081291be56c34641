/*
 * Adds one membership ID, held as a string, to the fields inherited from CWPageRequest for a
 * history request.
 */
package com.beldetor.business.dto.treasure;

import com.beldetor.business.dto.common.CWPageRequest;

/**
 * <p>
 * 历史车源的app接口请求参数
 */
public class MyHistoryRequest extends CWPageRequest {
    private String memberShipID;

    public String getMemberShipID() {
        return memberShipID;
    }

    public void setMemberShipID(String memberShipID) {
        this.memberShipID = memberShipID;
    }
}
