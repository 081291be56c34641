/*
 * Stores a sub-brand ID and name as a row of the brand_unit table through the xUtils Table and
 * Column annotations. It extends EntityBase and is Serializable, so an instance can also be passed
 * whole between components.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 描述:品牌实体
 */
@Table(name = "brand_unit")
public class BrandUnit extends EntityBase implements Serializable {
    public BrandUnit() {

    }

    /**
     * Sets both mapped columns in one step and keeps them exactly as given, with no trimming or
     * null check. The no-argument constructor leaves both null.
     */
    public BrandUnit(String fldSubBrandID, String fldSubBrandName) {
        this.fldSubBrandID = fldSubBrandID;
        this.fldSubBrandName = fldSubBrandName;
    }

    /*
     * 品牌ID
     */
    @Column(name = "fldSubBrandID")
    private String fldSubBrandID;
    /*
     * 品牌名称
     */
    @Column(name = "fldSubBrandName")
    private String fldSubBrandName;

    public String getFldSubBrandID() {
        return fldSubBrandID;
    }

    public void setFldSubBrandID(String fldSubBrandID) {
        this.fldSubBrandID = fldSubBrandID;
    }

    public String getFldSubBrandName() {
        return fldSubBrandName;
    }

    public void setFldSubBrandName(String fldSubBrandName) {
        this.fldSubBrandName = fldSubBrandName;
    }
}
