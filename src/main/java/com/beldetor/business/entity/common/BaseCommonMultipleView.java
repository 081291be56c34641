package com.beldetor.business.entity.common;

/**
 * Row of a list that mixes several view types; itemType picks the row's layout.
 */
public class BaseCommonMultipleView {
    private int itemType; // 显示类型

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
