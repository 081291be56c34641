/*
 * Names the institution whose app download address and shared settings are wanted; the constructor
 * demands the ID, though the setter can still change it.
 */
package com.beldetor.business.dto.user;

/**
 * 按机构取 App 下载地址、公共配置的请求
 */
public class CWInstitutionGelAppDownloadUrlRequest {
    private int institutionID;// 机构ID

    public CWInstitutionGelAppDownloadUrlRequest(int institutionID) {
        this.institutionID = institutionID;
    }

    public int getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(int institutionID) {
        this.institutionID = institutionID;
    }
}
