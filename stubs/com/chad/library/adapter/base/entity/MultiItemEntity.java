package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BRVAH v2's MultiItemEntity (v2 on the support library is not served): an item that
 * names its view type for BaseMultiItemQuickAdapter.
 */
public interface MultiItemEntity {

    int getItemType();
}
