/*
 * Carries one coupon template's settings as plain fields behind matching getters and setters, with
 * no checks of its own, so callers enforce the allowed codes, broker list and amount.
 */
package com.beldetor.business.entity.home;

public class InstitutionMobileGetDetailV3Ticket {
	/**
	 * Unset int fields read 0, so a never-set ID looks the same as an explicit 0.
	 */
	private int cardTicketTemplateID;	// 优惠券模板ID
	private int institutionID;	// 机构ID
	private String cardTicketName;	// 优惠券模板名称
	private int auctionSessionID;	// 专场ID
	/**
	 * A Float wrapper, so a missing amount stays null and is not 0; unboxing it into a float
	 * throws NullPointerException.
	 */
	private Float cardTicketAmount;	// 优惠券金额（单位：元）
	private int discountType;	// 优惠类型
	private int cardTicketUseType;	// 使用方式
	/**
	 * An unset value defaults to 0, which this scale reads as not allowed.
	 */
	private int isAllowType;	// 允许流通：0，不允许；1，允许
	/**
	 * Kept as one raw string; nothing here splits or checks the brokers it lists.
	 */
	private String institutionIDArr;	// 当该字段值为空时，表示所有经纪人均可使用，否则只有该字段中的经纪人可使用该优惠券
	/**
	 * Treat each listed value as its own code: the combined scopes are not sums of single ones,
	 * since 1 plus 2 gives 3, which means the platform alone.
	 */
	private int cardTicketUseScope;	// 承担范围：1，拍牛；2，个人；3，平台；4，平台和拍牛；5，平台和个人；9，拍牛和个人；10，拍牛、个人和平台
	private String cardTicketRemark;	// 详细说明
	
	public int getCardTicketTemplateID() {
		return cardTicketTemplateID;
	}
	public void setCardTicketTemplateID(int cardTicketTemplateID) {
		this.cardTicketTemplateID = cardTicketTemplateID;
	}
	public int getInstitutionID() {
		return institutionID;
	}
	public void setInstitutionID(int institutionID) {
		this.institutionID = institutionID;
	}
	public String getCardTicketName() {
		return cardTicketName;
	}
	public void setCardTicketName(String cardTicketName) {
		this.cardTicketName = cardTicketName;
	}
	public int getAuctionSessionID() {
		return auctionSessionID;
	}
	public void setAuctionSessionID(int auctionSessionID) {
		this.auctionSessionID = auctionSessionID;
	}
	public Float getCardTicketAmount() {
		return cardTicketAmount;
	}
	public void setCardTicketAmount(Float cardTicketAmount) {
		this.cardTicketAmount = cardTicketAmount;
	}
	public int getDiscountType() {
		return discountType;
	}
	public void setDiscountType(int discountType) {
		this.discountType = discountType;
	}
	public int getCardTicketUseType() {
		return cardTicketUseType;
	}
	public void setCardTicketUseType(int cardTicketUseType) {
		this.cardTicketUseType = cardTicketUseType;
	}
	public int getIsAllowType() {
		return isAllowType;
	}
	public void setIsAllowType(int isAllowType) {
		this.isAllowType = isAllowType;
	}
	public String getInstitutionIDArr() {
		return institutionIDArr;
	}
	public void setInstitutionIDArr(String institutionIDArr) {
		this.institutionIDArr = institutionIDArr;
	}
	public int getCardTicketUseScope() {
		return cardTicketUseScope;
	}
	public void setCardTicketUseScope(int cardTicketUseScope) {
		this.cardTicketUseScope = cardTicketUseScope;
	}
	public String getCardTicketRemark() {
		return cardTicketRemark;
	}
	public void setCardTicketRemark(String cardTicketRemark) {
		this.cardTicketRemark = cardTicketRemark;
	}
}
