package com.beldetor.business.entity.common;

import java.util.List;

/**
 * Series of one brand under one group title, as the server sends them.
 */
public class CarSeriesGroup {
    private String groupName; // 分组名称
    private List<CarSeries> values; // 车系
    private int brandId; // 品牌ID
    private String brandName; // 品牌名称

    public CarSeriesGroup() {
    }

    public CarSeriesGroup(int brandId, String groupName, List<CarSeries> values, String brandName) {
        this.brandId = brandId;
        this.groupName = groupName;
        this.values = values;
        this.brandName = brandName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<CarSeries> getValues() {
        return values;
    }

    public void setValues(List<CarSeries> values) {
        this.values = values;
    }

    public int getBrandId() {
        return brandId;
    }

    /**
     * Also copies the brand ID and the group name into every series, the two columns that the
     * series cache is read by. Set values and the group name first.
     */
    public void setBrandId(int brandId) {
        this.brandId = brandId;
        if (values != null) {
            for (CarSeries carSeries : values) {
                carSeries.setBrandId(brandId);
                carSeries.setGroupName(getGroupName());
            }
        }
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
