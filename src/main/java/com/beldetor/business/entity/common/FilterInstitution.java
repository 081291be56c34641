/*
 * Describes one institution offered by the institution filter, which the xUtils database stores in
 * the table "FilterInstitution".
 */
package com.beldetor.business.entity.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 机构 offered by the institution filter.
 */
@Table(name = "FilterInstitution")
public class FilterInstitution {
    /**
     * autoGen = false means the institution ID comes with the data and is the key. Saving an
     * institution whose ID is already stored targets that existing row.
     */
    @Column(name = "institutionID", isId = true, autoGen = false)
    private int institutionID; // 机构ID
    @Column(name = "institutionName")
    private String institutionName; // 机构名称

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
