package com.beldetor.business.activity.auction

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommontAuctionBaseActivity
import com.beldetor.business.adapter.auction.CWVehicleDetail2Adapter
import com.beldetor.business.backstage.ForegroundCallbacks
import com.beldetor.business.dto.auction.CWAuctionSubscribeRequest
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailMoreCarRequest
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailRequest
import com.beldetor.business.dto.auction.CWDealerCollectionFollowRequest
import com.beldetor.business.dto.auction.CWDealerDepositValidateRequest
import com.beldetor.business.dto.common.CWParamsRequest
import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.entity.auction.CWAuctionReceiveVehicle
import com.beldetor.business.entity.common.CWListType
import com.beldetor.business.imp.WSWatcher
import com.beldetor.business.imp.ws.WSHelp
import com.beldetor.business.util.CWAuctionRecordUtils
import com.beldetor.business.util.CWAuctionVehicleUtils
import com.beldetor.business.util.CWMiniProgramLiveUtils
import com.beldetor.business.util.UmengUtils
import com.beldetor.business.util.auction.CWASDetailHeaderUtils
import com.beldetor.business.util.auctionvideo.CWAuctionVideoUtils
import com.beldetor.business.util.help.CustomizedConfigHelp
import com.beldetor.business.util.html.local.impl.AuctionHtmlModel
import com.beldetor.business.view.CusLinearLayoutManager
import com.beldetor.business.view.pupup.entity.QuickMenusBean
import com.beldetor.business.view.windowmanager.WindowController
import com.beldetor.business.webapi.auction.CWAuctionService
import com.beldetor.business.webapi.common.pay.PayService
import com.beldetor.library.util.Utils

class CWAuctionVehicleDetailActivity : CWCommontAuctionBaseActivity(), View.OnClickListener, WSWatcher {
    companion object {
        const val CHE_PU_QUERY = "车谱报告记录查询"
        const val WEI_BAO_QUERY = "查维保出险"
        const val WEI_BAO_QUERY_FREE = "查维保出险（免费）"
        const val CHE_JIA_QUERY = "车价查询"
        const val BIDDING_INSTRUCTIONS = "竞价说明"
        const val CAR_PAYMENT_INFO= "车款支付信息"
    }

    internal var auctionItemID:Int = 0
    private var auctionSessionID:Int = 0
    internal var pageSource:Int = 0
    private var type:Int = 0
    // 是否是下一台车
    private var isNextCar:Boolean = false
    private var lastCarId:Int = 0
    internal var adapter: CWVehicleDetail2Adapter<CWListType>? = null
    //当前车辆的详细信息
    private var carDetail: CWASDetailComplete? = null
    //车辆ID列表
    private var vehicleList: MutableList<Int>? = null
    //快捷菜单列表
    internal val quickMenusBeanList = ArrayList<QuickMenusBean>()
    //竞拍详情页的HTML拼装类
    private lateinit var auctionHtmlModel: AuctionHtmlModel
    //是否正在加载页头数据
    private var loadHeaderDataing: Boolean = false
    // 请求该接口所带的参数
    private lateinit var request: CWParamsRequest<CWAuctionVehicleDetailRequest>
    private lateinit var subRequest : CWAuctionVehicleDetailRequest
    internal lateinit var service: CWAuctionService
    // 收藏车辆请求包
    private lateinit var followRequest: CWParamsRequest<CWDealerCollectionFollowRequest>
    private lateinit var subFollowRequest: CWDealerCollectionFollowRequest
    //弹出明细弹出框
    private var popupPriceDialog: Boolean = false
    // 车辆详细信息
    private var carOfHeader: CWASDetailComplete? = null
    // 状态
    private lateinit var state: CollapsingToolbarLayoutState
    // 页头部分的holder
    private var holder: CWASDetailHeaderUtils.AuctionHeaderViewHolder? = null
    //包裹车辆详细信息RecyclerView的Layout管理器
    var layoutManager: CusLinearLayoutManager? = null
    private var startTime: Long = 0
    // 录屏工具类
    private var recordUtils: CWAuctionRecordUtils? = null
    internal var lastCarCount = 0
    internal var loadCompleted = false
    internal var log: String = "" // 日志
    private var logCarId: Int = 0
    private var logCount: Int = 0

    var aliVCVodPlayerView: AliyunVodPlayerView? = null
    private var auctionVideoUtils: CWAuctionVideoUtils? = null
    private var miniProgramLiveUtils: CWMiniProgramLiveUtils? = null

