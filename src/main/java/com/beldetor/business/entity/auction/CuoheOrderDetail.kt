package com.beldetor.business.entity.auction

import com.beldetor.business.entity.common.CWListType

class CuoheOrderDetail : CWListType() {
    //auctionItemID: 拍卖车辆编号
    var auctionItemID = 0

    //auctionType: 拍卖类型；用于判断是在线竞价还是现场叫价：4是现场叫价；5是在线竞价
    var auctionType = 0

    //auctionTypeName: 拍卖类型名称；
    var auctionTypeName: String? = null
    var isBtnLiubiao = 0 //liubiao: true时，有留标权，反之，无留标权
    var isBtnChengjiao = 0 //chengjiao: true时，有成交权，反之，无成交权

    //carImgJsonUrl: 车辆图片json地址
    var carImgJsonUrl: String? = null

    //carName: 车系车型
    var carName: String? = null

    //cfdCityName: 车源地
    var cfdCityName: String? = null

    //chkContactsTel: 验车联系人电话
    var chkContactsTel: String? = null

    //commission: 应扣佣金
    var commission = 0f

    //cuoheCommission: 错合佣金
    var cuoheCommission = 0f

    //cuoheCurPrice: 错合成交价
    var cuoheCurPrice = 0f

    //cuoheEndTime: 交款截止时间
    var cuoheEndTime: String? = null

    //cuoheTotalPrice: 错合成交总价
    var cuoheTotalPrice = 0f

    //curPrice: 错合单价
    var curPrice = 0f

    //endTime: 拍卖操作截止时间
    var endTime: String? = null

    //institutionName: 车辆所属人
    var institutionName: String? = null

    //institutionTel: 车辆所属人电话
    var institutionTel: String? = null

    //isCTime: 是否单条操作：0 否；1 是；
    var isCTime = 0

    //km: 里程
    var km = 0

    //no: 合同编号
    var no: String? = null

    //plate: 牌照地
    var plate: String? = null

    //plateFirstDate: 上牌日期
    var plateFirstDate: String? = null

    //primaryImgPath: 车辆图片
    var primaryImgPath: String? = null

    //scAmount: 诚意金
    var scAmount = 0f

    //sessionName: 场次名称
    var sessionName: String? = null

    //startTime: 拍卖操作开始时间
    var startTime: String? = null

    //status: 审核状态，默认空，可传 -1 审核通过，20审核不通过；用于错合处理（接受或放弃）
    var status = 0

    //statusName: 拍卖车辆错合状态名称，错合确认,错合拒绝等
    var statusName: String? = null

    //totalPrice: 总价款
    var totalPrice = 0f

    /**
     * Kotlin gives an "is"-prefixed property the accessors isBtnLiubiao() and setBtnLiubiao(), so
     * these add the getIsBtnLiubiao/setIsBtnLiubiao names alongside them without a JVM signature
     * clash.
     */
    fun getIsBtnLiubiao(): Int {
        return isBtnLiubiao
    }

    fun setIsBtnLiubiao(isBtnLiubiao: Int) {
        this.isBtnLiubiao = isBtnLiubiao
    }

    /**
     * Same reason as the liubiao accessors: these add the getIs/setIs names that Kotlin does not
     * generate for isBtnChengjiao.
     */
    fun getIsBtnChengjiao(): Int {
        return isBtnChengjiao
    }

    fun setIsBtnChengjiao(isBtnChengjiao: Int) {
        this.isBtnChengjiao = isBtnChengjiao
    }
}
