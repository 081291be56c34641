/*
 * Handles the server reply to a robot-bid cancel request made through CancelRobotBidCallback. A
 * business error is shown as a toast with the server message. A non-null, non-negative integer
 * result sets isBtnRobotDisabled to 0 on both the adapter's detail item and the activity's car
 * detail.
 */
package com.beldetor.business.activity.auction

import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.util.Utils
import com.lidroid.xutils.http.ResponseInfo

internal class CancelRobotBidResultCallback(private val parent: CancelRobotBidCallback) :
    BussinessCallBack<Int>() {

    override fun onBussinessException(errorCode: Int, errorMessage: String) {
        Utils.toast(parent.activity.context, errorMessage)
    }

    override fun onSuccess(responseInfo: ResponseInfo<Int>) {
        if (responseInfo.result != null) {
            // A null result or a negative value, such as -1, leaves both flags unchanged.
            if (responseInfo.result.toInt() >= 0) {
                // The adapter item at index 1 is cast to CWASDetailComplete, so the list must hold
                // that type at that position before this reply arrives.
                val cwasDetailComplete = parent.activity.adapter!!.items[1] as CWASDetailComplete
                cwasDetailComplete.isBtnRobotDisabled = 0

                parent.activity.carDetail!!.isBtnRobotDisabled = 0
            }
        }
    }
}
