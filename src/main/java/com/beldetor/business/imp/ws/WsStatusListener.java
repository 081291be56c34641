package com.beldetor.business.imp.ws;

import okhttp3.Response;

import okio.ByteString;

/**
 * Every callback has an empty default, so subclasses override only the events they need.
 */
public abstract class WsStatusListener {
    /**
     * 连接成功
     * @param response
     */
    public void onOpen(Response response) {
    }

    /**
     * 接收服务器返回的数据
     * @param text
     */
    public void onMessage(String text) {
    }

    /**
     * 服务器返回字节
     * @param bytes
     */
    public void onMessage(ByteString bytes) {
    }

    /**
     * 断开连接
     * @param code
     * @param reason
     */
    public void onClosed(int code, String reason) {
    }

    /**
     * 正在断开
     * @param code
     * @param reason
     */
    public void onClosing(int code, String reason) {
    }

    /**
     * 连接失败
     * @param t
     * @param response
     */
    public void onFailure(Throwable t, Response response) {
    }

    /**
     * 开始重连
     */
    public void onReconnect() {
    }
}
