/*
 * Collects what a maintenance-query order needs: the VIN, engine number and plate of the car, the
 * member and user placing it, the brand, the source institution and the chosen service price
 * number. It is a plain bean and nothing here checks or fills a field, so the caller must set
 * every value before sending.
 */
package com.beldetor.business.dto.pay;

/**
 * 维保查询下单请求
 */
public class WXCreateOrderRequest {
    private String createUser;// 下单用户
    private String engine;// 发动机号
    private String licensePlate;// 车牌
    /**
     * The vehicle identification number the order is placed for; engine number and plate travel
     * beside it as separate strings.
     */
    private String vin;
    private String memberShipID;// 会员ID
    private int brandID;// 品牌ID
    private String brandName;// 品牌名称
    /**
     * Holds an institution ID as an int, not a source name; it reads 0 if never set.
     */
    private int orderSorce;// 订单来源(机构ID)
    /**
     * An int number picking a service price; 0 when unset, since nothing here supplies a default.
     */
    private int servicePriceNo;// 服务价格编号

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getMemberShipID() {
        return memberShipID;
    }

    public void setMemberShipID(String memberShipID) {
        this.memberShipID = memberShipID;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getOrderSorce() {
        return orderSorce;
    }

    public void setOrderSorce(int orderSorce) {
        this.orderSorce = orderSorce;
    }

    public int getServicePriceNo() {
        return servicePriceNo;
    }

    public void setServicePriceNo(int servicePriceNo) {
        this.servicePriceNo = servicePriceNo;
    }
}
