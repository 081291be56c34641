/*
 * Holds the dealer ID, request source, status and keyword for a query of the dealer's own cars.
 * Getters and setters do no checking, and the fields stay 0 or null until set.
 */
package com.beldetor.business.dto.auction;

/**
 * Filter of the dealer's own cars by status (requestSource 3: app).
 */
public class CWDealerCarGetPageListParamRequest {
    private int dealerID; // 经销商ID
    private int requestSource; // 请求来源
    /**
     * The meaning of status values is not defined in this class; callers pass them through.
     */
    private int status; // 状态
    /**
     * Stays null when no keyword is set, and is stored without trimming.
     */
    private String keyWord; // 搜索关键字

    public int getDealerID() {
        return dealerID;
    }

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }

    public int getRequestSource() {
        return requestSource;
    }

    public void setRequestSource(int requestSource) {
        this.requestSource = requestSource;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
