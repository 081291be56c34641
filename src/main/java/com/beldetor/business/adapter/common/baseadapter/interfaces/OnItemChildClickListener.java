/*
 * Callback for a tap on a child view inside a row, given its holder, item and position.
 */
package com.beldetor.business.adapter.common.baseadapter.interfaces;

import com.beldetor.business.adapter.common.baseadapter.ViewHolder;

public interface OnItemChildClickListener<T>
{
    void onItemChildClick(ViewHolder viewHolder, T t, int position);
}
