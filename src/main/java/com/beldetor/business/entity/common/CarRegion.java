/*
 * xUtils table entity "CarRegion", keyed by a String regionId and holding a region name column.
 */
package com.beldetor.business.entity.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 购买大区。
 */
@Table(name = "CarRegion")
public class CarRegion {
    /**
     * Primary key of the table, held as a String. Rows with the same regionId count as one row.
     */
    @Column(name = "regionId", isId = true)
    private String regionId; // 大区ID
    @Column(name = "regionName")
    private String regionName; // 大区名称

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
