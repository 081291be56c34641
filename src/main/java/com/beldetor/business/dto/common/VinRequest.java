package com.beldetor.business.dto.common;

/**
 * Asks for the maintenance-query price of one VIN; brand and catalog come from its parse result.
 */
public class VinRequest {
    private String vin; // 车架号
    private String brandName; // 品牌名称
    private String catalogName; // 厂商名称

    public VinRequest() {
    }

    public VinRequest(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }
}
