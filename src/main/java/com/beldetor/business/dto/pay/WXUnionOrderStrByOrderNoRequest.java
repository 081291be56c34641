/*
 * Groups membership, source, order, appid, pay type, card ticket and service price number fields
 * for a request keyed by order number, all stored as strings.
 */
package com.beldetor.business.dto.pay;

/**
 * Every field starts as null, and no constructor takes arguments, so callers fill the fields only
 * through the setters.
 */
public class WXUnionOrderStrByOrderNoRequest {
    //商家会员ID
    private String memberShipID;
    //来源类型
    private String orderSorce;
    //第三的支付订单号
    private String orderNo;
    //小程序ID
    private String appid;
    //支付渠道
    //Unionpay(UE)|Wxpay(WE)|Alipay(AE)
    private String payType;
    //支票号
    private String cardTicketNo;
    //订单结算单号
    private String servicePriceNO;


    public String getCardTicketNo() {
        return cardTicketNo;
    }

    public void setCardTicketNo(String cardTicketNo) {
        this.cardTicketNo = cardTicketNo;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMemberShipID() {
        return memberShipID;
    }

    public void setMemberShipID(String memberShipID) {
        this.memberShipID = memberShipID;
    }

    /**
     * Returns a String, unlike the int orderSorce in the two point recharge order requests, so
     * callers here pass the source as text.
     */
    public String getOrderSorce() {
        return orderSorce;
    }

    public void setOrderSorce(String orderSorce) {
        this.orderSorce = orderSorce;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Stores the value as given, and nothing here checks it against the listed channel codes.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getServicePriceNO() {
        return servicePriceNO;
    }

    public void setServicePriceNO(String servicePriceNO) {
        this.servicePriceNO = servicePriceNO;
    }
}
