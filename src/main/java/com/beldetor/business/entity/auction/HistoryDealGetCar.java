/*
 * Carries display data for one car from a past deal: level, model, plate date, location, colour,
 * emission standard, mileage, price and a time string. Every field is set and read through plain
 * accessors with no logic, and nothing is parsed.
 */
package com.beldetor.business.entity.auction;

public class HistoryDealGetCar {

    //车辆参考级别
    private String carLevel;
    //车辆型号
    private String carName;
    //上牌日期
    private String plateFirstDate;
    //所在交易平台
    private String plate;
    //表显里程
    private float km;
    //车辆所在地
    private String cfdCityName;
    //车身颜色
    private String colorName;
    //排放标准
    private String emissionStdName;

    /**
     * A boxed Float, unlike the primitive km, so it is null when no price was supplied and must be
     * null-checked before arithmetic.
     */
    private Float curPrice;
    //下次起拍时间
    private String dealTime;

    public String getCarLevel() {
        return carLevel;
    }

    public void setCarLevel(String carLevel) {
        this.carLevel = carLevel;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getPlateFirstDate() {
        return plateFirstDate;
    }

    public void setPlateFirstDate(String plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    /**
     * Returns 0.0 when never set, since km is a primitive float.
     */
    public float getKm() {
        return km;
    }

    public void setKm(float km) {
        this.km = km;
    }

    public String getCfdCityName() {
        return cfdCityName;
    }

    public void setCfdCityName(String cfdCityName) {
        this.cfdCityName = cfdCityName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getEmissionStdName() {
        return emissionStdName;
    }

    public void setEmissionStdName(String emissionStdName) {
        this.emissionStdName = emissionStdName;
    }

    public Float getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(Float curPrice) {
        this.curPrice = curPrice;
    }

    /**
     * Returned exactly as set; no date parsing or validation happens here.
     */
    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }
}
