package com.beldetor.business.dto;

/**
 * Asks for the car series of one brand; the ID is sent as text.
 */
public class BrandRequest {
    private String brandId; // 品牌ID

    public BrandRequest(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
