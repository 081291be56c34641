/*
 * Handles the confirm button of an alert by asking the service to stop robot bidding for the
 * current dealer on the current auction item. When the server returns a non-negative result, it
 * calls actionRobotAndNotify(0) on the activity. Business errors are shown as a toast, and
 * cancelling the alert sends nothing.
 */
package com.beldetor.business.activity.auction

import com.beldetor.business.dto.auction.CWAuctionRobotBidPriceDisabledRequest
import com.beldetor.business.dto.common.CWParamsRequest
import com.beldetor.library.db.UserUtils
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.util.Utils
import com.lidroid.xutils.http.ResponseInfo

/**
 * 放弃托管
 */
class CancelRobotBidAlertCallback(private val activity: CWAuctionVehicleDetailActivity) : Utils.AlertFullCallback {

    override fun okAlert() {
        val param = CWParamsRequest<CWAuctionRobotBidPriceDisabledRequest>()
        val request = CWAuctionRobotBidPriceDisabledRequest()
        // When the activity has no cached account, it is loaded from UserUtils, so the dealer ID
        // below comes from the stored current user.
        if (activity.account == null)
            activity.account = UserUtils.getCurrUser(activity.context)
        request.dealerID = activity.account.userID
        request.auctionItemID = activity.auctionItemID

        param.param = request

        // The service is asserted non-null, so this alert must only be confirmed after the
        // activity has set up its service.
        activity.service!!.auctionRobotBidPriceDisabled(param, object : BussinessCallBack<Int>() {
            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                Utils.toast(activity.context, errorMessage)
            }

            override fun onSuccess(responseInfo: ResponseInfo<Int>) {
                // A null or negative result is ignored. For example, a result of 0 or 3 triggers
                // actionRobotAndNotify(0), while -1 leaves the screen unchanged.
                if (responseInfo.result != null && responseInfo.result >= 0) {
                    activity.actionRobotAndNotify(0)
                }
            }
        })
    }

    override fun cancelAlert() {

    }
}
