/*
 * A serializable list entry for an auction session, holding its ID, date, display names, the count
 * of sessions that day, a car count and a list of CWASHallGetPageListComplete entries. One
 * constructor starts the list with a single given entry and the other starts it empty. The getters
 * and setters read and replace fields directly.
 */
package com.beldetor.business.adapter.auction;

import com.beldetor.business.entity.auction.CWASHallGetPageListComplete;
import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 食谱类，包括食谱名和食材列表
public class Recipe extends CWListType implements Serializable {

    public static final int ITEM_VEHICLE = 1;
    public static final int ITEM_HEADER = 2;

    private int mAuctionSessionID;
    private String mSessionDate;
    private String mSessionDateName;
    private String mName;
    private int mDaysSessionCount;
    private int mCarCount;

    /**
     * The entries grouped under this session; neither constructor leaves it null.
     */
    private List<CWASHallGetPageListComplete> mIngredients;

    public Recipe(int auctionSessionID, String sessionDate, String name, int daysSessionCount, int carCount, CWASHallGetPageListComplete ingredient) {
        mAuctionSessionID = auctionSessionID;
        mSessionDate = sessionDate;
        mName = name;
        // Both name fields start from the same name argument, not from sessionDate; later setters
        // change only one of them.
        mSessionDateName = name;
        mDaysSessionCount = daysSessionCount;
        mCarCount = carCount;
        // The field is always null at this point, so a new list is created and it holds exactly
        // the one given entry, which may itself be null.
        if (mIngredients == null) {
            mIngredients = new ArrayList<>();
        }
        mIngredients.add(ingredient);
    }

    public Recipe(int auctionSessionID, String sessionDate, String name, int daysSessionCount, int carCount) {
        mAuctionSessionID = auctionSessionID;
        mSessionDate = sessionDate;
        mName = name;
        mSessionDateName = name;
        mDaysSessionCount = daysSessionCount;
        mCarCount = carCount;
        mIngredients = new ArrayList<>();
    }

    public int getmAuctionSessionID() {
        return mAuctionSessionID;
    }

    public void setmAuctionSessionID(int auctionSessionID) {
        this.mAuctionSessionID = auctionSessionID;
    }

    public String getmSessionDate() {
        return mSessionDate;
    }

    public void setmSessionDate(String sessionDate) {
        this.mSessionDate = sessionDate;
    }

    public String getmSessionDateName() {
        return mSessionDateName;
    }

    public void setmSessionDateName(String sessionDateName) {
        this.mSessionDateName = sessionDateName;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String name) {
        this.mName = name;
    }

    public int getmDaysSessionCount() {
        return mDaysSessionCount;
    }

    public void setmDaysSessionCount(int daysSessionCount) {
        this.mDaysSessionCount = daysSessionCount;
    }

    public int getmCarCount() {
        return mCarCount;
    }

    public void setmCarCount(int carCount) {
        this.mCarCount = carCount;
    }

    public List<CWASHallGetPageListComplete> getmIngredients() {
        return mIngredients;
    }

    /**
     * Replaces the stored list with the caller's reference, so later changes to that list show
     * through getmIngredients.
     */
    public void setmIngredients(List<CWASHallGetPageListComplete> ingredients) {
        this.mIngredients = ingredients;
    }
}
