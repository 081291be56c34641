/*
 * Serializable picker row for one car model, holding an int ID, a name and an int view type
 * through plain getters and setters with no checks.
 */
package com.beldetor.business.entity.common;

import java.io.Serializable;

/**
 * 车型 row of the picker.
 */
public class CWCarModelChoice implements Serializable {
    private int id; // 车型ID
    private String name; // 车型名称
    /**
     * Defaults to 0; the class places no limit on which values are allowed.
     */
    private int type; // 显示类型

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
