package com.beldetor.business.dto.auction;

/**
 * Operation-log entry: which business object (ID and type) the user acted on.
 */
public class SavePublicRecordRequest {
    private String businessID; // 业务ID
    private String businessType; // 业务类型

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
