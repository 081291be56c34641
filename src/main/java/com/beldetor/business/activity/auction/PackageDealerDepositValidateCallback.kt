/*
 * Handles the answer of the dealer deposit check for one car. Message type 0 goes straight to
 * bidding. Types 1 to 5 each show a two-button alert with the server's message and pass the
 * confirm action to a type-specific callback that receives this object. A null response or result
 * shows a generic failure toast, and business errors toast the server's text.
 */
package com.beldetor.business.activity.auction

import com.beldetor.business.entity.auction.CWASDealerDepositValidate
import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.util.Utils
import com.lidroid.xutils.http.ResponseInfo

class PackageDealerDepositValidateCallback(
    val activity: CWPackageAuctionDetailActivity,
    val car: CWASDetailComplete,
) : BussinessCallBack<CWASDealerDepositValidate>() {

    override fun onSuccess(result: ResponseInfo<CWASDealerDepositValidate>?) {
        if (result != null && result.result != null) {
            val msg = Utils.toString(result.result.message)
            // Type 1 offers applying for a contract, 2, 4 and 5 offer recharging through separate
            // callbacks, and 3 offers calling customer service with a callback that also gets the
            // raw response. Any other type does nothing.
            when (result.result.messageType) {
                0 -> activity.goBidPrice(car)
                1 -> Utils.fullAlert(
                    activity,
                    "申请签约",
                    msg,
                    "申请签约",
                    "取消",
                    DepositCertificationAlertCallback(this)
                )

                2 -> Utils.fullAlert(
                    activity,
                    "提示",
                    msg,
                    "去充值",
                    "取消",
                    RechargeType3AlertCallback(this)
                )

                3 -> Utils.fullAlert(
                    activity,
                    "提示",
                    msg,
                    "联系客服",
                    "取消",
                    DialCustomerServiceAlertCallback(this, result)
                )

                4 -> Utils.fullAlert(
                    activity,
                    "提示",
                    msg,
                    "去充值",
                    "取消",
                    RechargeType2AlertCallback(this)
                )

                5 -> Utils.fullAlert(
                    activity,
                    "提示",
                    msg,
                    "去充值",
                    "取消",
                    RechargeType5AlertCallback(this)
                )
            }
        } else {
            Utils.toast(activity, "操作失败！")
        }
    }

    override fun onBussinessException(errorCode: Int, errorMessage: String) {
        Utils.toast(activity, errorMessage)
    }

    override fun onFinish() {
        // Only the base class's finish handling runs here.
        super.onFinish()
    }
}
