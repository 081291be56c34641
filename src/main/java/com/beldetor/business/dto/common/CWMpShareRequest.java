package com.beldetor.business.dto.common;

/**
 * Request of CWCommonService.mpShare: what to share (1 session, 2 car, 3 help-sell car) and its ID.
 */
public class CWMpShareRequest {
    private int shareType;
    private int shareObjID;
    private int institutionID;

    public CWMpShareRequest(int shareType, int shareObjID, int institutionID) {
        this.shareType = shareType;
        this.shareObjID = shareObjID;
        this.institutionID = institutionID;
    }

    public int getShareType() {
        return shareType;
    }

    public int getShareObjID() {
        return shareObjID;
    }

    public int getInstitutionID() {
        return institutionID;
    }
}
