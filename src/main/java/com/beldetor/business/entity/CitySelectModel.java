/*
 * Represents one city both as a row of the xUtils table CitySelectModel and as an item in a
 * selection list. The seven annotated fields are stored columns. viewType and isCheck have no
 * Column annotation, so they are kept only in memory and reset on each new or loaded object.
 */
package com.beldetor.business.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "CitySelectModel")
public class CitySelectModel implements Serializable {

    /**
     * Plain int codes 1 to 3; this class never reads them itself.
     */
    public static final int FLAG_GRID = 1;
    public static final int FLAG_LIST = 2;
    public static final int FLAG_TITLE2 = 3;

    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;
    @Column(name = "provinceName")
    private String provinceName;//省名称
    @Column(name = "name")
    private String name;//城市名称
    @Column(name = "code")
    private int code;//城市id
    /**
     * Stored as an int flag rather than a boolean, so callers compare it with 1.
     */
    @Column(name = "isHotCity")
    private int isHotCity;//是否是热门城市，1：是
    @Column(name="referred")
    private String referred;//城市拼音，带声调
    @Column(name="firstChar")
    private String firstChar;//城市首字母，例如 s

    /**
     * Defaults to 0, which matches none of the three FLAG values until a caller sets it.
     */
    private int viewType;

    /**
     * Starts false, so every newly built or loaded city is unselected.
     */
    private boolean isCheck = false;//是否选中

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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReferred() {
        return referred;
    }

    public void setReferred(String referred) {
        this.referred = referred;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public int getIsHotCity() {
        return isHotCity;
    }

    public void setIsHotCity(int isHotCity) {
        this.isHotCity = isHotCity;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Named setCheck while the getter is isCheck, so bean introspection sees one property called
     * check rather than isCheck.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
