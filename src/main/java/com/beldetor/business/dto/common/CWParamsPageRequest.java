package com.beldetor.business.dto.common;

/**
 * Paged form of CWParamsRequest: the request DTO travels as "param" beside pageNo and pageSize.
 */
public class CWParamsPageRequest<T> extends CWPageRequest {
    private T param;

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }
}
