/*
 * Describes one points record, either a recharge or a refund. The kind of record is told by the
 * orderStatus code, and the number of points is held as a float.
 */
package com.beldetor.business.entity.pay;

/**
 * 积分充值、退款记录
 */
public class PointConsumeAndRecharge {
    /**
     * Compare these codes as strings. For example, "0902" parsed as an int becomes 902, which no
     * longer matches the code.
     */
    private String orderStatus;// 0902.充值 0904.退款
    private String orderName;
    /**
     * Points are held in a binary float, so values such as 0.1 are not exact. Round before showing
     * or adding them.
     */
    private float rechargePoint;
    private String payDate;
    private String payTypeName;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public float getRechargePoint() {
        return rechargePoint;
    }

    public void setRechargePoint(float rechargePoint) {
        this.rechargePoint = rechargePoint;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }
}
