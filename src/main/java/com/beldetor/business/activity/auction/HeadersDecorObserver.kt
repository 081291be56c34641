/*
 * Keeps a sticky-header decoration in step with the adapter by dropping its cached headers when
 * the data changes.
 */
package com.beldetor.business.activity.auction

import android.support.v7.widget.RecyclerView

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

// 适配器数据改变时会调用此接口来更新粘性头部
internal class HeadersDecorObserver(private val headersDecor: StickyRecyclerHeadersDecoration) : RecyclerView.AdapterDataObserver() {

    /**
     * Only full-data changes are handled here; item-range notifications keep the base class's
     * behaviour.
     */
    override fun onChanged() {
        headersDecor.invalidateHeaders()
    }
}
