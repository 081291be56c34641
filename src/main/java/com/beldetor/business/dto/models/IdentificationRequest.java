/*
 * Carries the user's chosen brand, series and model, each as an ID plus its display name, with
 * manufacturer and model year, for the car-model identification call. Every field is a plain value
 * with a getter and setter, and nothing here checks that an ID matches its name. Unset int fields
 * go out as 0 and unset names as null.
 */
package com.beldetor.business.dto.models;

/**
 * 车型无忧：按所选品牌、车系、车型识别车型
 */
public class IdentificationRequest {
    private int brandId;
    private String brandName;
    private int seriesID;
    private String seriesName;
    private int modelID;
    private String modelName;
    private int catalogID;// 厂商ID
    private int year;// 年款
    /**
     * A separate int ID kept beside the brand, series and model choices; it reads 0 until a caller
     * sets it.
     */
    private int carModelNowWorryId;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getModelID() {
        return modelID;
    }

    public void setModelID(int modelID) {
        this.modelID = modelID;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getCatalogID() {
        return catalogID;
    }

    public void setCatalogID(int catalogID) {
        this.catalogID = catalogID;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getCarModelNowWorryId() {
        return carModelNowWorryId;
    }

    public void setCarModelNowWorryId(int carModelNowWorryId) {
        this.carModelNowWorryId = carModelNowWorryId;
    }
}
