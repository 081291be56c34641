package com.beldetor.business.entity.common;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 描述:车牌市子实体
 */
@Table(name = "CWCarPlateAddressChild")
public class CWCarPlateAddressChild implements Serializable {
    /**
     * 主键
     */
    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;

    /**
     * 省份简称
     */
    @Column(name = "provinceShort")
    private String provinceShort;

    /**
     * 省份ID
     */
    @Column(name = "provinceID")
    private int provinceID;

    /**
     * 市名称
     */
    @Column(name = "cityName")
    private String cityName;

    /**
     * 市ID
     */
    @Column(name = "cityID")
    private Integer cityID;

    /**
     * 是否选中
     */
    private boolean selected;

    public CWCarPlateAddressChild() {
    }

    /**
     * provinceID arrives as an Integer but the field is an int, so it is auto-unboxed here.
     * Passing null for it throws NullPointerException, while a null cityID is kept as null.
     */
    public CWCarPlateAddressChild(String provinceShort, Integer provinceID, String cityName, Integer cityID, boolean selected) {
        this.provinceShort = provinceShort;
        this.provinceID = provinceID;
        this.cityName = cityName;
        this.cityID = cityID;
        this.selected = selected;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getProvinceShort() {
        return provinceShort;
    }

    public void setProvinceShort(String provinceShort) {
        this.provinceShort = provinceShort;
    }

    /**
     * Returns an int, so a city built without a province ID reports 0, whereas getCityID below can
     * return null.
     */
    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getCityID() {
        return cityID;
    }

    public void setCityID(Integer cityID) {
        this.cityID = cityID;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
