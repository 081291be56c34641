/*
 * Asks to move a dealer to another institution, giving the dealer ID and the new institution ID,
 * both Integer and so null when absent.
 */
package com.beldetor.business.dto.user;

public class UserDealerInstitutionRequest {

    private Integer dealerID;      //经销商ID
    private Integer newInstitutionID;    //将要修改的渠道ID


    public Integer getDealerID() {
        return dealerID;
    }

    public void setDealerID(Integer dealerID) {
        this.dealerID = dealerID;
    }

    public Integer getNewInstitutionID() {
        return newInstitutionID;
    }

    public void setNewInstitutionID(Integer newInstitutionID) {
        this.newInstitutionID = newInstitutionID;
    }
}
