/*
 * Carries the details added for a helper on an auction item's deal: the item ID, the helper's name
 * and mobile number, and two ID-card strings, with plain setters and getters and no checks.
 */
package com.beldetor.business.dto.user;

/**
 * 帮携车信息添加
 */
public class CWAuctionItemDealHelpCarReqest {
    /**
     * Typed int, so an unset item ID reads as 0 rather than null.
     */
    private int auctionItemID;
    private String helpCarName;
    /**
     * Stored exactly as given; nothing here trims or validates the mobile or ID-card strings.
     */
    private String helpCarMobile ;
    private String helpCarIDCardZ;
    private String helpCarIDCardF;

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public void setHelpCarName(String helpCarName) {
        this.helpCarName = helpCarName;
    }

    public void setHelpCarMobile(String helpCarMobile) {
        this.helpCarMobile = helpCarMobile;
    }

    public void setHelpCarIDCardZ(String helpCarIDCardZ) {
        this.helpCarIDCardZ = helpCarIDCardZ;
    }

    public void setHelpCarIDCardF(String helpCarIDCardF) {
        this.helpCarIDCardF = helpCarIDCardF;
    }

    public int getAuctionItemID() {
        return auctionItemID;
    }

    public String getHelpCarName() {
        return helpCarName;
    }

    public String getHelpCarMobile() {
        return helpCarMobile;
    }

    public String getHelpCarIDCardZ() {
        return helpCarIDCardZ;
    }

    public String getHelpCarIDCardF() {
        return helpCarIDCardF;
    }
}
