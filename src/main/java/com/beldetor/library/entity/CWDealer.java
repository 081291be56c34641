/*
 * Holds a dealer's profile, counters and flags as private fields, each with a getter and setter
 * and no other logic. It is Serializable with no custom hooks, which works because every field is
 * a primitive or a String. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding or removing a field makes earlier serialized copies fail to read back. Unset
 * fields keep Java defaults: 0, 0.0f or null.
 */
package com.beldetor.library.entity;

import java.io.Serializable;

/**
 * 经销商信息
 */
public class CWDealer implements Serializable{

    /**
     * dealerName and telephone are free text with no format check in this class.
     */
    private String dealerName;
    private String telephone;
    /**
     * Codes such as dealerType are kept as raw ints; this class defines no allowed values.
     */
    private int dealerType;
    /**
     * An int, so an absent value reads as 0 rather than null.
     */
    private int institutionID;
    /**
     * The is- fields are ints, not booleans, so what a nonzero value means is left to callers.
     */
    private int isAuction;
    private int applyStatus;
    private int isVip;
    private String applyStatusName;
    /**
     * A float keeps about seven significant digits: 12345678.9 is stored as 12345679.0, so large
     * deposits lose their fraction.
     */
    private float allDeposit;
    private int point;
    private int consumeCount;
    private int collectCount;
    private int bidPriceCount;
    /**
     * Counters like this start at 0 and are only set, never incremented, by this class.
     */
    private int noReadedMsgCount;
    private int sucDealCount;//成功交易数
    private int zbDealCount;//在拍交易数
    /**
     * Kept apart from telephone; nothing here copies one into the other.
     */
    private String institutionTel;
    /**
     * isCarSourceCustom follows the same int-flag pattern and defaults to 0.
     */
    private int isCarSourceCustom;

    /**
     * Six separate status counters, one field per status number, with no array or total; adding a
     * status means a new field and accessor pair.
     */
    private int status1Count;
    private int status2Count;
    private int status3Count;
    private int status4Count;
    private int status5Count;
    private int status6Count;

    /**
     * Kept as a String, so no time parsing happens here.
     */
    private String crzTimeMsg;

    private int gradeBenID;
    /**
     * gradeBenID and gradeKuaID are independent ints; neither is checked against the other.
     */
    private int gradeKuaID;

    /**
     * The flag and the count are set independently; this class does not keep noBdMpCount
     * consistent with isBdMp.
     */
    private int isBdMp;//是否绑定小程序
    private int noBdMpCount;//未绑定小程序数量

