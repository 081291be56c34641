/*
 * Four connection states: authorisation success, connection success, connection failure and
 * connecting.
 */
package com.beldetor.business.constant;

public enum WSStatus {

    /**
     * 授权成功
     */
    AUTH_SUCCESS,
    /**
     * 连接成功
     */
    CONNECT_SUCCESS,
    /**
     * 连接失败
     */
    CONNECT_FAIL,
    /**
     * 连接中
     */
    CONNECTING,

}
