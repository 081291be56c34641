/*
 * Shared, stateless close listener for CWBidTipDialog whose onClick ignores the dialog and flag
 * and does nothing.
 */
package com.beldetor.business.activity.auction

import android.app.Dialog

import com.beldetor.business.view.CWBidTipDialog

internal object NoOpBidTipDialogCloseListener : CWBidTipDialog.OnCloseListener {
    override fun onClick(dialog: Dialog?, flag: Boolean) {
    }
}
