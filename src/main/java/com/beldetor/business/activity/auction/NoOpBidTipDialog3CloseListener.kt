/*
 * Shared, stateless close listener for CWBidTipDialog3 whose onClick ignores the dialog and flag
 * and does nothing.
 */
package com.beldetor.business.activity.auction

import android.app.Dialog

import com.beldetor.business.view.CWBidTipDialog3

internal object NoOpBidTipDialog3CloseListener : CWBidTipDialog3.OnCloseListener {
    override fun onClick(dialog: Dialog?, flag: Boolean) {
    }
}
