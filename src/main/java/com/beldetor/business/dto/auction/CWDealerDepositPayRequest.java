package com.beldetor.business.dto.auction;

/**
 * Request of PayService's deposit payment calls; no caller fills it yet.
 */
public class CWDealerDepositPayRequest {
}
