/*
 * Represents one selectable auction date in a date filter. It pairs the raw date string and its
 * edited display name with that day's session count and a selected flag.
 */
package com.beldetor.business.entity.auction;

import java.io.Serializable;

/**
 * 拍卖-场次日期
 *
 */
public class CWASGetfilterDateListComplete implements Serializable {
    /**
     * Starts false. The class does nothing to keep only one date selected, so that is left to
     * whoever sets this flag.
     */
    private boolean selected;//选中
    private String sessionDate;//拍卖日期
    private String sessionDateName;//拍卖日期名称（编辑）
    private int sessionCount;//当天场次数量

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public String getSessionDateName() {
        return sessionDateName;
    }

    public void setSessionDateName(String sessionDateName) {
        this.sessionDateName = sessionDateName;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
