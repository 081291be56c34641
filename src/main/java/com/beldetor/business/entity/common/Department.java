/*
 * Describes one department row, which the xUtils database stores in the table "Department".
 */
package com.beldetor.business.entity.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 部门。
 */
@Table(name = "Department")
public class Department {
    /**
     * autoGen = false means the department ID comes with the data and must be set before saving;
     * the database never generates it.
     */
    @Column(name = "fldId", isId = true, autoGen = false)
    private int fldId; // 部门ID
    @Column(name = "fldName")
    private String fldName; // 部门名称

    public int getFldId() {
        return fldId;
    }

    public void setFldId(int fldId) {
        this.fldId = fldId;
    }

    public String getFldName() {
        return fldName;
    }

    public void setFldName(String fldName) {
        this.fldName = fldName;
    }
}
