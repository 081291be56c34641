/*
 * Describes one followed auction item for a listing: the car, its auction timing and status, the
 * latest bid, contact and location details, sharing links and source IDs. Every value is set and
 * read through a matching getter and setter that store it as given, so no field is computed from
 * another; dates, mileage and prices arrive already formatted as strings, and keeping related
 * fields consistent falls to the code that fills the object.
 */
package com.beldetor.business.entity.treasure;

public class AttentionData {
	/**
	 * All Integer fields in this class may be null, so callers must check before unboxing to int,
	 * and comparing two of them with == compares references for values outside the small cached
	 * range.
	 */
	private Integer carID;
	private Integer auctionItemID;
	private Integer auctionType;
	private Integer personMerchantConCernID;//个人关注id
	private String carName;//名称
	/**
	 * Stored as display text in year.month form, not a date type, so no parsing or range check
	 * happens here.
	 */
	private String plateFirstDate;// 上牌年份+月份(如：2016.12)
	/**
	 * Already formatted text with the unit attached, so numeric use means stripping the unit and
	 * parsing first.
	 */
	private String km; //里程以万Km为单位（保留一位小数，如：1.0万Km）
	/**
	 * Two separate image fields described the same way; setting one does not fill the other.
	 */
	private String pic1;// erp照片
	private String erP_URL_Image;// erp照片
	/**
	 * Price values in this class are strings, so amount comparisons need parsing into a number
	 * first.
	 */
	private String minPrice;//底价（单位：万元）
	private String startDate;//开始时间, 格式（2017-07-31 21:02:28）
	private String endDate;//结束时间, 格式（2017-07-31 21:02:28）
	/**
	 * Status code and status name are separate fields; setting the code does not update the name,
	 * so both must be set together to stay in step.
	 */
	private Integer auctionItemStatus;//拍卖状态：0，未开始；1，进行中；2，已结束
	private String auctionItemStatusName;//拍卖状态名称：未开始，进行中，已结束
	/**
	 * Delay seconds and delayed end time are stored independently; nothing here adds delaySeconds
	 * to endDate, so the caller supplies both.
	 */
	private Integer delaySeconds;//延时秒数
	private String delayEndDate;//延时后的拍卖结束时间, 格式（2017-07-31 21:02:28）
	private String provinceName;//省名称	
	private String areaName;//地区名称
	/**
	 * Null here is neither of the two listed modes, since the field is an Integer.
	 */
	private Integer isEnd;//0,正常带延时状态;1,即时拍卖 
	/**
	 * These three reserved fields keep their getters and setters, so they still appear as bean
	 * properties.
	 */
	private String auctionStatus;//保留，未使用	
	private String detectResult;//保留，未使用	
	private Integer personMerchantID;//保留，未使用	
	/**
	 * The latest bidder ID and latest price are set separately and are not checked against each
	 * other.
	 */
	private Integer curDealerID;//最新出价用户
	private String curPrice;//最新出价(保留2位小数)
	private String colorName;//颜色名称
	private String userName;//用户姓名
	private String plate;//车牌号码
	private String userPhone;//用户手机号码
	private Integer groupID;//集团ID
	/**
	 * The accessors getjPushNumber and setjPushNumber keep the lowercase first letter, so
	 * bean-style tools see the property as jPushNumber.
	 */
	private Integer jPushNumber;//极光推送消息数
	/**
	 * Special-session share links for PC and mobile; the two detail links below are separate
	 * strings, not built from these.
	 */
	private String groupPCUrl;//分享专场PC网址
	private String groupMobileUrl;//分享专场手机端网址
	
	private String groupPCUrlHrefUrl;//PCAPP分享车辆明细网址
	private String groupMobileHrefUrl;//手机端分享车辆明细网址
	
	private String carLevel;
	private Integer carSourceID;//车源ID
	/**
	 * Held as an Integer; the source codes in the comment are not checked here, and null means no
	 * source was set.
	 */
	private Integer auctionItemSourceID;//拍品源：0988APP，P510Web，V1（如不车吧世界第一车网），V99（汽车流通平台），V653（汽车评估）
	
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
	public void setGroupMobileHrefUrl(String groupMobileHrefUrl) {
		this.groupMobileHrefUrl = groupMobileHrefUrl;
	}
	public String getCarLevel() {
		return carLevel;
	}
	public void setCarLevel(String carLevel) {
		this.carLevel = carLevel;
	}
	
	
}
