package com.beldetor.business.dto.common;

/**
 * Wrapper that most service calls send: the request DTO travels as "param".
 */
public class CWParamsRequest<T> {
    private T param;

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }
}