    private int scCount;
    /**
     * bankNo is a String, so leading zeros survive.
     */
    private String bankNo;
    private String gradeKuaUrl;
    /**
     * The two MpPath strings are stored as given, with no validation.
     */
    private String wxWdckMpPath;
    private String wxCcbjMpPath;
    private String touSuTel;
    /**
     * Same int-flag pattern as isAuction; 0 when never set.
     */
    private int isShowQgp;//是否显示求购买人
    /**
     * The accessors follow an order unlike the field order; each one simply returns or stores its
     * field.
     */
    public String getBankNo() {
        return bankNo;
    }
    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
    public String getWxCcbjMpPath() {
        return wxCcbjMpPath;
    }
    public void setWxCcbjMpPath(String wxCcbjMpPath) {
        this.wxCcbjMpPath = wxCcbjMpPath;
    }
    public String getWxWdckMpPath() {
        return wxWdckMpPath;
    }
    public void setWxWdckMpPath(String wxWdckMpPath) {
        this.wxWdckMpPath = wxWdckMpPath;
    }
    public String getTouSuTel() {
        return touSuTel;
    }
    public void setTouSuTel(String touSuTel) {
        this.touSuTel = touSuTel;
    }
    public String getGradeKuaUrl() {
        return gradeKuaUrl;
    }
    public void setGradeKuaUrl(String gradeKuaUrl) {
        this.gradeKuaUrl = gradeKuaUrl;
    }
    public int getIsShowQgp() {
        return isShowQgp;
    }
    public void setIsShowQgp(int isShowQgp) {
        this.isShowQgp = isShowQgp;
    }
    public String getDealerName() {
        return dealerName;
    }
    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }
    public String getTelephone() {
        return telephone;
    }
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
    public int getDealerType() {
        return dealerType;
    }
    public void setDealerType(int dealerType) {
        this.dealerType = dealerType;
    }
    public int getInstitutionID() {
        return institutionID;
    }
    public void setInstitutionID(int institutionID) {
        this.institutionID = institutionID;
    }
    public int getIsAuction() {
        return isAuction;
    }
    public void setIsAuction(int isAuction) {
        this.isAuction = isAuction;
    }
    public int getApplyStatus() {
        return applyStatus;
    }
    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
    public int getIsVip() {
        return isVip;
    }
    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
    public String getApplyStatusName() {
        return applyStatusName;
    }
    public void setApplyStatusName(String applyStatusName) {
        this.applyStatusName = applyStatusName;
    }
    public float getAllDeposit() {
        return allDeposit;
    }
    public void setAllDeposit(float allDeposit) {
        this.allDeposit = allDeposit;
    }
    public int getPoint() {
        return point;
    }
    public void setPoint(int point) {
        this.point = point;
    }
    public int getConsumeCount() {
        return consumeCount;
    }
    public void setConsumeCount(int consumeCount) {
        this.consumeCount = consumeCount;
    }
    public int getCollectCount() {
        return collectCount;
    }
    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }
    public int getBidPriceCount() {
        return bidPriceCount;
    }
    public void setBidPriceCount(int bidPriceCount) {
        this.bidPriceCount = bidPriceCount;
    }
    public int getNoReadedMsgCount() {
        return noReadedMsgCount;
    }
    public void setNoReadedMsgCount(int noReadedMsgCount) {
        this.noReadedMsgCount = noReadedMsgCount;
    }
    public int getSucDealCount() {
        return sucDealCount;
    }
    public void setSucDealCount(int sucDealCount) {
        this.sucDealCount = sucDealCount;
    }
    public int getZbDealCount() {
        return zbDealCount;
    }
    public void setZbDealCount(int zbDealCount) {
        this.zbDealCount = zbDealCount;
    }
    public String getInstitutionTel() {
        return institutionTel;
    }
    public void setInstitutionTel(String institutionTel) {
        this.institutionTel = institutionTel;
    }
    public int getIsCarSourceCustom() {
        return isCarSourceCustom;
    }
    public void setIsCarSourceCustom(int isCarSourceCustom) {
        this.isCarSourceCustom = isCarSourceCustom;
    }
    public int getScCount() {
        return scCount;
    }
    public void setScCount(int scCount) {
        this.scCount = scCount;
    }

    public int getStatus1Count() {
        return status1Count;
    }

    public void setStatus1Count(int status1Count) {
        this.status1Count = status1Count;
    }

    public int getStatus2Count() {
        return status2Count;
    }

    public void setStatus2Count(int status2Count) {
        this.status2Count = status2Count;
    }

    public int getStatus3Count() {
        return status3Count;
    }

    public void setStatus3Count(int status3Count) {
        this.status3Count = status3Count;
    }

    public int getStatus4Count() {
        return status4Count;
    }

    public void setStatus4Count(int status4Count) {
        this.status4Count = status4Count;
    }

    public int getStatus5Count() {
        return status5Count;
    }

    public void setStatus5Count(int status5Count) {
        this.status5Count = status5Count;
    }

    public int getStatus6Count() {
        return status6Count;
    }

    public void setStatus6Count(int status6Count) {
        this.status6Count = status6Count;
    }

    public String getCrzTimeMsg() {
        return crzTimeMsg;
    }

    public void setCrzTimeMsg(String crzTimeMsg) {
        this.crzTimeMsg = crzTimeMsg;
    }

    public int getGradeBenID() {
        return gradeBenID;
    }

    public void setGradeBenID(int gradeBenID) {
        this.gradeBenID = gradeBenID;
    }

    public int getGradeKuaID() {
        return gradeKuaID;
    }

    public void setGradeKuaID(int gradeKuaID) {
        this.gradeKuaID = gradeKuaID;
    }

    /**
     * Returned as an int, so callers compare it to a number rather than testing it as a boolean.
     */
    public int getIsBdMp() {
        return isBdMp;
    }

    public void setIsBdMp(int isBdMp) {
        this.isBdMp = isBdMp;
    }

    public int getNoBdMpCount() {
        return noBdMpCount;
    }

    public void setNoBdMpCount(int noBdMpCount) {
        this.noBdMpCount = noBdMpCount;
    }
}
