/*
 * Scrolls the vehicle detail list when a quick-menu item is chosen. A positive position collapses
 * the app bar and puts that row at the top, while any other position expands the bar and scrolls
 * the RecyclerView to it.
 */
package com.beldetor.business.activity.auction

import android.support.design.widget.AppBarLayout
import android.support.v7.widget.RecyclerView

import com.beldetor.business.R

class QuickMenuItemClickListener internal constructor(private val task: LoadCarInfoTask) : CWAVDQuickMenusAlert.OnItemClickListener {

    override fun onItemClick(position: Int) {
        if (position > 0) {
            (task.activity.findViewById<AppBarLayout>(R.id.appbar)).setExpanded(false, true)
            try {
                val layoutManager = task.activity.layoutManager
                // An offset of 0 aligns the chosen row with the list's top edge. Any exception
                // here, such as a null layout manager, is swallowed, so the tap just does nothing.
                layoutManager!!.scrollToPositionWithOffset(position, 0)
            } catch (e: Exception) {
            }

        } else {
            (task.activity.findViewById<AppBarLayout>(R.id.appbar)).setExpanded(true, true)
            val view = task.activity.findViewById<RecyclerView>(R.id.recyclerView)
            view.scrollToPosition(position)
        }
    }

}
