/*
 * Shows the session vehicle list unchanged under the title 推荐车源.
 */
package com.beldetor.business.activity.auction;

/**
 * 推荐车源（extra sourceFrom 2：不限城市）。
 */
public class CWAuctionRecommendedVehicleActivity extends CWAuctionVehicleActivity {

    @Override
    protected String getHeaderTitle() {
        return "推荐车源";
    }
}
