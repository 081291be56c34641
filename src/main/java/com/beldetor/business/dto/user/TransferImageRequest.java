/*
 * Wraps a TransferImageSubRequest, which holds an auction item ID and its picture list, together
 * with an institution ID; the nested param is null until setParam is called.
 */
package com.beldetor.business.dto.user;

public class TransferImageRequest {

    private  Integer institutionID;

    private  TransferImageSubRequest param;



    public Integer getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(Integer institutionID) {
        this.institutionID = institutionID;
    }

    public TransferImageSubRequest getParam() {
        return param;
    }

    public void setParam(TransferImageSubRequest param) {
        this.param = param;
    }
}
