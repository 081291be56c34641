/*
 * Describes one car in an auction listing as a flat mutable bean. It holds IDs, name and level,
 * group image and link URLs, a picture, the first plate date, mileage and prices, start and end
 * dates, status codes and names, location, auction type, delay, plate, session details and several
 * source IDs. Every field has a plain getter and setter with no conversion or validation. Dates
 * and status stay strings, so any parsing or comparison happens in callers.
 */
package com.beldetor.business.entity.auction;

public class AuctionCarListData {
	/**
	 * The item and car IDs are Strings, while the session and source IDs below are Integer, so the
	 * two kinds are compared with equals in different ways and cannot be mixed directly.
	 */
	private String auctionItemID;

	private String carID;

	private String carName;

	private String carLevel;

	/**
	 * groupImgUrl's accessors sit with the others, but the four group URL fields after it have
	 * their getters and setters near the end of the class.
	 */
	private String groupImgUrl;

	private String groupPCUrl;

	private String groupMobileUrl;

	private String groupPCHrefUrl;

	private String groupMobileHrefUrl;

	private String carPic;

	/**
	 * Kept as raw text; this class does no date parsing, and neither does it for startDate and
	 * endDate.
	 */
	private String plateFirstDate;

	/**
	 * The mileage and both prices are Float wrappers that may be null. Assigning a null one to a
	 * float unboxes it and throws NullPointerException, so test for null before doing arithmetic.
	 */
	private Float km;

	private Float minPrice;

	private Float curPrice;

	private String startDate;

	private String endDate;

	/**
	 * The status code and the two status name fields are separate strings with no link between
	 * them; changing one never updates the others.
	 */
	private String auctionItemStatus;

	private String auctionItemStatusName;

	/**
	 * This is independent of auctionItemStatusName, and each getter returns only what its own
	 * setter stored.
	 */
	private String auctionNowItemStatusName;

	private String carAddressProvinceName;//省份

	private String carAddressCityName;//城市

	/**
	 * As an Integer this can also be null, besides the two codes noted beside it.
	 */
	private Integer auctionType;//拍卖类型，普通-0，限时-1

	private String auctionTypeName;//拍卖类型名称

	/**
	 * Check for null before unboxing. A value of 30, for example, means 30 seconds, which is 30000
	 * if a caller works in milliseconds.
	 */
	private Integer delaySeconds;//延迟时间，单位：秒，空表示无延迟

	private String plate;//车牌号

	/**
	 * This session field and the ones after it are Integer wrappers that stay null until set,
	 * unlike the primitive isAuction at the end.
	 */
	private Integer auctionSessionID;

	private String auctionSessionName;

	private Integer auctionSessionType;

	private String auctionSessionTypeName;

	/**
	 * sourceID, carSourceID, auctionPlaceSourceID and auctionSessionSourceID are four separate
	 * nullable values, and this class does not relate them.
	 */
	private Integer sourceID;

	private Integer carSourceID;

	private Integer auctionPlaceSourceID;

	private Integer auctionSessionSourceID;

	/**
	 * Nullable like the other Integer IDs, so callers must not unbox it unchecked.
	 */
	private Integer personMerchantConCernID;

	/**
	 * A primitive int, so unlike the wrapper fields it cannot be absent, and an unset value reads
	 * as 0.
	 */
	private int isAuction;

	public String getAuctionItemID() {
		return auctionItemID;
	}

	public void setAuctionItemID(String auctionItemID) {
		this.auctionItemID = auctionItemID;
	}

	public String getCarID() {
		return carID;
	}

