/*
 * Wraps the driving-licence image address for recognition; the only constructor requires it, so no
 * instance starts without one.
 */
package com.beldetor.business.dto.models;

/**
 * 行驶证识别请求
 */
public class TaskStrRequest {
    private String taskStr;// 行驶证图片地址

    public TaskStrRequest(String taskStr) {
        this.taskStr = taskStr;
    }

    public String getTaskStr() {
        return taskStr;
    }

    public void setTaskStr(String taskStr) {
        this.taskStr = taskStr;
    }
}
