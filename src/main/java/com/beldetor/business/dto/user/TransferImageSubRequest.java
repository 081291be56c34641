/*
 * Pairs one auction item ID with its list of TransferImageItem pictures, and is nested inside
 * TransferImageRequest as its param.
 */
package com.beldetor.business.dto.user;

import com.beldetor.business.entity.user.TransferImageItem;

import java.util.List;

public class TransferImageSubRequest {

    private  int auctionItemID;

    /**
     * Null until set; the setter stores the list reference as given.
     */
    private List<TransferImageItem> pictures ;


    public int getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public List<TransferImageItem> getPictures() {
        return pictures;
    }

    public void setPictures(List<TransferImageItem> pictures) {
        this.pictures = pictures;
    }
}
