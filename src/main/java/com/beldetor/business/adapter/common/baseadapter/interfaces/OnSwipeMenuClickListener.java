/*
 * Receives the holder, item and position when the menu revealed by swiping a row is tapped.
 */
package com.beldetor.business.adapter.common.baseadapter.interfaces;

import com.beldetor.business.adapter.common.baseadapter.ViewHolder;

/**
 * 左滑item的侧滑菜单栏 点击事件
 */
public interface OnSwipeMenuClickListener<T>
{
    void onSwipMenuClick(ViewHolder viewHolder, T t, int position);
}
