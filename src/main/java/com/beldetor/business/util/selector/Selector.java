/*
 * Holds the state of one filter condition. The name, the range-input flag and the request code are
 * fixed when it is built. A selection screen then fills in and reads back the type, options, unit,
 * value, checked position and range pair. contents is an untyped list, so any element type can be
 * added and readers must cast.
 */
package com.beldetor.business.util.selector;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个筛选条件：名称、是否输入区间（canEdited）、请求字段代码，以及可选项、当前值、
 * 选中位置（-1 为未选）和区间值 {起, 止}。
 */
public class Selector {
    private String name;
    private boolean canEdited;
    private String code;
    private SelectHelper.SelectorType type;
    private List contents;
    private String unit;
    private String value;
    /**
     * Starts at -1 so a new condition reads as unselected until a position is set.
     */
    private int checkedPosition = -1;
    /**
     * Untyped pair that stays null until setRanges; its elements keep whatever types the caller
     * stored.
     */
    private Object[] ranges;

    public Selector(String name, boolean canEdited, String code) {
        this.name = name;
        this.canEdited = canEdited;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public boolean isCanEdited() {
        return canEdited;
    }

    public String getCode() {
        return code;
    }

    public SelectHelper.SelectorType getType() {
        return type;
    }

    public void setType(SelectHelper.SelectorType type) {
        this.type = type;
    }

    public List getContents() {
        return contents;
    }

    public void setContents(List contents) {
        this.contents = contents;
    }

    @SuppressWarnings("unchecked")
    public void add(Object content) {
        // Creates the list on the first add, so getContents stays null until add or setContents is
        // called.
        if (contents == null) {
            contents = new ArrayList<Object>();
        }
        contents.add(content);
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public Object[] getRanges() {
        return ranges;
    }

    public void setRanges(Object[] ranges) {
        this.ranges = ranges;
    }
}
