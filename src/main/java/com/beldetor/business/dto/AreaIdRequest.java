package com.beldetor.business.dto;

import java.io.Serializable;

/**
 * Same shape as CityIdRequest and ProvinceIdRequest: asks for the streets under one area.
 */
public class AreaIdRequest implements Serializable {
    private int areaId;

    public AreaIdRequest() {
    }

    public AreaIdRequest(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
}
