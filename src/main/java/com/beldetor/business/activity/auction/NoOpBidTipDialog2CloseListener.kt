/*
 * Shared, stateless close listener for CWBidTipDialog2 whose onClick ignores the dialog and flag
 * and does nothing.
 */
package com.beldetor.business.activity.auction

import android.app.Dialog

import com.beldetor.business.view.CWBidTipDialog2

internal object NoOpBidTipDialog2CloseListener : CWBidTipDialog2.OnCloseListener {
    override fun onClick(dialog: Dialog?, flag: Boolean) {
    }
}
