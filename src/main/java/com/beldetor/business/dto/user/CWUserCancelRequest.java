package com.beldetor.business.dto.user;

/**
 * 用户注销请求(CWParamsRequest 的 param)
 */
public class CWUserCancelRequest {
}
