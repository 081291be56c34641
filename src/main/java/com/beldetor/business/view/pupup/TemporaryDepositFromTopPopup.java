/*
 * Reuses the deposit filter popup with five status options instead of three; the listener receives
 * positions 0 to 4 in the order listed.
 */
package com.beldetor.business.view.pupup;

import android.content.Context;
import android.widget.AdapterView;

/**
 * 车辆保证金明细的状态筛选下拉框
 */
public class TemporaryDepositFromTopPopup extends DepositFromTopPopup {

    public TemporaryDepositFromTopPopup(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    protected String[] getOptions() {
        return new String[]{"全部", "进行中", "待确认成交", "待退款", "已退回"};
    }
}
