/*
 * xUtils table entity "CarModel", also Serializable, storing one model's ID, name, group, series
 * ID and year as columns. The three-argument constructor sets only ID, name and year.
 */
package com.beldetor.business.entity.common;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 车型。Cached per series (seriesId) and grouped by groupName (the model year).
 */
@Table(name = "CarModel")
public class CarModel implements Serializable {
    @Column(name = "id", isId = true, autoGen = false)
    private int id; // 车型ID
    @Column(name = "name")
    private String name; // 车型名称
    @Column(name = "groupName")
    private String groupName; // 分组名称
    @Column(name = "seriesId")
    private int seriesId; // 车系ID
    @Column(name = "year")
    private int year; // 年款

    /**
     * Keeps a no-argument constructor, which declaring the three-argument one would otherwise
     * remove.
     */
    public CarModel() {
    }

    /**
     * After this constructor, groupName stays null and seriesId stays 0. Set them before saving
     * any row that must later be found by series.
     */
    public CarModel(int id, String name, int year) {
        this.id = id;
        this.name = name;
        this.year = year;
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

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
