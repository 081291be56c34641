package com.beldetor.business.entity.auction;

/**
 * Answer of PayService.dealerDepositValidate (Alipay); no caller reads it yet.
 */
public class CWASDealerDepositAlipay {
}
