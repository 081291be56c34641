/*
 * Confirm handler for the custom bid dialog. It chooses which follow-up bid dialog to show, and
 * both variants are shown under the tag "dialog2". It passes itself to the follow-up listener,
 * which then reaches the activity and dismisses customDialog through these public properties. The
 * isSpecialAppOfFive check picks CWAVDetailAutomaticFragment. Otherwise it uses
 * CWAVDetailAutomaticOfNormalFragment.
 */
package com.beldetor.business.activity.auction

import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.fragment.auction.CWAVDetailAutomaticFragment
import com.beldetor.business.fragment.auction.CWAVDetailAutomaticOfNormalFragment
import com.beldetor.business.fragment.auction.CWAVDetailCustomFragment
import com.beldetor.business.util.help.CustomizedConfigHelp

/**
 * 竞价“确定”按钮回调
 */
internal class GoBidPriceClickCallback(
    val activity: CWPackageAuctionDetailActivity,
    val customDialog: CWAVDetailCustomFragment,
) : CWAVDetailCustomFragment.OnClickListener {

    /**
     * complete may be null. The automatic branch passes it on as is. The normal branch
     * dereferences it, so a null complete ends that branch with an exception.
     */
    override fun click(auctionItemId: Int, complete: CWASDetailComplete?, value1: Float, value2: Float) {
        if (CustomizedConfigHelp.isSpecialAppOfFive()) {
            val dialog = CWAVDetailAutomaticFragment.newInstance(activity.pageSource, auctionItemId,
                value1, value2, complete)
            dialog.setListener(
                GoBidPriceAutomaticListener(
                    this
                )
            )
            dialog.show(activity.supportFragmentManager, "dialog2")

        } else {
            val pagSource = activity.pageSource
            // This branch passes both the clicked auctionItemId and the item's own auctionItemID.
            // It also hands complete to GoBidPriceNormalListener, which later compares the id it
            // gets back against that item.
            val dialog = CWAVDetailAutomaticOfNormalFragment.newInstance(
                pagSource,
                auctionItemId,
                complete!!.auctionItemID,
                complete.newCarPrice,
                value1,
                value2
            )
            dialog.setListener(
                GoBidPriceNormalListener(this, complete)
            )
            dialog.show(activity.supportFragmentManager, "dialog2")
        }
    }
}
