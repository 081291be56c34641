/*
 * Pairs an int drawable ID with a display name. Both are set by the only constructor and can later
 * be changed by the setters.
 */
package com.beldetor.business.entity.common;

/**
 * 车型 entry of the CAR_MODEL selector with its icon (0: none).
 */
public class CarSelectorModel {
    /**
     * Stored exactly as given; the class never checks this value.
     */
    private int drawableId;
    private String name;

    public CarSelectorModel(int drawableId, String name) {
        this.drawableId = drawableId;
        this.name = name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
