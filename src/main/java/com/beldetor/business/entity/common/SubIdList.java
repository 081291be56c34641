/*
 * Describes one store entry of the region and store selector, which the xUtils database stores in
 * the table "SubIdList" with subId as the key.
 */
package com.beldetor.business.entity.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 门店（REGION_STORE selector）: subId is the value, subName the text.
 */
@Table(name = "SubIdList")
public class SubIdList {
    /**
     * subId is a text primary key and must be set before saving. Two entries with the same subId
     * map to one row.
     */
    @Column(name = "subId", isId = true)
    private String subId; // 门店ID
    @Column(name = "subName")
    private String subName; // 门店名称

    /**
     * A no-argument constructor, needed for building rows from the database or from JSON before
     * the setters fill them.
     */
    public SubIdList() {
    }

    public SubIdList(String subId, String subName) {
        this.subId = subId;
        this.subName = subName;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
