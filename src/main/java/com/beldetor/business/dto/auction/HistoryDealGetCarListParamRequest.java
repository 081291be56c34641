/*
 * Holds filter values for a list query: a list of city IDs, a keyword string, keyword and brand
 * IDs as Strings, and a numeric series ID. Each is a mutable field behind a plain getter and
 * setter, with no checks.
 */
package com.beldetor.business.dto.auction;

import java.util.List;

public class HistoryDealGetCarListParamRequest {
	private List<Integer> cityIDList;
	private String keyWord;  
	private String carKeywordID; 
	private String brandID; 
	/**
	 * Because seriesID is a primitive int, it reads 0 until set, while the String IDs above read
	 * null and the city list reads null.
	 */
	private int seriesID; 
	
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
	public String getCarKeywordID() {
		return carKeywordID;
	}
	public void setCarKeywordID(String carKeywordID) {
		this.carKeywordID = carKeywordID;
	}
	public String getBrandID() {
		return brandID;
	}
	public void setBrandID(String brandID) {
		this.brandID = brandID;
	}
	public int getSeriesID() {
		return seriesID;
	}
	public void setSeriesID(int seriesID) {
		this.seriesID = seriesID;
	} 
	
}
