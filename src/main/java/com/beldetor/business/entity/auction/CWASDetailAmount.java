/*
 * Pairs one bid increment amount with a selected flag, so a tile can show its amount and mark
 * whether it is chosen; both are plain fields changed only through their accessors.
 */
package com.beldetor.business.entity.auction;

/**
 * One quick-increment tile of the custom bid dialog.
 */
public class CWASDetailAmount {
    private float fareIncreaseAmount; // 加价金额
    private boolean selected; // 是否选中

    /**
     * Only the amount is set here; selected takes the boolean default false, so each new tile
     * starts unselected until setSelected is called.
     */
    public CWASDetailAmount(float fareIncreaseAmount) {
        this.fareIncreaseAmount = fareIncreaseAmount;
    }

    public float getFareIncreaseAmount() {
        return fareIncreaseAmount;
    }

    public void setFareIncreaseAmount(float fareIncreaseAmount) {
        this.fareIncreaseAmount = fareIncreaseAmount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
