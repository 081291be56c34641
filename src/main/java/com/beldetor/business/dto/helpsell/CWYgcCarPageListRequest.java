/*
 * Filter for the paged help-sell car list, carried as the param of a paged wrapper: a free-text
 * keyword and an int car status code.
 */
package com.beldetor.business.dto.helpsell;

/**
 * 帮卖车辆列表查询条件(CWParamsPageRequest 的 param)
 */
public class CWYgcCarPageListRequest {
    private String keyWord;// 搜索关键字
    private int status;// 车辆状态

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
