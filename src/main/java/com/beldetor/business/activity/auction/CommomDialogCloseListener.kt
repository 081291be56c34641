/*
 * Reacts to the common dialog closing. When the user confirmed, it leaves the car detail through
 * the activity and then opens a certification screen chosen by the dealer's applyStatus. Without a
 * loaded account or dealer, it opens the application screen, and a close without confirmation does
 * nothing.
 */
package com.beldetor.business.activity.auction

import android.app.Dialog
import android.content.Intent
import com.beldetor.business.activity.user.CWCertificationApplicationActivity
import com.beldetor.business.activity.user.CWCertificationAuditActivity
import com.beldetor.library.util.CWCommomDialog

/**
 * 通用对话框关闭回调类
 */
class CommomDialogCloseListener(private val activity: CWAuctionVehicleDetailActivity) : CWCommomDialog.OnCloseListener {

    override fun onClick(dialog: Dialog?, confirmed: Boolean) {
        if (confirmed) {
            // leaveCarDetail runs before the new screen is started, on every confirmed close.
            activity.leaveCarDetail()
            if (activity.account != null && activity.account.dealer != null) {
                // Status 1, 2 or 3 opens the audit screen, while 0 and any value outside 0 to 3
                // open the application screen. For example, status 2 opens
                // CWCertificationAuditActivity and status 7 opens
                // CWCertificationApplicationActivity.
                when (activity.account.dealer.applyStatus) {
                    0 -> activity.context.startActivity(Intent(activity.context, CWCertificationApplicationActivity::class.java))
                    1 -> activity.context.startActivity(Intent(activity.context, CWCertificationAuditActivity::class.java))
                    2 -> activity.context.startActivity(Intent(activity.context, CWCertificationAuditActivity::class.java))
                    3 -> activity.context.startActivity(Intent(activity.context, CWCertificationAuditActivity::class.java))
                    else -> activity.context.startActivity(Intent(activity.context, CWCertificationApplicationActivity::class.java))
                }
            } else {
                activity.context.startActivity(Intent(activity.context, CWCertificationApplicationActivity::class.java))
            }
        }
    }
}
