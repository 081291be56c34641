package com.beldetor.business.dto;

/**
 * Asks for the sub-items of one purchase region for the given user.
 */
public class RegionSubRequest {
    private String userId; // 用户ID
    private String regionId; // 地区ID

    public RegionSubRequest(String userId, String regionId) {
        this.userId = userId;
        this.regionId = regionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
