package com.beldetor.business.dto.user;

/**
 * 关注历史车辆查询条件(CWParamsPageRequest 的 param)
 */
public class CWFocusHistoryCarRequest {
}
