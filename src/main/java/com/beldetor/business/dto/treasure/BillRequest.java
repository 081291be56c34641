/*
 * Paged query for one member's deposit detail; only the int member ID is added to the inherited
 * page fields.
 */
package com.beldetor.business.dto.treasure;

import com.beldetor.business.dto.common.CWPageRequest;

/**
 * 保证金明细请求，分页字段见 CWPageRequest
 */
public class BillRequest extends CWPageRequest {
    private int memberId;// 会员ID

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
