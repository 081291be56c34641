/*
 * Shows one auction vehicle and keeps its price, countdown and sections current while the dealer
 * watches, bids, follows or moves on to the next car. Control starts with initData reading the
 * intent extras. bindView then registers this screen with WSHelp and calls initView, which builds
 * the reusable requests, the views, the adapter and the header, and posts message 4. Message 4
 * runs refresh, which calls either loadHeaderData (getDetail) or loadNextCarData
 * (getNextCarDetail). Both hand the result to resultHandler. resultHandler stores the server
 * result in carDetail, derives the local status fields and clones it into carOfHeader. Socket
 * pushes, header rendering and every button read and patch that clone. When the car changes,
 * resultHandler also rebuilds the grouped list and starts LoadCarInfoTask. Similar cars are
 * appended later through the adapter's load-more callback.
 */
package com.beldetor.business.activity.auction

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommonWebActivity
import com.beldetor.business.activity.common.CWCommontAuctionBaseActivity
import com.beldetor.business.activity.home.CWToolServiceActivity
import com.beldetor.business.activity.user.CWFeedbackActivity
import com.beldetor.business.activity.user.CWFocusCarActivity
import com.beldetor.business.activity.user.CWLoginActivity
import com.beldetor.business.adapter.auction.CWVehicleDetail2Adapter
import com.beldetor.business.backstage.ForegroundCallbacks
import com.beldetor.business.constant.ValueConst
import com.beldetor.business.dto.auction.CWAuctionSubscribeRequest
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailMoreCarRequest
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailRequest
import com.beldetor.business.dto.auction.CWDealerCollectionFollowRequest
import com.beldetor.business.dto.auction.CWDealerDepositValidateRequest
import com.beldetor.business.dto.auction.LeaveCarDetailRequest
import com.beldetor.business.dto.auction.NextCarDetailRequest
import com.beldetor.business.dto.common.CBSVinQueryValidateRequest
import com.beldetor.business.dto.common.CWParamsRequest
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue
import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.entity.auction.CWASDetailMoreCar
import com.beldetor.business.entity.auction.CWAuctionCommissionRule
import com.beldetor.business.entity.auction.CWAuctionReceiveVehicle
import com.beldetor.business.entity.auction.CWAuctionServiceChargeRule
import com.beldetor.business.entity.auction.CWAuctionServiceChargeRuleChild
import com.beldetor.business.entity.common.CWListType
import com.beldetor.business.fragment.auction.CWAVDetailCustomFragment
import com.beldetor.business.fragment.auction.CWAVDetailRobotAmountFragment
import com.beldetor.business.imp.WSWatcher
import com.beldetor.business.imp.ws.WSHelp
import com.beldetor.business.util.CWAuctionRecordUtils
import com.beldetor.business.util.CWAuctionVehicleUtils
import com.beldetor.business.util.CWMiniProgramLiveUtils
import com.beldetor.business.util.CWShareUtils
import com.beldetor.business.util.CloneUtil
import com.beldetor.business.util.DingUtils
import com.beldetor.business.util.MapUtils
import com.beldetor.business.util.UmengUtils
import com.beldetor.business.util.auction.CWASDetailHeaderUtils
import com.beldetor.business.util.auction.CWASStateTransition
import com.beldetor.business.util.auctionvideo.CWAuctionVideoUtils
import com.beldetor.business.util.common.DateUtil
import com.beldetor.business.util.help.CustomizedConfigHelp
import com.beldetor.business.util.html.local.impl.AuctionHtmlModel
import com.beldetor.business.util.html.local.impl.HtmlModel
import com.beldetor.business.util.html.local.impl.WorkHtmlModel
import com.beldetor.business.view.BannerRefreshLayout
import com.beldetor.business.view.CWBidTipDialog
import com.beldetor.business.view.CWBidTipDialog2
import com.beldetor.business.view.CWBidTipDialog3
import com.beldetor.business.view.CusLinearLayoutManager
import com.beldetor.business.view.pupup.entity.QuickMenusBean
import com.beldetor.business.view.videodrag.DragFrameLayout
import com.beldetor.business.view.windowmanager.WindowController
import com.beldetor.business.webapi.auction.CWAuctionService
import com.beldetor.business.webapi.common.pay.PayService
import com.beldetor.library.db.UserUtils
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.service.ServiceUtils
import com.beldetor.library.util.DisplayUtil
import com.beldetor.library.util.Utils
import com.beldetor.library.view.DragFloatingActionButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.lidroid.xutils.http.ResponseInfo
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Acts as the click listener for every toolbar, floating and bottom button. As a WSWatcher it
 * receives live bid pushes through updateNotify.
 */
class CWAuctionVehicleDetailActivity : CWCommontAuctionBaseActivity(), View.OnClickListener, WSWatcher {
    /**
     * Each of these label strings equals an item1 text that resultHandler writes into a type-8
     * action row. Code that compares a row's item1 against them therefore matches those rows
     * exactly.
     */
    companion object {
        const val CHE_PU_QUERY = "车谱报告记录查询"
        const val WEI_BAO_QUERY = "查维保出险"
        const val WEI_BAO_QUERY_FREE = "查维保出险（免费）"
        const val CHE_JIA_QUERY = "车价查询"
        const val BIDDING_INSTRUCTIONS = "竞价说明"
        const val CAR_PAYMENT_INFO= "车款支付信息"
    }

    /**
     * Starts as the intent extra. resultHandler overwrites it with the id the server returned, so
     * after a jump to the next car it names the car now shown. leaveCarDetail, the feedback screen
     * and the share fallback use it.
     */
    internal var auctionItemID:Int = 0
    /**
     * Set only from the intent. It keeps being sent with getDetail even after loadNextCarData has
     * moved to another car.
     */
    private var auctionSessionID:Int = 0
    /**
     * Comes from the intent and is sent as sourceType. canAutoJumpNextOfCJP treats 1 and 17 as
     * auto-jump sources, and message 3 forces it to 17.
     */
    internal var pageSource:Int = 0
    private var type:Int = 0
    // 是否是下一台车
    private var isNextCar:Boolean = false
    /**
     * Together with lastCarCount this counts consecutive detail requests for the same car.
     * loadHeaderData and loadNextCarData stop sending once the count passes 1000.
     */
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
    private var request: CWParamsRequest<CWAuctionVehicleDetailRequest>? = null
    /**
     * One request body is reused for every getDetail call. Its fields are overwritten right before
     * each send, and request wraps this same instance.
     */
    private var subRequest : CWAuctionVehicleDetailRequest? = null
    internal var service: CWAuctionService? = null
    // 收藏车辆请求包
    private var followRequest: CWParamsRequest<CWDealerCollectionFollowRequest>? = null
    private var subFollowRequest: CWDealerCollectionFollowRequest? = null
    //弹出明细弹出框
    private var popupPriceDialog: Boolean = false
    // 车辆详细信息
    private var carOfHeader: CWASDetailComplete? = null
    // 状态
    private var state: CollapsingToolbarLayoutState? = null
    // 页头部分的holder
    private var holder: CWASDetailHeaderUtils.AuctionHeaderViewHolder? = null
    //包裹车辆详细信息RecyclerView的Layout管理器
    var layoutManager: CusLinearLayoutManager? = null
    /**
     * Set in onResume. onPause turns the time since then into whole seconds for
     * UmengUtils.carDetailStayTime.
     */
    private var startTime: Long = 0
    // 录屏工具类
    private var recordUtils: CWAuctionRecordUtils? = null
    /**
     * Pull-to-refresh resets it to 0, so a manual refresh of the same car restarts the
     * 1000-request cap.
     */
    internal var lastCarCount = 0
    /**
     * False from the moment a detail request starts. It becomes true on a business error or when a
     * same-car result only refreshes the header. loadMoreCars refuses to load similar cars while
     * it is false.
     */
    internal var loadCompleted = false
    /**
     * Collects timestamped lines for one car. When logCount for that car passes 50, the text is
     * sent with DingUtils.post and everything is reset.
     */
    internal var log: String = "" // 日志
    /**
     * Holds the car id whose request lines are being collected in log. logCount counts those
     * lines, beginning at 1 for a new car.
     */
    private var logCarId: Int = 0
    private var logCount: Int = 0

    /**
     * Created in initView and added full-size into flVideoContainer, then handed to
     * CWAuctionVideoUtils.
     */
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

    /**
     * Built once in initView and reused. auctionSubscribe fills subSubscribeRequest before each
     * send.
     */
    private var subscribeRequest: CWParamsRequest<CWAuctionSubscribeRequest>?=null
    private var subSubscribeRequest: CWAuctionSubscribeRequest?=null

    private var validateRequest: CWParamsRequest<CWDealerDepositValidateRequest>?=null
    private var subValidateRequest: CWDealerDepositValidateRequest?=null

    /**
     * Obtained lazily the first time a maintenance query is started.
     */
    private var payService: PayService? = null

    //区分有无车
    private var isNullOfCarDetail = true

    /**
     * Created on the first similar-car load and reused after that. The car and dealer ids are
     * rewritten before each call.
     */
    private var moreCarRequest: CWParamsRequest<CWAuctionVehicleDetailMoreCarRequest>?=null
    private var moreCarSubRequest: CWAuctionVehicleDetailMoreCarRequest?=null

    /**
     * Tells whether the newest result has the same auctionItemID as the previous carDetail; it is
     * true for the first result. resultHandler uses it to choose between a header-only refresh and
     * a full rebuild. Message 11 passes it on to the small-video logic.
     */
    private var isSameCar:Boolean = true;

    /**
     * All reload triggers go through this main-thread handler. Code 3 jumps to the next car, 4
     * refreshes, 10 leaves the small floating video and 11 enters it. Receivers, timers and
     * callbacks post here instead of calling the loaders directly.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                }
                2 -> {
                }
                3 -> {
                    // Forcing 17 keeps canAutoJumpNextOfCJP true for every later refresh, and
                    // getNextCarDetail receives 17 as its sourceType.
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


    /**
     * Remembers the last app-bar position. The offset listener then changes the title bar's
     * visibility only when the position class actually changes.
     */
    private enum class CollapsingToolbarLayoutState {
        EXPANDED,       //展开
        COLLAPSED,      //折叠
        INTERNEDIATE    //中间状态
    }

    /**
     * Only message type 3 is handled, and its content must be a CWAuctionReceiveVehicle or the
     * cast throws. Every other type is ignored.
     */
    override fun updateNotify(messageType: Int, content: Any) {
        if(messageType == 3){
            setPushInfo(content as CWAuctionReceiveVehicle)
        }
    }

