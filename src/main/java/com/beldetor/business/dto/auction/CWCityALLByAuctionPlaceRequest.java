/*
 * Holds criteria for a city lookup by auction place: a session filter ID, a session ID, a client
 * institution ID, a restriction flag, a show-area-session int and a source type. Only the flag
 * uses a wrapper type.
 */
package com.beldetor.business.dto.auction;

public class CWCityALLByAuctionPlaceRequest {

	/// <summary>
	/// 拍卖场次筛选ID
	/// </summary>
	private int auctionSessionFilterID;

	private int auctionSessionID;

	/// <summary>
	/// 客户机构ID
	/// </summary>
	private int clientInstitutionID;

	/**
	 * A Boolean wrapper, so it is null when not supplied, unlike the int fields that read 0.
	 */
	private Boolean isRestrict;

	private int isShowAreaSession;

	private int sourceType;

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getIsShowAreaSession() {
		return isShowAreaSession;
	}

	public void setIsShowAreaSession(int isShowAreaSession) {
		this.isShowAreaSession = isShowAreaSession;
	}

	public int getAuctionSessionFilterID() {
		return auctionSessionFilterID;
	}

	public void setAuctionSessionFilterID(int auctionSessionFilterID) {
		this.auctionSessionFilterID = auctionSessionFilterID;
	}

	public int getAuctionSessionID() {
		return auctionSessionID;
	}

	public void setAuctionSessionID(int auctionSessionID) {
		this.auctionSessionID = auctionSessionID;
	}

	public int getClientInstitutionID() {
		return clientInstitutionID;
	}

	public void setClientInstitutionID(int clientInstitutionID) {
		this.clientInstitutionID = clientInstitutionID;
	}

	/**
	 * The accessors are named getRestrict and setRestrict, so under JavaBeans naming the property
	 * is exposed as restrict rather than isRestrict.
	 */
	public Boolean getRestrict() {
		return isRestrict;
	}

	public void setRestrict(Boolean restrict) {
		isRestrict = restrict;
	}
}
