/*
 * Holds one item's right and bottom lines; a null side or a side with isHave false draws nothing
 * and takes no space.
 */
package com.beldetor.business.view.divideritemdecoration;

/**
 * 一个列表项右侧和底部的分割线，由 CWDividerBuilder 生成。
 */
public class CWDivider {
    SideLine rightSideLine;
    SideLine bottomSideLine;

    CWDivider(SideLine rightSideLine, SideLine bottomSideLine) {
        this.rightSideLine = rightSideLine;
        this.bottomSideLine = bottomSideLine;
    }

    /**
     * 一条边线：宽度和两端留白都以 dp 计。
     */
    static class SideLine {
        /**
         * Checked together with null, so a line can be defined but switched off.
         */
        final boolean isHave;
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.isHave = isHave;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
