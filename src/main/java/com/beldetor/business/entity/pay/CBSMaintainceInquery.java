/*
 * Holds the result of placing a maintenance record query order, namely the address of the mobile
 * report.
 */
package com.beldetor.business.entity.pay;

/**
 * 维保查询订单结果
 */
public class CBSMaintainceInquery {
    /**
     * An address string that is stored as given and never checked.
     */
    private String orderMobilePublicReport;// 移动端报告地址

    public String getOrderMobilePublicReport() {
        return orderMobilePublicReport;
    }

    public void setOrderMobilePublicReport(String orderMobilePublicReport) {
        this.orderMobilePublicReport = orderMobilePublicReport;
    }
}
