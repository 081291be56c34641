/*
 * Holds one row of a person's list of followed auction cars: the car, its auction item, the
 * current bid and bidder, timing and delay, status codes, region names and group links. Every
 * field has a plain getter and setter. Nothing is validated, converted or derived between fields.
 * All fields are boxed types or strings, so every getter can return null until its setter has been
 * called.
 */
package com.beldetor.business.entity.auction;

public class PersonMerchantConCernModel {
    /**
     * Boxed Integer, so it is null rather than 0 until set.
     */
    private Integer personMerchantConCernID;
    private Integer groupID;//车辆在出价器ID
    private String carName;//车辆型号
    /**
     * A String here, so no unit handling or arithmetic happens; sort or compare it only after
     * parsing.
     */
    private String km;//表显里程
    private String plateFirstDate;//上牌时间
    private String pic1;//车牌
    private String auctionStatus;//竞拍状态
    private Integer carID;//车辆ID
    private String erP_URL_Image;//车辆主图
    /**
     * Kept as a string and never converted, so the value comes back exactly as it was set.
     */
    private String minPrice;//当前出价
    private String startDate;//起始时间
    private String endDate;//结束时间
    private Integer auctionItemID;//对应预展单的ID
    private Integer personMerchantID;//个人ID
    /**
     * Nothing recomputes this from endDate and delaySeconds, so a caller that changes one must
     * update the others.
     */
    private String delayEndDate;// 延时结束时间
    private Integer delaySeconds;//延时秒数
    private Integer curDealerID;//当前出价人的ID
    private String userName;//当前出价人的名称
    private String userPhone;//当前出价人的电话
    private String provinceName;//车辆所属省的名称
    private String areaName;//账户所在城市的名称
    /**
     * Boxed; compare with equals or null-check it before unboxing, since an unset value is null.
     */
    private Integer isEnd;//预展单的状态
    private String detectResult;//车况ID
    private Integer auctionItemStatus;//评估单的状态
    private String auctionItemStatusName;//评估单的状态名称
    /**
     * Kept apart from minPrice; neither setter updates the other, so both can be set
     * independently.
     */
    private String curPrice;
    private String colorName;
    private String plate;
    private Integer auctionType;
    /**
     * Boxed; null when the source is not reported.
     */
    private  Integer  auctionItemSourceID;  // 车辆来源

    private Integer carSourceID;  // 车辆车源ID

    /**
     * This field and the three group link fields below are stored as given, with no URL check; any
     * may be null.
     */
    private String groupPCUrl;

    private String groupMobileUrl;

    private String groupPCUrlHrefUrl;

    private String groupMobileHrefUrl;

    /**
     * The accessors keep the lowercase j (getjPushNumber), which is how bean-style property lookup
     * matches them to the field jPushNumber. Renaming one without the other breaks that match.
     */
    private Integer jPushNumber;

    private String carLevel;

    public String getCarLevel() {
        return carLevel;
    }

    public void setCarLevel(String carLevel) {
        this.carLevel = carLevel;
    }

    /**
     * Returns null until set, so unboxing it into an int would throw NullPointerException.
     */
    public Integer getPersonMerchantConCernID() {
        return personMerchantConCernID;
    }

    public void setPersonMerchantConCernID(Integer personMerchantConCernID) {
        this.personMerchantConCernID = personMerchantConCernID;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * Null when no car id was supplied; null-check it before using it as a key.
     */
    public Integer getCarID() {
        return carID;
    }

    public void setCarID(Integer carID) {
        this.carID = carID;
    }

    public Integer getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(Integer auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public Integer getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(Integer auctionType) {
        this.auctionType = auctionType;
    }

    public String getPlateFirstDate() {
        return plateFirstDate;
    }

    public void setPlateFirstDate(String plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    /**
     * The accessor name repeats the field's mixed casing exactly, so bean-style lookup maps it to
     * erP_URL_Image.
     */
    public String getErP_URL_Image() {
        return erP_URL_Image;
    }

    public void setErP_URL_Image(String erP_URL_Image) {
        this.erP_URL_Image = erP_URL_Image;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getAuctionItemStatus() {
        return auctionItemStatus;
    }

    public void setAuctionItemStatus(Integer auctionItemStatus) {
        this.auctionItemStatus = auctionItemStatus;
    }

    public String getAuctionItemStatusName() {
        return auctionItemStatusName;
    }

    public void setAuctionItemStatusName(String auctionItemStatusName) {
        this.auctionItemStatusName = auctionItemStatusName;
    }
    /**
     * Returns the boxed value, or null, unchanged.
     */
    public Integer getDelaySeconds() {
        return delaySeconds;
    }

    public void setDelaySeconds(Integer delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    public String getDelayEndDate() {
        return delayEndDate;
    }

    public void setDelayEndDate(String delayEndDate) {
        this.delayEndDate = delayEndDate;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Null when unset; Integer.valueOf caches only small values, so compare with equals rather
     * than ==.
     */
    public Integer getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(Integer isEnd) {
        this.isEnd = isEnd;
    }

    public String getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(String detectResult) {
        this.detectResult = detectResult;
    }

    public String getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(String auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public Integer getPersonMerchantID() {
        return personMerchantID;
    }

    public void setPersonMerchantID(Integer personMerchantID) {
        this.personMerchantID = personMerchantID;
    }

    public Integer getCurDealerID() {
        return curDealerID;
    }

    public void setCurDealerID(Integer curDealerID) {
        this.curDealerID = curDealerID;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public Integer getGroupID() {
        return groupID;
    }

    public void setGroupID(Integer groupID) {
        this.groupID = groupID;
    }

    /**
     * May return null because the field is a boxed Integer.
     */
    public Integer getjPushNumber() {
        return jPushNumber;
    }

    public void setjPushNumber(Integer jPushNumber) {
        this.jPushNumber = jPushNumber;
    }

    public Integer getAuctionItemSourceID() {
        return auctionItemSourceID;
    }

    public void setAuctionItemSourceID(Integer auctionItemSourceID) {
        this.auctionItemSourceID = auctionItemSourceID;
    }

    public Integer getCarSourceID() {
        return carSourceID;
    }

    public void setCarSourceID(Integer carSourceID) {
        this.carSourceID = carSourceID;
    }

    public String getGroupPCUrl() {
        return groupPCUrl;
    }

    public void setGroupPCUrl(String groupPCUrl) {
        this.groupPCUrl = groupPCUrl;
    }

    public String getGroupMobileUrl() {
        return groupMobileUrl;
    }

    public void setGroupMobileUrl(String groupMobileUrl) {
        this.groupMobileUrl = groupMobileUrl;
    }

    public String getGroupPCUrlHrefUrl() {
        return groupPCUrlHrefUrl;
    }

    public void setGroupPCUrlHrefUrl(String groupPCUrlHrefUrl) {
        this.groupPCUrlHrefUrl = groupPCUrlHrefUrl;
    }

    public String getGroupMobileHrefUrl() {
        return groupMobileHrefUrl;
    }

    /**
     * Stores the value as given with no URL check.
     */
    public void setGroupMobileHrefUrl(String groupMobileHrefUrl) {
        this.groupMobileHrefUrl = groupMobileHrefUrl;
    }
}
