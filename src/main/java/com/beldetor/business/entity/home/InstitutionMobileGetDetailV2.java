/*
 * Bundles one detail screen's data. It holds banner and notice lists, counts of auctions, deals,
 * inquiries, subscriptions and VIP cars, two phone numbers, a showType code, a VIP agreement flag
 * and an application status. Every member is a getter and setter pair that copies the value in or
 * out, so fields may be set in any order and unset ones read 0 or null.
 */
package com.beldetor.business.entity.home;

import java.util.List;

/**
 * 首页视频页参数
 */
public class InstitutionMobileGetDetailV2 {
    /**
     * This class declares no nested type of that name, so this resolves to the package-level
     * BannerListEntity and each entry carries bannerID along with localPath and toHref.
     */
    private List<BannerListEntity> bannerList;
    private List<String> noticeList;

    /**
     * Counts are ints that default to 0, so a value never set and a real zero look the same to the
     * reader.
     */
    private int institutionAuctionCount;
    private int lmpSucCount;//成交记录总数
    /**
     * Phone numbers are strings, so leading zeros, spaces or dashes are kept as supplied.
     */
    private String institutionTel;
    private String siteTel;
    /**
     * An int code with no listed values; any int is stored and returned unchanged.
     */
    private int showType;
    private int inquiryCarCount;//询问车智数量
    private int vipTodayCar;
    private int vipTomorrowCar;
    private int isAgreeVip;//是否同意成为VIP成员（仅且为0时显示‘非会员’）0,否；1，是
    private int totalCarCount;//车源总数
    private int applyStatus;//申请经销商认证状态
    private int dingYueCount;//定阅专场拍卖会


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

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getInquiryCarCount() {
        return inquiryCarCount;
    }

    public void setInquiryCarCount(int inquiryCarCount) {
        this.inquiryCarCount = inquiryCarCount;
    }

    public int getVipTodayCar() {
        return vipTodayCar;
    }

    public void setVipTodayCar(int vipTodayCar) {
        this.vipTodayCar = vipTodayCar;
    }

    public int getVipTomorrowCar() {
        return vipTomorrowCar;
    }

    public void setVipTomorrowCar(int vipTomorrowCar) {
        this.vipTomorrowCar = vipTomorrowCar;
    }

    public int getIsAgreeVip() {
        return isAgreeVip;
    }

    public void setIsAgreeVip(int isAgreeVip) {
        this.isAgreeVip = isAgreeVip;
    }

    public int getTotalCarCount() {
        return totalCarCount;
    }

    public void setTotalCarCount(int totalCarCount) {
        this.totalCarCount = totalCarCount;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getDingYueCount() {
        return dingYueCount;
    }

    public void setDingYueCount(int dingYueCount) {
        this.dingYueCount = dingYueCount;
    }
}
