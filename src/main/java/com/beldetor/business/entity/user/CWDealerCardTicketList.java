/*
 * Wraps a dealer's card ticket list together with counts by state: not used, used, expired and
 * usable. The counts are separate fields set by the caller and are never computed from the list,
 * so they can disagree with it. The list is stored and returned by reference and is null until
 * set.
 */
package com.beldetor.business.entity.user;

import java.util.List;

public class CWDealerCardTicketList {
    private List<CWDealerCardTicketListItem> listDealerCardTicket;
    private int noUsedCount;
    private int usedCount;
    private int expireCount;
    private int canUsedCount;

    public int getNoUsedCount() {
        return noUsedCount;
    }

    public void setNoUsedCount(int noUsedCount) {
        this.noUsedCount = noUsedCount;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public int getExpireCount() {
        return expireCount;
    }

    public void setExpireCount(int expireCount) {
        this.expireCount = expireCount;
    }

    public int getCanUsedCount() {
        return canUsedCount;
    }

    public void setCanUsedCount(int canUsedCount) {
        this.canUsedCount = canUsedCount;
    }

    public List<CWDealerCardTicketListItem> getListDealerCardTicket() {
        return listDealerCardTicket;
    }

    public void setListDealerCardTicket(List<CWDealerCardTicketListItem> listDealerCardTicket) {
        this.listDealerCardTicket = listDealerCardTicket;
    }
}
