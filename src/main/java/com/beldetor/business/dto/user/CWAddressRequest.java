/*
 * Asks for the city list of one province, named by its int code.
 */
package com.beldetor.business.dto.user;

/**
 * 按省份取城市列表的请求
 */
public class CWAddressRequest {
    private int code;// 省份代码

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
