/*
 * Handles the confirm button of the stop-robot-bid dialog. It fills a disable request with the
 * current user's ID and the activity's auction car ID, then sends it through the activity's
 * service with a CancelRobotBidResultCallback that receives this callback.
 */
package com.beldetor.business.activity.auction

import com.beldetor.business.dto.auction.CWAuctionRobotBidPriceDisabledRequest
import com.beldetor.business.dto.common.CWParamsRequest
import com.beldetor.library.db.UserUtils
import com.beldetor.library.util.Utils

/**
 * 关闭机器人出价的弹窗“确定”按钮回调
 */
internal class CancelRobotBidCallback(val activity: CWPackageAuctionDetailActivity) :
    Utils.AlertFullCallback {

    override fun okAlert() {//中止机器人出价
        val cwParamsRequest = CWParamsRequest<CWAuctionRobotBidPriceDisabledRequest>()
        val cwAuctionDetailRequest =
            com.beldetor.business.dto.auction.CWAuctionRobotBidPriceDisabledRequest()
        // The user is cached on the activity, so the lookup runs only when no account is loaded
        // yet. Later confirms reuse it.
        if (activity.account == null) activity.account = UserUtils.getCurrUser(activity.context)
        cwAuctionDetailRequest.dealerID = activity.account!!.userID
        cwAuctionDetailRequest.auctionItemID = activity.auctionItemID

        cwParamsRequest.param = cwAuctionDetailRequest
        activity.service!!.auctionRobotBidPriceDisabled(
            cwParamsRequest,
            CancelRobotBidResultCallback(this)
        )
    }

    /**
     * Cancelling the dialog sends nothing, so robot bidding stays on.
     */
    override fun cancelAlert() {}
}
