package com.beldetor.business.entity.home;

/**
 * Hot price range entry of InstitutionMobileGetDetailV3 (首页热门价格): name, and the range in 元 (end 0: no upper bound).
 */
public class InstitutionMobileGetDetailV3HotPrice {

    private String name;
    private int start;
    private int end;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
