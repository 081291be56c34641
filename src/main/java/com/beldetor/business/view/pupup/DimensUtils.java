/*
 * Converts dp to whole pixels, rounding to the nearest value: 45dp at density 1.5 is 67.5, which
 * gives 68.
 */
package com.beldetor.business.view.pupup;

import android.content.Context;

/**
 * 弹窗动画用的尺寸换算
 */
public class DimensUtils {

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
