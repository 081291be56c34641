/*
 * A close listener for CWBidTipDialog2 that ignores the click: it does nothing with the dialog or
 * the confirmRemind flag.
 */
package com.beldetor.business.activity.auction

import android.app.Dialog
import com.beldetor.business.view.CWBidTipDialog2

/**
 * 温馨提示窗口关闭事件
 *
 */

internal object CWBidTipDialog2CloseListener : CWBidTipDialog2.OnCloseListener{
    override fun onClick(dialog: Dialog?, confirmRemind: Boolean) {
        //关闭时无需处理
    }
}
