package com.beldetor.business.entity.auction;

/**
 * One option of a filter list; orderName is the text shown.
 */
public class Filter {
    private String orderName; // 名称

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
}
