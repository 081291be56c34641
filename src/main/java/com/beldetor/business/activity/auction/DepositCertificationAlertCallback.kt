/*
 * Alert callback created by PackageDealerDepositValidateCallback. Confirming first runs the login
 * process. Only if that reports true does it open a certification screen, chosen by the dealer's
 * applyStatus. Cancelling does nothing.
 */
package com.beldetor.business.activity.auction

import com.beldetor.business.activity.user.CWCertificationApplicationActivity
import com.beldetor.business.activity.user.CWCertificationAuditActivity
import com.beldetor.business.activity.user.CWLoginActivity
import com.beldetor.library.db.UserUtils
import com.beldetor.library.util.Utils

internal class DepositCertificationAlertCallback(private val parent: PackageDealerDepositValidateCallback) :
    Utils.AlertFullCallback {

    override fun okAlert() {//申请签约
        // When doLoginProcess returns false, no screen is opened from here.
        if (UserUtils.doLoginProcess(
                parent.activity,
                CWLoginActivity::class.java
            )
        ) {
            // Status 0, and any value outside 0 to 3, opens the application screen. Only statuses
            // 1, 2 or 3 open the audit screen.
            when (parent.activity.account!!.dealer!!.applyStatus) {
                0 -> {
                    Utils.startActivity(
                        parent.activity,
                        CWCertificationApplicationActivity::class.java
                    )
                }

                1, 2, 3 -> {
                    Utils.startActivity(parent.activity, CWCertificationAuditActivity::class.java)
                }

                else -> {
                    Utils.startActivity(
                        parent.activity,
                        CWCertificationApplicationActivity::class.java
                    )
                }
            }
        }
    }

    override fun cancelAlert() {}
}
