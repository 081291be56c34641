/*
 * Gathers the data for one detail screen. It holds banners, notices, session filters, a ticket
 * object, auction and deal counts, two phone numbers, an application status, an area-session
 * switch with a title and subtitle, and hot price, hot brand and shortcut lists. Nested data lives
 * in its own types, so this class only holds references to them. Each accessor passes the
 * reference straight through, sharing the lists and the ticket object with whoever set them, and
 * unset references read null and unset ints read 0.
 */
package com.beldetor.business.entity.home;

import com.beldetor.business.entity.common.CWIndexShortcutModel;

import java.util.List;

/**
 * 首页视频页参数
 */
public class InstitutionMobileGetDetailV3 {

    /**
     * Resolves to the package-level BannerListEntity, so each entry carries bannerID as well as
     * localPath and toHref.
     */
    private List<BannerListEntity> bannerList;

    private List<String> noticeList;

    private List<SessionFilterModel> sessionFilterList;

    /**
     * A single object rather than a list, and it stays null until setTicketInfo runs, so a reader
     * must check it before use.
     */
    private InstitutionMobileGetDetailV3Ticket ticketInfo;

    private int institutionAuctionCount;

    private int lmpSucCount;//成交记录总数

    private String institutionTel;

    private String siteTel;

    private int applyStatus;//申请经销商认证状态

    /**
     * An int switch rather than a boolean; the two title fields below are stored whatever value it
     * holds.
     */
    private int isShowAreaSession;//是否开启区域专场

    private String areaSessionTitle;//区域专场名称

    private String areaSubSessionTitle;//区域子专场名称

    /**
     * Hot price and hot brand entries use their own types from this package, and each list may be
     * null, empty or hold any number of entries.
     */
    private List<InstitutionMobileGetDetailV3HotPrice> hotPriceList;

    private List<InstitutionMobileGetDetailV3HotBrand> hotBrandList;

    /**
     * Shortcut entries come from the common entity package and are stored exactly as given.
     */
    private List<CWIndexShortcutModel> shortcutList;

    /**
     * The accessors start with ticketInfo rather than following field order.
     */
    public InstitutionMobileGetDetailV3Ticket getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(InstitutionMobileGetDetailV3Ticket ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public List<BannerListEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public List<String> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<String> noticeList) {
        this.noticeList = noticeList;
    }

    public List<SessionFilterModel> getSessionFilterList() {
        return sessionFilterList;
    }

    public void setSessionFilterList(List<SessionFilterModel> sessionFilterList) {
        this.sessionFilterList = sessionFilterList;
    }

    public int getInstitutionAuctionCount() {
        return institutionAuctionCount;
    }

    public void setInstitutionAuctionCount(int institutionAuctionCount) {
        this.institutionAuctionCount = institutionAuctionCount;
    }

    public int getLmpSucCount() {
        return lmpSucCount;
    }

    public void setLmpSucCount(int lmpSucCount) {
        this.lmpSucCount = lmpSucCount;
    }

    public String getInstitutionTel() {
        return institutionTel;
    }

    public void setInstitutionTel(String institutionTel) {
        this.institutionTel = institutionTel;
    }

    public String getSiteTel() {
        return siteTel;
    }

    public void setSiteTel(String siteTel) {
        this.siteTel = siteTel;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getIsShowAreaSession() {
        return isShowAreaSession;
    }

    public void setIsShowAreaSession(int isShowAreaSession) {
        this.isShowAreaSession = isShowAreaSession;
    }

    public String getAreaSessionTitle() {
        return areaSessionTitle;
    }

    public void setAreaSessionTitle(String areaSessionTitle) {
        this.areaSessionTitle = areaSessionTitle;
    }

    public String getAreaSubSessionTitle() {
        return areaSubSessionTitle;
    }

    public void setAreaSubSessionTitle(String areaSubSessionTitle) {
        this.areaSubSessionTitle = areaSubSessionTitle;
    }

    public List<InstitutionMobileGetDetailV3HotPrice> getHotPriceList() {
        return hotPriceList;
    }

    public void setHotPriceList(List<InstitutionMobileGetDetailV3HotPrice> hotPriceList) {
        this.hotPriceList = hotPriceList;
    }

    public List<InstitutionMobileGetDetailV3HotBrand> getHotBrandList() {
        return hotBrandList;
    }

    public void setHotBrandList(List<InstitutionMobileGetDetailV3HotBrand> hotBrandList) {
        this.hotBrandList = hotBrandList;
    }

    public List<CWIndexShortcutModel> getShortcutList() {
        return shortcutList;
    }

    public void setShortcutList(List<CWIndexShortcutModel> shortcutList) {
        this.shortcutList = shortcutList;
    }
}
