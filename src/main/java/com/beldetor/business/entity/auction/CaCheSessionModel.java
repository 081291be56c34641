/*
 * Holds one auction session's data as a mutable bean: identifiers, dates and times, display text,
 * type flags and the card-ticket settings. Every field has a plain getter and setter with no
 * validation and nothing derived. Unset int fields read as 0, while the boxed fields
 * (cardTicketAmount, discountType, cardTicketUseScope, roomID) read as null. Dates and times stay
 * strings and are never parsed here. Setters can be called in any order, because no field depends
 * on another.
 */
package com.beldetor.business.entity.auction;

/**
 * equals and hashCode are inherited from Object, so two instances with the same auctionSessionID
 * are still unequal, and hash-based collections treat them as distinct.
 */
public class CaCheSessionModel {

    //场次ID
    private int auctionSessionID;

    //场次编号
    private String sessionNo;

    //机构ID
    private int institutionID;

    //保障
    private int vas;

    //上拍车辆数
    private int carCount;

    //场次日期
    private String sessionDate;

    /**
     * Stored and returned unchanged; it is null until set.
     */
    private String siteName;

    //报名开始结束时间
    private String apcn;
    /**
     * Kept apart from apcn and returned exactly as set; neither string is parsed or checked
     * against the other.
     */
    private String appn;

    //简单场和内部场那种活着仅内部车源场
    private int auctionType;

//   1.普通场，2.单品场，3内部场，4.超级场，5：轻轻快拍
    private int sessionType;

    //机构简称
    private String shortName;

    //1是简单场（使用减一价） 0是普通场
    private int isEasyAuction;

    /**
     * Read and written only through its own accessors; nothing here keeps it consistent with
     * auctionType or isEasyAuction, so callers must do that.
     */
    private int isNeiBuAuction;

    //拍卖编号
    private int daID;

    //起始时间
    private String startTime;

    //结束时间
    private String endTime;

    //当前场次延迟时间
    private int delaySeconds;

    //服务商logo
    private String jgLogo;

    //场次名称
    private String sessionName;

    //场次主图
    private String sessionImgUrl;


    //卡券模板ID
    private int cardTicketTemplateID;

    //卡金额度
    private Float cardTicketAmount;

    //卡券折扣方式 1、默认（不参与折扣）2、20卡券折扣3、50卡券折扣
    private Integer discountType;

    //卡券说明
    private String cardTicketRemark;

    //卡券使用范围：1、切换成立
    private Integer cardTicketUseScope;

    //是否参与活动 0、未参加 1、已参加
    private int isActivity;

    //场次说明
    private String sessionExplain;

    //活动说明
    private String activityRemark;

    //会场ID
    private Integer roomID;

    /**
     * No format check is made, so any string, or null, passes through.
     */
    private String wxUrl;

    public String getWxUrl() {
        return wxUrl;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns 0 when never set, so an unset value cannot be told apart from a real zero-second
     * delay.
     */
    public int getDelaySeconds() {
        return delaySeconds;
    }

    public void setDelaySeconds(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSessionImgUrl() {
        return sessionImgUrl;
    }

    public void setSessionImgUrl(String sessionImgUrl) {
        this.sessionImgUrl = sessionImgUrl;
    }

    public String getApcn() {
        return apcn;
    }

    public void setApcn(String apcn) {
        this.apcn = apcn;
    }

    public String getAppn() {
        return appn;
    }

    public void setAppn(String appn) {
        this.appn = appn;
    }

    public int getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(int auctionType) {
        this.auctionType = auctionType;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public int getAuctionSessionID() {
        return auctionSessionID;
    }

    public void setAuctionSessionID(int auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }

    public int getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(int institutionID) {
        this.institutionID = institutionID;
    }

    public int getIsEasyAuction() {
        return isEasyAuction;
    }

    /**
     * Any int is accepted, not only the 1 and 0 named on the field.
     */
    public void setIsEasyAuction(int isEasyAuction) {
        this.isEasyAuction = isEasyAuction;
    }

    public int getIsNeiBuAuction() {
        return isNeiBuAuction;
    }

    public void setIsNeiBuAuction(int isNeiBuAuction) {
        this.isNeiBuAuction = isNeiBuAuction;
    }

    public int getVas() {
        return vas;
    }

    public void setVas(int vas) {
        this.vas = vas;
    }

    public int getSessionType() {
        return sessionType;
    }

    /**
     * The 1 to 5 codes listed on the field are not enforced, so out-of-range values are stored as
     * given.
     */
    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getDaID() {
        return daID;
    }

    public void setDaID(int daID) {
        this.daID = daID;
    }

    public String getSessionNo() {
        return sessionNo;
    }

    public void setSessionNo(String sessionNo) {
        this.sessionNo = sessionNo;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    /**
     * A primitive, unlike the other card-ticket fields, so it reads 0 rather than null when the
     * session has no ticket template.
     */
    public int getCardTicketTemplateID() {
        return cardTicketTemplateID;
    }

    public void setCardTicketTemplateID(int cardTicketTemplateID) {
        this.cardTicketTemplateID = cardTicketTemplateID;
    }

    /**
     * Returns null when no amount was set; unboxing straight into a float would throw
     * NullPointerException.
     */
    public Float getCardTicketAmount() {
        return cardTicketAmount;
    }

    public void setCardTicketAmount(Float cardTicketAmount) {
        this.cardTicketAmount = cardTicketAmount;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    /**
     * Accepts null and values outside the 1 to 3 codes on the field, since nothing checks them.
     */
    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public String getCardTicketRemark() {
        return cardTicketRemark;
    }

    public void setCardTicketRemark(String cardTicketRemark) {
        this.cardTicketRemark = cardTicketRemark;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public String getSessionExplain() {
        return sessionExplain;
    }

    public void setSessionExplain(String sessionExplain) {
        this.sessionExplain = sessionExplain;
    }

    public String getActivityRemark() {
        return activityRemark;
    }

    public void setActivityRemark(String activityRemark) {
        this.activityRemark = activityRemark;
    }

    /**
     * May return null, so compare with equals or null-check it before unboxing.
     */
    public Integer getCardTicketUseScope() {
        return cardTicketUseScope;
    }

    public void setCardTicketUseScope(Integer cardTicketUseScope) {
        this.cardTicketUseScope = cardTicketUseScope;
    }

    /**
     * Null when no room was assigned, unlike the int id fields, which default to 0.
     */
    public Integer getRoomID() {
        return roomID;
    }

    public void setRoomID(Integer roomID) {
        this.roomID = roomID;
    }

    /**
     * Returns the stored string unchanged, or null if setJgLogo was never called.
     */
    public String getJgLogo() {
        return jgLogo;
    }

    public void setJgLogo(String jgLogo) {
        this.jgLogo = jgLogo;
    }
}
