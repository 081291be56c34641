/*
 * Paged parameter request that adds a client institution id to what CWParamsPageRequest carries
 * and keeps its generic type T; the id is 0 until set.
 */
package com.beldetor.business.dto.auction;

import com.beldetor.business.dto.common.CWParamsPageRequest;

public class CWAuctionCarsOfMainRequest<T> extends CWParamsPageRequest<T>{

    private int clientInstitutionID;

    public int getClientInstitutionID() {
        return clientInstitutionID;
    }

    public void setClientInstitutionID(int clientInstitutionID) {
        this.clientInstitutionID = clientInstitutionID;
    }
}
