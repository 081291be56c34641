/*
 * Contract for a WebSocket connection manager: start and stop the connection, track an integer
 * status, send text or binary frames, and expose the underlying WebSocket.
 */
package com.beldetor.business.imp.ws;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {

    /** 连接ws */
    void startConnect();

    /** 断开ws连接 */
    void stopConnect();

    /** ws是否已连接 */
    boolean isWsConnected();

    /** 设置当前连接状态 */
    void setCurrentStatus(int currentStatus);

    /** 获取当前连接状态 */
    int getCurrentStatus();

    /** 发送string类型的消息 */
    boolean sendMessage(String msg);

    /** 发送byte类型的消息 */
    boolean sendMessage(ByteString byteString);

    /** 返回ws实例 */
    WebSocket getWebSocket();

}
