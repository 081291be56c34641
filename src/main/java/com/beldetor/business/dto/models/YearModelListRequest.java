/*
 * Wraps a single series ID for a year-model list request, and an unset ID reads as 0.
 */
package com.beldetor.business.dto.models;

public class YearModelListRequest {
    private int seriesID;

    public int getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }
}
