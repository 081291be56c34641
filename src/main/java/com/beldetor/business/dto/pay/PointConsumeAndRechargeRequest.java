/*
 * Extends the paging fields of CWPageRequest with a single membership ID, held as a string and
 * null until set.
 */
package com.beldetor.business.dto.pay;

import com.beldetor.business.dto.common.CWPageRequest;

public class PointConsumeAndRechargeRequest extends CWPageRequest {
    private String memberShipID;

    public String getMemberShipID() {
        return memberShipID;
    }

    public void setMemberShipID(String memberShipID) {
        this.memberShipID = memberShipID;
    }

}