    var tvMinPriceIntro: TextView? = null
    var tvMinPrice: TextView? = null
    var tvIntro: TextView? = null

    var llBootom: LinearLayout?=null
    var tvBottomFirst: TextView?=null
    var tvBottomSecond: TextView?=null
    var tvBottomThird: TextView?=null
    var viewSecondLine: View?=null

    var quickMnusView: CWAVDQuickMenusAlert?=null
    var tipDialog: Dialog?=null

    private var subscribeRequest: CWParamsRequest<CWAuctionSubscribeRequest>?=null
    private var subSubscribeRequest: CWAuctionSubscribeRequest?=null

    private var validateRequest: CWParamsRequest<CWDealerDepositValidateRequest>?=null
    private var subValidateRequest: CWDealerDepositValidateRequest?=null

    private lateinit var payService: PayService

    //区分有无车
    private var isNullOfCarDetail = true

    private var moreCarRequest: CWParamsRequest<CWAuctionVehicleDetailMoreCarRequest>?=null
    private var moreCarSubRequest: CWAuctionVehicleDetailMoreCarRequest?=null

    private var isSameCar:Boolean = true;

    /**
     * Messages 1 and 2 are accepted but do nothing. Message 3 sets pageSource to 17 before loading
     * the next car, 4 reloads, and 10 and 11 move the video out of and into small-window mode.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                }
                2 -> {
                }
                3 -> {
                    pageSource = 17
                    loadNextCarData()
                }
                4 -> refresh()
                10 -> auctionVideoUtils?.normalScreenModeFromSmallVideo()
                11 -> auctionVideoUtils?.normalScreenModeToSmallVideo(isSameCar)
            }
            super.handleMessage(msg)
        }
    }


    private enum class CollapsingToolbarLayoutState {
        EXPANDED,       //展开
        COLLAPSED,      //折叠
        INTERNEDIATE    //中间状态
    }

    override fun updateNotify(messageType: Int, content: Any) {
        // Only message type 3 is handled. Its content is cast without a check, so a different
        // payload under type 3 throws ClassCastException.
        if(messageType == 3){
            setPushInfo(content as CWAuctionReceiveVehicle)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Rebuilt only when the adapter already shows items. The adapter's top car goes first,
        // then the current car unless it has the same ID, so these two are never duplicated.
        if(adapter != null && Utils.listIsValid(adapter!!.items)){
            if(vehicleList == null) {
                vehicleList = ArrayList()
            }
            else{
                vehicleList!!.clear()
            }
            val topOneCarDetailOfAdapter = getTopOneCarDetailOfAdapter()
            topOneCarDetailOfAdapter?.let {
                vehicleList!!.add(it.auctionItemID)
            }
            val carDetail = this.carDetail
            if(carDetail != null && !vehicleList!!.contains(carDetail.auctionItemID)){
                vehicleList!!.add(carDetail.auctionItemID)
            }
        }
    }

    override fun getContentView(): Int = R.layout.cw_activity_auction_vehicle_detail2

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    private fun setPushInfo(receive: CWAuctionReceiveVehicle) {
        // Returns only when there is no adapter, or when the push has no valid car ID and nothing
        // is listed yet. A push for another car falls through and is dropped by the ID match
        // below.
        if(adapter == null || (receive.aid <= 0 && !Utils.listIsValid(adapter!!.items))) return
        carOfHeader?.let {
            // Pushes change only the header car. With bpt 1 every user's view gets the new price;
            // with bpt 2 the user's own fields change only when the bid is theirs.
            if(it.auctionItemID == receive.aid) {
                if (receive.bpt == 1) {
                    // Compared against the old maxPrice before it is overwritten below, so this
                    // check must stay above that assignment. In auctionType 3, while the user's
                    // bid is still above the previous highest price, the lamp from the push is
                    // ignored.
                    if(it.myBidPrice > it.maxPrice && it.auctionType == 3){
                        //即成只会有预警灯2，不能改变预警灯为1
                    } else {
                        // 最新报价的预警灯可能会不同
                        it.warningLamp = receive.wl
                    }
                    it.maxPrice = receive.bp
                    if (receive.ist == 1) {// 更新结束时间
                        it.mpEndTime = receive.mt
                    }
                    //如果是我的出价，则更新我的出价和佣金
                    if (userId == receive.did) {
                        it.myBidPrice = receive.bp
                        it.myCommission = receive.ca
                        it.myPoundage = receive.sa
                    }
                    it.myBidPriceRank = receive.rl
                    it.bidPriceType = receive.bpt
                    it.priceAnimateCount = 1

                    // Reset on every bid, so an intro from the user's earlier bid is cleared once
                    // another dealer bids.
                    it.localCjpMpPriceRankIntro = "";
                    if (it.auctionType == 3 && it.showCjpApTs != 3) {
                        if (userId == receive.did) {
                            if (receive.rl == 1) {
                                it.localCjpMpPriceRankIntro = "(超过暗拍最高价)";
                            } else {
                                it.localCjpMpPriceRankIntro = "(低于暗拍最高价)";
                            }
                        } else {
                            it.localCjpMpPriceRankIntro = "";
                        }
                    }

                    // Uses the new maxPrice. For example, in auctionType 3 a myBidPrice of 50000
                    // against a pushed bp of 48000 puts the lamp at location 2; otherwise it goes
                    // to 1.
                    if (it.myBidPrice > it.maxPrice && it.auctionType == 3) {
                        it.localWarningLampLocation = 2
                    } else {
                        it.localWarningLampLocation = 1
                    }
                    Log.i("CusCountDownTimerAAAA", "setPushInfo: LocalStatus:" + it.localStatus + " LocalSeconds:" + it.localSeconds + " isDisableCountDownTimer:" + (if (it.isDisableCountDownTimer) "true" else "false"));

                    holder?.init(holder,it)

                } else if (receive.bpt == 2) {
                    //分别更新参与代理出价的用户的次数和代理出价
                    if (userId == receive.did) {
                        it.warningLamp = receive.wl
                        it.apBidPriceSurplusCount = receive.ac
                        it.myBidPrice = receive.bp
                        it.myCommission = receive.ca
                        it.myPoundage = receive.sa
                        it.localWarningLampLocation = 2
                    }
                    it.bidPriceType = receive.bpt
                    Log.i("CusCountDownTimerAAAA", "setPushInfo: LocalStatus:" + it.localStatus + " LocalSeconds:" + it.localSeconds + " isDisableCountDownTimer:" + (if (it.isDisableCountDownTimer) "true" else "false"))
                    holder?.init(holder,it)
                }
                //关闭语音报价
                if((auctionVideoUtils?.isFullModelOfVideoPlayer()?:false)||CustomizedConfigHelp.isSpecialAppOfFive()){
                    return
                }
                // The voice plays only when this instance is the live foreground activity. A
                // detail page lower in the back stack, or one finishing, stays silent.
                if(ForegroundCallbacks.activity == null || ForegroundCallbacks.activity!!.isFinishing || ForegroundCallbacks.activity!!.isDestroyed
                    || isFinishing || isDestroyed || ForegroundCallbacks.activity != this){
                    return
                }
                CWAuctionVehicleUtils.playVoiceOfNewPrice()
            }
        }
    }



    override fun onStop() {
        super.onStop()
        this.destroyTimer()
        auctionVideoUtils?.pausePlayer()
    }

    override fun onPause() {
        // Stay time is whole seconds since the last onResume, truncated: 2500 ms reports 2.
        val useTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        UmengUtils.carDetailStayTime(context, useTime)
        auctionVideoUtils?.pausePlayer()
        super.onPause()
    }

    override fun onDestroy() {
        // Removing this watcher stops further pushes from reaching setPushInfo while the page is
        // torn down.
        WSHelp.getInstance().remove(this)
        WindowController.getInstance().clearValueOfVehicleDetail()
        auctionVideoUtils?.destroyPlayer()
        holder?.release()
        recordUtils?.release()
        leaveCarDetail()
        super.onDestroy()
    }

    override fun onBackPressed() {
        val isFullModelOfVideoPlayer = auctionVideoUtils?.isFullModelOfVideoPlayer()
        // In full-screen video, back only leaves full screen and the page stays open.
        if(isFullModelOfVideoPlayer==true){
            auctionVideoUtils?.onBack()
        }
        if(isFullModelOfVideoPlayer!=true){
            // RESULT_OK is returned only when isNextCar is set; otherwise the caller gets the
            // default result.
            if(isNextCar){
                setResult(Activity.RESULT_OK)
            }
            super.onBackPressed()
        }


    }

}
