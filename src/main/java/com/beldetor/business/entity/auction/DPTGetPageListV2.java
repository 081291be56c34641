package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.home.DealerPersonalTailor;

/**
 * Row of PriceService.getDPTGetPageListV2: one of the dealer's subscriptions (its conditions) and how many cars meet them.
 */
public class DPTGetPageListV2 extends DealerPersonalTailor {

    private int carCount;//车源数量

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }
}
