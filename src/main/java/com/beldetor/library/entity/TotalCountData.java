/*
 * Read-only reply metadata: all four values are fixed in the constructor, and getters expose the
 * count, the message and isShowDealer.
 */
package com.beldetor.library.entity;

/**
 * 接口返回的附加信息（总数、返回码、消息），由 Networks 放入回调的 userTag
 */
public class TotalCountData {

    private int totalCount;
    private int code;
    private String errorMsg;
    /**
     * An int flag, not a boolean.
     */
    private int isShowDealer;

    public TotalCountData(int totalCount, int code, String errorMsg, int isShowDealer) {
        this.totalCount = totalCount;
        this.code = code;
        this.errorMsg = errorMsg;
        this.isShowDealer = isShowDealer;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getIsShowDealer() {
        return isShowDealer;
    }
}
