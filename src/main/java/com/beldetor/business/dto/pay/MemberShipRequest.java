/*
 * Wraps one membership ID set at construction, and with no no-argument constructor every instance
 * is built through MemberShipRequest(String).
 */
package com.beldetor.business.dto.pay;

public class MemberShipRequest {
    private String memberShipID;

    public MemberShipRequest(String memberShipID) {
        this.memberShipID = memberShipID;
    }

    public String getMemberShipID() {
        return memberShipID;
    }

    public void setMemberShipID(String memberShipID) {
        this.memberShipID = memberShipID;
    }
}
