package com.beldetor.business.dto.common;

/**
 * Paging fields shared by the list requests. pageSize is boxed: null lets the server use its
 * default, and callers test it for null before using it.
 */
public class CWPageRequest {
    private int pageNo; // 页码，从1开始
    private Integer pageSize; // 每页条数

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
