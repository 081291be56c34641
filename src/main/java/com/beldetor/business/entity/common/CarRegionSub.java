/*
 * xUtils table entity "CarRegionSub" that stores a region ID and a store name per row under its
 * own integer key.
 */
package com.beldetor.business.entity.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 大区下的门店; cached per regionId.
 */
@Table(name = "CarRegionSub")
public class CarRegionSub {
    /**
     * With autoGen true, xUtils assigns this key on insert, so the same regionId and subName pair
     * can be stored in several rows.
     */
    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;
    /**
     * Neither a key nor a unique column, so many rows can share one regionId.
     */
    @Column(name = "regionId")
    private String regionId; // 大区ID
    @Column(name = "subName")
    private String subName; // 门店名称

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
