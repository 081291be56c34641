/*
 * Stateless close listener for CWBidTipDialog3; its onClick ignores the dialog and the confirm
 * flag and does nothing.
 */
package com.beldetor.business.activity.auction

import android.app.Dialog

import com.beldetor.business.view.CWBidTipDialog3

internal object BidTipDialog3NoOpCloseListener : CWBidTipDialog3.OnCloseListener {
    override fun onClick(dialog: Dialog, confirm: Boolean) = Unit
}
