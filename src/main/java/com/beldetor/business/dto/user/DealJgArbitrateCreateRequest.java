/*
 * Carries an arbitration ruling on one auction item: the item ID, the penalty amount, which party
 * is ruled in default, and an operation type.
 */
package com.beldetor.business.dto.user;

public class DealJgArbitrateCreateRequest {

    private Integer auctionItemID; //拍卖标的ID（即车辆ID）
    /**
     * Wrapper types let the item ID, penalty and party be null when absent, while operateType is
     * an int that reads 0 when unset.
     */
    private Float penalty; //违约金
    private Integer delinquentParty; //违约方（裁定给哪一方） 起始为0
    private int operateType; //变价调整类型

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public Integer getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(Integer auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public Float getPenalty() {
        return penalty;
    }

    public void setPenalty(Float penalty) {
        this.penalty = penalty;
    }

    public Integer getDelinquentParty() {
        return delinquentParty;
    }

    public void setDelinquentParty(Integer delinquentParty) {
        this.delinquentParty = delinquentParty;
    }
}
