/*
 * Maps the local purpose_class table through xUtils annotations: each row pairs a class type code
 * and a class name with an int nextCallDates value.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 尽快联系分类表数据
 */
@Table(name = "purpose_class")
public class PurposeClass extends EntityBase {

    @Column(name="pClassType")
    private String pClassType;//分类类型
    @Column(name="pClassName")
    private String pClassName;//类型名

    @Column(name="nextCallDates")
    private int nextCallDates;//下次联系时间

    /**
     * Accessor names keep the field's lowercase p, as in getpClassType and setpClassType; renaming
     * them can change the property name seen by tools that map by accessors.
     */
    public String getpClassType() {
        return pClassType;
    }

    public void setpClassType(String pClassType) {
        this.pClassType = pClassType;
    }

    public String getpClassName() {
        return pClassName;
    }

    public void setpClassName(String pClassName) {
        this.pClassName = pClassName;
    }

    public int getNextCallDates() {
        return nextCallDates;
    }

    public void setNextCallDates(int nextCallDates) {
        this.nextCallDates = nextCallDates;
    }
}
