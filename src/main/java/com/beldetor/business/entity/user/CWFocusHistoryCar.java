/*
 * Holds one car from a user's followed or history list as a mutable bean. Each field is paired
 * with a getter and setter, and nothing is computed or checked, so whatever a caller sets is read
 * back unchanged. Numeric fields start at 0 and strings at null until they are set.
 */
package com.beldetor.business.entity.user;

public class CWFocusHistoryCar {

	private int auctionItemID;// 车辆ID
	private int showPriceType;// 价格显示方式
	private int auctionSessionID;// 当前竞拍场次ID 例如：第8场
	/**
	 * An int, so a car whose sealed-bid count was never filled in reads 0, the same as one with no
	 * bids.
	 */
	private int mpBidCount;// 加密报价 出价次数
	public int getMpBidCount() {
		return mpBidCount;
	}

	public void setMpBidCount(int mpBidCount) {
		this.mpBidCount = mpBidCount;
	}

	/**
	 * This field is public, so callers can write it directly as well as through the setter. Going
	 * by the note, rows are split by remaining bid time: 5 seconds falls under 0 and 2 seconds
	 * under 1.
	 */
	public int daBaoPaiType;// =0处理竞拍时间大于3秒的数据和=2的数据，=1处理竞拍时间小于3秒的数据
	public int getDaBaoPaiType() {
		return daBaoPaiType;
	}

	public void setDaBaoPaiType(int daBaoPaiType) {
		this.daBaoPaiType = daBaoPaiType;
	}
	
	/**
	 * Kept as text and never parsed here, so its format is whatever the producer sends.
	 */
	private String nowTime ;// 现在时间
	public String getNowTime() {
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	private String no;
	private String plate;
	private int km;
	private int isAuthentication;
	/**
	 * The status code and its display name are set separately and nothing ties one to the other,
	 * so a caller changing one should set both.
	 */
	private int aucitonTimeStatus;    //竞拍进度状态
	private String aucitonTimeStatusName; //竞拍进度状态名称
	private int isCollect;// 是否关注
	private String primaryImgPathPC;// 车辆主图地址
	private String carLevel;// 车评级
	private String carName;// 车辆名称
	private String plateFirstDate;// 首次上牌日期
	/**
	 * Value 4 stands for a listing that is both kind 2 and kind 1, so a check for either kind
	 * should also accept 4.
	 */
	private int auctionType;// 拍卖类型 1.集团竞拍；2.万众竞拍；3.同行竞拍 ；4.一般竞拍(表示既是万众又是集团)
	private String auctionTypeName;// 拍卖类型名称 
	private int hitsCount;// 关注次数
	/**
	 * Prices are float, which keeps about seven significant digits; for example, 1234567.89 is
	 * stored as 1234567.875.
	 */
	private float minPrice;// 起拍价
	private float maxPrice;// 封顶价
	private float myBidPrice;// 我的竞拍价
	private int curDealerID;// 当前成交商ID
	/**
	 * Being a float, this field holds only a number; the hidden-price wording the note mentions is
	 * not stored here.
	 */
	private float curPrice;// 当前价格（如果竞拍前可见,显示起拍价;竞拍前不可见,显示暗拍字样）
	/**
	 * An unset object reads 0, which is none of the listed codes 11, 12 or 13.
	 */
	private int auctionStatus;// 当前竞拍状态 11.流拍；12.流拍待处理；13.回看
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

	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public float getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(float minPrice) {
		this.minPrice = minPrice;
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

	public int getCurDealerID() {
		return curDealerID;
	}

	public void setCurDealerID(int curDealerID) {
		this.curDealerID = curDealerID;
	}

	public float getCurPrice() {
		return curPrice;
	}

	public void setCurPrice(float curPrice) {
		this.curPrice = curPrice;
	}

	public int getAuctionStatus() {
		return auctionStatus;
	}

	public void setAuctionStatus(int auctionStatus) {
		this.auctionStatus = auctionStatus;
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

	public int getShowPriceType() {
		return showPriceType;
	}

	public void setShowPriceType(int showPriceType) {
		this.showPriceType = showPriceType;
	}

	public int getAuctionSessionID() {
		return auctionSessionID;
	}

	public void setAuctionSessionID(int auctionSessionID) {
		this.auctionSessionID = auctionSessionID;
	}

}
