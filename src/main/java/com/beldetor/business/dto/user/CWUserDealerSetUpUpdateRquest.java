package com.beldetor.business.dto.user;

/**
 * 修改经销商设置请求(CWParamsRequest 的 param)
 */
public class CWUserDealerSetUpUpdateRquest {
}
