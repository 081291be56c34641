package com.beldetor.business.entity.common;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 描述:车牌省
 */
@Table(name = "CWCarPlateAddress")
public class CWCarPlateAddress implements Serializable {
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
    private Integer provinceID;

    /**
     * 子项
     */
    private List<CWCarPlateAddressChild> addressChild;

    /**
     * 是否选中
     */
    private boolean selected;

    public CWCarPlateAddress() {
    }

    /**
     * Leaves _id at 0, which with autoGen lets the database assign the key on insert. It also
     * leaves addressChild null until a list is set.
     */
    public CWCarPlateAddress(String provinceShort, Integer provinceID, boolean selected) {
        this.provinceShort = provinceShort;
        this.provinceID = provinceID;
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
     * provinceID is a boxed Integer, so unlike the int _id it can be null when never set.
     */
    public Integer getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(Integer provinceID) {
        this.provinceID = provinceID;
    }

    public List<CWCarPlateAddressChild> getAddressChild() {
        return addressChild;
    }

    public void setAddressChild(List<CWCarPlateAddressChild> addressChild) {
        this.addressChild = addressChild;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
