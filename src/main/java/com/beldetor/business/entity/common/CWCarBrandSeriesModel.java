/*
 * Bundles a chosen brand, series and model with an int otherType flag into one serializable
 * object, so a whole vehicle selection can travel as a single value. Each part is set and read on
 * its own, and none is required to be present.
 */
package com.beldetor.business.entity.common;

import java.io.Serializable;

public class CWCarBrandSeriesModel implements Serializable {

    private CWCarBrand carBrand;

    private CarSeries carSeries;

    private CarModel carModel;

    /*
     * 其他车型标志
     */
    private int otherType;

    public CWCarBrand getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(CWCarBrand carBrand) {
        this.carBrand = carBrand;
    }

    public CarSeries getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(CarSeries carSeries) {
        this.carSeries = carSeries;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    public void setCarModel(CarModel carModel) {
        this.carModel = carModel;
    }

    /**
     * otherType is 0 until set and is stored exactly as given.
     */
    public int getOtherType() {
        return otherType;
    }

    public void setOtherType(int otherType) {
        this.otherType = otherType;
    }
}
