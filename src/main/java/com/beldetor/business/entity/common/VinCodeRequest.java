/*
 * Holds the request body for a VIN lookup: the VIN to decode and the IP address of the client that
 * asks.
 */
package com.beldetor.business.entity.common;

/**
 * VIN 解析请求。
 */
public class VinCodeRequest {
    private String vin; // 车架号
    /**
     * Kept as a plain string; the format is not checked.
     */
    private String ip; // 请求端IP

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
