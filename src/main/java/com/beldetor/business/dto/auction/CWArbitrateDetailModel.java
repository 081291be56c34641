/*
 * Holds one arbitration detail entry: a category name, a text description and a list of image
 * URLs.
 */
package com.beldetor.business.dto.auction;

import java.util.List;

/**
 * 仲裁具体项模型
 */
public class CWArbitrateDetailModel {
    //名称
    private String categoryName;
    //描述
    private String content;
    //图片
    private List<String> imgUrlList;
    
    public CWArbitrateDetailModel() {
    }
    
    /**
     * Sets only the category; content and imgUrlList stay null until their setters run, so callers
     * of getImgUrlList must handle null.
     */
    public CWArbitrateDetailModel(String categoryName) {
        this.categoryName = categoryName;
    }
    
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getImgUrlList.
     */
    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }
    
    public String getCategoryName() {
        return categoryName;
    }
    
    public String getContent() {
        return content;
    }
    
    public List<String> getImgUrlList() {
        return imgUrlList;
    }
}
