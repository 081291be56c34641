/*
 * Describes one city row, which the xUtils database stores in the table "Citys", keyed by its text
 * ID.
 */
package com.beldetor.business.entity.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 城市 of a ProvinceGroup.
 */
@Table(name = "Citys")
public class Citys {
    /**
     * The city ID is the primary key and carries no province reference, so a row cannot be traced
     * back to its province.
     */
    @Column(name = "id", isId = true)
    private String id; // 城市ID
    @Column(name = "name")
    private String name; // 城市名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
