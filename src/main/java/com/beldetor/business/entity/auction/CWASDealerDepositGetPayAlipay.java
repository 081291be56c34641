package com.beldetor.business.entity.auction;

/**
 * Answer of PayService.dealerDepositGetPay: the deposit the car needs.
 */
public class CWASDealerDepositGetPayAlipay {
    private float depositAmount; // 需缴保证金（元）

    public float getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(float depositAmount) {
        this.depositAmount = depositAmount;
    }
}
