/*
 * Gives every database entity an int id column that xUtils generates on insert.
 */
package com.beldetor.library.entity;

import org.xutils.db.annotation.Column;

/**
 * 数据库实体基类：自增主键 id
 */
public abstract class EntityBase {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
