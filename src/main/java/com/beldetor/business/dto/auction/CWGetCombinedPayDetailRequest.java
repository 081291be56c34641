package com.beldetor.business.dto.auction;

import com.beldetor.business.dto.common.CWParamsRequest;

/**
 * Request of PayService.getCombinedPayDetail: the sub-request travels as "param".
 */
public class CWGetCombinedPayDetailRequest<T> extends CWParamsRequest<T> {
}
