/*
 * Alert callback whose confirm action opens the system dialer, prefilled with the telephone number
 * from the deposit-validation response. Cancel does nothing.
 */
package com.beldetor.business.activity.auction

import android.content.Intent
import android.net.Uri

import com.beldetor.business.entity.auction.CWASDealerDepositValidate
import com.beldetor.library.util.Utils
import com.lidroid.xutils.http.ResponseInfo

internal class DialCustomerServiceAlertCallback(
    private val parent: PackageDealerDepositValidateCallback,
    private val response: ResponseInfo<CWASDealerDepositValidate>,
) : Utils.AlertFullCallback {

    override fun okAlert() {//调用系统拨号界面
        // The tel field is passed through Utils.toString before the tel: scheme is prefixed.
        // ACTION_DIAL only fills in the number and places no call.
        val uri = Uri.parse("tel:" + Utils.toString(response.result.tel))
        val it = Intent(Intent.ACTION_DIAL, uri)
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        parent.activity.startActivity(it)
    }

    override fun cancelAlert() {}
}
