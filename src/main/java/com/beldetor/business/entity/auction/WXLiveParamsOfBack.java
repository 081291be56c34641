package com.beldetor.business.entity.auction;

/**
 * data of a "wxlive" WXParamsOfBack: the auction session to open.
 */
public class WXLiveParamsOfBack {
    private String asid; // 场次ID

    public String getAsid() {
        return asid;
    }

    public void setAsid(String asid) {
        this.asid = asid;
    }
}
