package com.beldetor.business.entity.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 省、市、区、街道 share one table: type tells the level and parentId the parent row (-1 for a
 * province). The server's ID is the row ID, so findById works with it.
 */
@Table(name = "Address")
public class Address {
    @Column(name = "id", isId = true, autoGen = false)
    private int id; // 地址ID
    @Column(name = "name")
    private String name; // 名称
    @Column(name = "parentId")
    private int parentId; // 上级ID
    @Column(name = "type")
    private String type; // 级别（province, city, area, street）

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

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
