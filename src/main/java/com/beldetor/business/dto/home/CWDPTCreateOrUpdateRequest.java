/*
 * Holds one dealer's saved filter set: a dealer ID, a record ID, a title, and ten lists that cover
 * cities, brands, series, plates, price, year and mileage ranges, review grades, emission
 * standards and country sorting. Callers choose at construction whether the lists start null or
 * empty, then fill the object through setters or by adding to the lists returned by the getters.
 * No field is checked.
 */
package com.beldetor.business.dto.home;

import com.beldetor.business.dto.common.CWBetweenIntRequest;
import com.beldetor.business.entity.auction.CWKeyValue;

import java.util.ArrayList;
import java.util.List;

public class CWDPTCreateOrUpdateRequest {
	private int dealerID;

	/**
	 * Reads 0 until set; nothing in this class treats 0 differently from any other value.
	 */
	private int dealerPersonalTailorID;

	public int getDealerPersonalTailorID() {
		return dealerPersonalTailorID;
	}

	public void setDealerPersonalTailorID(int dealerPersonalTailorID) {
		this.dealerPersonalTailorID = dealerPersonalTailorID;
	}

	private String title;

	/**
	 * The city, brand and series lists hold CWKeyValue entries, while plate, grade, emission and
	 * country lists hold plain Strings.
	 */
	private List<CWKeyValue> cityNameList;

	private List<CWKeyValue> brandNameList;

	private List<CWKeyValue> seriesNameList;

	private List<String> plateList;

	/**
	 * The price, car year and mileage lists each hold CWBetweenIntRequest entries, so one filter
	 * can carry several ranges.
	 */
	private List<CWBetweenIntRequest> betweenPriceList;

	private List<CWBetweenIntRequest> betweenCarYearList;

	private List<CWBetweenIntRequest> betweenKmList;

	private List<String> reviewGradeList;

	private List<String> emissionStdList;

	private List<String> countrySortList;
	
	/**
	 * Leaves every list null, so each list getter returns null until its setter runs, and callers
	 * must check for null before adding to a list.
	 */
	public CWDPTCreateOrUpdateRequest(){};
	/**
	 * The boolean argument is never read: passing true or false both create ten empty ArrayLists.
	 * The title, dealerID and dealerPersonalTailorID keep their defaults of null and 0.
	 */
	public CWDPTCreateOrUpdateRequest(boolean initialize){
		cityNameList = new ArrayList<CWKeyValue>();
		brandNameList = new ArrayList<CWKeyValue>();
		seriesNameList = new ArrayList<CWKeyValue>();
		plateList = new ArrayList<String>();
		betweenPriceList = new ArrayList<CWBetweenIntRequest>();
		betweenCarYearList = new ArrayList<CWBetweenIntRequest>();
		betweenKmList = new ArrayList<CWBetweenIntRequest>();
		reviewGradeList = new ArrayList<String>();
		emissionStdList = new ArrayList<String>();
		countrySortList = new ArrayList<String>();
	}
	

	/**
	 * List getters return the stored list itself, so adding to the returned list changes this
	 * object.
	 */
	public List<String> getCountrySortList() {
		return countrySortList;
	}

	/**
	 * List setters keep the reference they are given, so later changes the caller makes to that
	 * list also show up here.
	 */
	public void setCountrySortList(List<String> countrySortList) {
		this.countrySortList = countrySortList;
	}

	public int getDealerID() {
		return dealerID;
	}

	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
	}

	public List<CWKeyValue> getCityNameList() {
		return cityNameList;
	}

	public void setCityNameList(List<CWKeyValue> cityNameList) {
		this.cityNameList = cityNameList;
	}

	public List<CWKeyValue> getBrandNameList() {
		return this.brandNameList;
	}

	public void setBrandNameList(List<CWKeyValue> brandNameList) {
		this.brandNameList = brandNameList;
	}

	public List<CWKeyValue> getSeriesNameList() {
		return this.seriesNameList;
	}

	public void setSeriesNameList(List<CWKeyValue> seriesNameList) {
		this.seriesNameList = seriesNameList;
	}

	public List<String> getPlateList() {
		return this.plateList;
	}

	public void setPlateList(List<String> plateList) {
		this.plateList = plateList;
	}

	public List<CWBetweenIntRequest> getBetweenPriceList() {
		return this.betweenPriceList;
	}

	public void setBetweenPriceList(List<CWBetweenIntRequest> betweenPriceList) {
		this.betweenPriceList = betweenPriceList;
	}

	public List<CWBetweenIntRequest> getBetweenCarYearList() {
		return this.betweenCarYearList;
	}

	public void setBetweenCarYearList(
			List<CWBetweenIntRequest> betweenCarYearList) {
		this.betweenCarYearList = betweenCarYearList;
	}

	public List<CWBetweenIntRequest> getBetweenKmList() {
		return this.betweenKmList;
	}

	public void setBetweenKmList(List<CWBetweenIntRequest> betweenKmList) {
		this.betweenKmList = betweenKmList;
	}

	public List<String> getReviewGradeList() {
		return this.reviewGradeList;
	}

	public void setReviewGradeList(List<String> reviewGradeList) {
		this.reviewGradeList = reviewGradeList;
	}

	public List<String> getEmissionStdList() {
		return this.emissionStdList;
	}

	public void setEmissionStdList(List<String> emissionStdList) {
		this.emissionStdList = emissionStdList;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
