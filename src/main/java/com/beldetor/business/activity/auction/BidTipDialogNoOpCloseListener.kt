/*
 * Stateless close listener for CWBidTipDialog; its onClick ignores the dialog and the confirm flag
 * and does nothing.
 */
package com.beldetor.business.activity.auction

import android.app.Dialog

import com.beldetor.business.view.CWBidTipDialog

internal object BidTipDialogNoOpCloseListener : CWBidTipDialog.OnCloseListener {
    override fun onClick(dialog: Dialog, confirm: Boolean) = Unit
}
