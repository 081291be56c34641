/*
 * Holds three strings for one bank record (brankName, brankNo, khName), each with a plain getter
 * and setter, no validation and a null default.
 */
package com.beldetor.business.entity.auction;

public class GhBankInfoModel {

    private String brankName;
    /**
     * Kept as a String, so leading zeros survive and no numeric range applies.
     */
    private String brankNo;
    private String khName;

    public String getBrankName() {
        return brankName;
    }

    public void setBrankName(String brankName) {
        this.brankName = brankName;
    }

    public String getBrankNo() {
        return brankNo;
    }

    public void setBrankNo(String brankNo) {
        this.brankNo = brankNo;
    }

    public String getKhName() {
        return khName;
    }

    public void setKhName(String khName) {
        this.khName = khName;
    }
}
