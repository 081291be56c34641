/*
 * Records one chosen filter result as a serializable title, string value, SelectHelper selector
 * kind and attached value object. A fixed serialVersionUID means edits to the class do not change
 * the stream version automatically.
 */
package com.beldetor.business.entity.common;

import com.beldetor.business.util.selector.SelectHelper;

import java.io.Serializable;

/**
 * 描述:筛选条件类型选择model
 */
public class CWCommonFilterSelected implements Serializable {
    private static final long serialVersionUID = -7060210544600464483L;
    private String title;
    private String value1;
    private SelectHelper.SelectorType selectorType;
    /**
     * velue1Obj is a plain Object. It must itself be serializable for an instance to serialize,
     * and readers cast it back to whatever type the selector stored.
     */
    private Object velue1Obj;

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

    public SelectHelper.SelectorType getSelectorType() {
        return selectorType;
    }

    public void setSelectorType(SelectHelper.SelectorType selectorType) {
        this.selectorType = selectorType;
    }

    public Object getVelue1Obj() {
        return velue1Obj;
    }

    public void setVelue1Obj(Object velue1Obj) {
        this.velue1Obj = velue1Obj;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
