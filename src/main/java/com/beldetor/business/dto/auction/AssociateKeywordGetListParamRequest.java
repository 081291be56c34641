/*
 * Parameters for fetching a keyword suggestion list: the typed keyword text and a top count.
 */
package com.beldetor.business.dto.auction;

/**
 * 获取带联想所输入字段的列表参数实体
 */
public class AssociateKeywordGetListParamRequest {
    private String keywordName;
    /**
     * An int, so a top that is never set reads as 0 rather than being absent.
     */
    private int top;
    
    public String getKeywordName() {
        return keywordName;
    }
    
    public void setKeywordName(String keywordName) {
        this.keywordName = keywordName;
    }
    
    public int getTop() {
        return top;
    }
    
    public void setTop(int top) {
        this.top = top;
    }
}
