/*
 * Identifies the transfer images to fetch by an institution ID and an auction item ID, both ints
 * that read 0 when unset.
 */
package com.beldetor.business.dto.user;

public class TransferImageGetRequest {

    private   int institutionID;

    private   int auctionItemID;

    public int getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public int getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(int institutionID) {
        this.institutionID = institutionID;
    }
}
