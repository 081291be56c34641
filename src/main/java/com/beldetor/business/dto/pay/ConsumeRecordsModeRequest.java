/*
 * Query for one member's consumption records, adding a string member ID and an int startSize to
 * the page number and page size it inherits.
 */
package com.beldetor.business.dto.pay;

import com.beldetor.business.dto.common.CWPageRequest;

/**
 * 消费记录查询请求，分页字段见 CWPageRequest
 */
public class ConsumeRecordsModeRequest extends CWPageRequest {
    private String memberID;// 会员ID
    private int startSize;

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public int getStartSize() {
        return startSize;
    }

    public void setStartSize(int startSize) {
        this.startSize = startSize;
    }
}
