/*
 * Serializable bean for one institution entry, holding an int ID, a name and a selection flag.
 * Each field is read and written only through its plain getter and setter, with no checks or
 * derived values.
 */
package com.beldetor.business.entity.auction;

import java.io.Serializable;

/**
 * 机构 of the area filter; institutionID 0 is the "不限" entry.
 */
public class CWASGhInstitution implements Serializable {
    private int institutionID; // 机构ID
    private String institutionName; // 机构名称
    /**
     * Defaults to false, so an entry counts as unselected until setSelected(true) is called.
     */
    private boolean selected; // 是否选中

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
