/*
 * Serializable bean for one model-year record, holding an int ID, an int name value, one image
 * string, an image array, a series ID and a remark. It can be built empty and filled through
 * setters, or filled all at once through the six-argument constructor.
 */
package com.beldetor.business.entity;

import java.io.Serializable;

/**
 * 车型实体
 */
public class CarYearModels implements Serializable {
    private int yearCotyID;

    /**
     * Although named as a name, this is an int, so any display text must come from converting it.
     */
    private int yearCotyName;

    private String yearCotyImage;

    /**
     * The constructor, setter and getter all pass this array by reference, so edits made through
     * any holder change the same array.
     */
    private String[] yearCotyImageList;

    private int seriesID;

    private String remark;

    /**
     * Leaves the int fields at 0 and the references at null until setters run.
     */
    public CarYearModels() {
    }

    public CarYearModels(int yearCotyID, int yearCotyName, String yearCotyImage, String[] yearCotyImageList, int seriesID, String remark) {
        this.yearCotyID = yearCotyID;
        this.yearCotyName = yearCotyName;
        this.yearCotyImage = yearCotyImage;
        this.yearCotyImageList = yearCotyImageList;
        this.seriesID = seriesID;
        this.remark = remark;
    }

    public int getYearCotyID() {
        return yearCotyID;
    }

    public void setYearCotyID(int yearCotyID) {
        this.yearCotyID = yearCotyID;
    }

    public int getYearCotyName() {
        return yearCotyName;
    }

    public void setYearCotyName(int yearCotyName) {
        this.yearCotyName = yearCotyName;
    }

    public String getYearCotyImage() {
        return yearCotyImage;
    }

    public void setYearCotyImage(String yearCotyImage) {
        this.yearCotyImage = yearCotyImage;
    }

    public String[] getYearCotyImageList() {
        return yearCotyImageList;
    }

    public void setYearCotyImageList(String[] yearCotyImageList) {
        this.yearCotyImageList = yearCotyImageList;
    }

    public int getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