    /**
     * On return from another screen, vehicleList is rebuilt from the header car id, followed by
     * carDetail's id if that id is not already there. Nothing is rebuilt while the adapter has no
     * items.
     */
    override fun onRestart() {
        super.onRestart()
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

    /**
     * Supplies the layout that the base activity inflates.
     */
    override fun getContentView(): Int = R.layout.cw_activity_auction_vehicle_detail2

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    /**
     * Applies a live push to the header clone only, and only when the push's aid equals the header
     * car's id. Pushes for other cars are dropped. bpt 1 is an ordinary bid that updates the
     * shared price. bpt 2 changes the per-user proxy-bid fields only when the push belongs to this
     * user.
     */
    private fun setPushInfo(receive: CWAuctionReceiveVehicle) {
        if(adapter == null || (receive.aid <= 0 && !Utils.listIsValid(adapter!!.items))) return
        carOfHeader?.let {
            if(it.auctionItemID == receive.aid) {
                if (receive.bpt == 1) {
                    // maxPrice is still the old value at this point. Example: auctionType 3,
                    // myBidPrice 5000, old maxPrice 4800. The condition holds, so the pushed lamp
                    // wl is ignored.
                    if(it.myBidPrice > it.maxPrice && it.auctionType == 3){
                        //即成只会有预警灯2，不能改变预警灯为1
                    } else {
                        // 最新报价的预警灯可能会不同
                        it.warningLamp = receive.wl
                    }
                    it.maxPrice = receive.bp
                    // An ist of 1 means the push carries a new end time mt for the current round.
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

                    // The rank text is cleared first, so a non-own bid or a car with showCjpApTs 3
                    // ends with an empty intro. For an own bid on auctionType 3, rl 1 selects
                    // "(超过暗拍最高价)" and any other rl selects "(低于暗拍最高价)".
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

                    // This runs again with the new maxPrice. Example: myBidPrice 5000 and pushed
                    // bp 4800 on type 3 give location 2. A pushed bp of 5200 gives location 1.
                    if (it.myBidPrice > it.maxPrice && it.auctionType == 3) {
                        it.localWarningLampLocation = 2
                    } else {
                        it.localWarningLampLocation = 1
                    }
                    Log.i("CusCountDownTimerAAAA", "setPushInfo: LocalStatus:" + it.localStatus + " LocalSeconds:" + it.localSeconds + " isDisableCountDownTimer:" + (if (it.isDisableCountDownTimer) "true" else "false"));

                    // Redraws the header views from the patched clone.
                    holder?.init(holder,it)

                } else if (receive.bpt == 2) {
                    //分别更新参与代理出价的用户的次数和代理出价
                    if (userId == receive.did) {
                        // For a proxy bid only this user's lamp, remaining proxy count, price and
                        // fees change, and the lamp location is fixed at 2.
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
                // The voice also plays only when ForegroundCallbacks reports this live activity as
                // the foreground one. A car detail screen sitting in the back stack stays silent.
                if(ForegroundCallbacks.activity == null || ForegroundCallbacks.activity!!.isFinishing || ForegroundCallbacks.activity!!.isDestroyed
                    || isFinishing || isDestroyed || ForegroundCallbacks.activity != this){
                    return
                }
                CWAuctionVehicleUtils.playVoiceOfNewPrice()
            }
        }
    }



    /**
     * Stops the base class countdown timer and pauses the video whenever the screen is no longer
     * visible.
     */
    override fun onStop() {
        super.onStop()
        this.destroyTimer()
        auctionVideoUtils?.pausePlayer()
    }

    override fun onPause() {
        // Example: 65400 ms since onResume becomes 65 seconds, because integer division drops the
        // remainder.
        val useTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        UmengUtils.carDetailStayTime(context, useTime)
        auctionVideoUtils?.pausePlayer()
        super.onPause()
    }

    /**
     * Detaches from WSHelp, clears this screen's WindowController state, frees the player, header
     * and recorder, and reports leaving the car with the current auctionItemID.
     */
    override fun onDestroy() {
        WSHelp.getInstance().remove(this)
        WindowController.getInstance().clearValueOfVehicleDetail()
        auctionVideoUtils?.destroyPlayer()
        holder?.release()
        recordUtils?.release()
        leaveCarDetail()
        super.onDestroy()
    }

    /**
     * While the video is full screen, Back only leaves full screen. Otherwise the screen closes,
     * with RESULT_OK when loadNextCarData has moved to another car.
     */
    override fun onBackPressed() {
        val isFullModelOfVideoPlayer = auctionVideoUtils?.isFullModelOfVideoPlayer()
        if(isFullModelOfVideoPlayer==true){
            auctionVideoUtils?.onBack()
        }
        if(isFullModelOfVideoPlayer!=true){
            if(isNextCar){
                setResult(Activity.RESULT_OK)
            }
            super.onBackPressed()
        }


    }

    /**
     * Every extra is optional and keeps its default of 0 or false when missing.
     */
    override fun initData() {
        intent?.let {
            if (it.hasExtra("auctionItemID")) {
                auctionItemID = it.getIntExtra("auctionItemID", 0)
            }
            if (it.hasExtra("auctionSessionID")) {
                auctionSessionID = it.getIntExtra("auctionSessionID", 0)
            }
            if (it.hasExtra("type")) {
                type = it.getIntExtra("type", 0)
            }
            if (it.hasExtra("pageSource")) {
                pageSource = it.getIntExtra("pageSource", 0)
            }
            if (it.hasExtra("popupPriceDialog")) {
                popupPriceDialog = it.getBooleanExtra("popupPriceDialog", false)
            }
        }

        // Without a positive car id this returns after the alert. Status bar setup, the app-bar
        // listener and the foreground receiver are then all skipped.
        if (auctionItemID <= 0) {
            Utils.alert(this, "车辆信息不存在！");
            return
        }

        mImmersionBar.statusBarDarkFont(true)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .init()


        findViewById<Toolbar>(R.id.toolbar).setContentInsetsAbsolute(0, 0)

        // Pull-to-refresh works only when the bar is fully expanded (offset 0 or more) and the
        // video is not full screen. The offset also sorts the bar into expanded, collapsed or
        // intermediate, and that class drives the title bar and the small-video messages.
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    val isVideoInFullSize = auctionVideoUtils?.isFullModelOfVideoPlayer()

                    findViewById<BannerRefreshLayout>(R.id.srlRoot).setEnabled(
                        !(isVideoInFullSize != null && isVideoInFullSize)
                                && verticalOffset >= 0
                    )

                    if (verticalOffset == 0) {
                        if (state != CollapsingToolbarLayoutState.EXPANDED) {
                            state =  CollapsingToolbarLayoutState.EXPANDED
                        }

                        // Sent on every callback at offset 0, not only on the change into
                        // expanded, so message 10 can arrive several times.
                        handler.sendEmptyMessage(10)
                    } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                        if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                            findViewById<RelativeLayout>(R.id.rlHeaderTitle)!!.visibility = View.VISIBLE

                            state =  CollapsingToolbarLayoutState.COLLAPSED
                        }

                        // The 300 ms delay puts message 11 after the collapse animation.
                        handler.sendEmptyMessageDelayed(11, 300)
                    } else {
                        if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                            if ((state == CollapsingToolbarLayoutState.COLLAPSED)) {
                                // The title bar is hidden only when leaving the collapsed state; a
                                // move from expanded into intermediate leaves it as it is.
                                findViewById<RelativeLayout>(R.id.rlHeaderTitle)!!.visibility = View.GONE
                            }
                            state =  CollapsingToolbarLayoutState.INTERNEDIATE
                        }
                    }


                }
            })

        // Reload the car detail when the app comes back to the foreground on this screen
        registerNewReceiver(
            object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (null == intent) return
                when (intent.action) {
                    "BeldeTor_BecameForeground" -> {
                        // The reload happens only when this activity, alive and not finishing, is
                        // the one ForegroundCallbacks holds. Another screen coming to the
                        // foreground triggers nothing here.
                        if (ForegroundCallbacks.activity == null
                            || ForegroundCallbacks.activity.isFinishing()
                            || ForegroundCallbacks.activity.isDestroyed()
                            || this@CWAuctionVehicleDetailActivity.isFinishing()
                            || this@CWAuctionVehicleDetailActivity.isDestroyed()
                            || ForegroundCallbacks.activity != this@CWAuctionVehicleDetailActivity
                        ) return

                        val time: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()) + " BECAME_FOREGROUND "
                        log += time
                        Log.i(
                            "AAAAAAA",
                            "$auctionItemID::$lastCarId::$lastCarCount::$time"
                        )
                        // Message 4 sends the reload through the same refresh decision, so an
                        // auto-jump source can move on to the next car here.
                        handler.sendEmptyMessage(4)
                    }
                }
            }
        }, "BeldeTor_BecameForeground")
    }

    /**
     * Removing before adding keeps a single registration even if bindView runs again, so each push
     * is handled once.
     */
    override fun bindView() {
        WSHelp.getInstance().remove(this)
        WSHelp.getInstance().add(this)

        initView()
    }

    /**
     * Dispatches on view id. Most actions read the header clone and do nothing while it is null,
     * before the first successful load.
     */
    override fun onClick(v: View) {
        val i = v.id
        if (i == R.id.rlBack) {
            onBackPressed()
        } else if (i == R.id.rlTitleBack) {
            onBackPressed()
        } else if (i == R.id.llFollow) {
            // The server is told this car was left before the followed-cars list opens.
            leaveCarDetail()
            val intent = Intent(this, CWFocusCarActivity::class.java)
            intent.putExtra("type", 0)
            Utils.startIntent(this, intent)
        } else if (i == R.id.tvBottomFirst) {
            // With the GuangHui customization the records screen is
            // CWAVDetailPriceRecords2Activity. The header's localStatus is passed under the key
            // "aucitonTimeStatus".
            val carInfo: CWASDetailComplete? = getTopOneCarDetailOfAdapter()
            if (carInfo != null) {
                val intent: Intent = if ((CustomizedConfigHelp.isGuangHuiCustomization(this))) {
                    Intent(this, CWAVDetailPriceRecords2Activity::class.java)
                } else {
                    Intent(this, CWAVDetailPriceRecordsActivity::class.java)
                }
                intent.putExtra("auctionItemID", auctionItemID)
                intent.putExtra("auctionSessionID", auctionSessionID)
                intent.putExtra("auctionItem", Utils.toString(carInfo.carName))
                intent.putExtra("aucitonTimeStatus", carInfo.localStatus)

                startActivity(intent)
            }
        } else if (i == R.id.tvBottomSecond) {
            val carInfo: CWASDetailComplete? = getTopOneCarDetailOfAdapter()
            if (carInfo != null) {
                // An isBtnRobotDisabled of 0 opens the amount dialog, and confirming it marks the
                // header car 1 through actionRobotAndNotify. A value of 1 asks whether to cancel
                // robot bidding. Other values do nothing.
                if (carInfo.isBtnRobotDisabled == 0) {
                    val dialogFragment: CWAVDetailRobotAmountFragment =
                        CWAVDetailRobotAmountFragment.newInstance(
                            200,
                            carInfo.bidPriceType,
                            carInfo
                        )
                    dialogFragment.setListener(object : CWAVDetailRobotAmountFragment.OnClickListener {
                        override fun click(
                            complete: CWASDetailComplete?,
                            robotAmount: Float,
                            maxPrice: Float
                        ) {
                            actionRobotAndNotify(1)
                        }
                    })
                    dialogFragment.show(supportFragmentManager, "dialog")
                } else if (carInfo.isBtnRobotDisabled == 1) {
                    cancelRobotBid()
                }
            }
        } else if (i == R.id.tvBottomThird) {
            val carInfo: CWASDetailComplete? = getTopOneCarDetailOfAdapter()
            if (carInfo != null) {
                // A depositStatus of 1, 2 or 3 checks the deposit with the server before bidding.
                // Any other value opens the bid dialog directly.
                when (carInfo.depositStatus) {
                    1 -> dealerDepositValidate(carInfo)
                    2 -> dealerDepositValidate(carInfo)
                    3 -> dealerDepositValidate(carInfo)
                    else -> goBidPrice(carInfo)
                }
            }
        } else if (i == R.id.llLike) {
                // A like or unlike is attempted only after the first load has produced a header
                // car.
                if (getTopOneCarDetailOfAdapter() != null) {
                    Utils.isFastDoubleClick(findViewById<LinearLayout>(R.id.llLike)!!)
                    followAction()
                }
        } else if (i == R.id.ivTradingRules) {
            // Opens the bidding instructions built by HtmlModel in the common web screen.
            val url = HtmlModel(context).biddingInstructions()
            val intent = Intent(context, CWCommonWebActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        } else if (i == R.id.ivSee) quickMnusView?.show(findViewById<DragFloatingActionButton>(R.id.ivSee))
        else if (i == R.id.ivSeeAuctionVehicle) {
            val carInfo: CWASDetailComplete? = getTopOneCarDetailOfAdapter()
            // A session id of 0 or less gives nothing to list, so the session list is opened only
            // for a positive id, with pageSource 19.
            if (carInfo != null && carInfo.auctionSessionID > 0) {
                leaveCarDetail()
                val intent: Intent = Intent(context, CWAuctionVehicleActivity::class.java)
                    .putExtra("sessionId", carInfo.auctionSessionID)
                    .putExtra("pageSource", 19)
                startActivity(intent)
            }
        } else if (i == R.id.ivSuggestions) {
            // Feedback opens only when doLoginProcess returns true, with type 2 and the current
            // car id as objId.
            if (UserUtils.doLoginProcess(
                    this@CWAuctionVehicleDetailActivity,
                    CWLoginActivity::class.java
                )
            ) {
                val bundle: Bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putInt("objId", auctionItemID)
                intentActivity(CWFeedbackActivity::class.java, bundle)
            }
        } else if (i == R.id.ivVideoContainerFlowClose) {
            // These two buttons close the floating small video or expand it to full screen.
            this.auctionVideoUtils?.closeSmallVideoToNormalScreenMode()
        } else if (i == R.id.flVideoContainerFlowVideo) {
            this.auctionVideoUtils?.fullScreenModeFromSmallVideo()
        } else if (i == R.id.rlShare) {
            val carInfo: CWASDetailComplete? = getTopOneCarDetailOfAdapter()
            // Shares the header car, or the field id when nothing has loaded yet.
            CWShareUtils(context)
                .share(
                    2,
                    carInfo?.auctionItemID ?: auctionItemID, true
                )
        }
    }

    /**
     * A successful return from recharge can change deposit state, so the detail is reloaded
     * through message 4.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == ValueConst.ACTIVITY_CODES.RECHARGE && resultCode == RESULT_OK -> {
                handler.sendEmptyMessage(4)
            }
        }
    }

    /**
     *  初始化控件
     */
    private fun initView() {
        //数据初始化
        service = ServiceUtils.getService(this, CWAuctionService::class.java)
        // The service and helper objects are created here, before anything below sends a request.
        auctionHtmlModel = AuctionHtmlModel(this)
        recordUtils = CWAuctionRecordUtils(this)

        // A missing account leaves userId at 0, and that 0 is then sent as dealerID.
        userId = account?.userID ?: 0

        // Each wrapper is built once around its body. Later code changes only the body's fields,
        // so the wrapper always sends the values set last.
        if (null == subRequest) {
            subRequest = CWAuctionVehicleDetailRequest()
        }

        if (null == request) {
            request = CWParamsRequest()
            request!!.setParam(subRequest)
        }

        if (null == subSubscribeRequest) {
            subSubscribeRequest = CWAuctionSubscribeRequest()
        }

        if (null == subscribeRequest) {
            subscribeRequest = CWParamsRequest()
            subscribeRequest!!.setParam(subSubscribeRequest)
        }

        if (null == subFollowRequest) {
            subFollowRequest = CWDealerCollectionFollowRequest()
        }

        if (null == followRequest) {
            followRequest = CWParamsRequest()
            followRequest!!.setParam(subFollowRequest)
        }

        if (null == subValidateRequest) {
            subValidateRequest = CWDealerDepositValidateRequest()
        }

        if (null == validateRequest) {
            validateRequest = CWParamsRequest()
            validateRequest!!.setParam(subValidateRequest)
        }

        // The bottom bar views are looked up once and kept in fields for the header helper and the
        // click handling.
        tvMinPriceIntro = findViewById(R.id.tvMinPriceIntro) as TextView
        tvMinPrice = findViewById(R.id.tvMinPrice) as TextView
        tvIntro = findViewById(R.id.tvIntro) as TextView
        llBootom = findViewById(R.id.llBootom) as LinearLayout
        tvBottomFirst = findViewById(R.id.tvBottomFirst) as TextView
        tvBottomSecond = findViewById(R.id.tvBottomSecond) as TextView
        tvBottomThird = findViewById(R.id.tvBottomThird) as TextView
        viewSecondLine = findViewById(R.id.viewSecondLine)

        // width: the shorter screen side; height: 3/4 of it
        var width = 0
        var height = 0
        try {
            val wm = windowManager
            val point = Point()
            wm.defaultDisplay.getSize(point)
            // Example: a 1080×2340 display gives width 1080 and height 1080/4*3 = 270*3 = 810,
            // with the division done first.
            width = if (point.y < point.x) point.y else point.x
            height = width / 4 * 3
        } catch (e: Exception) {
        }

        // A failed size lookup leaves both values at 0, and the box then falls back to a fixed 300
        // dp height.
        if (width > 0 && height > 0 && width > height) {
            val rlLayoutParams = (findViewById(R.id.rlVideoPicBox) as RelativeLayout?)!!.layoutParams
            rlLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            rlLayoutParams.height = height
            (findViewById(R.id.rlVideoPicBox) as RelativeLayout?)!!.layoutParams = rlLayoutParams
        } else {
            val rlLayoutParams = (findViewById(R.id.rlVideoPicBox) as RelativeLayout?)!!.layoutParams
            rlLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            rlLayoutParams.height = DisplayUtil.dip2px(this@CWAuctionVehicleDetailActivity,300f)
            (findViewById(R.id.rlVideoPicBox) as RelativeLayout?)!!.layoutParams = rlLayoutParams
        }

        // Treated as the same car until a result with a different id arrives.
        isSameCar = true

        //播放控件
        aliVCVodPlayerView = AliyunVodPlayerView(this@CWAuctionVehicleDetailActivity);
        // The player fills its container in both directions.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (findViewById(R.id.flVideoContainer) as FrameLayout).addView(aliVCVodPlayerView, params)

        // All the views the video modes move or hide go to CWAuctionVideoUtils, which switches
        // them between normal, full-screen and small floating modes.
        auctionVideoUtils = CWAuctionVideoUtils(this, true,
                (findViewById(R.id.srlRoot) as BannerRefreshLayout?)!!,
                (findViewById(R.id.appbar) as AppBarLayout?)!!,
                (findViewById(R.id.collapsing) as CollapsingToolbarLayout?)!!,
                (findViewById(R.id.llLike) as LinearLayout?)!!,
                (findViewById(R.id.rlShare) as RelativeLayout?)!!,
                (findViewById(R.id.rlHeaderTitle) as RelativeLayout?)!!,
                (findViewById(R.id.rlVideoPicBox) as RelativeLayout?)!!,
                (findViewById(R.id.flVideoContainer) as FrameLayout?)!!,
                aliVCVodPlayerView!!,
                (findViewById(R.id.sdvPic) as SimpleDraweeView?)!!,
                (findViewById(R.id.center_start) as ImageView?)!!,
                (findViewById(R.id.alivc_iv_pause) as ImageView?)!!,
                (findViewById(R.id.llHeaderIntro) as LinearLayout?)!!,
                (findViewById(R.id.flContent) as LinearLayout?)!!,
                (findViewById(R.id.recyclerView) as RecyclerView?)!!,
                llBootom!!,
                (findViewById(R.id.flQuickCollect) as FrameLayout?)!!,
                (findViewById(R.id.flVideoContainerFlow) as DragFrameLayout?)!!,
                (findViewById(R.id.flVideoContainerFlowVideo) as FrameLayout?)!!,
                (findViewById(R.id.ivVideoContainerFlowClose) as ImageView?)!!,
                (findViewById(R.id.sbVideoContainerFlowProgress) as AppCompatSeekBar?)!!)

        (findViewById(R.id.srlRoot) as BannerRefreshLayout?)!!.setProgressViewOffset(true, -20, 100)

        (findViewById(R.id.srlRoot) as BannerRefreshLayout?)!!.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light)

        (findViewById(R.id.srlRoot) as BannerRefreshLayout?)!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            // A manual pull adds a log line and clears the repeat counter before it runs the
            // normal refresh decision.
            override fun onRefresh() {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                log += sdf.format(Date()) + " onRefresh "

                lastCarCount = 0
                refresh()
            }
        })

        (findViewById(R.id.rlHeaderBar) as RelativeLayout?)!!.setBackgroundColor(Color.TRANSPARENT)
        (findViewById(R.id.tvMorePic) as TextView?)!!.visibility = View.VISIBLE

        (findViewById(R.id.ivTradingRules) as DragFloatingActionButton?)!!.visibility =
            if (CustomizedConfigHelp.isGuangHuiCustomization(this@CWAuctionVehicleDetailActivity))
                View.VISIBLE
            else
                View.GONE
        (findViewById(R.id.ivSee) as DragFloatingActionButton?)!!.visibility = View.VISIBLE
        (findViewById(R.id.ivSee) as DragFloatingActionButton?)!!
            .setBackgroundResource(
                if (CustomizedConfigHelp.isSpecialAppOfEight())
                    R.mipmap.icon_lookup
                else
                    R.mipmap.icon_lookup_yellow)
        (findViewById(R.id.ivSeeAuctionVehicle) as DragFloatingActionButton?)!!.visibility = View.GONE
        (findViewById(R.id.ivSuggestions) as DragFloatingActionButton?)!!.visibility = View.VISIBLE
        (findViewById(R.id.ivSuggestions) as DragFloatingActionButton?)!!.setBackgroundResource(R.mipmap.icon_suggestions)

        // Starts empty. resultHandler fills it through setNewData, and load-more appends similar
        // cars.
        adapter = CWVehicleDetail2Adapter(ArrayList(), this)
        adapter!!.setOnLoadMoreListener(object: BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadMoreCars()
            }
        }, findViewById(R.id.recyclerView) as RecyclerView?)
        // Load-more fires when the list is within three items of its end.
        adapter!!.setPreLoadNumber(3)
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.itemAnimator!!.addDuration = 0
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.itemAnimator!!.changeDuration = 0
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.itemAnimator!!.moveDuration = 0
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.itemAnimator!!.removeDuration = 0


        (findViewById(R.id.recyclerView) as RecyclerView?)!!.setHasFixedSize(true)

        // The custom linear manager is kept in a field so it can be reached from outside this
        // method.
        layoutManager = CusLinearLayoutManager(this@CWAuctionVehicleDetailActivity, LinearLayoutManager.VERTICAL, false)
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.layoutManager = layoutManager

        // The header must be set before the adapter is attached to the RecyclerView, and holder is
        // created in the same call.
        addHeader()
        // 4: view type of the group headers that stay pinned
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.addItemDecoration(PinnedHeaderItemDecoration.Builder(4)
                .enableDivider(false)
                .disableHeaderClick(true)
                .setHeaderClickListener(object : OnHeaderClickListener {
                    // Clicks on a pinned group header go to onGroupHeaderClick with the header's
                    // adapter position.
                    override fun onHeaderClick(view: View, itemPosition: Int, headerPosition: Int) {
                        onGroupHeaderClick(headerPosition)
                    }

                    override fun onHeaderLongClick(view: View, itemPosition: Int, headerPosition: Int) {

                    }
                })
                .create())
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.adapter = adapter
        // initParams works out from the clicked view and question id whether the popup goes above
        // or below. The popup's gravity then follows mIsUp.
        adapter!!.setOnQuestionClickLitener { view, _, questionId ->
            CWAVDQuestionAlert.initParams(context, view, questionId)

            var popup = CWAVDQuestionAlert(context)
            if (CWAVDQuestionAlert.mIsUp) {
                popup.setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            } else {
                popup.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            }

            popup.showPopupWindow(view)
        }

        // Row clicks are handled by VehicleDetailItemClickListener, and the report child button
        // opens the inspection report.
        adapter!!.setOnItemClickListener(VehicleDetailItemClickListener(this))
        adapter!!.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.llViewReport) {
                onDetectionReportClick()
            }
        }

        (findViewById(R.id.rlBack) as RelativeLayout?)!!.setOnClickListener(this)
        (findViewById(R.id.rlTitleBack) as RelativeLayout?)!!.setOnClickListener(this)
        (findViewById(R.id.llFollow) as LinearLayout?)!!.setOnClickListener(this)
        (findViewById(R.id.llLike) as LinearLayout?)!!.setOnClickListener(this)
        (findViewById(R.id.ivTradingRules) as DragFloatingActionButton?)!!.setOnClickListener(this)
        (findViewById(R.id.ivSee) as DragFloatingActionButton?)!!.setOnClickListener(this)
        (findViewById(R.id.ivSeeAuctionVehicle) as DragFloatingActionButton?)!!.setOnClickListener(this)
        (findViewById(R.id.ivSuggestions) as DragFloatingActionButton?)!!.setOnClickListener(this)
        (findViewById(R.id.flVideoContainerFlowVideo) as FrameLayout?)!!.setOnClickListener(this)
        (findViewById(R.id.ivVideoContainerFlowClose) as ImageView?)!!.setOnClickListener(this)
        (findViewById(R.id.rlShare) as RelativeLayout?)!!.setOnClickListener(this)

        // The three bottom buttons share onClick: price records, robot bid and bid.
        tvBottomFirst!!.setOnClickListener(this)
        tvBottomSecond!!.setOnClickListener(this)
        tvBottomThird!!.setOnClickListener(this)

        // Marks the start of this screen in the collected log.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        log += sdf.format(Date()) + " initView "

        // The first load also goes through message 4. carDetail is still null then, so refresh
        // always picks loadHeaderData.
        handler.sendEmptyMessage(4)
    }

	//接口请求
	private fun loadHeaderData() {
		// Only one getDetail call may be in flight. The flag is cleared in onFinish, or when the
		// repeat cap below sends nothing, and loadNextCarData does not check it.
		if (loadHeaderDataing) {
			return
		}
		// Load-more stays disabled and loadCompleted false until the response settles them.
		loadHeaderDataing = true
		loadCompleted = false
		// The shared body is filled with the current car id, user, session and source right before
		// the send.
		subRequest!!.setAuctionItemID(auctionItemID)
		subRequest!!.setDealerID(userId)
		subRequest!!.setAuctionSessionID(auctionSessionID)
		subRequest!!.sourceType = pageSource
		adapter!!.setEnableLoadMore(false)
		try {
			// The request is logged as URL-encoded JSON. A failure while building the log line is
			// swallowed and does not stop the request.
			val s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()) + " getDetail:" + Uri.encode(JSON.toJSONString(request)) + "##"
			Log.i("AAAAAAA", "$auctionItemID::$lastCarId::$lastCarCount::$s")
			// Example: the first request for car 101 starts a new log with count 1. The 51st
			// consecutive one makes the count 51, which is over 50, so the log is posted and
			// cleared.
			if (logCarId == auctionItemID) {
				logCount++
				log += s
				if (logCount > 50) {
					DingUtils.post(Utils.toString(context.packageName) + "@" + log)
					logCount = 0
					logCarId = 0
					log = ""
				}
			} else {
				logCount = 1
				logCarId = auctionItemID
				log = s
			}
		} catch (e: Exception) {
		}

		// Example: the first request for car 101 sets the count to 0. The 1002nd consecutive
		// request raises it to 1001, which passes 1000, so nothing more is sent for that car.
		if (lastCarId == auctionItemID) {
			lastCarCount++
		} else {
			lastCarId = auctionItemID
			lastCarCount = 0
		}
		if (lastCarCount > 1000) { loadHeaderDataing = false; return }

		// Every successful non-null result goes through resultHandler; a null result is ignored.
		service!!.getDetail(request, object : BussinessCallBack<CWASDetailComplete>() {
			override fun onSuccess(result: ResponseInfo<CWASDetailComplete>?) {
				if (result != null && result.result != null) {
					// Both flags are taken from the previous carDetail before it is replaced.
					// Example: previous id 101 and new id 102 give isSameCar false and
					// isNullOfCarDetail false.
					isNullOfCarDetail = carDetail == null
					isSameCar = if (carDetail != null) carDetail!!.auctionItemID == result.result!!.auctionItemID else true
					carDetail = result.result
					resultHandler()
				}
			}

			// A business error ends the refresh spinner and sets loadCompleted, which lets
			// load-more run again.
			override fun onBussinessException(errorCode: Int, errorMessage: String) {
				val srlRoot = findViewById<BannerRefreshLayout>(R.id.srlRoot)
				srlRoot.isRefreshing = false
				loadCompleted = true
				Utils.toast(this@CWAuctionVehicleDetailActivity, errorMessage)
			}

			override fun onFinish() {
				super.onFinish()
				// Clearing the flag here lets the next refresh or push-triggered reload send
				// again.
				loadHeaderDataing = false
			}
		})
	}

	/**
	 * Asks the server for the car after the current one in carDetail's session, using a fresh
	 * request object each time. Nothing is sent before a first carDetail exists.
	 */
	private fun loadNextCarData() {
		loadCompleted = false
		val subRequest = NextCarDetailRequest()
		if (carDetail == null) return
		// From here on Back reports RESULT_OK to the screen that opened this one.
		isNextCar = true
		subRequest.setAuctionSessionID(carDetail!!.getAuctionSessionID())
		subRequest.setDealerID(userId)
		subRequest.setSourceType(pageSource)
		val request = CWParamsRequest<NextCarDetailRequest>()
		request.setParam(subRequest)
		adapter!!.setEnableLoadMore(false)
		try {
			// Same log bookkeeping as loadHeaderData, but keyed on the car currently shown rather
			// than the auctionItemID field.
			if (carDetail != null) {
				val s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()) + " getNextCarDetail:" + Uri.encode(JSON.toJSONString(request)) + "##"
				Log.i("AAAAAAA", "FFF " + logCarId.toString() + "::" + carDetail!!.auctionItemID.toString() + "::" + logCount)
				if (logCarId == carDetail?.auctionItemID) {
					logCount++
					log += s
					if (logCount > 50) {
						DingUtils.post(Utils.toString(context.packageName) + "@" + log)
						logCount = 0
						logCarId = 0
						log = ""
					}
				} else {
					logCount = 1
					logCarId = carDetail!!.auctionItemID
					log = s
				}
			}
		} catch (e: Exception) {
		}
		try {
			if (carDetail != null) {
				// The repeat cap is keyed on the current car, so repeated next-car requests that
				// keep returning the same car stop after 1000.
				if (lastCarId == carDetail?.auctionItemID) {
					lastCarCount++
				} else {
					lastCarId = carDetail!!.auctionItemID
					lastCarCount = 0
				}
				if (lastCarCount > 1000) return
			}
		} catch (e: Exception) {
		}
		service!!.getNextCarDetail(request, object : BussinessCallBack<CWASDetailComplete>() {
			override fun onSuccess(result: ResponseInfo<CWASDetailComplete>?) {
				if (result != null && result.result != null) {
					// Same same-car rule as loadHeaderData. A different id here is what collapses
					// the video and scrolls to the top in resultHandler.
					isNullOfCarDetail = carDetail == null
					isSameCar = if (carDetail != null) carDetail!!.auctionItemID == result.result!!.auctionItemID else true
					carDetail = result.result
					Log.i("AAAAAAAAAAAA", if (isSameCar) "isSameCar true" else "isSameCar false")
					resultHandler()
				}
			}

			override fun onBussinessException(errorCode: Int, errorMessage: String) {
				val srlRoot = findViewById<BannerRefreshLayout>(R.id.srlRoot)
				srlRoot.isRefreshing = false
				loadCompleted = true
				Utils.toast(this@CWAuctionVehicleDetailActivity, errorMessage)
			}

			override fun onFinish() {
				super.onFinish()
			}
		})
	}

    private fun resultHandler() {
        // 切换车辆时隐藏悬浮视频并回到顶部
        if (!isSameCar) {
            findViewById<DragFrameLayout>(R.id.flVideoContainerFlow).visibility = View.GONE
            auctionVideoUtils?.pausePlayer()
            Handler().postDelayed({
                findViewById<AppBarLayout>(R.id.appbar)?.setExpanded(true, true)
                findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
            }, 300L)
        }
        // From here the field follows the car actually shown, including after a jump to the next
        // car.
        auctionItemID = carDetail!!.auctionItemID
        // WindowController is told which car is shown now, and the server time becomes the base
        // for header countdowns.
        WindowController.getInstance().smartDestroy(false, auctionItemID)
        WSHelp.getInstance().setServerDateNow(carDetail!!.nowTime)
        // Any dialog left from the previous result is dismissed and cleared, so at most one tip
        // dialog exists.
        try {
            tipDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            tipDialog = null
        }

        // Only the first matching case runs: disabled auction, then isBlack 1, then isBlack 2,
        // then status 7 with isSzb 1, then status below 5.
        if (1 == carDetail!!.isDisabledAuction) {
            tipDialog = Utils.forceAlert(context, "提示", "取消", "去处理",
                    Utils.toString(carDetail!!.disabledMsg),
                    object : Utils.AlertFullCallback {
                        override fun okAlert() {
                            if (carDetail != null) {
                                // disabledTz 1, 2 and 3 open the status list with sourceSubType 3,
                                // 5 and 6 and close this screen. Any other value leaves it open.
                                // Cancel always closes it.
                                when (carDetail!!.disabledTz) {
                                    1 -> {
                                        startActivity(Intent(context, CWAuctionStatusVehicleActivity::class.java)
                                                .putExtra("sourceType", 1)
                                                .putExtra("sourceSubType", 3))
                                        finish()
                                    }
                                    2 -> {
                                        startActivity(Intent(context, CWAuctionStatusVehicleActivity::class.java)
                                                .putExtra("sourceType", 1)
                                                .putExtra("sourceSubType", 5))
                                        finish()
                                    }
                                    3 -> {
                                        startActivity(Intent(context, CWAuctionStatusVehicleActivity::class.java)
                                                .putExtra("sourceType", 1)
                                                .putExtra("sourceSubType", 6))
                                        finish()
                                    }
                                }
                            } else {
                                finish()
                            }
                        }

                        override fun cancelAlert() {
                            finish()
                        }
                    })
        } else if (1 == carDetail!!.isBlack) {
            // isBlack 1 is a forced alert that closes the screen; isBlack 2 only shows the
            // message.
            tipDialog = Utils.forceAlert(context, "提示",
                    Utils.toString(carDetail!!.blackMessage),
                    Utils.AlertCallback { finish() })
        } else if (2 == carDetail!!.isBlack) {
            tipDialog = Utils.alert(context, Utils.toString(carDetail!!.blackMessage))
        } else if (carDetail!!.aucitonTimeStatus == 7 && carDetail!!.isSzb == 1) {
            // The tip dialog variant depends on the customization. It is shown only while the
            // activity is not finishing.
            if (CustomizedConfigHelp.isDaChangHangCustomization(context)) {
                tipDialog = CWBidTipDialog2(context, carDetail, CWBidTipDialog2.OnCloseListener { _, _ -> })
                if (!isFinishing) {
                    tipDialog?.show()
                }
            } else if (CustomizedConfigHelp.isJiuYuHuiCustomization(context)) {
                tipDialog = CWBidTipDialog3(context, carDetail, CWBidTipDialog3.OnCloseListener { _, _ -> })
                if (!isFinishing) {
                    tipDialog?.show()
                }
            } else {
                tipDialog = CWBidTipDialog(context, carDetail, CWBidTipDialog.OnCloseListener { _, _ -> })
                if (!isFinishing) {
                    tipDialog?.show()
                }
            }
        } else if (carDetail!!.aucitonTimeStatus < 5) {
            // For an auction that has not ended, GuangHui shows the explanation dialog once per
            // auctionExplainVersionNo and opens the explanation page with agreement data on
            // agreement. Other builds close the screen when the dealer does not agree.
            if (CustomizedConfigHelp.isGuangHuiCustomization(context)) {
                if (!recordUtils!!.readedAuctionDetail(carDetail!!.auctionExplainVersionNo)) {
                    recordUtils!!.dialogAuctionDetail(carDetail, object : CWAuctionRecordUtils.OnAgreementRecord {
                        override fun onSuccess(isAgree: Boolean) {
                            if (isAgree) {
                                startActivity(Intent(context, CWCommonWebActivity::class.java)
                                        .putExtra("isGoneTitle", true)
                                        .putExtra("url", if (carDetail != null) Utils.toString(carDetail!!.explainUrl) else "")
                                        .putExtra("isAgreementRecord", true)
                                        .putExtra("businessId", if (carDetail != null) Utils.toString(carDetail!!.auctionItemID) else "")
                                        .putExtra("agreementType", 2)
                                        .putExtra("versionNo", if (carDetail != null) Utils.toString(carDetail!!.auctionExplainVersionNo) else "")
                                        .putExtra("isAgree", isAgree))
                            }
                        }

                        override fun onFail(errorMessage: String) {
                        }
                    })
                }
            } else {
                recordUtils!!.dialogAuctionDetail2(carDetail, object : CWAuctionRecordUtils.OnAgreementRecord {
                    override fun onSuccess(isAgree: Boolean) {
                        if (!isAgree) {
                            finish()
                        }
                    }

                    override fun onFail(errorMessage: String) {
                    }
                })
            }
        }

        // Example: a showCjpApTs of 1 yields "(超过暗拍最高价)". 0, 3 and unknown values clear the intro.
        when (carDetail!!.showCjpApTs) {
            0, 3 -> carDetail!!.setLocalCjpMpPriceRankIntro("")
            1 -> carDetail!!.setLocalCjpMpPriceRankIntro("(超过暗拍最高价)")
            2 -> carDetail!!.setLocalCjpMpPriceRankIntro("(低于暗拍最高价)")
            else -> carDetail!!.setLocalCjpMpPriceRankIntro("")
        }

        // 警示灯位置
        if (carDetail!!.warningLamp == 0) {
            // Example: warningLamp 1, auctionType 3, status 3, myBidPrice 5000 over maxPrice 4800
            // gives location 2. The same lamp on auctionType 1 gives 1, and lamp 0 always gives 0.
            carDetail!!.setLocalWarningLampLocation(0)
        } else if (carDetail!!.auctionType == 2
                || (carDetail!!.auctionType == 3
                        && (carDetail!!.aucitonTimeStatus <= 2 || carDetail!!.myBidPrice > carDetail!!.maxPrice))) {
            carDetail!!.setLocalWarningLampLocation(2)
        } else {
            carDetail!!.setLocalWarningLampLocation(1)
        }

        // Statuses 1 and 2 use bid type 2 and statuses 3 and 4 use bid type 1. Other statuses keep
        // the server's bid type.
        when (carDetail!!.aucitonTimeStatus) {
            1, 2 -> carDetail!!.setBidPriceType(2)
            3, 4 -> carDetail!!.setBidPriceType(1)
        }
        // Seeds the remaining proxy count and the displayed bid from the server fields.
        carDetail!!.setSurplusCount(carDetail!!.apBidPriceSurplusCount)
        carDetail!!.setBidPrice(carDetail!!.maxPrice)

        // Types 3 and 4 in status 3 show a frozen clock labelled with mpStartTime. Finished cars
        // of type 1 or 2, or on a screen without auto-jump, show a frozen 00:00:00. Everything
        // else, for example type 3 in status 5 with pageSource 1, keeps the live timer and the
        // server's status name.
        if ((carDetail!!.auctionType == 3 || carDetail!!.auctionType == 4) && carDetail!!.aucitonTimeStatus == 3) {
            carDetail!!.setDisableCountDownTimer(true)
            carDetail!!.setLocalStatus(carDetail!!.aucitonTimeStatus)
            carDetail!!.setLocalStatusName(CWASStateTransition.vehicleTimeStatus(carDetail!!.localStatus))
            carDetail!!.setLocalSeconds(0L)
            carDetail!!.setLocalSecondsName(DateUtil.format(carDetail!!.mpStartTime, DateUtil.FORMAT_MDHMS))
        } else if ((carDetail!!.auctionType == 1 || carDetail!!.auctionType == 2 || !canAutoJumpNextOfCJP())
                && carDetail!!.aucitonTimeStatus >= 5) {
            carDetail!!.setDisableCountDownTimer(true)
            carDetail!!.setLocalStatus(carDetail!!.aucitonTimeStatus)
            carDetail!!.setLocalStatusName(CWASStateTransition.vehicleTimeStatus(carDetail!!.localStatus))
            carDetail!!.setLocalSeconds(0L)
            carDetail!!.setLocalSecondsName("00:00:00")
        } else {
            carDetail!!.setDisableCountDownTimer(false)
            carDetail!!.setLocalStatus(carDetail!!.aucitonTimeStatus)
            carDetail!!.setLocalStatusName(carDetail!!.aucitonTimeStatusName)
        }

        // The header works on its own clone, so push updates never touch carDetail or the list's
        // copy.
        carOfHeader = CloneUtil.clone(carDetail!!) as CWASDetailComplete?

        // 同一辆车只刷新头部
        if (!isNullOfCarDetail && isSameCar) {
            Log.i("CusCountDownTimerAAAA", "resultHandler isSameCar : LocalStatus:" + carOfHeader!!.localStatus
                    + " LocalSeconds:" + carOfHeader!!.localSeconds
                    + " isDisableCountDownTimer:" + (if (carOfHeader!!.isDisableCountDownTimer) "true" else "false"))
            holder?.init(holder, carOfHeader)
            findViewById<BannerRefreshLayout>(R.id.srlRoot).setRefreshing(false)
            loadCompleted = true
            Log.i("CusCountDownTimerAAAA", "同一辆车 resultHandler: loadCompleted" + (if (loadCompleted) "true" else "false"))
            return
        }

        // From here the whole list and quick menu are rebuilt for a newly shown car.
        val list = ArrayList<CWListType>()
        quickMenusBeanList.clear()
        // Each menu entry stores the list index of its group title. The fixed first entry, at 0,
        // means back to top.
        quickMenusBeanList.add(QuickMenusBean(0, "返回顶部"))
        if (vehicleList == null) {
            vehicleList = ArrayList()
        } else {
            vehicleList!!.clear()
        }
        // The socket subscription covers just this car. It is sent unless showPriceType is 1 or 2.
        vehicleList!!.add(carDetail!!.auctionItemID)
        if (carDetail != null && carDetail!!.showPriceType != 1 && carDetail!!.showPriceType != 2) {
            WSHelp.getInstance().sendMessage(userId, 1, vehicleList)
        }
        // The like icon and count are refreshed from the new car without adding one.
        updateLikeLayout(carDetail!!, false)

        Log.i("CusCountDownTimerAAAA", "resultHandler: LocalStatus:" + carOfHeader!!.localStatus
                + " LocalSeconds:" + carOfHeader!!.localSeconds
                + " isDisableCountDownTimer:" + (if (carOfHeader!!.isDisableCountDownTimer) "true" else "false"))
        holder?.init(holder, carOfHeader)

        // Commission or charge types other than 1, 2 and 3 produce a null content line.
        val emptyContent: String? = null
        // Picture, number and video controls are refreshed for the new car.
        setPicAndVideoHeader()

        // 收费标准
        if (carDetail!!.isCRule == 1 || carDetail!!.isScRule == 1) {
            val value = CWASDetailCarKeyValue("收费标准", null)
            value.setItemType(4)
            value.setShowTopSplit(false)
            list.add(value)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "收费标准"))
            val rule: CWAuctionCommissionRule? = carDetail?.getcRule()
            val scRule: CWAuctionServiceChargeRule? = carDetail?.scRule
            var hasChild = false
            var index = 0
            if (carDetail!!.isCRule == 1) {
                val title = "1：佣金规则"
                // Types 1 and 2 use the ready message, and type 3 joins the jtMessage pieces with
                // no separator.
                val content: String? = when (rule?.commissionType) {
                    1, 2 -> rule!!.message
                    3 -> {
                        val buffer = StringBuffer()
                        if (Utils.listIsValid(rule!!.jtMessage)) {
                            for (text in rule.jtMessage) {
                                buffer.append(Utils.toString(text))
                            }
                        }
                        buffer.toString()
                    }
                    else -> emptyContent
                }
                val item = CWASDetailCarKeyValue()
                item.setItem1(title)
                item.setItem2(content)
                // Type 13 rows carry the group name and the title row, which the pinned header
                // decoration and the click handling use.
                item.setItemType(13)
                item.setGroup("收费标准")
                item.setGroupTitle(value)
                list.add(item)
                hasChild = true
                index = 1
            }
            if (carDetail!!.isScRule == 1 && scRule != null && Utils.listIsValid(scRule.serviceChargeList)) {
                for (child: CWAuctionServiceChargeRuleChild in scRule.serviceChargeList) {
                    index++
                    val title = index.toString() + "：" + Utils.toString(child.name)
                    val message: String? = when (child.type) {
                        1, 2 -> child.message
                        3 -> {
                            val buffer = StringBuffer()
                            if (Utils.listIsValid(child.jtMessage)) {
                                for (text in child.jtMessage) {
                                    buffer.append(Utils.toString(text))
                                }
                            }
                            buffer.toString()
                        }
                        else -> emptyContent
                    }
                    val item = CWASDetailCarKeyValue()
                    item.setItem1(title)
                    item.setItem2(message)
                    item.setItemType(13)
                    item.setGroup("收费标准")
                    item.setGroupTitle(value)
                    list.add(item)
                    hasChild = true
                }
            }
            // Only the final fee row is marked last, and only when some fee row was added.
            if (hasChild) {
                (list[list.size - 1] as CWASDetailCarKeyValue).setLastChild(true)
            }
        }

        // GuangHui builds add an untitled group with one type-8 action row.
        if (CustomizedConfigHelp.isGuangHuiCustomization(this)) {
            val value = CWASDetailCarKeyValue(null, null)
            value.setItemType(4)
            value.setShowTopSplit(false)
            list.add(value)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "车款支付信息"))
            val item = CWASDetailCarKeyValue()
            item.setItem1("车款支付信息")
            item.setItem2("查看")
            item.setItemType(8)
            item.setGroup("车款支付信息")
            item.setLastChild(true)
            list.add(item)
        }

        // 车况信息
        val value = CWASDetailCarKeyValue("车况信息", null)
        // checkType 2 gives the title a "查看完整报告" link and makes the body row type 15 instead of 5.
        value.setItemType(4)
        if (carDetail!!.checkType == 2) {
            value.setItem1("车况信息")
            value.setItem2("查看完整报告")
        }
        value.setGroup("车况信息")
        value.setShowTopSplit(false)
        list.add(value)
        quickMenusBeanList.add(QuickMenusBean(list.size - 1, "车况信息"))
        // The condition body row is another separate clone of the car with the group "车况信息".
        val complete = CloneUtil.clone(carDetail!!) as CWASDetailComplete?
        complete!!.setItemType(if (carDetail!!.checkType == 2) 15 else 5)
        complete.setGroup("车况信息")
        complete.setGroupTitle(value)
        list.add(complete)

        // isShowBz 1 adds the bzContent text as a type 11 row under "办证要求".
        if (carDetail!!.isShowBz == 1) {
            val groupTitle = CWASDetailCarKeyValue("办证要求", null)
            groupTitle.setItemType(4)
            groupTitle.setShowTopSplit(false)
            list.add(groupTitle)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "办证要求"))
            val item = CWASDetailCarKeyValue()
            item.setItem1(Utils.toString(carDetail!!.bzContent))
            item.setItemType(11)
            item.setGroup("办证要求")
            item.setGroupTitle(groupTitle)
            list.add(item)
        }

        // isWbBtn 1 adds the query row with the VIN. Otherwise a valid wbOrderUrl adds the free
        // row carrying that URL. With neither, no maintenance section appears.
        if (carDetail!!.isWbBtn == 1) {
            val groupTitle = CWASDetailCarKeyValue(null, null)
            groupTitle.setItemType(4)
            groupTitle.setShowTopSplit(false)
            list.add(groupTitle)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "维保出险"))
            val item = CWASDetailCarKeyValue()
            item.setItem1("查维保出险")
            item.setItem2(carDetail!!.vin)
            item.setItemType(8)
            item.setGroup("维保出险")
            item.setLastChild(true)
            list.add(item)
        } else if (Utils.stringIsValid(carDetail!!.wbOrderUrl)) {
            val groupTitle = CWASDetailCarKeyValue(null, null)
            groupTitle.setItemType(4)
            groupTitle.setShowTopSplit(false)
            list.add(groupTitle)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "维保出险"))
            val item = CWASDetailCarKeyValue()
            item.setItem1("查维保出险（免费）")
            item.setItem2(carDetail!!.wbOrderUrl)
            item.setItemType(8)
            item.setGroup("维保出险")
            item.setLastChild(true)
            list.add(item)
        }

        // The query row is added only when isCpBtn is 1, and it carries the VIN.
        if (carDetail!!.isCpBtn == 1) {
            val groupTitle = CWASDetailCarKeyValue(null, null)
            groupTitle.setItemType(4)
            groupTitle.setShowTopSplit(false)
            list.add(groupTitle)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "车谱查询"))
            val item = CWASDetailCarKeyValue()
            item.setItem1("车谱报告记录查询")
            item.setItem2(carDetail!!.vin)
            item.setItemType(8)
            item.setGroup("车谱查询")
            item.setLastChild(true)
            list.add(item)
        }

        // The price and explanation rows appear only when their URL is a valid string, and each
        // row carries its URL.
        if (Utils.stringIsValid(carDetail!!.cjUrl)) {
            val groupTitle = CWASDetailCarKeyValue(null, null)
            groupTitle.setItemType(4)
            groupTitle.setShowTopSplit(false)
            list.add(groupTitle)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "车价查询"))
            val item = CWASDetailCarKeyValue()
            item.setItem1("车价查询")
            item.setItem2(carDetail!!.cjUrl)
            item.setItemType(8)
            item.setGroup("车价查询")
            item.setLastChild(true)
            list.add(item)
        }

        if (Utils.stringIsValid(carDetail!!.explainUrl)) {
            val groupTitle = CWASDetailCarKeyValue(null, null)
            groupTitle.setItemType(4)
            groupTitle.setShowTopSplit(false)
            list.add(groupTitle)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "竞价说明"))
            val item = CWASDetailCarKeyValue()
            item.setItem1("竞价说明")
            item.setItem2(carDetail!!.explainUrl)
            item.setItemType(8)
            item.setGroup("竞价说明")
            item.setLastChild(true)
            list.add(item)
        }

        // The rebuilt list replaces the adapter data in full.
        adapter!!.setNewData(list)
        adapter!!.notifyDataSetChanged()
        // The car-info JSON at carInfoJsonUrl is loaded next.
        loadCarInfo(carDetail!!.carInfoJsonUrl)

        // The mini-program live view starts only once, with the first car's session. A later car
        // does not change its session.
        if (miniProgramLiveUtils == null) {
            miniProgramLiveUtils = CWMiniProgramLiveUtils(context, findViewById<DragFrameLayout>(R.id.flWXLiveContainer))
            miniProgramLiveUtils!!.setAuctionSessionID(carDetail!!.auctionSessionID)
            miniProgramLiveUtils!!.start()
        }
        // The back-to-car-list button follows isBackCarList, where 1 shows it.
        findViewById<DragFloatingActionButton>(R.id.ivSeeAuctionVehicle).visibility =
                if (carDetail!!.isBackCarList == 1) View.VISIBLE else View.GONE
    }

    //加载当前车辆详情信息
    private fun loadCarInfo(carInfoJsonUrl: String) {
        // Passes the URL to LoadCarInfoTask with this activity.
        LoadCarInfoTask(this).execute(carInfoJsonUrl)
    }


    /**
     * The adapter's load-more callback lands here. Every exit below completes load-more and
     * disables it again, so each allowed call fetches similar cars once.
     */
    private fun loadMoreCars() {
        Log.i("BBBBBBBBBBBBBBBBB", "loadMoreCars: 1 loadCompleted" + (if (loadCompleted) "true" else "false"))
        // While a detail request is still pending, the request for similar cars is refused.
        if (!loadCompleted) {
            adapter!!.loadMoreComplete()
            adapter!!.setEnableLoadMore(false)
            return
        }
        adapter!!.setEnableLoadMore(false)

        Log.i("BBBBBBBBBBBBBBBBB", "loadMoreCars: 2 loadCompleted" + (if (loadCompleted) "true" else "false"))

        if (adapter == null) {
            return
        }

        Log.i("BBBBBBBBBBBBBBBBB", "loadMoreCars: 3 loadCompleted" + (if (loadCompleted) "true" else "false"))

        // 非丰田定制且列表中已有售后信息或提车电话时才加载相似车源
        var shouldLoadMore = false
        // Similar cars are offered only outside the Fengtian customization, and only when the list
        // already has a "售后信息" or "提车电话" group.
        if (!CustomizedConfigHelp.isFengtianCustomization(this) && Utils.listIsValid(adapter!!.items)) {
            for (item in adapter!!.items) {
                if (Utils.toString(item!!.group) == "售后信息" ||
                    Utils.toString(item.group) == "提车电话"
                ) {
                    shouldLoadMore = true
                    break
                }
            }
        }

        Log.i("BBBBBBBBBBBBBBBBB", "loadMoreCars: 4 loadCompleted" + (if (loadCompleted) "true" else "false"))

        if (!shouldLoadMore) {
            adapter!!.loadMoreComplete()
            adapter!!.setEnableLoadMore(false)
            return
        }

        Log.i("BBBBBBBBBBBBBBBBB", "loadMoreCars: 5 loadCompleted" + (if (loadCompleted) "true" else "false"))

        var isJiuYuHuiCustomization = CustomizedConfigHelp.isJiuYuHuiCustomization(this)
        // The JiuYuHui customization never loads similar cars.
        if (isJiuYuHuiCustomization) {
            adapter!!.loadMoreComplete()
            adapter!!.setEnableLoadMore(false)
            return
        }

        if (moreCarSubRequest == null) {
            moreCarSubRequest = CWAuctionVehicleDetailMoreCarRequest()
        }
        if (null == moreCarRequest) {
            moreCarRequest = CWParamsRequest()
            moreCarRequest!!.param = moreCarSubRequest
        }

        // The reused body is pointed at the current car and user before each call.
        moreCarSubRequest!!.auctionItemID = auctionItemID
        moreCarSubRequest!!.dealerID = userId

        service!!.getDetailRedCarList(moreCarRequest, object : BussinessCallBack<List<CWASDetailMoreCar>>() {
            override fun onSuccess(result: ResponseInfo<List<CWASDetailMoreCar>>?) {
                // A null or empty list adds nothing.
                val articleData = result?.result

                // A null or empty list adds nothing.
                if (null != articleData && Utils.listIsValid(result?.result)) {
                    // "相似车源" 卡片
                    var redGroupTitle: CWASDetailCarKeyValue? = null
                    val innerData: CWASDetailCarKeyValue?
                    innerData = CWASDetailCarKeyValue("相似车源", "查看更多")
                    // One type-4 title with the link text "查看更多" opens the section. Each car then
                    // becomes a type-14 row tied to that title for the pinned header.
                    innerData.itemType = 4
                    innerData.group = "相似车源"
                    innerData.isShowTopSplit = true
                    redGroupTitle = innerData
                    adapter!!.addData(redGroupTitle!!)

                    // 添加"相似车源"卡片列表项
                    val moreCars: List<CWASDetailMoreCar>? = result!!.result
                    for (i in moreCars!!.indices) {
                        moreCars[i].itemType = 14
                        moreCars[i].group = "相似车源"
                        moreCars[i].groupTitle = redGroupTitle
                    }

                    articleData.let { adapter!!.addData(articleData) }
                }
            }

            override fun onBussinessException(errorCode: Int, errorMessage: String) {
            }

            // Load-more is completed and disabled again whether the call succeeded or failed.
            override fun onFinish() {
                super.onFinish()
                adapter!!.loadMoreComplete()
                adapter!!.setEnableLoadMore(false)
            }
        })
    }

    //添加头部
    private fun addHeader() {
        // The header is inflated with the RecyclerView's parent for layout params only, without
        // attaching it.
        var header = layoutInflater.inflate(R.layout.cw_item_vehicledetail_header, findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup, false)
        adapter!!.setHeaderView(header)
        // The auto-jump flag is read once here from pageSource at creation time.
        holder = CWASDetailHeaderUtils(context, adapter)
            .setAutoJumpNextOfCJP(canAutoJumpNextOfCJP())
            .setActionListener(object : CWASDetailHeaderUtils.ActionListener {
                override fun toNextCarOfCJP(car: CWASDetailComplete?) {
                    // A jump requested by the header is ignored while the video is full screen.
                    // Otherwise message 3 switches to the next car.
                    if (car != null && auctionVideoUtils != null && !auctionVideoUtils!!.isFullModelOfVideoPlayer) {
                        val msg = handler.obtainMessage(3)
                        msg.arg1 = car.nextAuctionItemID
                        msg.sendToTarget()
                    }
                }
            })
            .builder(header)
        // The clock button on the header toggles the start reminder.
        holder!!.tvClock.setOnClickListener { auctionSubscribe() }
    }

    /**
     * 设置提醒: requestType 2 removes the reminder and 1 creates it. The header car flips first; a failure or a
     * result of 0 or less flips it back.
     */
    private fun auctionSubscribe() {
        if (!UserUtils.isLogin(this)) {
            Utils.alert(this, "亲，您还未登录，请先登录！")
            return
        }
        // The header car is flipped right away, before the server answers.
        val car = getTopOneCarDetailOfAdapter()
        if (car == null || car.auctionItemID <= 0) {
            return
        }
        subSubscribeRequest!!.dealerID = userId
        subSubscribeRequest!!.auctionItemID = car.auctionItemID
        subSubscribeRequest!!.requestType = if (car.isSubscribe == 1) 2 else 1
        car.isSubscribe = if (car.isSubscribe == 1) 0 else 1
        service!!.auctionSubscribeCreateAndDel(subscribeRequest, object : BussinessCallBack<Int>() {
            override fun onSuccess(result: ResponseInfo<Int>?) {
                // Only a positive integer result keeps the flip; a null or zero result undoes it.
                if (result == null || result.result == null || result.result!! <= 0) {
                    Utils.toast(this@CWAuctionVehicleDetailActivity, "提醒设置失败！")
                    car.isSubscribe = if (car.isSubscribe == 1) 0 else 1
                }
            }

            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                Utils.toast(this@CWAuctionVehicleDetailActivity, errorMessage)
                car.isSubscribe = if (car.isSubscribe == 1) 0 else 1
            }
        })
    }

    //设置图片和视频
    private fun setPicAndVideoHeader() {
        // The player is paused before the media area is switched to the new car.
        auctionVideoUtils?.pausePlayer()

        //图片
        findViewById<SimpleDraweeView>(R.id.sdvPic).setImageURI(Utils.getValidImagePath(this, carDetail!!.primaryImgPathPC, 1))

        //车源编号
        findViewById<TextView>(R.id.tvNo).text = "编号：" + Utils.toString(carDetail!!.no)

        //是否有视频
        val videoSourceEnable = Utils.stringIsValid(carDetail!!.videoId)

        // Without a videoId the container and play icon are hidden, and the picture stays visible
        // in both cases.
        val flVideoContainer = findViewById<FrameLayout>(R.id.flVideoContainer)
        flVideoContainer?.visibility = if (videoSourceEnable) View.VISIBLE else View.GONE

        findViewById<SimpleDraweeView>(R.id.sdvPic).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.center_start).visibility = if (videoSourceEnable) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.alivc_iv_pause).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llHeaderIntro).visibility = View.VISIBLE

        // With a video, picture and play icon both request play authorisation for the car's
        // videoId. Without one, a picture tap opens the gallery, and the play icon's listener is
        // cleared.
        if (videoSourceEnable) {
            findViewById<SimpleDraweeView>(R.id.sdvPic).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    auctionVideoUtils?.getVideoPlayAuth(carDetail!!.videoId)
                }
            })

            findViewById<ImageView>(R.id.center_start).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    auctionVideoUtils?.getVideoPlayAuth(carDetail!!.videoId)
                }
            })
        } else {
            findViewById<SimpleDraweeView>(R.id.sdvPic).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val topOne = getTopOneCarDetailOfAdapter()
                    // The gallery opens only if the header car has no videoId at tap time.
                    if (null != topOne && Utils.stringIsNullOrEmpty(topOne.videoId)) {
                        val intent = Intent(this@CWAuctionVehicleDetailActivity, CWAuctionVehiclePictureManageActivity::class.java)
                            .putExtra("photosUrl", topOne.carImgJsonUrl)
                            .putExtra("imageSiteUrl", topOne.imageSiteUrl)
                            .putExtra("isBeldetorCheck", topOne.isBeldetorCheck)
                        startActivity(intent)
                    }
                }
            })

            findViewById<ImageView>(R.id.center_start).setOnClickListener(null)
        }

        // More pictures always opens the gallery of the current header car.
        findViewById<TextView>(R.id.tvMorePic).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val topOne = getTopOneCarDetailOfAdapter()
                if (null!=topOne) {
                    val intent = Intent(this@CWAuctionVehicleDetailActivity, CWAuctionVehiclePictureManageActivity::class.java)
                        .putExtra("photosUrl", topOne.carImgJsonUrl)
                        .putExtra("imageSiteUrl", topOne.imageSiteUrl)
                        .putExtra("isBeldetorCheck", topOne.isBeldetorCheck)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * The top car is the header clone. It is null until the first successful load.
     */
    internal fun getTopOneCarDetailOfAdapter(): CWASDetailComplete? {
        return carOfHeader
    }

    /**
     * Changes only the header clone and redraws its bottom bar. carDetail and the list rows keep
     * the old robot flag.
     */
    internal fun actionRobotAndNotify(isBtnRobotDisabled:Int){
        var carDetail = getTopOneCarDetailOfAdapter()
        carDetail?.isBtnRobotDisabled = isBtnRobotDisabled

        holder?.setBootom(context, carDetail)
    }

    //刷新（根据条件执行：刷新当前车源或者刷新下一辆车源）
    private fun refresh() {
        // A null result counts as not full screen.
        val isFullModelOfVideoPlayer: Boolean? = auctionVideoUtils?.isFullModelOfVideoPlayer

        // Example: pageSource 1, auctionType 3, status 4 loads the next car. Status 3, pageSource
        // 2 or a full-screen video reloads the current one.
        if (canAutoJumpNextOfCJP() && (null==isFullModelOfVideoPlayer || !isFullModelOfVideoPlayer) && null != carDetail) {
            val aucitonTimeStatus = carDetail!!.aucitonTimeStatus
            if (carDetail!!.auctionType == 3 || carDetail!!.auctionType == 4) {    //畅捷拍
                if (aucitonTimeStatus != 4) {   //未结束
                    loadHeaderData() //刷新当前车源
                } else {    //已结束
                    loadNextCarData() //加载下一辆车源
                }
            } else {
                loadHeaderData() //刷新当前车源
            }
        } else {
            loadHeaderData() //刷新当前车源
        }
    }

    //是否自动跳转下一车源
    private fun canAutoJumpNextOfCJP(): Boolean {
        // Only sources 1 and 17 allow the automatic jump to the next car.
        return pageSource == 1 || pageSource == 17
    }

    /**
     * Dispatches on the clicked title row's group. Positions that are not key-value rows and
     * unknown groups do nothing.
     */
    internal fun onGroupHeaderClick(position: Int) {
        if (adapter!!.getItem(position) is CWASDetailCarKeyValue) {
            val parent = adapter!!.getItem(position) as CWASDetailCarKeyValue
            when (Utils.toString(parent.group)) {
                "看车地址" ->
                    if (Utils.toString(parent.item1).contains("地址")) {
                        // Under "看车地址", the map opens only when item1 contains "地址", using item2
                        // as the location.
                        MapUtils(context, parent.item2).intentMap()
                    }

                "售后信息", "提车电话" ->
                {
                    val topOneCarDetail = getTopOneCarDetailOfAdapter()
                    // The after-sale page uses the header car id, or the field id while nothing
                    // has loaded.
                    val htmlStr = auctionHtmlModel!!.saleService(topOneCarDetail?.auctionItemID ?: auctionItemID)
                    startActivity(Intent(this, CWCommonWebActivity::class.java).putExtra("url", htmlStr))
                }
                "车况信息" -> {
                    val topOneCarDetail = getTopOneCarDetailOfAdapter()
                    // The condition title opens the report only for checkType 2, matching the link
                    // text added in resultHandler.
                    if (topOneCarDetail != null && topOneCarDetail.checkType == 2) {
                        onDetectionReportClick()
                    }
                }
                "相似车源" -> {
                    // The server is told this car was left before the recommended-cars screen
                    // opens with sourceFrom 2.
                    leaveCarDetail()
                    startActivity(Intent(context, CWAuctionRecommendedVehicleActivity::class.java).putExtra("sourceFrom", 2))
                }
                "参数配置" -> {
                    // The configuration page is built from the header car's carBzPzJsonUrl; with
                    // no header car, nothing happens.
                    val topOneCarDetail = getTopOneCarDetailOfAdapter() ?: return
                    val url = auctionHtmlModel!!.configurationDetails(topOneCarDetail.carBzPzJsonUrl)
                    startActivity(Intent(this, CWCommonWebActivity::class.java).putExtra("url", url))
                }
            }
        }
    }

    private fun onDetectionReportClick() {
        // Nothing happens until a header car exists.
        val car = getTopOneCarDetailOfAdapter() ?: return
        val intent = Intent(this, CWCommonWebActivity::class.java)
        val url: String
        // For checkType 2, and for reports not marked isBeldetorCheck 1, carSkeletonUrl is opened
        // as is, with a title. For isBeldetorCheck 1, the URL is built through the model and no
        // title is passed.
        if (car.checkType == 2) {
            url = car.carSkeletonUrl
            intent.putExtra("title", "检测报告")
        } else {
            if (car.isBeldetorCheck == 1) {
                url = auctionHtmlModel!!.carDdetails(car.carSkeletonUrl)
            } else {
                url = car.carSkeletonUrl
                intent.putExtra("title", "检测报告")
            }
        }
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * An empty VIN stops with a toast. Otherwise the server decides: 1 means the brand is
     * unsupported. 2, 3 and 4 open the record page with status "1", "2" and "3", so 3 becomes "2".
     * 5 opens a new query with status "0". Any other value does nothing.
     */
    internal fun getMemberShipByMemberShipID(vin: String) {
        if (Utils.stringIsNullOrEmpty(vin)) {
            Utils.toast(context, "VIN为空不支持维保查询")
            return
        }
        // The progress dialog is closed in onFinish, and only while the activity is still alive
        // and the dialog is showing.
        progressDialog.show()

        if (payService == null) {
            payService = ServiceUtils.getService(this, PayService::class.java)
        }

        payService!!.getCBSVinQueryValidate(CBSVinQueryValidateRequest(account.beldetorPersonMerchantID, vin), object : BussinessCallBack<Int>() {
            override fun onSuccess(responseInfo: ResponseInfo<Int>) {
                if (responseInfo.result == null) {
                    return
                }
                when (responseInfo.result) {
                    1 -> {
                        Utils.toast(context, "该品牌不支持查询!")
                        return
                    }
                    2, 3, 4 -> {
                        val user = UserUtils.getCurrUser(context)
                        val merchantId = if (user != null) Utils.toString(user.beldetorPersonMerchantID) else ""
                        // This local userId holds the dealer's institutionID as text and hides the
                        // numeric field inside this block.
                        val userId = if (user != null && user.dealer != null) Utils.toString(user.dealer.institutionID) else ""
                        var status = "0"
                        when (responseInfo.result) {
                            2 -> status = "1"
                            3 -> status = "2"
                            4 -> status = "3"
                        }
                        startActivity(
                                Intent(context, CWToolServiceActivity::class.java).putExtra("url",
                                        WorkHtmlModel(context).getWeiBaoRecordUrl(merchantId, userId, "wbqueryrecord", status)))
                    }
                    5 -> {
                        val user = UserUtils.getCurrUser(context)
                        val merchantId = if (user != null) Utils.toString(user.beldetorPersonMerchantID) else ""
                        val userId = if (user != null && user.dealer != null) Utils.toString(user.dealer.institutionID) else ""
                        startActivity(
                                Intent(context, CWToolServiceActivity::class.java).putExtra("url",
                                        WorkHtmlModel(context).getWeiBaoUrl(merchantId, userId, vin, "0")))
                    }
                }
            }

            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                Utils.toast(context, errorMessage)
            }

            override fun onFinish() {
                super.onFinish()
                if (context != null && !context.isFinishing && !context.isDestroyed && progressDialog != null && progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        })
    }


    /**
     * isAddCardLike only changes the number shown. Example: collectCount 7 shows 8 while the car
     * still holds 7.
     */
    internal fun updateLikeLayout(car: CWASDetailComplete, isAddCardLike: Boolean) {
        val count: Int
        if (isAddCardLike) {
            count = car.collectCount + 1
        } else {
            count = car.collectCount
        }

        val ivLike = findViewById<ImageView>(R.id.ivLike)
        ivLike.setImageResource(if (car.isCollect == 1) R.mipmap.icon_liked else R.mipmap.icon_like)
        val tvLikeCount = findViewById<TextView>(R.id.tvLikeCount)
        tvLikeCount.text = count.toString()
    }

    /**
     * Requires a login and a positive car id. The result and the next step are handled by
     * DealerDepositValidateCallback, which holds this activity and the car.
     */
    private fun dealerDepositValidate(car: CWASDetailComplete?) {
        if (!UserUtils.isLogin(this)) {
            Utils.alert(this, "亲，您还未登录，请先登录！")
            return
        }

        if (car == null || car.auctionItemID <= 0) {
            return
        }

        // The reused body takes the current user and car before the call.
        subValidateRequest!!.dealerID = userId
        subValidateRequest!!.auctionItemID = car.auctionItemID

        service!!.dealerDepositValidate(validateRequest, DealerDepositValidateCallback(this, car))
    }

    /**
     * The user must confirm in a full alert. CancelRobotBidAlertCallback handles the answer.
     */
    private fun cancelRobotBid() {
        Utils.fullAlert(this, "亲，确定要取消机器人出价？", CancelRobotBidAlertCallback(this))
    }

    /**
     * Acts on the header car. requestType 2 unfollows and 1 follows, and the page source is sent
     * along.
     */
    private fun followAction() {
        if (!UserUtils.isLogin(this)) {
            Utils.alert(this, "亲，您还未登录，请先登录！")
            return
        }

        val car = getTopOneCarDetailOfAdapter()
        if (car == null || car.auctionItemID <= 0) {
            return
        }

        // A car the user has already bid on cannot be unfollowed.
        if (car.myBidPrice > 0 && car.isCollect == 1) {
            Utils.toast(this, "亲，出过价的车辆不能取消关注哦！")
            return
        }

        subFollowRequest!!.dealerID = userId
        subFollowRequest!!.auctionItemID = car.auctionItemID
        subFollowRequest!!.requestType = if (car.isCollect == 1) 2 else 1
        subFollowRequest!!.sourceType = pageSource

        service!!.dealerCollectionCreateAndDel(followRequest, object : BussinessCallBack<Int>() {
            override fun onSuccess(responseInfo: ResponseInfo<Int>?) {
                // A null or non-positive result leaves the car unchanged and shows a failure
                // toast.
                if (responseInfo == null || responseInfo.result == null || responseInfo.result!! <= 0) {
                    Utils.toast(this@CWAuctionVehicleDetailActivity, "操作失败！")
                    return
                }

                if (car.isCollect == 1) {  //unfollow
                    car.isCollect = 0
                    // Unfollowing never takes the count below 0. Example: 0 stays 0 and 3 becomes
                    // 2.
                    car.collectCount = if (car.collectCount > 0) car.collectCount - 1 else 0
                } else {  //follow
                    car.isCollect = 1
                    car.collectCount = car.collectCount + 1
                }
                adapter!!.notifyDataSetChanged()
                val ivLike = findViewById<ImageView>(R.id.ivLike)
                ivLike.setImageResource(if (car.isCollect == 1) R.mipmap.icon_liked else R.mipmap.icon_like)
                val tvLikeCount = findViewById<TextView>(R.id.tvLikeCount)
                tvLikeCount.text = car.collectCount.toString()
            }

            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                Utils.toast(this@CWAuctionVehicleDetailActivity, errorMessage)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    /**
     * The car must not be null, because of the force unwrap. The dialog opens with the car's
     * current bid type, and GoBidPriceCustomListener handles the submit.
     */
    internal fun goBidPrice(car: CWASDetailComplete?) {
        val dialog = CWAVDetailCustomFragment.newInstance(car!!.bidPriceType, car)
        dialog.setListener(GoBidPriceCustomListener(this, dialog))
        dialog.show(supportFragmentManager, "dialog")
    }

    /**
     * Reports that the user left the car whose id is in the field. It runs on destroy and before
     * opening another list screen, with LeaveCarDetailCallBack handling the response.
     */
    internal fun leaveCarDetail() {
        val request = LeaveCarDetailRequest()
        val param = CWParamsRequest<LeaveCarDetailRequest>()
        param.param = request
        request.dealerID = userId
        request.auctionItemID = auctionItemID

        service!!.leaveCarDetail(param, LeaveCarDetailCallBack())

    }

    override fun processTask() {

    }

}
