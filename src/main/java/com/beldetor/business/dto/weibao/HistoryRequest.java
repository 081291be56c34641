/*
 * Adds the member ID, a string order status and a search keyword to the inherited page number and
 * size, for a member's maintenance-query history.
 */
package com.beldetor.business.dto.weibao;

import com.beldetor.business.dto.common.CWPageRequest;

/**
 * 维保查询历史请求，分页字段见 CWPageRequest
 */
public class HistoryRequest extends CWPageRequest {
    private String memberShipID;// 会员ID
    /**
     * A string rather than an int code, so leaving it null sends no status value.
     */
    private String status;// 订单状态
    private String keyWord;// 搜索关键字

    public String getMemberShipID() {
        return memberShipID;
    }

    public void setMemberShipID(String memberShipID) {
        this.memberShipID = memberShipID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
