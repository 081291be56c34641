/*
 * Immutable value that pairs a name with a vegetarian flag, both fixed at construction.
 */
package com.beldetor.business.adapter.auction;

// 食材类，包括食材名和是否素食标志
public class Ingredient {

    private String mName;

    private boolean mIsVegetarian;

    public Ingredient(String name, boolean isVegetarian) {
        mName = name;
        mIsVegetarian = isVegetarian;
    }

    public String getName() {
        return mName;
    }

    public boolean isVegetarian() {
        return mIsVegetarian;
    }
}
