/*
 * Holds the result of creating a maintenance query order, namely the new order number.
 */
package com.beldetor.business.entity.pay;

/**
 * 维保查询下单结果
 */
public class WXCreatePayOrderAPPData {
    private String orderNo;// 订单号

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
