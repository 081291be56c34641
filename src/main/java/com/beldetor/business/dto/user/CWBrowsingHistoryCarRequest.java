/*
 * Keyword filter carried as the param of the paged browsing-history query; it holds only the
 * search text.
 */
package com.beldetor.business.dto.user;

/**
 * 浏览历史查询条件(CWParamsPageRequest 的 param)
 */
public class CWBrowsingHistoryCarRequest {
    private String keyWord;// 搜索关键字

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
