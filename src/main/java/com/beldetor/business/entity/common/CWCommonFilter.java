/*
 * Describes one filter option with a title and string value, a view type, a sort order and a
 * selector kind from SelectHelper. It also holds two int drawable IDs, secondary titles, a unit,
 * an edit flag, and a selected state with an attached value object. The three constructors cover
 * increasing levels of detail, and everything else is set through setters with no checks.
 */
package com.beldetor.business.entity.common;

import com.beldetor.business.util.selector.SelectHelper;

import java.io.Serializable;

/**
 * 描述:筛选条件Model
 */
public class CWCommonFilter implements Serializable {

    public CWCommonFilter() {
    }

    /**
     * Sets only the view type and leaves the rest at defaults: null strings and objects, false
     * flags, and 0 for sortId and both drawable IDs.
     */
    public CWCommonFilter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Copies the isSelected argument into selected and keeps the value object as given. value1,
     * sortId, the drawables, unit and canEdited stay at their defaults, so callers set those
     * afterwards if needed.
     */
    public CWCommonFilter(String title, int viewType, SelectHelper.SelectorType selectorType, boolean isSelected, Object selectedValue1Obj) {
        this.title = title;
        this.viewType = viewType;
        this.selectorType = selectorType;
        this.selected = isSelected;
        this.selectedValue1Obj = selectedValue1Obj;
    }

    private String title;

    private String value1;

    private int viewType;

    private int sortId;

    private SelectHelper.SelectorType selectorType;

    private int drawableId;

    private int selDrawableId;

    private String titleIntro;

    private String title2;

    private boolean selected;

    /**
     * Held as a plain Object, so its real type depends on the selector that set it and readers
     * must cast it. Because the class is Serializable, serializing an instance fails with
     * NotSerializableException if this object is not serializable.
     */
    private Object selectedValue1Obj;

    private String unit;

    private boolean canEdited;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getSelDrawableId() {
        return selDrawableId;
    }

    public void setSelDrawableId(int selDrawableId) {
        this.selDrawableId = selDrawableId;
    }

    public String getTitleIntro() {
        return titleIntro;
    }

    public void setTitleIntro(String titleIntro) {
        this.titleIntro = titleIntro;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Object getSelectedValue1Obj() {
        return selectedValue1Obj;
    }

    public void setSelectedValue1Obj(Object selectedValue1Obj) {
        this.selectedValue1Obj = selectedValue1Obj;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isCanEdited() {
        return canEdited;
    }

    public void setCanEdited(boolean canEdited) {
        this.canEdited = canEdited;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public SelectHelper.SelectorType getSelectorType() {
        return selectorType;
    }

    public void setSelectorType(SelectHelper.SelectorType selectorType) {
        this.selectorType = selectorType;
    }
}
