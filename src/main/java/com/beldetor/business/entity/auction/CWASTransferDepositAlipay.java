package com.beldetor.business.entity.auction;

/**
 * Answer of PayService.aiTransferDepositAlipay; no caller reads it yet.
 */
public class CWASTransferDepositAlipay {
}
