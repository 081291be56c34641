/*
 * Holds one vehicle-model query record: who queried, when, which brand, series, catalog, model and
 * group it resolved to, the VIN and the outcome flag, all exposed through plain getters and
 * setters with no validation or derived values.
 */
package com.beldetor.business.entity.models;

/**
 * 保存车型不担心历史记录
 * 最新查询车型信息
 */
public class RecordData {
	private String carName;
	private String queryUserID;
	private String queryUserName;
	/**
	 * Kept as text; sorting these strings compares time order correctly only while every value
	 * keeps the same zero-padded pattern.
	 */
	private String queryTime;//查询时间，格式（2016-01-01 12:12:00）
	/**
	 * Primitive, so it reads 0 until set, unlike the Integer IDs below which stay null.
	 */
	private int carModelNotWorryHistoryID;
	/**
	 * The Integer fields may be null; reading one into an int without a check throws
	 * NullPointerException.
	 */
	private Integer brandID;//品牌ID
	private Integer seriesID;//车系ID
	private Integer catalogID;//车型目录ID
	private Integer carYear;//年款
	private Integer modelID;//车型ID
	/**
	 * Names are stored apart from their IDs, and no setter keeps the two in step, so changing
	 * brandID leaves brandName as it was.
	 */
	private String brandName;//品牌名称
	private String seriesName;//车系名称
	private String modelName;//车型名称
	private Integer groupID;//集团ID	
	/**
	 * A record never given this value reads 0, the same as the sold case.
	 */
	private int isUpdate;//0,车辆已售;1,查询成功
	/**
	 * The setter takes any string; the 17-character length is not enforced here.
	 */
	private String vin;//VIN码，17位
	private Integer personMerchantID;//个人ID
	
	public int getCarModelNotWorryHistoryID() {
		return carModelNotWorryHistoryID;
	}
	public void setCarModelNotWorryHistoryID(int carModelNotWorryHistoryID) {
		this.carModelNotWorryHistoryID = carModelNotWorryHistoryID;
	}
	public String getVin() {
		return vin;
	}
	public void setVin(String vin) {
		this.vin = vin;
	}
	public String getCarName() {
		return carName;
	}
	public void setCarName(String carName) {
		this.carName = carName;
	}
	public Integer getBrandID() {
		return brandID;
	}
	public void setBrandID(Integer brandID) {
		this.brandID = brandID;
	}
	public Integer getCatalogID() {
		return catalogID;
	}
	public void setCatalogID(Integer catalogID) {
		this.catalogID = catalogID;
	}
	public Integer getSeriesID() {
		return seriesID;
	}
	public void setSeriesID(Integer seriesID) {
		this.seriesID = seriesID;
	}
	public Integer getCarYear() {
		return carYear;
	}
	public void setCarYear(Integer carYear) {
		this.carYear = carYear;
	}
	public Integer getModelID() {
		return modelID;
	}
	public void setModelID(Integer modelID) {
		this.modelID = modelID;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getSeriesName() {
		return seriesName;
	}
	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}
	public String getModelName() {
		return modelName;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public String getQueryUserID() {
		return queryUserID;
	}
	public void setQueryUserID(String queryUserID) {
		this.queryUserID = queryUserID;
	}
	public String getQueryUserName() {
		return queryUserName;
	}
	public void setQueryUserName(String queryUserName) {
		this.queryUserName = queryUserName;
	}
	public Integer getGroupID() {
		return groupID;
	}
	public void setGroupID(Integer groupID) {
		this.groupID = groupID;
	}
	public String getQueryTime() {
		return queryTime;
	}
	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}
	public int getIsUpdate() {
		return isUpdate;
	}
	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}
	public Integer getPersonMerchantID() {
		return personMerchantID;
	}
	public void setPersonMerchantID(Integer personMerchantID) {
		this.personMerchantID = personMerchantID;
	}	
}
