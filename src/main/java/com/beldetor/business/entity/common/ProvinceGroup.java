/*
 * Describes one province, stored in the xUtils table "ProvinceGroup" with only its ID and name.
 * The province's cities are held in a list that is never written to this table.
 */
package com.beldetor.business.entity.common;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 省份及其城市 (PRO_CITY selector); the cities are stored in the Citys table.
 */
@Table(name = "ProvinceGroup")
public class ProvinceGroup {
    @Column(name = "id", isId = true)
    private String id; // 省份ID
    @Column(name = "name")
    private String name; // 省份名称
    private List<Citys> values; // 城市

    public ProvinceGroup() {
    }

    /**
     * Keeps the given list itself, so later changes to that list show through getValues.
     */
    public ProvinceGroup(String id, String name, List<Citys> values) {
        this.id = id;
        this.name = name;
        this.values = values;
    }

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

    public List<Citys> getValues() {
        return values;
    }

    public void setValues(List<Citys> values) {
        this.values = values;
    }
}
