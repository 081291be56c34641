/*
 * Holds a titled, ID-keyed set of selection lists. Brand, series and city choices are CWKeyValue
 * lists; plate, car type, review grade, country sort and emission standard choices are string
 * lists; price, mileage and car-year ranges are CWBetweenIntRequest lists. Each accessor passes
 * the list reference straight through, so the object and its caller share one list and later
 * changes on either side show on both. No list is created here, so each stays null until its
 * setter runs.
 */
package com.beldetor.business.entity.home;

import com.beldetor.business.dto.common.CWBetweenIntRequest;
import com.beldetor.business.entity.auction.CWKeyValue;

import java.util.List;

public class DealerPersonalTailor {

    private int dealerPersonalTailorID;
    private String title;
    private List<CWKeyValue> brandNameList;
    private List<CWKeyValue> seriesNameList;
    private List<CWKeyValue> cityNameList;
    private List<String> plateList;
    /**
     * The three range lists reuse CWBetweenIntRequest from the dto.common package, and each may
     * hold several ranges or none.
     */
    private List<CWBetweenIntRequest> betweenPriceList;
    private List<CWBetweenIntRequest> betweenKmList;
    private List<CWBetweenIntRequest> betweenCarYearList;
    private List<String> carTypeNameList;
    private List<String> reviewGradeList;
    private List<String> countrySortList;
    private List<String> emissionStdList;

    /**
     * The accessor pairs do not follow field order: countrySortList's pair comes first and title's
     * comes last.
     */
    public List<String> getCountrySortList() {
        return countrySortList;
    }

    public void setCountrySortList(List<String> countrySortList) {
        this.countrySortList = countrySortList;
    }

    public int getDealerPersonalTailorID() {
        return dealerPersonalTailorID;
    }

    /**
     * This is the only int field here, so an object whose ID is never set reports 0.
     */
    public void setDealerPersonalTailorID(int dealerPersonalTailorID) {
        this.dealerPersonalTailorID = dealerPersonalTailorID;
    }

    public List<CWKeyValue> getBrandNameList() {
        return brandNameList;
    }

    /**
     * Stores the given reference as is: passing null makes getBrandNameList return null, and an
     * empty list stays empty rather than being replaced.
     */
    public void setBrandNameList(List<CWKeyValue> brandNameList) {
        this.brandNameList = brandNameList;
    }

    public List<CWKeyValue> getSeriesNameList() {
        return seriesNameList;
    }

    public void setSeriesNameList(List<CWKeyValue> seriesNameList) {
        this.seriesNameList = seriesNameList;
    }

    public List<CWKeyValue> getCityNameList() {
        return cityNameList;
    }

    public void setCityNameList(List<CWKeyValue> cityNameList) {
        this.cityNameList = cityNameList;
    }

    public List<String> getPlateList() {
        return plateList;
    }

    public void setPlateList(List<String> plateList) {
        this.plateList = plateList;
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

    public List<String> getCarTypeNameList() {
        return carTypeNameList;
    }

    public void setCarTypeNameList(List<String> carTypeNameList) {
        this.carTypeNameList = carTypeNameList;
    }

    public List<String> getReviewGradeList() {
        return reviewGradeList;
    }

    public void setReviewGradeList(List<String> reviewGradeList) {
        this.reviewGradeList = reviewGradeList;
    }

    public List<String> getEmissionStdList() {
        return emissionStdList;
    }

    public void setEmissionStdList(List<String> emissionStdList) {
        this.emissionStdList = emissionStdList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
