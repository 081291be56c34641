package com.beldetor.business.entity.auction;

/**
 * Answer of PayService.dealerDepositGetPay; no caller reads it yet.
 */
public class CWASDealerDepositGetPayAlipay {
}
