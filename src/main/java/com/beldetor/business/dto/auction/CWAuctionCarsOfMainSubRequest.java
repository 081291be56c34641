/*
 * Holds the filter criteria for a car listing query: brand, series, plate, car type, review grade,
 * emission standard and city lists, float range lists for price, car year and mileage, a keyword,
 * institution identifiers and a sort code. There is no logic beyond construction and plain
 * accessors. The no-argument constructor leaves every list null, while the boolean constructor
 * creates ten of the eleven lists empty so callers can add to them directly.
 */
package com.beldetor.business.dto.auction;

import com.beldetor.business.dto.common.CWBetweenFloatRequest;

import java.util.ArrayList;
import java.util.List;

public class CWAuctionCarsOfMainSubRequest {
	
	/**
	 * A primitive int, so it reads 0 when unset; the same holds for institutionID and orderby.
	 */
	private int carKeywordID;
	private List<String> brandNameList;
	private List<String> seriesNameList;
	private List<String> plateList;
	private List<CWBetweenFloatRequest> betweenPriceList;
	private List<CWBetweenFloatRequest> betweenCarYearList;
	private List<String> carTypeNameList;
	private List<String> reviewGradeList;
	private List<Integer> cityIDList;
	private List<CWBetweenFloatRequest> betweenKmList;
	private List<String> emissionStdNameList;
	/**
	 * Null until set, since neither constructor gives it a value.
	 */
	private String keyWord;
	private int institutionID;
	private List<Integer> institutionIDList;//机构ID列表（机构筛选）
	private int orderby;//排序条件（综合排序）
	
	
	/**
	 * Every list stays null here, so code reading an instance built this way must handle null
	 * lists.
	 */
	public CWAuctionCarsOfMainSubRequest(){
		
	}
	
	/**
	 * The flag is never read, so true and false give the same result. The fields are still null at
	 * this point, so each check passes and each of the ten lists becomes a new empty ArrayList.
	 * institutionIDList is not created here and stays null, as does keyWord.
	 */
	public CWAuctionCarsOfMainSubRequest(boolean initialize){
		if(this.brandNameList == null){
			this.brandNameList = new ArrayList<String>();
		}
		if(this.seriesNameList == null){
			this.seriesNameList = new ArrayList<String>();
		}
		if(this.plateList == null){
			this.plateList = new ArrayList<String>();
		}
		if(this.betweenPriceList == null){
			this.betweenPriceList = new ArrayList<CWBetweenFloatRequest>();
		}
		if(this.betweenCarYearList == null){
			this.betweenCarYearList = new ArrayList<CWBetweenFloatRequest>();
		}
		if(this.carTypeNameList == null){
			this.carTypeNameList = new ArrayList<String>();
		}
		if(this.reviewGradeList == null){
			this.reviewGradeList = new ArrayList<String>();
		}
		if(this.cityIDList == null){
			this.cityIDList = new ArrayList<Integer>();
		}
		if(this.betweenKmList == null){
			this.betweenKmList = new ArrayList<CWBetweenFloatRequest>();
		}
		if(this.emissionStdNameList == null){
			this.emissionStdNameList = new ArrayList<String>();
		}
	}
	
	/**
	 * Like every getter here, this returns the stored list rather than a copy, and every setter
	 * keeps the list it is given, so the request and the caller share one list object.
	 */
	public List<Integer> getCityIDList() {
		return cityIDList;
	}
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
	public void setBetweenCarYearList(List<CWBetweenFloatRequest> betweenCarYearList) {
		this.betweenCarYearList = betweenCarYearList;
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

	public List<String> getCarTypeNameList() {
		return carTypeNameList;
	}

	public void setCarTypeNameList(List<String> carTypeNameList) {
		this.carTypeNameList = carTypeNameList;
	}

	public int getInstitutionID() {
		return institutionID;
	}

	public void setInstitutionID(int institutionID) {
		this.institutionID = institutionID;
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

	public List<Integer> getInstitutionIDList() {
		return institutionIDList;
	}

	public void setInstitutionIDList(List<Integer> institutionIDList) {
		this.institutionIDList = institutionIDList;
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
