package com.beldetor.business.dto;

/**
 * Asks for the car models of one series; the ID is sent as text.
 */
public class CarSeriesRequest {
    private String seriesId; // 车系ID

    public CarSeriesRequest(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }
}
