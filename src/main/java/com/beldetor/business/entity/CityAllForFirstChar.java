/*
 * Groups the city picker data into two lists: hot cities as flat CitySelectModel items, and all
 * cities as CityAllList entries, each holding a province and its child cities.
 */
package com.beldetor.business.entity;

import java.util.List;

public class CityAllForFirstChar {

    private List<CitySelectModel> hotCityList;//热门城市列表
    private List<CityAllList> allCityList;//所有城市列表

    public List<CitySelectModel> getHotCityList() {
        return hotCityList;
    }

    public void setHotCityList(List<CitySelectModel> hotCityList) {
        this.hotCityList = hotCityList;
    }

    public List<CityAllList> getAllCityList() {
        return allCityList;
    }

    public void setAllCityList(List<CityAllList> allCityList) {
        this.allCityList = allCityList;
    }
}
