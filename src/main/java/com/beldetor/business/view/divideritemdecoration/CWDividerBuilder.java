/*
 * Collects an optional right and bottom SideLine and builds a CWDivider from them. Calling a
 * setter again replaces that side, and a side never set stays null, which means no line.
 */
package com.beldetor.business.view.divideritemdecoration;

/**
 * 组装 CWDivider；没设的边没有线。
 */
public class CWDividerBuilder {
    private CWDivider.SideLine rightSideLine;
    private CWDivider.SideLine bottomSideLine;

    public CWDividerBuilder setRightSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        // Sizes are in dp; the decoration converts them with the screen density.
        rightSideLine = new CWDivider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public CWDividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        bottomSideLine = new CWDivider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public CWDivider create() {
        return new CWDivider(rightSideLine, bottomSideLine);
    }
}
