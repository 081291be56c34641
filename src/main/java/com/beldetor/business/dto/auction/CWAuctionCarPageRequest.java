/*
 * Parameters for fetching a page of auction cars: session and filter-session ids, the dealer,
 * keyword search fields, a sort choice, an area-session switch, and filter lists like those of the
 * filter request plus an emission-standard list. The no-argument constructor leaves all ten lists
 * null; the boolean constructor gives each its own empty ArrayList, whatever flag value is passed.
 */
package com.beldetor.business.dto.auction;

import com.beldetor.business.dto.common.CWBetweenFloatRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 分页获取车源列表参数实体
 */
public class CWAuctionCarPageRequest {

	/**
	 * The unset int fields here (session ids, dealerID, carKeywordID, orderby) read as 0, which
	 * cannot be told apart from an explicit 0.
	 */
	private int auctionSessionID;
	private int auctionSessionFilterID;
	private int dealerID;
	private List<Integer> cityIDList;
	private List<String> brandNameList;
	private List<String> seriesNameList;
	private List<String> plateList;
	private List<CWBetweenFloatRequest> betweenPriceList;
	private List<CWBetweenFloatRequest> betweenCarYearList;
	private List<CWBetweenFloatRequest> betweenKmList;
	private List<String> carTypeNameList;
	private List<String> reviewGradeList;
	private List<String> emissionStdNameList;
	/**
	 * Because an int defaults to 0, leaving this unset selects showing same-city session cars.
	 */
	private int isShowAreaSession;//	是否显示同城专场的车源：0.显示，1.不显示
	/**
	 * The free-text keyword and carKeywordID are independent fields; nothing here stops both being
	 * set at once.
	 */
	private String keyWord;
	private int carKeywordID;
	private int orderby;//排序条件（综合排序）

	public CWAuctionCarPageRequest() {

	}

	/**
	 * isInitialize is never read; true and false both build the same ten empty lists, and every
	 * null check passes because fields start null.
	 */
	public CWAuctionCarPageRequest(boolean isInitialize) {
		if (brandNameList == null) {
			brandNameList = new ArrayList<>();
		}
		if (seriesNameList == null) {
			seriesNameList = new ArrayList<>();
		}
		if (plateList == null) {
			plateList = new ArrayList<>();
		}
		if (betweenPriceList == null) {
			betweenPriceList = new ArrayList<>();
		}
		if (betweenCarYearList == null) {
			betweenCarYearList = new ArrayList<>();
		}
		if (carTypeNameList == null) {
			carTypeNameList = new ArrayList<>();
		}
		if (reviewGradeList == null) {
			reviewGradeList = new ArrayList<>();
		}
		if (cityIDList == null) {
			cityIDList = new ArrayList<>();
		}
		if (betweenKmList == null) {
			betweenKmList = new ArrayList<>();
		}
		// emissionStdNameList is the list this class has beyond the filter request, and it is
		// initialized here like the others.
		if (emissionStdNameList == null) {
			emissionStdNameList = new ArrayList<>();
		}
	}

	public int getAuctionSessionID() {
		return auctionSessionID;
	}

	public void setAuctionSessionID(int auctionSessionID) {
		this.auctionSessionID = auctionSessionID;
	}

	public int getAuctionSessionFilterID() {
		return auctionSessionFilterID;
	}

	public void setAuctionSessionFilterID(int auctionSessionFilterID) {
		this.auctionSessionFilterID = auctionSessionFilterID;
	}

	public int getDealerID() {
		return dealerID;
	}

	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
	}

	/**
	 * Returns the live list, so callers can add ids in place after the boolean constructor; after
	 * the no-argument constructor it is null until set.
	 */
	public List<Integer> getCityIDList() {
		return cityIDList;
	}

	/**
	 * Stores the caller's reference, so passing null removes the empty list the boolean
	 * constructor made.
	 */
	public void setCityIDList(List<Integer> cityIDList) {
		this.cityIDList = cityIDList;
	}

	public List<String> getBrandNameList() {
		return brandNameList;
	}

	public void setBrandNameList(List<String> brandNameList) {
		this.brandNameList = brandNameList;
	}

	public List<String> getSeriesNameList() {
		return seriesNameList;
	}

	public void setSeriesNameList(List<String> seriesNameList) {
		this.seriesNameList = seriesNameList;
	}

	public List<String> getPlateList() {
		return plateList;
	}

	public void setPlateList(List<String> plateList) {
		this.plateList = plateList;
	}

	public List<CWBetweenFloatRequest> getBetweenPriceList() {
		return betweenPriceList;
	}

	public void setBetweenPriceList(List<CWBetweenFloatRequest> betweenPriceList) {
		this.betweenPriceList = betweenPriceList;
	}

	public List<CWBetweenFloatRequest> getBetweenCarYearList() {
		return betweenCarYearList;
	}

	public void setBetweenCarYearList(
			List<CWBetweenFloatRequest> betweenCarYearList) {
		this.betweenCarYearList = betweenCarYearList;
	}

	public List<String> getCarTypeNameList() {
		return carTypeNameList;
	}

	public void setCarTypeNameList(List<String> carTypeNameList) {
		this.carTypeNameList = carTypeNameList;
	}

	public List<String> getReviewGradeList() {
		return reviewGradeList;
	}

	public void setReviewGradeList(List<String> reviewGradeList) {
		this.reviewGradeList = reviewGradeList;
	}

	public List<CWBetweenFloatRequest> getBetweenKmList() {
		return betweenKmList;
	}

	public void setBetweenKmList(List<CWBetweenFloatRequest> betweenKmList) {
		this.betweenKmList = betweenKmList;
	}

	public int getIsShowAreaSession() {
		return isShowAreaSession;
	}

	public void setIsShowAreaSession(int isShowAreaSession) {
		this.isShowAreaSession = isShowAreaSession;
	}

	public List<String> getEmissionStdNameList() {
		return emissionStdNameList;
	}

	public void setEmissionStdNameList(List<String> emissionStdNameList) {
		this.emissionStdNameList = emissionStdNameList;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public int getOrderby() {
		return orderby;
	}

	public void setOrderby(int orderby) {
		this.orderby = orderby;
	}

	public int getCarKeywordID() {
		return carKeywordID;
	}

	public void setCarKeywordID(int carKeywordID) {
		this.carKeywordID = carKeywordID;
	}
}
