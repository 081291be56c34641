/*
 * Holds one row of an auction car list: the vehicle and bidding fields, plus a few flags and
 * counters that callers set to drive the display. Every member is a plain field with a getter and
 * setter, and no method reads or changes more than its own field. The two constants tag a row as a
 * vehicle or an intro entry. Codes, prices and times are stored exactly as given, with no checks,
 * conversion or derivation between related fields.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;

public class CWASVIPCarListItem extends CWListType implements Serializable {

	/**
	 * Row kind codes for lists that mix vehicle rows with intro rows. This class defines the
	 * values but neither stores nor checks which kind a row is, so the caller must track it.
	 */
	public static final int ITEM_VEHICLE = 1;
	public static final int ITEM_INTRO = 2;

	/**
	 * 是否推荐
	 */
	private boolean isRecommended = false;
	/**
	 * 是否数据的第一个简介
	 */
	private boolean isFirstItemIntroOfData;
	/**
	 * 需要改变价格的次数
	 */
	private int priceAnimateCount;
	/**
	 * 剩余讲解时间
	 */
	private int surplusCount;
	/**
	 * Status and price fields from here down are raw values. Their codes are not validated, and
	 * nothing keeps them consistent with one another; for example, maxPrice is never compared with
	 * myBidPrice.
	 */
	private int auctionStatus;
	/**
	 * Prices are float, which keeps only about seven significant digits. For example, 1234567.8f
	 * is stored as 1234567.75, so exact money sums should not be built on these fields.
	 */
	private float maxPrice;
	private float myBidPrice;
	private int briceStatus;
	private int warningLamp;
	private float lastLpPrice;
	private float bidPrice;
	private int bidPriceType;
	/**
	 * The status code and its display text live in separate fields. setLocalStatus does not update
	 * localStatusName, so callers must set both together.
	 */
	private int localStatus;
	private String localStatusName;
	/**
	 * Held as long while surplusSeconds is int. The two are independent, and neither counts down
	 * on its own.
	 */
	private long localSeconds;
	private String localSecondsName;
	private int auctionSessionID;
	private int auctionItemID;
	private String primaryImgPathPC;
	private String carLevel;
	private String carName;
	private String plateFirstDate;
	private int auctionType;
	private String auctionTypeName;
	/**
	 * Start and end times are kept as strings and not parsed here, so their format and order are
	 * whatever the caller supplied.
	 */
	private String apStartTime;
	private String apEndTime;
	private String mpStartTime;
	private String mpEndTime;
	private int surplusSeconds;
	private int hitsCount;
	private int aucitonTimeStatus;
	private String aucitonTimeStatusName;
	private float minPrice;
	private String nowTime;
	private String no;
	private String plate;
	private int km;

	/**
	 * An int code rather than a boolean, and any value is accepted, not only 0 or 1.
	 */
	private int isAuthentication;


	/**
	 * Because the accessors are isRecommended and setRecommended, JavaBeans tools see a property
	 * named recommended, not isRecommended. The field starts as false.
	 */
	public boolean isRecommended() {
		return isRecommended;
	}

	public void setRecommended(boolean recommended) {
		isRecommended = recommended;
	}

	/**
	 * Likewise, the bean property here is firstItemIntroOfData. The field has no initializer, so
	 * it defaults to false.
	 */
	public boolean isFirstItemIntroOfData() {
		return isFirstItemIntroOfData;
	}
	public void setFirstItemIntroOfData(boolean firstItemIntroOfData) {
		isFirstItemIntroOfData = firstItemIntroOfData;
	}

	/**
	 * A counter that the caller sets and lowers itself. The class never decrements it, and it
	 * starts at 0.
	 */
	public int getPriceAnimateCount() {
		return priceAnimateCount;
	}

	public void setPriceAnimateCount(int priceAnimateCount) {
		this.priceAnimateCount = priceAnimateCount;
	}

	public int getSurplusCount() {
		return surplusCount;
	}

	public void setSurplusCount(int surplusCount) {
		this.surplusCount = surplusCount;
	}

	public float getBidPrice() {
		return bidPrice;
	}

	public void setBidPrice(float bidPrice) {
		this.bidPrice = bidPrice;
	}

	public int getBidPriceType() {
		return bidPriceType;
	}

	public void setBidPriceType(int bidPriceType) {
		this.bidPriceType = bidPriceType;
	}

	public int getLocalStatus() {
		return localStatus;
	}

	public void setLocalStatus(int localStatus) {
		this.localStatus = localStatus;
	}

	public String getLocalStatusName() {
		return localStatusName;
	}

	public void setLocalStatusName(String localStatusName) {
		this.localStatusName = localStatusName;
	}

	public long getLocalSeconds() {
		return localSeconds;
	}

	public void setLocalSeconds(long localSeconds) {
		this.localSeconds = localSeconds;
	}

	public String getLocalSecondsName() {
		return localSecondsName;
	}

	public void setLocalSecondsName(String localSecondsName) {
		this.localSecondsName = localSecondsName;
	}

	public int getAuctionSessionID() {
		return auctionSessionID;
	}

	public void setAuctionSessionID(int auctionSessionID) {
		this.auctionSessionID = auctionSessionID;
	}

	public int getAuctionItemID() {
		return auctionItemID;
	}

	public void setAuctionItemID(int auctionItemID) {
		this.auctionItemID = auctionItemID;
	}

	public String getPrimaryImgPathPC() {
		return primaryImgPathPC;
	}

	public void setPrimaryImgPathPC(String primaryImgPathPC) {
		this.primaryImgPathPC = primaryImgPathPC;
	}

	public String getCarLevel() {
		return carLevel;
	}

	public void setCarLevel(String carLevel) {
		this.carLevel = carLevel;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getPlateFirstDate() {
		return plateFirstDate;
	}

	public void setPlateFirstDate(String plateFirstDate) {
		this.plateFirstDate = plateFirstDate;
	}

	public int getAuctionType() {
		return auctionType;
	}

	public void setAuctionType(int auctionType) {
		this.auctionType = auctionType;
	}

	public String getAuctionTypeName() {
		return auctionTypeName;
	}

	public void setAuctionTypeName(String auctionTypeName) {
		this.auctionTypeName = auctionTypeName;
	}

	public String getApStartTime() {
		return apStartTime;
	}

	public void setApStartTime(String apStartTime) {
		this.apStartTime = apStartTime;
	}

	public String getApEndTime() {
		return apEndTime;
	}

	public void setApEndTime(String apEndTime) {
		this.apEndTime = apEndTime;
	}

	public String getMpStartTime() {
		return mpStartTime;
	}

	public void setMpStartTime(String mpStartTime) {
		this.mpStartTime = mpStartTime;
	}

	public String getMpEndTime() {
		return mpEndTime;
	}

	public void setMpEndTime(String mpEndTime) {
		this.mpEndTime = mpEndTime;
	}

	public int getSurplusSeconds() {
		return surplusSeconds;
	}

	public void setSurplusSeconds(int surplusSeconds) {
		this.surplusSeconds = surplusSeconds;
	}

	public int getHitsCount() {
		return hitsCount;
	}

	public void setHitsCount(int hitsCount) {
		this.hitsCount = hitsCount;
	}

	public int getAucitonTimeStatus() {
		return aucitonTimeStatus;
	}

	public void setAucitonTimeStatus(int aucitonTimeStatus) {
		this.aucitonTimeStatus = aucitonTimeStatus;
	}

	public String getAucitonTimeStatusName() {
		return aucitonTimeStatusName;
	}

	public void setAucitonTimeStatusName(String aucitonTimeStatusName) {
		this.aucitonTimeStatusName = aucitonTimeStatusName;
	}

	public float getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(float minPrice) {
		this.minPrice = minPrice;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public int getKm() {
		return km;
	}

	public void setKm(int km) {
		this.km = km;
	}

	public int getIsAuthentication() {
		return isAuthentication;
	}

	public void setIsAuthentication(int isAuthentication) {
		this.isAuthentication = isAuthentication;
	}

	public String getNowTime() {
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public int getAuctionStatus() {
		return auctionStatus;
	}

	public void setAuctionStatus(int auctionStatus) {
		this.auctionStatus = auctionStatus;
	}

	public float getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(float maxPrice) {
		this.maxPrice = maxPrice;
	}

	public float getMyBidPrice() {
		return myBidPrice;
	}

	public void setMyBidPrice(float myBidPrice) {
		this.myBidPrice = myBidPrice;
	}

	public int getBriceStatus() {
		return briceStatus;
	}

	public void setBriceStatus(int briceStatus) {
		this.briceStatus = briceStatus;
	}

	public int getWarningLamp() {
		return warningLamp;
	}

	public void setWarningLamp(int warningLamp) {
		this.warningLamp = warningLamp;
	}

	public float getLastLpPrice() {
		return lastLpPrice;
	}

	public void setLastLpPrice(float lastLpPrice) {
		this.lastLpPrice = lastLpPrice;
	}
}
