/*
 * Listener for the normal automatic bid dialog. On confirm it dismisses the parent's custom
 * dialog. If the confirmed auction item id matches the captured car, it marks the car as collected
 * and may post message 4 to the activity handler.
 */
package com.beldetor.business.activity.auction

import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.fragment.auction.CWAVDetailAutomaticOfNormalFragment
import com.beldetor.business.util.help.CustomizedConfigHelp

/**
 * 竞价“确定”按钮回调（自动竞价）
 */
internal class GoBidPriceNormalListener(
    private val parent: GoBidPriceClickCallback,
    private val car: CWASDetailComplete,
) : CWAVDetailAutomaticOfNormalFragment.OnClickListener {

    override fun click(auctionItemId: Int, value1: Float, value2: Float, value3: Float) {
        // The dismiss happens before the id check, so the custom dialog closes even when the ids
        // do not match.
        parent.customDialog.dismiss()
        // For example, with car id 10 and callback id 11 the method returns here. The car's
        // collect flag and the handler are left untouched.
        if (car.auctionItemID != auctionItemId) return

        if (car.isCollect != 1) {
            car.isCollect = 1
            parent.activity.updateLikeLayout(car, true)
        }

        // Message 4 is sent only under the customization check and only when auctionType is 2.
        if (CustomizedConfigHelp.isDaChangHangCustomization(parent.activity)) {
            if (car.auctionType == 2) {
                parent.activity.handler.sendEmptyMessage(4)
            }
        }
    }
}
