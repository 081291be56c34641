/*
 * Stateless close listener for CWBidTipDialog2; its onClick ignores the dialog and the confirm
 * flag and does nothing.
 */
package com.beldetor.business.activity.auction

import android.app.Dialog

import com.beldetor.business.view.CWBidTipDialog2

internal object BidTipDialog2NoOpCloseListener : CWBidTipDialog2.OnCloseListener {
    override fun onClick(dialog: Dialog, confirm: Boolean) = Unit
}
