/*
 * Models a platform session with a title, a date string and the list of per-province car groups it
 * contains, on top of what BaseCommonMultipleView provides.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.BaseCommonMultipleView;

import java.util.List;

//平台现场实体类
public class CWAuctionSession extends BaseCommonMultipleView{

	private String title;//平台活动标题
	/**
	 * The date is kept as text and is not parsed or validated here.
	 */
	private String sessionDate;//平台活动时间
	//一个平台现场包含一个省的Session列表
	private List<CWAuctionSessionProvinceCar> auctionSessionProvinceCarList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Null until set. The getter hands back the stored list itself, so edits through it change
	 * this session.
	 */
	public List<CWAuctionSessionProvinceCar> getAuctionSessionProvinceCarList() {
		return auctionSessionProvinceCarList;
	}

	public void setAuctionSessionProvinceCarList(
			List<CWAuctionSessionProvinceCar> auctionSessionProvinceCarList) {
		this.auctionSessionProvinceCarList = auctionSessionProvinceCarList;
	}

	public String getSessionDate() {
		return sessionDate;
	}

	public void setSessionDate(String sessionDate) {
		this.sessionDate = sessionDate;
	}
}
