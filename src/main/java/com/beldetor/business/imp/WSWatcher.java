/*
 * Callback a subject calls on each registered watcher with a message type and its decoded payload.
 */
package com.beldetor.business.imp;

public interface WSWatcher {
    /** 更新通知 */
    void updateNotify (int MessageType,Object data);
}
