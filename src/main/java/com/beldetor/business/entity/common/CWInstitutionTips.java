/*
 * Bundles the tip information shown for an institution: a ticket detail object, a site app notice,
 * a list of tip types and a list of CWInstitutionTipsXieYi items. Every field starts null and is
 * only filled through its setter, so callers must check for null before reading.
 */
package com.beldetor.business.entity.common;

import com.beldetor.business.entity.auction.CWSiteAppNotice;
import com.beldetor.business.entity.home.InstitutionMobileGetDetailV3Ticket;

import java.util.List;

/**
 * 机构提示信息
 *
 */
public class CWInstitutionTips {

    private InstitutionMobileGetDetailV3Ticket ticketInfo;

    private CWSiteAppNotice siteAppNotice;

    private List<CWInstitutionTipsType> tipsTypeList;

    private List<CWInstitutionTipsXieYi> xieYiList;


    public InstitutionMobileGetDetailV3Ticket getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(InstitutionMobileGetDetailV3Ticket ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public CWSiteAppNotice getSiteAppNotice() {
        return siteAppNotice;
    }

    public void setSiteAppNotice(CWSiteAppNotice siteAppNotice) {
        this.siteAppNotice = siteAppNotice;
    }

    public List<CWInstitutionTipsType> getTipsTypeList() {
        return tipsTypeList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getTipsTypeList.
     */
    public void setTipsTypeList(List<CWInstitutionTipsType> tipsTypeList) {
        this.tipsTypeList = tipsTypeList;
    }

    public List<CWInstitutionTipsXieYi> getXieYiList() {
        return xieYiList;
    }

    public void setXieYiList(List<CWInstitutionTipsXieYi> xieYiList) {
        this.xieYiList = xieYiList;
    }
}
