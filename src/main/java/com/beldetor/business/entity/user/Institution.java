/*
 * Institution ID and name pair, used as the list element of the account-duplicate result in this
 * package; ID reads 0 and name null until set.
 */
package com.beldetor.business.entity.user;

/**
 * 机构
 */
public class Institution {
    private int institutionID;
    private String institutionName;

    public int getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(int institutionID) {
        this.institutionID = institutionID;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }
}
