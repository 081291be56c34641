/*
 * Holds filter values for a list query: city IDs, a keyword, keyword, brand and series IDs, a
 * login user ID, a dealer institution ID, a list of institution IDs, and a source type. All of
 * these go through plain accessors with no checks.
 */
package com.beldetor.business.dto.home;

import java.util.List;

public class IndexRedGetCarListParamRequst {

	/**
	 * The city and institution ID lists stay null until their setters run, so callers must check
	 * for null before iterating.
	 */
	private List<Integer> cityIDList;
	private String keyWord;
	/**
	 * This class holds carKeywordID as an int, whereas HistoryDealGetCarListParamRequest holds it
	 * as a String, so copying between the two needs conversion.
	 */
	private int carKeywordID;
	private int loginUserID;
	private int dealerInstitutionID;

	/**
	 * The setter stores the caller's list reference, so later changes to that list show up here.
	 */
	private List<Integer> blackInstitutionIDList;
	private int brandID;
	private int seriesID;
	/**
	 * This field is public, unlike the others, so it can be written directly as well as through
	 * setSoureType; both routes change the same value.
	 */
	public int soureType;
	
	public int getSoureType() {
		return soureType;
	}

	public void setSoureType(int soureType) {
		this.soureType = soureType;
	}

	public List<Integer> getCityIDList() {
		return cityIDList;
	}

	public void setCityIDList(List<Integer> cityIDList) {
		this.cityIDList = cityIDList;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public int getCarKeywordID() {
		return carKeywordID;
	}

	public void setCarKeywordID(int carKeywordID) {
		this.carKeywordID = carKeywordID;
	}

	public int getLoginUserID() {
		return loginUserID;
	}

	public void setLoginUserID(int loginUserID) {
		this.loginUserID = loginUserID;
	}

	public int getDealerInstitutionID() {
		return dealerInstitutionID;
	}

	public void setDealerInstitutionID(int dealerInstitutionID) {
		this.dealerInstitutionID = dealerInstitutionID;
	}

	public List<Integer> getBlackInstitutionIDList() {
		return blackInstitutionIDList;
	}

	public void setBlackInstitutionIDList(List<Integer> blackInstitutionIDList) {
		this.blackInstitutionIDList = blackInstitutionIDList;
	}

	public int getBrandID() {
		return brandID;
	}

	public void setBrandID(int brandID) {
		this.brandID = brandID;
	}

	public int getSeriesID() {
		return seriesID;
	}

	public void setSeriesID(int seriesID) {
		this.seriesID = seriesID;
	}

}
