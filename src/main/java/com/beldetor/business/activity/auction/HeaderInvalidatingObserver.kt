/*
 * Adapter data observer that responds to a general onChanged notification. It tells the
 * sticky-header decoration to invalidate its headers, so that they match the new data.
 */
package com.beldetor.business.activity.auction

import android.support.v7.widget.RecyclerView

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

internal class HeaderInvalidatingObserver(private val headersDecor: StickyRecyclerHeadersDecoration) :
    RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        headersDecor.invalidateHeaders()
    }
}
