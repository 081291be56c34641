/*
 * xUtils table entity "CarColor" that maps an int id and a name to columns of the same names.
 */
package com.beldetor.business.entity.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 车身颜色。
 */
@Table(name = "CarColor")
public class CarColor {
    /**
     * Because autoGen is false, the id must be set before saving, and rows with the same id share
     * one primary key.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id; // 颜色ID
    @Column(name = "name")
    private String name; // 颜色名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
