/*
 * Models one row of the vehicle-information or photo lists as a pair of strings, an int row type
 * and two boolean layout flags. It is built either empty or from the two strings.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;

/**
 * 拍卖详情-车辆信息里的键值对
 */
public class CWASDetailCarKeyValue extends CWListType implements Serializable{
    private String item1;
    private String item2;
    /**
     * Both constructors leave this at 0, which is neither documented value (1 or 2), so callers
     * must call setType explicitly.
     */
    private int type;// 该item类型 1右侧展开，2一般条目
    private boolean isLastChild;
    /**
     * Starts true under both constructors, while isLastChild starts false; setLastChild and
     * isLastChild read and write that flag.
     */
    private boolean showTopSplit = true;

    public CWASDetailCarKeyValue() {}
    public CWASDetailCarKeyValue(String item1, String item2) {
        this.item1 = item1;
        this.item2 = item2;
    }
    public boolean isShowTopSplit() {
        return showTopSplit;
    }
    public void setShowTopSplit(boolean showTopSplit) {
        this.showTopSplit = showTopSplit;
    }
    public boolean isLastChild() {
        return isLastChild;
    }
    public void setLastChild(boolean isLastChild) {
        this.isLastChild = isLastChild;
    }
    public String getItem1() {
        return item1;
    }
    public void setItem1(String item1) {
        this.item1 = item1;
    }
    public String getItem2() {
        return item2;
    }
    public void setItem2(String item2) {
        this.item2 = item2;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
}
