/*
 * A quick-jump menu entry whose index and name are fixed at construction; check starts false and
 * is the only field that changes.
 */
package com.beldetor.business.view.pupup.entity;

/**
 * 详情页快速定位菜单项：index 为要滚动到的列表位置，name 为菜单文字，check 为当前选中。
 */
public class QuickMenusBean {
    private int index;
    private String name;
    private boolean check;

    public QuickMenusBean(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
