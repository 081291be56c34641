package com.beldetor.business.entity.auction;

import java.util.List;

/**
 * One page of the bid log (V2) with the numbers of bidders and bids.
 */
public class CWASDetailBidPriceList {
    private List<CWASDetailBidPriceListItem> pageList; // 出价记录
    private int bidDealerCount; // 报名人数
    private int bidTotalCount; // 竞价次数

    public List<CWASDetailBidPriceListItem> getPageList() {
        return pageList;
    }

    public void setPageList(List<CWASDetailBidPriceListItem> pageList) {
        this.pageList = pageList;
    }

    public int getBidDealerCount() {
        return bidDealerCount;
    }

    public void setBidDealerCount(int bidDealerCount) {
        this.bidDealerCount = bidDealerCount;
    }

    public int getBidTotalCount() {
        return bidTotalCount;
    }

    public void setBidTotalCount(int bidTotalCount) {
        this.bidTotalCount = bidTotalCount;
    }
}
