/*
 * Bundles the data for one detail screen. It holds status codes for an application and for VIP
 * membership, counts of auctions, cars, deals, inquiries and VIP cars for today and tomorrow, two
 * phone numbers, a notice list and a banner list. Apart from a nested banner type, every member is
 * a plain getter or setter with no checks, so unset ints read 0 and unset lists read null.
 */
package com.beldetor.business.entity.home;

import java.util.List;

/**
 * 首页视频页参数
 */
public class InstitutionMobileGetDetail {

    private int applyStatus;//是否申请了银牌合作商 0，初始状态，未申请；1，申请中；2，申请已驳回；3，申请通过
    private int isVip;// 0，不是；1，是
    private int institutionAuctionCount;
    private String institutionTel;
    /**
     * Inside this class the simple name BannerListEntity resolves to the nested static class
     * below, not the package-level one, so entries here carry only localPath and toHref with no
     * bannerID.
     */
    private List<BannerListEntity> bannerList;
    private List<String> noticeList;
    private int totalCarCount;//车源总数
    private int lmpSucCount;//成交记录总数
    private String siteTel;
    private int isAgreeVip;//是否同意成为VIP成员（仅且为0时显示‘非会员’）0,否；1，是
    private int isOpenVip;//是否开通VIP 0,未申请；1，已申请
    /**
     * Public, so code can read or write it directly as well as through its accessors; both routes
     * reach the same field.
     */
    public int inquiryCarCount;//询问车智数量

    /**
     * Today's and tomorrow's VIP car counts are independent ints, and nothing here sums or
     * compares them.
     */
    private int vipTodayCar;

    public int getIsAgreeVip() {
        return isAgreeVip;
    }

    public void setIsAgreeVip(int isAgreeVip) {
        this.isAgreeVip = isAgreeVip;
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

    public int getInstitutionAuctionCount() {
        return institutionAuctionCount;
    }

    public void setInstitutionAuctionCount(int institutionAuctionCount) {
        this.institutionAuctionCount = institutionAuctionCount;
    }

    public String getInstitutionTel() {
        return institutionTel;
    }

    public void setInstitutionTel(String institutionTel) {
        this.institutionTel = institutionTel;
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

    public int getTotalCarCount() {
        return totalCarCount;
    }

    public void setTotalCarCount(int totalCarCount) {
        this.totalCarCount = totalCarCount;
    }

    public int getInquiryCarCount() {
        return inquiryCarCount;
    }

    public void setInquiryCarCount(int inquiryCarCount) {
        this.inquiryCarCount = inquiryCarCount;
    }

    public String getSiteTel() {
        return siteTel;
    }

    public void setSiteTel(String siteTel) {
        this.siteTel = siteTel;
    }

    public int getLmpSucCount() {
        return lmpSucCount;
    }

    public void setLmpSucCount(int lmpSucCount) {
        this.lmpSucCount = lmpSucCount;
    }

    public int getIsOpenVip() {
        return isOpenVip;
    }

    public void setIsOpenVip(int isOpenVip) {
        this.isOpenVip = isOpenVip;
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

    /**
     * Declared after its accessors, which Java allows because the order of members within a class
     * does not affect access.
     */
    private int vipTomorrowCar;

    /**
     * 首页轮播实体model
     */
    public static class BannerListEntity {

        /**
         * The nested class is static, so entries need no enclosing InstitutionMobileGetDetail
         * instance and can be built on their own before going into bannerList.
         */
        private String localPath;
        private String toHref;

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public void setToHref(String toHref) {
            this.toHref = toHref;
        }

        public String getLocalPath() {
            return localPath;
        }

        public String getToHref() {
            return toHref;
        }
    }
}
