package com.beldetor.business.entity.common;

/**
 * One reminder of CWInstitutionTips: tipsType picks the popup (1 agreement, 2 notice, 3 coupon,
 * 4 certification, ...), tipsMsg is its text.
 */
public class CWInstitutionTipsType {
    private int tipsType; // 提醒类型
    private String tipsMsg; // 提醒内容

    public int getTipsType() {
        return tipsType;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }

    public String getTipsMsg() {
        return tipsMsg;
    }

    public void setTipsMsg(String tipsMsg) {
        this.tipsMsg = tipsMsg;
    }
}
