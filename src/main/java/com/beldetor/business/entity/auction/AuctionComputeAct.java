/*
 * Holds computed amounts for one buyer in an auction. It keeps a deal price, a service fee and a
 * commission as primitive floats, a coupon amount as a nullable Float, and an int flag for showing
 * the coupon.
 */
package com.beldetor.business.entity.auction;

public class AuctionComputeAct {
    /**
     * An int flag rather than a boolean, and this class gives no meaning to its values.
     */
    private int isShowCoupon;

    private float myBuyPrice;        //我的成交价

    private float myPoundage;        //我的服务费

    private float myCommission;      //我的佣金

    /**
     * This is the only amount that can be null; unboxing it into a float throws, while the three
     * primitive amounts default to 0.
     */
    private Float couponAmount; //优惠券金额

    public float getMyCommission() {
        return myCommission;
    }

    public void setMyCommission(float myCommission) {
        this.myCommission = myCommission;
    }

    public float getMyPoundage() {
        return myPoundage;
    }

    public void setMyPoundage(float myPoundage) {
        this.myPoundage = myPoundage;
    }

    public float getMyBuyPrice() {
        return myBuyPrice;
    }

    public void setMyBuyPrice(float myBuyPrice) {
        this.myBuyPrice = myBuyPrice;
    }

    public int getIsShowCoupon() {
        return isShowCoupon;
    }

    public void setIsShowCoupon(int isShowCoupon) {
        this.isShowCoupon = isShowCoupon;
    }

    public Float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Float couponAmount) {
        this.couponAmount = couponAmount;
    }
}
