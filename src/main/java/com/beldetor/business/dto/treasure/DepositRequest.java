package com.beldetor.business.dto.treasure;

/**
 * 会员保证金总额请求(PersonalService.getDepositTotal)
 */
public class DepositRequest {
}
