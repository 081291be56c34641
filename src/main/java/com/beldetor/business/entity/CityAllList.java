/*
 * Maps one province group to the xUtils table CityAllList. The id, province name and selection
 * count are stored columns. The child city list has no Column annotation, so it lives only in
 * memory.
 */
package com.beldetor.business.entity;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "CityAllList")
public class CityAllList {
    /**
     * isId with autoGen lets the database assign this key on insert instead of the code.
     */
    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;//主键id
    @Column(name="provinceName")
    private String provinceName;//省名称
    @Column(name = "selectCount")
    private int selectCount;//选择城市个数
    /**
     * Not a column, so it is not saved with the row and must be set again on objects read back.
     */
    private List<CitySelectModel> childCityList;//省下面的子城市列表

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public List<CitySelectModel> getChildCityList() {
        return childCityList;
    }

    public void setChildCityList(List<CitySelectModel> childCityList) {
        this.childCityList = childCityList;
    }
}
