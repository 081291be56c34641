/*
 * Row click callback that passes a sub-position inside the row as well as the row position.
 */
package com.beldetor.business.adapter.common.baseadapter.interfaces;

import com.beldetor.business.adapter.common.baseadapter.ViewHolder;

public interface OnMultiItemClickListeners<T>
{
    void onItemClick(ViewHolder viewHolder, T t, int position, int subPosition);
}
