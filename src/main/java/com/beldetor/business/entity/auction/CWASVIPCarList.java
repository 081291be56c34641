/*
 * Wraps one page of vehicles as a list of CWASVIPCarListItem, together with two column counts for
 * layout and an int flag that controls whether sales-specialist details are shown. Each value has
 * a getter and setter.
 */
package com.beldetor.business.entity.auction;

import java.io.Serializable;
import java.util.List;

/**
 * 诚e赊车辆
 *
 */
public class CWASVIPCarList implements Serializable {
    /**
     * Null until setPageList runs. The getter returns the stored list itself, so changes made
     * through it change this object's contents.
     */
    private List<CWASVIPCarListItem> pageList;//车辆集合
    private int columnCount1;//横向条目数量
    private int columnCount2;//纵向条目数量
    private int isShowVipCustom;//是否显示销售专员信息，0：否 1：是

    public int getColumnCount1() {
        return columnCount1;
    }

    public void setColumnCount1(int columnCount1) {
        this.columnCount1 = columnCount1;
    }

    public int getColumnCount2() {
        return columnCount2;
    }

    public void setColumnCount2(int columnCount2) {
        this.columnCount2 = columnCount2;
    }

    public int getIsShowVipCustom() {
        return isShowVipCustom;
    }

    public void setIsShowVipCustom(int isShowVipCustom) {
        this.isShowVipCustom = isShowVipCustom;
    }

    public List<CWASVIPCarListItem> getPageList() {
        return pageList;
    }

    public void setPageList(List<CWASVIPCarListItem> pageList) {
        this.pageList = pageList;
    }
}
