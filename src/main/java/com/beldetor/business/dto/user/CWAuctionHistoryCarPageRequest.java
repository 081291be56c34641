/*
 * Bundles the filters for listing cars from auction history: one auction session and one dealer as
 * ints, then optional lists that narrow the result by brand, series, plate, emission standard, car
 * type, review grade or city, and three lists of CWBetweenFloatRequest ranges for price, car year
 * and mileage. Every list field starts as null, and each setter stores the given list reference as
 * is, so a caller that later changes its list also changes this request.
 */
package com.beldetor.business.dto.user;

import com.beldetor.business.dto.common.CWBetweenFloatRequest;

import java.util.List;

public class CWAuctionHistoryCarPageRequest {
	/**
	 * Both ints default to 0 when never set, and callers cannot tell that apart from an explicit
	 * 0.
	 */
	private int auctionSessionID;
	private int dealerID;
	
	private List<String> brandNameList;
	private List<String> seriesNameList;
	private List<String> plateList;
	private List<String> emissionStdNameList;
	/**
	 * These are lists of CWBetweenFloatRequest rather than single values, so one request can carry
	 * several ranges for each property.
	 */
	private List<CWBetweenFloatRequest> betweenPriceList;
	private List<CWBetweenFloatRequest> betweenCarYearList;
	private List<CWBetweenFloatRequest> betweenKmList;
	private List<String> carTypeNameList;
	private List<String> reviewGradeList;
	/**
	 * Held as an int flag rather than a boolean; left unset it is 0.
	 */
	private int isShowEndCar;
	/**
	 * Holds Integer IDs, unlike the string-valued name lists above.
	 */
	private List<Integer> cityIDList;

	public List<String> getEmissionStdNameList() {
		return emissionStdNameList;
	}

	public void setEmissionStdNameList(List<String> emissionStdNameList) {
		this.emissionStdNameList = emissionStdNameList;
	}

	public int getAuctionSessionID() {
		return auctionSessionID;
	}
	
	public void setAuctionSessionID(int auctionSessionID) {
		this.auctionSessionID = auctionSessionID;
	}
	
	public int getDealerID() {
		return dealerID;
	}
	
	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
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
	
	public void setBetweenCarYearList(List<CWBetweenFloatRequest> betweenCarYearList) {
		this.betweenCarYearList = betweenCarYearList;
	}
	
	public List<CWBetweenFloatRequest> getBetweenKmList() {
		return betweenKmList;
	}
	
	public void setBetweenKmList(List<CWBetweenFloatRequest> betweenKmList) {
		this.betweenKmList = betweenKmList;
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
	
	public int getIsShowEndCar() {
		return isShowEndCar;
	}
	
	public void setIsShowEndCar(int isShowEndCar) {
		this.isShowEndCar = isShowEndCar;
	}

	public List<Integer> getCityIDList() {
		return cityIDList;
	}

	public void setCityIDList(List<Integer> cityIDList) {
		this.cityIDList = cityIDList;
	}
	

}
