/*
 * Holds the answer to a VIN lookup: the brand, the series, the manufacturer, the model and the
 * model year. Each one is kept as a name and, where one exists, an ID. All IDs arrive as text, so
 * a caller must parse them before using them as numbers, and must handle text that is empty or not
 * a number.
 */
package com.beldetor.business.entity.common;

/**
 * Result of a VIN lookup. The IDs come as text; a non-numeric or non-positive modelID means that
 * the car is not in the model library.
 */
public class VinCodeInfo {
    /**
     * Brand ID as text, unlike the int brandID of the hot brand entries, so the two cannot be
     * compared without parsing.
     */
    private String brandID; // 品牌ID
    private String brandName; // 品牌名称
    private String seriesID; // 车系ID
    /**
     * Holds the series name that goes with seriesID.
     */
    private String carSession; // 车系名称
    /**
     * Holds the manufacturer ID that goes with manufactoryName.
     */
    private String catalogID; // 厂商ID
    /**
     * Model ID as text. For example, "0" or "" both mean that no model was matched.
     */
    private String modelID; // 车型ID
    private String modelName; // 车型名称
    /**
     * The model year is kept as text, not as a number.
     */
    private String year; // 年款
    private String manufactoryName; // 厂商名称

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    public String getCarSession() {
        return carSession;
    }

    public void setCarSession(String carSession) {
        this.carSession = carSession;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public void setCatalogID(String catalogID) {
        this.catalogID = catalogID;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getManufactoryName() {
        return manufactoryName;
    }

    public void setManufactoryName(String manufactoryName) {
        this.manufactoryName = manufactoryName;
    }
}
