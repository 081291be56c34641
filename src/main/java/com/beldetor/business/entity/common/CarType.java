/*
 * Describes one car type row, which the xUtils database stores in the table "CarType".
 */
package com.beldetor.business.entity.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 车辆类型: key is the value sent back, name the text shown.
 */
@Table(name = "CarType")
public class CarType {
    /**
     * autoGen = true lets the database assign _id on insert. Rows are therefore not keyed by key,
     * and nothing in this class keeps key unique.
     */
    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;
    @Column(name = "key")
    private String key; // 类型代码
    @Column(name = "name")
    private String name; // 类型名称

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
