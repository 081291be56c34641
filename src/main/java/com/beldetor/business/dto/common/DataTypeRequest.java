package com.beldetor.business.dto.common;

/**
 * Asks for the data-type rows of one category; the category is also the cache key.
 */
public class DataTypeRequest {
    private String category; // 分类

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
