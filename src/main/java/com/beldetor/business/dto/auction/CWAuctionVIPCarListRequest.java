/*
 * Holds filter and sort settings for a VIP car list query: dealer, status, sort code and a
 * non-VIP-custom flag as ints, plus lists of brand, series, city and institution IDs, integer
 * range lists for starting price, mileage and year, and lists of emission standards,
 * authentication values and review grades. The no-argument constructor leaves every list null,
 * while the boolean one creates them all empty. The accessors store and return the list objects
 * themselves, so adding to a returned list changes the request.
 */
package com.beldetor.business.dto.auction;

import com.beldetor.business.dto.common.CWBetweenIntRequest;

import java.util.ArrayList;
import java.util.List;

public class CWAuctionVIPCarListRequest {
	//客商ID
	private int dealerID;
	//状态
	private int status;
	//排序条件
	private int orderby;
	//是否非VIP定制
	private int isNOVIPCustom; 
	//品牌
	private List<Integer> brandIDList;
	//系列
	private List<Integer> seriesIDList;
	//城市
	private List<Integer> cityIDList;
    //起拍价
	private List<CWBetweenIntRequest> betweenPriceList;
	//公里数
	private List<CWBetweenIntRequest> betweenKmList;
	//年份
	private List<CWBetweenIntRequest> betweenCarYearList;
	//排放标准
	private List<String> emissionStdList;
	//是否认证
	private List<Integer> isAuthentication;
	//评级
	private List<String> reviewGradeList;
	//机构ID列表
	private List<Integer> institutionIDList;
	
	/**
	 * Leaves all ten lists null and the four ints at 0, so code reading such an instance must
	 * allow for null lists.
	 */
	public CWAuctionVIPCarListRequest()
	{
		
	}
	
	/**
	 * The flag is never read; any value assigns a fresh empty ArrayList to each of the ten list
	 * fields, institutionIDList included, and leaves the four int fields at 0.
	 */
	public CWAuctionVIPCarListRequest(boolean initial) {
		brandIDList = new ArrayList<Integer>();
		seriesIDList = new ArrayList<Integer>();
		cityIDList = new ArrayList<Integer>();
		betweenPriceList = new ArrayList<CWBetweenIntRequest>();
		betweenKmList = new ArrayList<CWBetweenIntRequest>();
		betweenCarYearList = new ArrayList<CWBetweenIntRequest>();
		emissionStdList = new ArrayList<String>();
		isAuthentication = new ArrayList<Integer>();
		reviewGradeList = new ArrayList<String>();
		institutionIDList = new ArrayList<Integer>();
	}
	
	public int getDealerID() {
		return dealerID;
	}
	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
	}
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getOrderby() {
		return orderby;
	}
	public void setOrderby(int orderby) {
		this.orderby = orderby;
	}
	/**
	 * An int rather than a boolean, so which values mean yes or no is decided by the code that
	 * reads it.
	 */
	public int getIsNOVIPCustom() {
		return isNOVIPCustom;
	}
	public void setIsNOVIPCustom(int isNOVIPCustom) {
		this.isNOVIPCustom = isNOVIPCustom;
	}
	public List<Integer> getBrandIDList() {
		return brandIDList;
	}
	public void setBrandIDList(List<Integer> brandIDList) {
		this.brandIDList = brandIDList;
	}
	public List<Integer> getSeriesIDList() {
		return seriesIDList;
	}
	public void setSeriesIDList(List<Integer> seriesIDList) {
		this.seriesIDList = seriesIDList;
	}
	public List<Integer> getCityIDList() {
		return cityIDList;
	}
	public void setCityIDList(List<Integer> cityIDList) {
		this.cityIDList = cityIDList;
	}
	/**
	 * Elements are CWBetweenIntRequest from the common package, so these ranges use whole numbers,
	 * unlike the float ranges of the main car search request.
	 */
	public List<CWBetweenIntRequest> getBetweenPriceList() {
		return betweenPriceList;
	}
	public void setBetweenPriceList(List<CWBetweenIntRequest> betweenPriceList) {
		this.betweenPriceList = betweenPriceList;
	}
	public List<CWBetweenIntRequest> getBetweenKmList() {
		return betweenKmList;
	}
	public void setBetweenKmList(List<CWBetweenIntRequest> betweenKmList) {
		this.betweenKmList = betweenKmList;
	}
	public List<CWBetweenIntRequest> getBetweenCarYearList() {
		return betweenCarYearList;
	}
	public void setBetweenCarYearList(List<CWBetweenIntRequest> betweenCarYearList) {
		this.betweenCarYearList = betweenCarYearList;
	}
	public List<String> getEmissionStdList() {
		return emissionStdList;
	}
	public void setEmissionStdList(List<String> emissionStdList) {
		this.emissionStdList = emissionStdList;
	}
	public List<Integer> getIsAuthentication() {
		return isAuthentication;
	}
	public void setIsAuthentication(List<Integer> isAuthentication) {
		this.isAuthentication = isAuthentication;
	}
	public List<String> getReviewGradeList() {
		return reviewGradeList;
	}
	public void setReviewGradeList(List<String> reviewGradeList) {
		this.reviewGradeList = reviewGradeList;
	}
	public List<Integer> getInstitutionIDList() {
		return institutionIDList;
	}
	public void setInstitutionIDList(List<Integer> institutionIDList) {
		this.institutionIDList = institutionIDList;
	}	
	

}