	public void setCarID(String carID) {
		this.carID = carID;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getCarLevel() {
		return carLevel;
	}

	public void setCarLevel(String carLevel) {
		this.carLevel = carLevel;
	}

	public String getGroupImgUrl() {
		return groupImgUrl;
	}

	public void setGroupImgUrl(String groupImgUrl) {
		this.groupImgUrl = groupImgUrl;
	}

	public String getCarPic() {
		return carPic;
	}

	public void setCarPic(String carPic) {
		this.carPic = carPic;
	}

	public String getPlateFirstDate() {
		return plateFirstDate;
	}

	public void setPlateFirstDate(String plateFirstDate) {
		this.plateFirstDate = plateFirstDate;
	}

	/**
	 * May return null, which is passed through from the field unchanged.
	 */
	public Float getKm() {
		return km;
	}

	public void setKm(Float km) {
		this.km = km;
	}

	public Float getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(Float minPrice) {
		this.minPrice = minPrice;
	}

	public Float getCurPrice() {
		return curPrice;
	}

	public void setCurPrice(Float curPrice) {
		this.curPrice = curPrice;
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

	public String getAuctionItemStatus() {
		return auctionItemStatus;
	}

	public void setAuctionItemStatus(String auctionItemStatus) {
		this.auctionItemStatus = auctionItemStatus;
	}

	public String getAuctionItemStatusName() {
		return auctionItemStatusName;
	}

	public void setAuctionItemStatusName(String auctionItemStatusName) {
		this.auctionItemStatusName = auctionItemStatusName;
	}

	public String getCarAddressProvinceName() {
		return carAddressProvinceName;
	}

	public void setCarAddressProvinceName(String carAddressProvinceName) {
		this.carAddressProvinceName = carAddressProvinceName;
	}

	public String getCarAddressCityName() {
		return carAddressCityName;
	}

	public void setCarAddressCityName(String carAddressCityName) {
		this.carAddressCityName = carAddressCityName;
	}

	public String getAuctionNowItemStatusName() {
		return auctionNowItemStatusName;
	}

	public void setAuctionNowItemStatusName(String auctionNowItemStatusName) {
		this.auctionNowItemStatusName = auctionNowItemStatusName;
	}

	public Integer getAuctionType() {
		return auctionType;
	}

	public void setAuctionType(Integer auctionType) {
		this.auctionType = auctionType;
	}

	public String getAuctionTypeName() {
		return auctionTypeName;
	}

	public void setAuctionTypeName(String auctionTypeName) {
		this.auctionTypeName = auctionTypeName;
	}

	/**
	 * Returns null when no value was set, which callers must handle before unboxing.
	 */
	public Integer getDelaySeconds() {
		return delaySeconds;
	}

	public void setDelaySeconds(Integer delaySeconds) {
		this.delaySeconds = delaySeconds;
	}

	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public Integer getAuctionSessionID() {
		return auctionSessionID;
	}

	public void setAuctionSessionID(Integer auctionSessionID) {
		this.auctionSessionID = auctionSessionID;
	}

	public String getAuctionSessionName() {
		return auctionSessionName;
	}

	public void setAuctionSessionName(String auctionSessionName) {
		this.auctionSessionName = auctionSessionName;
	}

	public Integer getAuctionSessionType() {
		return auctionSessionType;
	}

	public void setAuctionSessionType(Integer auctionSessionType) {
		this.auctionSessionType = auctionSessionType;
	}

	public String getAuctionSessionTypeName() {
		return auctionSessionTypeName;
	}

	public void setAuctionSessionTypeName(String auctionSessionTypeName) {
		this.auctionSessionTypeName = auctionSessionTypeName;
	}

	public Integer getSourceID() {
		return sourceID;
	}

	public void setSourceID(Integer sourceID) {
		this.sourceID = sourceID;
	}

	public Integer getCarSourceID() {
		return carSourceID;
	}

	public void setCarSourceID(Integer carSourceID) {
		this.carSourceID = carSourceID;
	}

	public Integer getAuctionPlaceSourceID() {
		return auctionPlaceSourceID;
	}

	public void setAuctionPlaceSourceID(Integer auctionPlaceSourceID) {
		this.auctionPlaceSourceID = auctionPlaceSourceID;
	}

	public Integer getAuctionSessionSourceID() {
		return auctionSessionSourceID;
	}

	public void setAuctionSessionSourceID(Integer auctionSessionSourceID) {
		this.auctionSessionSourceID = auctionSessionSourceID;
	}

	public Integer getPersonMerchantConCernID() {
		return personMerchantConCernID;
	}

	public void setPersonMerchantConCernID(Integer personMerchantConCernID) {
		this.personMerchantConCernID = personMerchantConCernID;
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

	public String getGroupPCHrefUrl() {
		return groupPCHrefUrl;
	}

	public void setGroupPCHrefUrl(String groupPCHrefUrl) {
		this.groupPCHrefUrl = groupPCHrefUrl;
	}

	public String getGroupMobileHrefUrl() {
		return groupMobileHrefUrl;
	}

	public void setGroupMobileHrefUrl(String groupMobileHrefUrl) {
		this.groupMobileHrefUrl = groupMobileHrefUrl;
	}

	/**
	 * Returns 0 when never set, since the field is primitive.
	 */
	public int getIsAuction() {
		return isAuction;
	}

	public void setIsAuction(int isAuction) {
		this.isAuction = isAuction;
	}
}
