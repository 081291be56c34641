/*
 * Holds one session's card-ticket information: a session id, the ticket template id, the amount,
 * discount type and remark, the activity flag and the session note. Every field has a plain getter
 * and setter. It implements Serializable so instances can be written as Java objects. No
 * serialVersionUID is declared, so the runtime derives one from the class structure, and adding or
 * removing a field changes it.
 */
package com.beldetor.business.entity.auction;

import java.io.Serializable;

/**
 * 场次卡券信息
 */
public class SessionCardTicket implements Serializable {

    //场次ID
    private int sid;

    //卡券模板ID
    private int cardTicketTemplateID;

    //卡金额度
    private Float cardTicketAmount;

    //卡券折扣方式 1、默认（不参与折扣）2、20卡券折扣3、50卡券折扣
    private Integer discountType;

    //卡券说明
    private String cardTicketRemark;

    //是否参与活动 0、未参加 1、已参加
    private int isActivity;

    //场次说明
    private String sessionExplain;

    public String getSessionExplain() {
        return sessionExplain;
    }

    public void setSessionExplain(String sessionExplain) {
        this.sessionExplain = sessionExplain;
    }

    /**
     * Returns 0 when never set, since sid is a primitive int.
     */
    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public int getCardTicketTemplateID() {
        return cardTicketTemplateID;
    }

    public void setCardTicketTemplateID(int cardTicketTemplateID) {
        this.cardTicketTemplateID = cardTicketTemplateID;
    }

    /**
     * Null when the session has no amount; check it before unboxing into a float.
     */
    public Float getCardTicketAmount() {
        return cardTicketAmount;
    }

    public void setCardTicketAmount(Float cardTicketAmount) {
        this.cardTicketAmount = cardTicketAmount;
    }

    /**
     * Null or any integer can come back, because the setter does not limit the value to the listed
     * codes.
     */
    public Integer getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public String getCardTicketRemark() {
        return cardTicketRemark;
    }

    /**
     * Stores the remark as given; null is accepted.
     */
    public void setCardTicketRemark(String cardTicketRemark) {
        this.cardTicketRemark = cardTicketRemark;
    }
}
