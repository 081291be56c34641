/*
 * Alert callback whose confirm action opens CWCashDepositActivity with payType 3 and the parent's
 * car auction item id. It uses the RECHARGE request code. Cancel does nothing.
 */
package com.beldetor.business.activity.auction

import android.content.Intent

import com.beldetor.business.activity.user.CWCashDepositActivity
import com.beldetor.business.constant.ValueConst
import com.beldetor.library.util.Utils

internal class RechargeType3AlertCallback(private val parent: PackageDealerDepositValidateCallback) :
    Utils.AlertFullCallback {

    override fun okAlert() {//去充值
        val intent = Intent(parent.activity, CWCashDepositActivity::class.java)
        intent.putExtra("payType", 3)
        intent.putExtra("auctionItemID", parent.car.auctionItemID)
        Utils.startIntent(parent.activity, intent, ValueConst.ACTIVITY_CODES.RECHARGE)
    }

    override fun cancelAlert() {}
}
