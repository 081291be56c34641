package com.beldetor.business.entity.common;

import java.util.List;

/**
 * 省份 with its cities for the auction city filter; count is the province's number of cars.
 */
public class ProvinceCity {
    private int provinceID; // 省份ID
    private String provinceName; // 省份名称
    private int count; // 车辆数
    private List<City> cityList; // 城市
    private boolean check; // 是否选中

    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
