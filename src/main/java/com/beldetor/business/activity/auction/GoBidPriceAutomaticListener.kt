/*
 * Listener for the automatic bid dialog opened by GoBidPriceClickCallback. On confirm it dismisses
 * the parent's custom dialog. It marks the item as collected and refreshes the like layout. For
 * one customization it posts message 4 to the activity handler.
 */
package com.beldetor.business.activity.auction

import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.fragment.auction.CWAVDetailAutomaticFragment
import com.beldetor.business.util.help.CustomizedConfigHelp

/**
 * 竞价“确定”按钮回调
 */
internal class GoBidPriceAutomaticListener(
    private val parent: GoBidPriceClickCallback,
) : CWAVDetailAutomaticFragment.OnClickListener {

    override fun click(complete: CWASDetailComplete, value1: Float, value2: Float, value3: Float) {
        parent.customDialog.dismiss()
        // Only an item not yet collected is updated, so updateLikeLayout runs at most once per
        // item here.
        if (complete.isCollect != 1) {
            complete.isCollect = 1
            parent.activity.updateLikeLayout(complete, true)
        }

        if (CustomizedConfigHelp.isDaChangHangCustomization(parent.activity)) {
            // Both conditions must hold, the customization check and auctionType 2, before message
            // 4 is sent.
            if (complete.auctionType == 2) {
                parent.activity.handler.sendEmptyMessage(4)
            }
        }
    }
}
