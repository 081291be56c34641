/*
 * Paged query for a member's maintenance-record orders; page number and size come from the
 * superclass, and the member ID and status filter are strings, so an unset filter travels as null
 * rather than 0.
 */
package com.beldetor.business.dto.pay;

import com.beldetor.business.dto.common.CWPageRequest;

/**
 * 维保查询记录请求，分页字段见 CWPageRequest
 */
public class PaymentOrderPageListRequest extends CWPageRequest {
    private String memberShipID;// 会员ID
    private String queryStatus;// 报告状态，空为全部

    public String getMemberShipID() {
        return memberShipID;
    }

    public void setMemberShipID(String memberShipID) {
        this.memberShipID = memberShipID;
    }

    public String getQueryStatus() {
        return queryStatus;
    }

    public void setQueryStatus(String queryStatus) {
        this.queryStatus = queryStatus;
    }
}
