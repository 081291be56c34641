/*
 * Deprecated holder for a list of items plus a list of follow-up item arrays, with toString
 * printing both. It attaches no listener, both value methods return null, and only the implicit
 * no-argument constructor exists, so name and required flag keep their defaults.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import java.util.Arrays;

@Deprecated
public class DoubleChoiceInput extends CommonInputItem {

    private String[][] followItems;
    private String[] items;

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public String[][] getFollowItems() {
        return followItems;
    }

    public void setFollowItems(String[][] followItems) {
        this.followItems = followItems;
    }

    @Override
    public String toString() {
        // Arrays.toString prints only the outer level, so each inner array of followItems appears
        // as an array reference, not its contents.
        return "DoubleChoiceInput{" +
                "followItems=" + Arrays.toString(followItems) +
                ", items=" + Arrays.toString(items) +
                '}';
    }

    @Override
    public void initListener(Context context) {

    }

    @Override
    public Object computerValue(Context context) {
        return null;
    }

    @Override
    public InputResult getValue(Context context) {
        return null;
    }
}
