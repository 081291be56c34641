/*
 * Reacts to a choice in the custom bid dialog by opening a second, automatic bid dialog and
 * handling its confirmation. CustomizedConfigHelp.isSpecialAppOfFive picks the dialog class: one
 * receives the whole car, and the other only its auction item ID and new-car price. On confirm,
 * both close the custom dialog and mark the car as collected, refreshing the like layout if it was
 * not collected already. When isDaChangHangCustomization holds and the car's auctionType is 2,
 * both also append to the activity log, reset lastCarCount and send message 4 to the activity
 * handler.
 */
package com.beldetor.business.activity.auction

import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.fragment.auction.CWAVDetailAutomaticFragment
import com.beldetor.business.fragment.auction.CWAVDetailAutomaticOfNormalFragment
import com.beldetor.business.fragment.auction.CWAVDetailCustomFragment
import com.beldetor.business.util.help.CustomizedConfigHelp

/**
 * 车辆详情出价回调类
 */
class GoBidPriceCustomListener(private val activity: CWAuctionVehicleDetailActivity,
                               private val customDialog: CWAVDetailCustomFragment) : CWAVDetailCustomFragment.OnClickListener {

    override fun click(pageSource: Int, car: CWASDetailComplete?, lowPrice: Float, highPrice: Float) {
        if (CustomizedConfigHelp.isSpecialAppOfFive()) {
            // Two page sources are passed: the activity's own, and the one the custom dialog
            // reported.
            val automaticDialog = CWAVDetailAutomaticFragment.newInstance(activity.pageSource,
                    pageSource,
                    lowPrice,
                    highPrice,
                    car)
            automaticDialog.setListener(
                    object : CWAVDetailAutomaticFragment.OnClickListener {

                        override fun click(car: CWASDetailComplete, buyPrice: Float, commitPrice: Float, newCarPrice: Float) {
                            customDialog.dismiss()
                            // isCollect is set to 1 before updateLikeLayout, so a repeated confirm
                            // on the same car skips the refresh. A car already at 1 is left
                            // untouched.
                            if (car.isCollect != 1) {
                                car.isCollect = 1
                                activity.updateLikeLayout(car, true)
                            }
                            if (CustomizedConfigHelp.isDaChangHangCustomization(activity)) {
                                if (car.auctionType == 2) {
                                    // Other auction types change nothing here, even under that
                                    // customization.
                                    activity.log += " goBidPrice "
                                    activity.lastCarCount = 0
                                    activity.handler.sendEmptyMessage(4)
                                }
                            }
                        }
                    })
            automaticDialog.show(activity.supportFragmentManager, "dialog2")
        } else {
            val automaticDialog = CWAVDetailAutomaticOfNormalFragment.newInstance(activity.pageSource,
                    pageSource,
                    car!!.auctionItemID,
                    car.newCarPrice,
                    lowPrice,
                    highPrice)
            automaticDialog.setListener(object : CWAVDetailAutomaticOfNormalFragment.OnClickListener {
                override fun click(auctionItemID: Int, buyPrice: Float, commitPrice: Float, newCarPrice: Float) {
                    customDialog.dismiss()
                    // The custom dialog is dismissed first, and then a confirmation for another
                    // auction item is ignored. For example, ID 12 arriving for a car with ID 15
                    // returns right after the dismiss.
                    if (car.auctionItemID != auctionItemID)
                        return
                    if (car.isCollect != 1) {
                        car.isCollect = 1
                        activity.updateLikeLayout(car, true)
                    }
                    if (CustomizedConfigHelp.isDaChangHangCustomization(activity)) {
                        if (car.auctionType == 2) {
                            activity.log += " goBidPrice "
                            activity.lastCarCount = 0
                            activity.handler.sendEmptyMessage(4)
                        }
                    }
                }
            })
            // Both dialog variants are shown under the same tag, dialog2.
            automaticDialog.show(activity.supportFragmentManager, "dialog2")
        }
    }
}
