/*
 * Handles the result of the dealer deposit check made before bidding on the given car. On success
 * it branches on the returned messageType: it either goes straight to goBidPrice or shows an alert
 * whose confirm button leads to sign-up, a deposit recharge or the phone dialer. The alert text is
 * the server message passed through Utils.toString. A missing response or result shows a failure
 * toast, and a business error shows the server's message. The activity and car are held so the
 * alert buttons can use them later, after the user presses them.
 */
package com.beldetor.business.activity.auction

import android.content.Intent
import android.net.Uri
import com.beldetor.business.activity.user.CWCashDepositActivity
import com.beldetor.business.activity.user.CWCertificationApplicationActivity
import com.beldetor.business.activity.user.CWCertificationAuditActivity
import com.beldetor.business.activity.user.CWLoginActivity
import com.beldetor.business.constant.ValueConst
import com.beldetor.business.entity.auction.CWASDealerDepositValidate
import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.library.db.UserUtils
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.util.Utils
import com.lidroid.xutils.http.ResponseInfo

/**
 * 接口请求结果回调类(经销商保证金校验)
 */
class DealerDepositValidateCallback(private val activity: CWAuctionVehicleDetailActivity,
                                    private val car: CWASDetailComplete) : BussinessCallBack<CWASDealerDepositValidate>() {

    override fun onSuccess(result: ResponseInfo<CWASDealerDepositValidate>?) {
        if (result != null && result.result != null) {
            val message = Utils.toString(result.result.message)
            // messageType 0 continues to goBidPrice and 1 prompts sign-up. Types 2, 4 and 5 prompt
            // a recharge, and 3 offers a phone call. Any other value matches no branch, so nothing
            // is shown and no toast appears.
            when (result.result.messageType) {
                0 -> activity.goBidPrice(car)
                1 -> {
                    Utils.fullAlert(activity, "申请签约", message, "申请签约", "取消",
                            object : Utils.AlertFullCallback {
                                override fun okAlert() {
                                    // Navigation happens only when doLoginProcess, given
                                    // CWLoginActivity, returns true. Otherwise the dealer's
                                    // applyStatus is not read at all.
                                    if (UserUtils.doLoginProcess(activity, CWLoginActivity::class.java)) {
                                        // This is the same mapping as the common dialog listener:
                                        // 1 to 3 open the audit screen, and 0 or any other value
                                        // opens the application screen.
                                        when (activity.account.dealer.applyStatus) {
                                            0 -> {
                                                Utils.startActivity(activity, CWCertificationApplicationActivity::class.java)
                                            }
                                            1 -> {
                                                Utils.startActivity(activity, CWCertificationAuditActivity::class.java)
                                            }
                                            2 -> {
                                                Utils.startActivity(activity, CWCertificationAuditActivity::class.java)
                                            }
                                            3 -> {
                                                Utils.startActivity(activity, CWCertificationAuditActivity::class.java)
                                            }
                                            else -> {
                                                Utils.startActivity(activity, CWCertificationApplicationActivity::class.java)
                                            }
                                        }
                                    }
                                }

                                override fun cancelAlert() {}
                            })
                }
                2 -> {
                    Utils.fullAlert(activity, "提示", message, "去充值", "取消",
                            object : Utils.AlertFullCallback {
                                override fun okAlert() {
                                    // The deposit screen receives payType 3 and the car's auction
                                    // item ID. It is started with the request code
                                    // ValueConst.ACTIVITY_CODES.RECHARGE.
                                    val myintent = Intent(activity, CWCashDepositActivity::class.java)
                                    myintent.putExtra("payType", 3)
                                    myintent.putExtra("auctionItemID", car.auctionItemID)
                                    Utils.startIntent(activity, myintent, ValueConst.ACTIVITY_CODES.RECHARGE)
                                }

                                override fun cancelAlert() {}
                            })
                }
                3 -> {
                    Utils.fullAlert(activity, "提示", message, "联系客服", "取消",
                            object :
                                    Utils.AlertFullCallback {
                                override fun okAlert() {
                                    // 用intent启动拨打电话
                                    val uri = Uri.parse("tel:" + Utils.toString(result.result.tel))
                                    // ACTION_DIAL only opens the dialer with the number filled in,
                                    // and the user still places the call.
                                    val intent = Intent(Intent.ACTION_DIAL, uri)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    activity.startActivity(intent)
                                }

                                override fun cancelAlert() {}
                            })
                }
                4 -> {
                    Utils.fullAlert(activity, "提示", message, "去充值", "取消",
                            object : Utils.AlertFullCallback {
                                override fun okAlert() {
                                    // This is the same recharge flow as type 2, except that
                                    // payType 2 is sent.
                                    val myintent = Intent(activity, CWCashDepositActivity::class.java)
                                    myintent.putExtra("payType", 2)
                                    myintent.putExtra("auctionItemID", car.auctionItemID)
                                    Utils.startIntent(activity, myintent, ValueConst.ACTIVITY_CODES.RECHARGE)
                                }

                                override fun cancelAlert() {}
                            })
                }
                5 -> {
                    Utils.fullAlert(activity, "提示", message, "去充值", "取消",
                            object : Utils.AlertFullCallback {
                                override fun okAlert() {
                                    val mainIntent = Intent(activity, CWCashDepositActivity::class.java)
                                    // Among the three recharge branches only the payType extra
                                    // differs, here 5, while the request code and auction item ID
                                    // stay the same.
                                    mainIntent.putExtra("payType", 5)
                                    mainIntent.putExtra("auctionItemID", car.auctionItemID)
                                    Utils.startIntent(activity, mainIntent, ValueConst.ACTIVITY_CODES.RECHARGE)
                                }

                                override fun cancelAlert() {}
                            })
                }
            }
        } else {
            // Reached when the response or its result is null, so the user still gets feedback
            // instead of a silent failure.
            Utils.toast(activity, "操作失败！")
        }
    }

    override fun onFinish() {
        // Adds nothing beyond the base class behaviour.
        super.onFinish()
    }

    override fun onBussinessException(errorCode: Int, errorMessage: String) {
        // The server's error text is shown as is, and no alert or navigation follows.
        Utils.toast(activity, errorMessage)
    }
}
