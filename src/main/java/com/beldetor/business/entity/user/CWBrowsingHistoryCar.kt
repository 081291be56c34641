package com.beldetor.business.entity.user

import com.beldetor.business.entity.common.CWListType

class CWBrowsingHistoryCar : CWListType() {

    //auctionItemID: 拍卖车辆编号
    var auctionItemID = 0
    //auctionSessionID: 拍卖会场编号
    var auctionSessionID = 0
    //institutionID: 车辆所属人编号
    var institutionID = 0
    //carLevel: 价值鉴定等级
    var carLevel: String? = null
    //carName: 车型名称
    var carName: String? = null
    //cfdCityName: 车源地
    var cfdCityName: String? = null
    //km: 公里数
    var km = 0
    //isAuthentication :是否认证前端展示，1为显示 0不显示
    var isAuthentication = 0
    /**
     * Adds a getIsAuthentication/setIsAuthentication pair, since Kotlin itself only generates
     * isAuthentication() and setAuthentication().
     */
    fun getIsAuthentication(): Int {
        return isAuthentication
    }

    fun setIsAuthentication(isAuthentication: Int) {
        this.isAuthentication = isAuthentication
    }

    //no: 车牌
    var no: String? = null
    //plate: 牌照地
    var plate: String? = null
    //plateFirstDate: 上牌日期
    var plateFirstDate: String? = null
    //primaryImgPath: 主图地址
    var primaryImgPath: String? = null
    //videoId: 视频Id
    var videoId: String? = null
    //minPrice: 最低价
    var minPrice: Float? = null
    //updateTime: 更新时间
    var updateTime: String? = null
    //updateTimeName: 更新时间名称
    var updateTimeName: String? = null
    var showPriceType = 0
    companion object {
        /**
         * Row kinds for this list: a vehicle row or a separator row. The two values must stay
         * distinct.
         */
        const val ITEM_VEHICLE = 1
        const val ITEM_SEPARATOR = 2
    }
}
