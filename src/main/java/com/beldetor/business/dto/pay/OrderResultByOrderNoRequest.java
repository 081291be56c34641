/*
 * Carries order identifiers for an order result lookup: an order number, a local order number, a
 * card ticket number and a service price number.
 */
package com.beldetor.business.dto.pay;

public class OrderResultByOrderNoRequest {
    private String orderNo;
    private String localOrderNo;
    private String cardTicketNo;
    private String servicePriceNO;

    /**
     * Leaves all four fields null, for callers that fill them by setters.
     */
    public OrderResultByOrderNoRequest() {
    }

    public String getCardTicketNo() {
        return cardTicketNo;
    }

    public void setCardTicketNo(String cardTicketNo) {
        this.cardTicketNo = cardTicketNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Sets only localOrderNo, and the other three fields stay null until their setters run.
     */
    public OrderResultByOrderNoRequest(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

    public String getServicePriceNO() {
        return servicePriceNO;
    }

    public void setServicePriceNO(String servicePriceNO) {
        this.servicePriceNO = servicePriceNO;
    }
}
