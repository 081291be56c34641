/*
 * Callback for a tap on a whole row, given its holder, item and position.
 */
package com.beldetor.business.adapter.common.baseadapter.interfaces;

import com.beldetor.business.adapter.common.baseadapter.ViewHolder;

public interface OnItemClickListener<T>
{
    void onItemClick(ViewHolder viewHolder, T t, int position);

}
