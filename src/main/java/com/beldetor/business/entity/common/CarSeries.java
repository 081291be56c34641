/*
 * Describes one car series row, which the xUtils database stores in the table "CarSeries" and
 * which can also be serialized. Callers read rows back by brand and group name, so both columns
 * must be filled before a row is saved.
 */
package com.beldetor.business.entity.common;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 车系。Cached per brand (brandId) and grouped by groupName; id 0 marks a group title row.
 */
@Table(name = "CarSeries")
public class CarSeries implements Serializable {
    /**
     * autoGen = false means the database never assigns this key. The series ID must be set before
     * saving, and saving a row with an existing ID targets that same row.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id; // 车系ID
    @Column(name = "name")
    private String name; // 车系名称
    @Column(name = "groupName")
    private String groupName; // 分组名称
    @Column(name = "groupId")
    private String groupId; // 分组（厂商）ID
    @Column(name = "brandId")
    private int brandId; // 品牌ID

    public CarSeries() {
    }

    /**
     * Leaves groupName null and brandId 0. CarSeriesGroup.setBrandId fills both when the series
     * arrives inside a group.
     */
    public CarSeries(int id, String name, String groupId) {
        this.id = id;
        this.name = name;
        this.groupId = groupId;
    }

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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }
}
