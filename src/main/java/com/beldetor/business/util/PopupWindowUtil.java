/*
 * Places a popup flush with the right edge of the screen and flips it above the anchor when the
 * space below is too short. The choice is kept in isNeedShowUp for the caller.
 */
package com.beldetor.business.util;

import android.view.View;

/**
 * 计算靠右显示的弹出菜单位置：锚点下方放得下就向下弹出，否则向上弹出。
 */
public class PopupWindowUtil {
    private boolean isNeedShowUp;

    /**
     * @param anchorView  触发弹出的控件
     * @param contentView 弹出内容（未显示，先测量）
     * @return 弹窗左上角在屏幕上的 {x, y}
     */
    public int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        int screenHeight = anchorView.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = anchorView.getResources().getDisplayMetrics().widthPixels;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        // The space below is the screen height minus the anchor's bottom edge; e.g. screen 1920,
        // anchor top 1700 and height 100 leave 120, so a 300-high popup opens upward at y = 1400.
        isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        windowPos[0] = screenWidth - windowWidth;
        windowPos[1] = isNeedShowUp ? anchorLoc[1] - windowHeight : anchorLoc[1] + anchorHeight;
        return windowPos;
    }

    /**
     * 最近一次 calculatePopWindowPos 的结果是否向上弹出
     */
    public boolean isNeedShowUp() {
        return isNeedShowUp;
    }
}
