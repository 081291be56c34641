/*
 * Pairs an icon with a label for one entry of the action dialog. Both values come through the
 * constructor, since there is no no-argument constructor.
 */
package com.beldetor.business.entity.common;

/**
 * One action of the bottom action dialog: icon and name.
 */
public class DetailedAction {
    private int drawableId;
    private String name;

    /**
     * Both arguments are stored as given; the drawable ID is not checked.
     */
    public DetailedAction(int drawableId, String name) {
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
