/*
 * Carries the dealer ID and login key that UserInfoUtils.isReLogin sends to
 * PriceService.getUserInfo, with plain accessors and no checks.
 */
package com.beldetor.business.dto.common;

/**
 * 获取个人信息请求DTO
 */
public class DealerInfoRequest {
    private int dealerID;
    private String loginUniqueKey;

    public int getDealerID() {
        return dealerID;
    }

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }

    public String getLoginUniqueKey() {
        return loginUniqueKey;
    }

    public void setLoginUniqueKey(String loginUniqueKey) {
        this.loginUniqueKey = loginUniqueKey;
    }
}
