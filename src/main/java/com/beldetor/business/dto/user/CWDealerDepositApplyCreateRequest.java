/*
 * Carries a dealer's deposit application: the dealer ID, the offline payment type, a list of image
 * strings and the deposit amount.
 */
package com.beldetor.business.dto.user;

import java.util.List;

/**
 * 经销商保证金申请
 */
public class CWDealerDepositApplyCreateRequest {
    private int dealerID;
    private int offlinePayType; //经销商线下支付分类
    /**
     * The setter keeps the caller's list reference, and the field stays null until set.
     */
    private List<String> imgList;
    private float amount;  //保证金金额

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }

    public void setOfflinePayType(int offlinePayType) {
        this.offlinePayType = offlinePayType;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public int getDealerID() {
        return dealerID;
    }

    public int getOfflinePayType() {
        return offlinePayType;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
