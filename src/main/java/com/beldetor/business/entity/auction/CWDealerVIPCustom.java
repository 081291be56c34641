/*
 * Holds a dealer's saved filter: an id; lists of brand, series, city and institution keys; price,
 * mileage and year ranges; and emission standards. The no-argument constructor leaves every list
 * null, while the boolean constructor fills all eight with new empty ArrayLists so callers can add
 * entries at once. Setters replace a list reference outright, including with null.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.dto.common.CWBetweenIntRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 经销商预约表
 **/
public class CWDealerVIPCustom{

	/**
	 * Boxed, so it stays null until set rather than defaulting to 0.
	 */
	private Integer dealerVIPCustomID;
	/**
	 * 品牌Id对象 (CWKeyValue默认对象为key,value都是int)
	 */
	private List<CWKeyValue> brandIDList;
	/**
	 * 车系Id对象 (CWKeyValue默认对象为key,value都是int)
	 */
	private List<CWKeyValue> seriesIDList;
	/**
	 * 车辆city
	 */
	private List<CWKeyValue> cityIDList;
	/**
	 * 车辆价格
	 */
	private List<CWBetweenIntRequest> betweenPriceList;
	/**
	 * 表显里程
	 */
	private List<CWBetweenIntRequest> betweenKmList;
	/**
	 * 上牌年份
	 */
	private List<CWBetweenIntRequest> betweenCarYearList;
	/**
	 * 排放标准集合
	 */
	private List<String> emissionStdList;
	private List<CWKeyValue> institutionIDList;

	/**
	 * Leaves every list null. Code that adds to a list must call its setter first or use the other
	 * constructor.
	 */
	public CWDealerVIPCustom() {
	}

	/**
	 * The flag's value is never read, so new CWDealerVIPCustom(false) also creates the eight empty
	 * lists.
	 */
	public CWDealerVIPCustom(boolean init) {
		this.brandIDList = new ArrayList<CWKeyValue>();
		this.seriesIDList = new ArrayList<CWKeyValue>();
		this.cityIDList = new ArrayList<CWKeyValue>();
		this.betweenPriceList = new ArrayList<CWBetweenIntRequest>();
		this.betweenKmList = new ArrayList<CWBetweenIntRequest>();
		this.betweenCarYearList = new ArrayList<CWBetweenIntRequest>();
		// Emission standards are plain strings, unlike the key-value and range lists above.
		this.emissionStdList = new ArrayList<String>();
		this.institutionIDList = new ArrayList<CWKeyValue>();
	}

	public Integer getDealerVIPCustomID() {
		return dealerVIPCustomID;
	}

	public void setDealerVIPCustomID(Integer dealerVIPCustomID) {
		this.dealerVIPCustomID = dealerVIPCustomID;
	}

	public List<CWKeyValue> getBrandIDList() {
		return brandIDList;
	}

	public void setBrandIDList(List<CWKeyValue> brandIDList) {
		this.brandIDList = brandIDList;
	}

	public List<CWKeyValue> getSeriesIDList() {
		return seriesIDList;
	}

	public void setSeriesIDList(List<CWKeyValue> seriesIDList) {
		this.seriesIDList = seriesIDList;
	}

	public List<CWKeyValue> getCityIDList() {
		return cityIDList;
	}

	public void setCityIDList(List<CWKeyValue> cityIDList) {
		this.cityIDList = cityIDList;
	}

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

	/**
	 * Getters return the stored lists themselves, so adding through them changes this object.
	 */
	public List<CWKeyValue> getInstitutionIDList() {
		return institutionIDList;
	}

	public void setInstitutionIDList(List<CWKeyValue> institutionIDList) {
		this.institutionIDList = institutionIDList;
	}
}
