/*
 * Adds a card-ticket type, an auction session ID and a local order number to the fields inherited
 * from CWPageRequest, for listing a dealer's card tickets when paying in the app.
 */
package com.beldetor.business.dto.user;

import com.beldetor.business.dto.common.CWPageRequest;

public class CWGetDealerCardTicketListByAppPayRequest extends CWPageRequest {

    private String cardTicketType;
    /**
     * An Integer, so a request may leave the session out as null.
     */
    private Integer auctionSessionID;
    private String localOrderNo;

    public String getCardTicketType() {
        return cardTicketType;
    }

    public void setCardTicketType(String cardTicketType) {
        this.cardTicketType = cardTicketType;
    }

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

    public Integer getAuctionSessionID() {
        return auctionSessionID;
    }

    public void setAuctionSessionID(Integer auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }
}
