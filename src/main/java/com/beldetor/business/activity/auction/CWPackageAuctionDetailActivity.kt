/*
 * Shows one packaged auction lot and keeps its countdown and prices current. initView builds the
 * request wrappers and the RecyclerView, then posts handler message 4, so the first load runs
 * through refresh(). loadHeaderData or loadNextCarData stores the result in carDetail, and
 * resultHandler rebuilds adapter.items: the lot twice at indexes 0 and 1, then fee-rule rows, an
 * optional instructions row, then the vehicles in carList. After that, processTask rewrites each
 * row's status and countdown from the WSHelp server clock, and setPushInfo applies pushed bids
 * delivered through updateNotify. Both hand their view refreshes to the handler. Shared state such
 * as isDestroyTimer, loadAucitonTimeStatus and vehicleList is reset on every rebuild.
 */
package com.beldetor.business.activity.auction

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommonWebActivity
import com.beldetor.business.activity.common.CWCommontAuctionBaseActivity
import com.beldetor.business.activity.home.CWToolServiceActivity
import com.beldetor.business.activity.tool.weibao.CWWeibaoDetailsActivity
import com.beldetor.business.activity.user.CWFeedbackActivity
import com.beldetor.business.activity.user.CWFocusCarActivity
import com.beldetor.business.activity.user.CWLoginActivity
import com.beldetor.business.adapter.auction.CWPackageAuctionDetailAdapter
import com.beldetor.business.backstage.ForegroundCallbacks
import com.beldetor.business.dto.auction.CWAuctionSubscribeRequest
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailRequest
import com.beldetor.business.dto.auction.CWDealerCollectionFollowRequest
import com.beldetor.business.dto.auction.CWDealerDepositValidateRequest
import com.beldetor.business.dto.auction.NextCarDetailRequest
import com.beldetor.business.dto.common.CBSVinQueryValidateRequest
import com.beldetor.business.dto.common.CWParamsRequest
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue
import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.entity.auction.CWAuctionCommissionRule
import com.beldetor.business.entity.auction.CWAuctionReceiveVehicle
import com.beldetor.business.entity.auction.CWAuctionServiceChargeRule
import com.beldetor.business.fragment.auction.CWAVDetailCustomFragment
import com.beldetor.business.fragment.auction.CWAVDetailRobotAmountFragment
import com.beldetor.business.imp.WSWatcher
import com.beldetor.business.imp.ws.WSHelp
import com.beldetor.business.util.CWAuctionVehicleUtils
import com.beldetor.business.util.CWShareUtils
import com.beldetor.business.util.MapUtils
import com.beldetor.business.util.UmengUtils
import com.beldetor.business.util.auction.CWASStateTransition
import com.beldetor.business.util.common.DateUtil
import com.beldetor.business.util.help.CustomizedConfigHelp
import com.beldetor.business.util.html.local.impl.AuctionHtmlModel
import com.beldetor.business.util.html.local.impl.WorkHtmlModel
import com.beldetor.business.view.BannerRefreshLayout
import com.beldetor.business.view.CWBidTipDialog
import com.beldetor.business.view.CWBidTipDialog2
import com.beldetor.business.view.CWBidTipDialog3
import com.beldetor.business.view.pupup.entity.QuickMenusBean
import com.beldetor.business.view.windowmanager.WindowController
import com.beldetor.business.webapi.auction.CWAuctionService
import com.beldetor.business.webapi.common.pay.PayService
import com.beldetor.library.db.UserUtils
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.service.ServiceUtils
import com.beldetor.library.util.Utils
import com.beldetor.library.view.DragFloatingActionButton
import com.facebook.drawee.view.SimpleDraweeView
import com.lidroid.xutils.http.ResponseInfo
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener

/**
 * 打包车辆详情
 *
 */
class CWPackageAuctionDetailActivity : CWCommontAuctionBaseActivity(), View.OnClickListener, CWPackageAuctionDetailAdapter.OnClockClickLitener, WSWatcher {
    /**
     * Lot returned by the last successful getDbDetail or getNextCarDetail call. Many handlers
     * dereference it with !!, so those paths assume a load has completed.
     */
    internal var carDetail: CWASDetailComplete? = null
    /**
     * Mixed row list holding CWASDetailComplete lot and vehicle rows and CWASDetailCarKeyValue
     * rule rows. resultHandler clears and refills it on every load.
     */
    internal var adapter: CWPackageAuctionDetailAdapter<Any>? = null
    /**
     * Created in initView; every load, follow, subscribe and deposit request goes through it.
     */
    internal  var service: CWAuctionService? = null
    /**
     * Builds the web URLs opened for configuration, after-sale and inspection pages.
     */
    private var auctionHtmlModel: AuctionHtmlModel? = null
    /**
     * Payload for the detail request. It is wrapped once in request, and loadHeaderData overwrites
     * its fields before every send.
     */
    private var subRequest: CWAuctionVehicleDetailRequest? = null
    private var request: CWParamsRequest<CWAuctionVehicleDetailRequest>? = null
    /**
     * Starts from the intent extra, then resultHandler replaces it with the loaded lot's id, so a
     * later reload asks for the car shown after a next-car fetch.
     */
    internal var auctionItemID = 0
    /**
     * Taken only from the intent. It is passed to the price-records screen and stamped onto every
     * carList row.
     */
    private var auctionSessionID = 0
    /**
     * Sent as sourceType. The value 1 also enables processTask's automatic move to the next car.
     */
    internal var pageSource = 0

    /**
     * Set as soon as loadNextCarData starts a request. From then on, onBackPressed reports
     * RESULT_OK to the caller.
     */
    private var isNextCar = false

    /**
     * Ids sent with each WSHelp price request. resultHandler and onRestart reset it to just the
     * current lot's id.
     */
    private var vehicleList: MutableList<Int>? = null

    /**
     * Created on first use in getMemberShipByMemberShipID.
     */
    private var payService: PayService? = null
    /**
     * Set in onResume and read in onPause. For example, resuming at 10,000 ms and pausing at
     * 45,500 ms reports 35 seconds, because the integer division truncates.
     */
    private var startTime: Long = 0

    /**
     * Last known app bar state, so the title bar is only shown or hidden when the state actually
     * changes.
     */
    private var state: CollapsingToolbarLayoutState? = null

    /**
     * View references found in initView. The handler also reads tvBottomThird to fire the
     * automatic bid dialog.
     */
    var tvMinPriceIntro: TextView? = null
    var tvMinPrice: TextView? = null
    var tvIntro: TextView? = null
    var llBootom: LinearLayout? = null
    var tvBottomFirst: TextView? = null
    var tvBottomSecond: TextView? = null
    var tvBottomThird: TextView? = null
    var viewSecondLine: View? = null
    /**
     * Payload for the reminder toggle. It is wrapped once in subscribeRequest, and
     * auctionSubscribe overwrites its fields before each call.
     */
    private var subSubscribeRequest: CWAuctionSubscribeRequest? = null
    private var subscribeRequest: CWParamsRequest<CWAuctionSubscribeRequest>? = null
    /**
     * Payload for follow and unfollow, wrapped once in followRequest and refilled by followAction.
     */
    private var subFollowRequest: CWDealerCollectionFollowRequest? = null
    private var followRequest: CWParamsRequest<CWDealerCollectionFollowRequest>? = null
    /**
     * Payload for the deposit check, wrapped once in validateRequest and refilled by
     * dealerDepositValidate.
     */
    private var subValidateRequest: CWDealerDepositValidateRequest? = null
    private var validateRequest: CWParamsRequest<CWDealerDepositValidateRequest>? = null
    var layoutManager: LinearLayoutManager? = null

    /**
     * 进入后自动弹出出价框
     */
    private var popupPriceDialog = false

    /**
     * At most one tip dialog is tracked. resultHandler dismisses the previous one before it may
     * create another.
     */
    var tipDialog: Dialog? = null

    /**
     * Lot status as the server reported it at the last load. processTask only forces the waiting
     * state while this value is 3 or lower.
     */
    private var loadAucitonTimeStatus = 0
    /**
     * Once true, processTask stops copying clock-derived status into rows and stops the timer
     * after its loop. Only resultHandler clears it.
     */
    private var isDestroyTimer = false

    /**
     * Quick-menu entries, each pairing a row index with a title. They are rebuilt on every load,
     * and the first entry always points to index 0.
     */
    private val quickMenusBeanList = ArrayList<QuickMenusBean>()
    /**
     * Recreated at the end of resultHandler, so the ivSee button does nothing until the first load
     * finishes.
     */
    var quickMnusView: CWAVDQuickMenusAlert? = null

    /**
     * Message codes: 1 refreshes all rows after a timer tick, 2 refreshes the row at index arg1
     * after a pushed price, 3 loads the next car in the session, and 4 reloads the current page.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    adapter!!.notifyData()

                    try {
                        // One-shot: the first refresh after tvBottomThird is visible clicks it
                        // once. The flag is cleared before the click, so it cannot repeat. Any
                        // exception, such as a view not bound yet, is ignored.
                        if (popupPriceDialog && tvBottomThird!!.visibility == View.VISIBLE) {
                            popupPriceDialog = false
                            tvBottomThird!!.performClick()
                        }
                    } catch (ex: Exception) { }
                }
                // Refreshes the row whose index setPushInfo placed in arg1.
                2 -> adapter!!.notifyItemChanged(msg.arg1)
                // Posted by processTask when a timed lot has run out, so the next-car request
                // starts outside the tick loop.
                3 -> loadNextCarData()
                // Posted by initView for the first load and by the foreground broadcast receiver.
                4 -> refresh()
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Only message type 3 is handled, and its content is cast to CWAuctionReceiveVehicle. A
     * different content type under that code would throw ClassCastException; other types are
     * ignored.
     */
    override fun updateNotify(messageType: Int, content: Any) {
        if (messageType == 3) {
            setPushInfo(content as CWAuctionReceiveVehicle)
        }
    }

    /**
     * onStop destroys the timer, so returning to the page restarts it, but only after a load has
     * filled the list. vehicleList is narrowed again to the current lot so price requests resume
     * for it.
     */
    override fun onRestart() {
        super.onRestart()
        if (adapter != null) {
            if (Utils.listIsValid(adapter!!.items)) {
                startTimer()
                if (vehicleList == null) {
                    vehicleList = ArrayList()
                } else {
                    vehicleList!!.clear()
                }

                if (carDetail != null) {
                    vehicleList!!.add(carDetail!!.auctionItemID)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Stops the per-tick work while the page is not visible.
        destroyTimer()
    }

    override fun onResume() {
        super.onResume()

        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        val duration = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        // Reports the whole seconds spent on the page since the last onResume.
        UmengUtils.carDetailStayTime(context, duration)

        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removing the watcher keeps pushes from reaching a destroyed page. bindView also removes
        // before it adds, so registration never doubles.
        WSHelp.getInstance().remove(this)
        // Clears the value WindowController holds for the vehicle detail when the page goes away.
        WindowController.getInstance().clearValueOfVehicleDetail()
    }

    override fun onBackPressed() {
        if(isNextCar)
            setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Each run requests live prices, then recomputes status, bid mode, animation count and
     * countdown text for every CWASDetailComplete row with a positive id. Finally it posts message
     * 1 to redraw. The lot sits at both index 0 and 1, so it is processed twice per run. The
     * status array from CWASStateTransition is read as: [0] status code, [1] status name, [2]
     * seconds left, [3] time used for date display.
     */
    override fun processTask() {
        val wsHelp = WSHelp.getInstance()
        // Read once, so every row in one run is measured against the same server time.
        val nowTime = wsHelp.serverNowTime
        if (carDetail != null) {
            //请求实时价格信息
            if (carDetail!!.showPriceType != 1 && carDetail!!.showPriceType != 2) {
                // Skipped for showPriceType 1 or 2; other lots ask WSHelp for prices of the ids in
                // vehicleList.
                WSHelp.getInstance().sendMessage(userId, 1, vehicleList)
            }

        }
        try {
            for (i in 0 until adapter!!.items.size) {
                if (adapter!!.items[i] is CWASDetailComplete) {
                    val car = adapter!!.items[i] as CWASDetailComplete
                    // Rows without a positive auctionItemID are left untouched.
                    if (car.auctionItemID > 0) {
                        val status = CWASStateTransition.getVehicleDetailAucitonTimeStatus(car, nowTime, userId)
                        var status_time = status[0].toInt()

                        // Pins a type 3 or 4 row to status 3 with 10 seconds when the loaded
                        // status was at most 3 and the clock now gives 3. For example, a lot
                        // loaded at status 2 whose clock reaches 3 is frozen. One loaded at status
                        // 5 is not. Once frozen, every later row in this run and in later runs
                        // takes this branch.
                        if (isDestroyTimer || (loadAucitonTimeStatus <= 3 && (car.auctionType == 3 || car.auctionType == 4) && status_time == 3)) {//等待竞价时停止计时
                            status_time = 3
                            isDestroyTimer = true
                            car.aucitonTimeStatus = status_time
                            car.localStatus = status_time
                            car.localStatusName = "等待竞价"
                            car.localSeconds = 10
                        }
                        // Normal path: the clock-derived status, name and seconds replace the
                        // row's values.
                        if (!isDestroyTimer) {
                            car.aucitonTimeStatus = status_time
                            car.localStatus = status_time
                            car.localStatusName = Utils.toString(status[1])
                            car.localSeconds = status[2].toLong()
                        }
                        Log.i("auctions", "竞拍状态:" + status_time + " name:" + car.localStatusName + " countdown:" + car.localSeconds)

                        // For types 3 and 4 only, statuses 1 or 2 set bid mode 2 and statuses 3 or
                        // 4 set bid mode 1. Other statuses keep the current mode.
                        if (car.auctionType == 3 || car.auctionType == 4) {
                            if (status_time == 1 || status_time == 2) {
                                car.bidPriceType = 2
                            } else if (status_time == 3 || status_time == 4) {//等待状态
                                car.bidPriceType = 1
                            }
                        }
                        //出价动画count
                        if (car.priceAnimateCount > 0) {
                            car.priceAnimateCount += 1
                        }

                        // Converts seconds to milliseconds and whole days. For 5,400 s, time is
                        // 5,400,000 and dv is 0, so a countdown string is shown. For 172,800 s, dv
                        // is 2, so the date from status[3] is shown instead. A frozen row always
                        // shows the date.
                        val time = car.localSeconds * 1000
                        val dv = time / 86400000
                        if (dv < 1 && !isDestroyTimer) {
                            val dvtime = DateUtil.convertToTimeSeconds(time, dv)
                            car.setLocalSecondsName(dvtime)
                        } else {
                            car.setLocalSecondsName(DateUtil.format(status[3], DateUtil.FORMAT_MDHMS))
                        }

                        // Auto-advance only when pageSource is 1, the countdown has reached zero,
                        // the type is 3 or 4 and the status is 4 or higher. The timer is stopped
                        // and message 3 is posted. The return skips the remaining rows and the
                        // message 1 redraw.
                        if (pageSource == 1  && car.localSeconds <= 0 && (car.auctionType == 3 || car.auctionType == 4) && car.aucitonTimeStatus >= 4) {
                            //加载下一辆车
                            destroyTimer()
                            val message = handler.obtainMessage(3)
                            message.arg1 = car.nextAuctionItemID
                            message.sendToTarget()
                            return
                        }
                    }
                }
            }
            // A freeze still lets this run's rows be redrawn, then the timer stops.
            if (isDestroyTimer) {
                destroyTimer()
            }
            handler.sendEmptyMessage(1)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


    /**
     * 设置推送信息
     */
    private fun setPushInfo(receive: CWAuctionReceiveVehicle?) {
        // && binds tighter than ||, so the third test returns only when the id is not positive and
        // the list is empty too.
        if (adapter == null || receive == null || receive.aid <= 0 && !Utils.listIsValid(adapter!!.items)) {
            return
        }
        // The lot sits at indexes 0 and 1, so a push for it updates the same object twice and
        // queues two row refreshes.
        for (i in 0 until adapter!!.items.size) {
            if (adapter!!.items[i] is CWASDetailComplete) {
                val car = adapter!!.items[i] as CWASDetailComplete
                if (car.auctionItemID == receive.aid) {
                    //处理竞价信息
                    if (receive.bpt == 1) {
                        car.warningLamp = receive.wl
                        car.maxPrice = receive.bp

                        // The end time is only moved when ist is 1.
                        if(receive.ist == 1)
                        {
                            car.setMpEndTime(receive.mt)
                        }

                        if (userId == receive.did) {
                            car.setMyBidPrice(receive.bp)
                            car.myCommission = receive.ca
                            car.myPoundage = receive.sa
                        }
                        car.myBidPriceRank = receive.rl
                        car.bidPriceType = receive.bpt


                        //1代表接收到的价格,2,在实时处理时,不用代表新接收的
                        car.priceAnimateCount = 1

                        // The row index travels in arg1 so the handler redraws only that row.
                        val message = Message()
                        message.what = 2
                        message.arg1 = i
                        handler.sendMessage(message)
                    } else if (receive.bpt == 2) {
                        if (userId == receive.did) {
                            car.warningLamp = receive.wl
                            car.apBidPriceSurplusCount = receive.ac
                            car.setMyBidPrice(receive.bp)
                            car.myCommission = receive.ca
                            car.myPoundage = receive.sa
                        }
                        car.bidPriceType = receive.bpt

                        val message = Message()
                        message.what = 2
                        message.arg1 = i
                        handler.sendMessage(message)
                    }

                    //该定制版不播放语音
                    if(!CustomizedConfigHelp.isSpecialAppOfFive())
                    {
                        //停留详情页面才播放语音
                        val activityR = ForegroundCallbacks.activity
                        // Voice plays only when this page is the foreground activity and neither
                        // it nor the foreground activity is finishing or destroyed.
                        if (activityR != null && !activityR.isFinishing && !activityR.isDestroyed && !isFinishing && !isDestroyed && ForegroundCallbacks.activity === this)
                            CWAuctionVehicleUtils.playVoiceOfNewPrice()
                    }
                }
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.cw_activity_auction_vehicle_detail2
    }

    /**
     * Each extra is read only when present, so missing ones keep their defaults. A missing or
     * non-positive lot id shows an alert and returns before the status bar, app bar listener and
     * broadcast receiver are set up.
     */
    override fun initData() {
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("auctionItemID"))
                auctionItemID = intent.getIntExtra("auctionItemID", 0)
            if (intent.hasExtra("auctionSessionID"))
                auctionSessionID = intent.getIntExtra("auctionSessionID", 0)
            if (intent.hasExtra("pageSource"))
                pageSource = intent.getIntExtra("pageSource", 0)
            if (intent.hasExtra("popupPriceDialog"))
                popupPriceDialog = intent.getBooleanExtra("popupPriceDialog", false)
        }
        if (auctionItemID <= 0) {
            Utils.alert(this, "车辆信息不存在！")
            return
        }

        mImmersionBar!!.statusBarDarkFont(true)
                .statusBarDarkFont(true, 0.2f)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .init()
        (findViewById<View>(R.id.toolbar) as Toolbar).setContentInsetsAbsolute(0, 0)
        (findViewById<View>(R.id.appbar) as AppBarLayout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // An offset of 0 means fully expanded, and pull-to-refresh is allowed only then. With
            // totalScrollRange 300, i = -300 counts as collapsed and shows the title bar. i = -150
            // is intermediate and hides the title bar again if it was collapsed.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                val refreshLayout = findViewById<View>(R.id.srlRoot) as BannerRefreshLayout
                refreshLayout.isEnabled = i >= 0
                if (i == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED
                    }
                } else if (Math.abs(i) >= appBarLayout.totalScrollRange) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        val rlTitle = findViewById<View>(R.id.rlHeaderTitle) as RelativeLayout
                        rlTitle.visibility = View.VISIBLE
                        state = CollapsingToolbarLayoutState.COLLAPSED
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state === CollapsingToolbarLayoutState.COLLAPSED) {
                            val rlTitle = findViewById<View>(R.id.rlHeaderTitle) as RelativeLayout
                            rlTitle.visibility = View.GONE
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE
                    }
                }
            }
        })

        // The foreground broadcast reloads the page through message 4, but only when this activity
        // is the current foreground one and is still alive.
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent == null) return
                val action = intent.action ?: return
                if ("BeldeTor_BecameForeground" == action) {
                    val activityL = ForegroundCallbacks.activity
                    if (activityL != null && !activityL.isFinishing && !activityL.isDestroyed && this@CWPackageAuctionDetailActivity != null && !this@CWPackageAuctionDetailActivity!!.isFinishing && !this@CWPackageAuctionDetailActivity!!.isDestroyed && ForegroundCallbacks.activity === this@CWPackageAuctionDetailActivity)
                        handler.sendEmptyMessage(4)
                }
            }
        }
        registerNewReceiver(broadcastReceiver, arrayOf("BeldeTor_BecameForeground"))
    }

    /**
     * Remove-then-add keeps exactly one registration if bindView runs more than once.
     */
    override fun bindView() {
        WSHelp.getInstance().remove(this)
        WSHelp.getInstance().add(this)

        initView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlBack -> this.onBackPressed()
            R.id.rlTitleBack -> this.onBackPressed()
            R.id.llFollow -> {
                //我的关注
                Utils.startIntent(this, Intent(this, CWFocusCarActivity::class.java).putExtra("type", 0))
            }
            // Each bottom button needs the lot at index 1 of a loaded list. This one opens price
            // records, in a variant chosen by the customization check, and passes the lot's
            // current local status.
            R.id.tvBottomFirst -> if (Utils.listIsValid(adapter!!.items) && adapter!!.items.size >= 2 && adapter!!.items[1] != null && adapter!!.items[1] is CWASDetailComplete) {
                val car = adapter!!.items[1] as CWASDetailComplete
                val intent = if (CustomizedConfigHelp.isGuangHuiCustomization(this@CWPackageAuctionDetailActivity!!))
                    Intent(this@CWPackageAuctionDetailActivity, CWAVDetailPriceRecords2Activity::class.java)
                else
                    Intent(this@CWPackageAuctionDetailActivity, CWAVDetailPriceRecordsActivity::class.java)
                intent.putExtra("auctionItemID", auctionItemID)
                intent.putExtra("auctionSessionID", auctionSessionID)
                intent.putExtra("auctionItem", Utils.toString(car.sessionName))
                intent.putExtra("aucitonTimeStatus", car.localStatus)
                startActivity(intent)
            }
            R.id.tvBottomSecond -> if (Utils.listIsValid(adapter!!.items) && adapter!!.items.size >= 2 && adapter!!.items[1] != null && adapter!!.items[1] is CWASDetailComplete) {
                val car = adapter!!.items[1] as CWASDetailComplete

                // Robot mode 0 opens the robot-bid fragment. Its callback sets the flag to 1 on
                // items[1] and carDetail, which are the same object after a load, so the next
                // press goes to cancelRobotBid.
                if (car.isBtnRobotDisabled == 0) {
                    val robotAmountFragment = CWAVDetailRobotAmountFragment.newInstance(200, car.bidPriceType, car)
                    robotAmountFragment.setListener(object : CWAVDetailRobotAmountFragment.OnClickListener {
                        override fun click(car: CWASDetailComplete, robotAmount: Float, reBidPriceAmount: Float) {//修改成机器人出价后的状态
                            (adapter!!.items[1] as CWASDetailComplete).isBtnRobotDisabled = 1
                            carDetail!!.isBtnRobotDisabled = 1
                            adapter!!.notifyDataSetChanged()
                        }
                    })
                    robotAmountFragment.show(supportFragmentManager, "dialog")
                } else if (car.isBtnRobotDisabled == 1) {
                    //取消机器人出价
                    cancelRobotBid()
                }
            }
            R.id.tvBottomThird ->                 //保证金状态为1、2、3时先校验保证金，否则直接出价
                if (Utils.listIsValid(adapter!!.items) && adapter!!.items.size >= 2 && adapter!!.items[1] != null && adapter!!.items[1] is CWASDetailComplete) {
                    val car = adapter!!.items[1] as CWASDetailComplete
                    if (car.depositStatus == 1 || car.depositStatus == 2 || car.depositStatus == 3)
                        dealerDepositValidate(car)
                    else
                        goBidPrice(car)
                }
            R.id.llLike -> if (Utils.listIsValid(adapter!!.items) && adapter!!.items.size >= 2 && adapter!!.items[1] != null && adapter!!.items[1] is CWASDetailComplete) {
                // Ignores rapid repeat taps on the like button.
                if (Utils.isFastDoubleClick(findViewById<LinearLayout>(R.id.llLike))) return
                // Index 1 is the lot row that followAction toggles.
                followAction(1)
            }
            R.id.ivSee -> {
                //点击快捷菜单
                if (quickMnusView != null)
                    quickMnusView!!.show(findViewById<DragFloatingActionButton>(R.id.ivSee))
            }
            R.id.ivSuggestions ->
                //意见反馈
                if (UserUtils.doLoginProcess(this@CWPackageAuctionDetailActivity!!, CWLoginActivity::class.java)) {
                    val paramsB = Bundle()
                    paramsB.putInt("type", 2)
                    paramsB.putInt("objId", auctionItemID)
                    intentActivity(CWFeedbackActivity::class.java, paramsB)
                }
            R.id.rlShare -> if (carDetail != null) {
                val shareUtils = CWShareUtils(context)
                // Sharing uses the lot's session id, not the item id.
                shareUtils.share(1, carDetail!!.auctionSessionID, false)
            }
        }
    }

    /**
     * Only forwards to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds every request wrapper once; the null checks let a repeat call reuse them. It then
     * binds views, configures the list and listeners, and ends by posting message 4 for the first
     * load.
     */
    private fun initView() {
        service = ServiceUtils.getService(this, CWAuctionService::class.java)
        auctionHtmlModel = AuctionHtmlModel(this)
        // Without an account, userId is 0, and requests then carry dealerID 0.
        userId = if (account != null) account.userID else 0

        if (subRequest == null) {
            subRequest = CWAuctionVehicleDetailRequest()
        }

        if (request == null) {
            request = CWParamsRequest<CWAuctionVehicleDetailRequest>()
            request!!.setParam(subRequest)
        }

        if (subSubscribeRequest == null) {
            subSubscribeRequest = CWAuctionSubscribeRequest()
        }
        if (subscribeRequest == null) {
            subscribeRequest = CWParamsRequest()
            subscribeRequest!!.setParam(subSubscribeRequest)
        }

        if (subFollowRequest == null) {
            subFollowRequest = CWDealerCollectionFollowRequest()
        }
        if (followRequest == null) {
            followRequest = CWParamsRequest()
            followRequest!!.setParam(subFollowRequest)
        }
        if (subValidateRequest == null) {
            subValidateRequest = CWDealerDepositValidateRequest()
        }
        if (validateRequest == null) {
            validateRequest = CWParamsRequest()
            validateRequest!!.setParam(subValidateRequest)
        }
        tvMinPriceIntro = findViewById<View>(R.id.tvMinPriceIntro) as TextView
        tvMinPrice = findViewById<View>(R.id.tvMinPrice) as TextView
        tvIntro = findViewById<View>(R.id.tvIntro) as TextView
        llBootom = findViewById<View>(R.id.llBootom) as LinearLayout
        tvBottomFirst = findViewById<View>(R.id.tvBottomFirst) as TextView
        tvBottomSecond = findViewById<View>(R.id.tvBottomSecond) as TextView
        tvBottomThird = findViewById<View>(R.id.tvBottomThird) as TextView
        viewSecondLine = findViewById<View>(R.id.viewSecondLine)
        val refreshLayout = findViewById<View>(R.id.srlRoot) as BannerRefreshLayout
        refreshLayout.setProgressViewOffset(true, -20, 100)
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light)
        refreshLayout.setOnRefreshListener {
            Log.i("onRefresh", "onRefresh")
            // Same choice as refresh(): a type 3 or 4 lot at status 4 is replaced by the session's
            // next car, and anything else reloads the current lot.
            if (carDetail != null &&
                    (carDetail!!.auctionType == 3 || carDetail!!.auctionType == 4) &&
                    carDetail!!.aucitonTimeStatus == 4)
                loadNextCarData()
            else
                loadHeaderData()
        }
        val ivRules = findViewById<View>(R.id.ivTradingRules) as DragFloatingActionButton
        // Of the floating buttons, only ivSee and ivSuggestions are shown on this page.
        ivRules.visibility = View.GONE

        val ivSee = findViewById<View>(R.id.ivSee) as DragFloatingActionButton
        ivSee.visibility = View.VISIBLE
        ivSee.setBackgroundResource(if (CustomizedConfigHelp.isSpecialAppOfEight())
            R.mipmap.icon_lookup
        else
            R.mipmap.icon_lookup_yellow)

        val ivSeeAuctionVehicle = findViewById<View>(R.id.ivSeeAuctionVehicle) as DragFloatingActionButton
        ivSeeAuctionVehicle.visibility = View.GONE

        val ivSuggestions = findViewById<View>(R.id.ivSuggestions) as DragFloatingActionButton
        ivSuggestions.visibility = View.VISIBLE
        ivSuggestions.setBackgroundResource(R.mipmap.icon_suggestions)

        val rlHeader = findViewById<View>(R.id.rlHeaderBar) as RelativeLayout
        rlHeader.setBackgroundColor(Color.TRANSPARENT)
        val tvMorePic = findViewById<View>(R.id.tvMorePic) as TextView
        tvMorePic.visibility = View.GONE

        val flQuickCollect = findViewById<View>(R.id.flQuickCollect) as FrameLayout
        flQuickCollect.visibility = View.GONE

        // Starts empty; rows appear only after resultHandler runs.
        adapter = CWPackageAuctionDetailAdapter(ArrayList<Any>(), this)
        val recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.adapter = adapter
        // Zero durations stop the frequent notifyData and notifyItemChanged calls from animating
        // rows.
        recyclerView.itemAnimator!!.addDuration = 0 //添加数据的时候执行动画的时间
        recyclerView.itemAnimator!!.changeDuration = 0 //更新数据的时候执行动画的时间
        recyclerView.itemAnimator!!.moveDuration = 0 //移动数据的时候执行动画的时间
        recyclerView.itemAnimator!!.removeDuration = 0 //删除是执行动画的持续时间
        layoutManager = LinearLayoutManager(this)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        (findViewById<View>(R.id.recyclerView) as RecyclerView).setLayoutManager(layoutManager)
        // Sticky group headers come from the adapter, and the touch listener makes those headers
        // clickable.
        val headersDecor = StickyRecyclerHeadersDecoration(adapter)
        (findViewById<View>(R.id.recyclerView) as RecyclerView).addItemDecoration(headersDecor)
        val touchListener = StickyRecyclerHeadersTouchListener(findViewById<View>(R.id.recyclerView) as RecyclerView?, headersDecor)
        // Header taps act only on key-value rows and read index 1 as the lot. Branches by group
        // title: the configuration group opens the config page, the address group opens a map when
        // item1 contains the address word, and the after-sale or pickup-phone groups open the
        // after-sale page for the loaded lot or the extra's id.
        touchListener.setOnHeaderClickListener { header, position, headerId ->
            if (adapter!!.getItem(position) is CWASDetailCarKeyValue) {//点击某一个item条目的回调
                val car = adapter!!.getItem(1) as CWASDetailComplete
                val group = adapter!!.getItem(position) as CWASDetailCarKeyValue
                val value = Utils.toString(group.group)
                if (value == "参数配置") {
                    val xmlUrl = auctionHtmlModel!!.configurationDetails(car.carBzPzJsonUrl)
                    startActivity(Intent(this@CWPackageAuctionDetailActivity, CWCommonWebActivity::class.java).putExtra("url", xmlUrl))
                } else if (value == "看车地址") {
                    val value1 = Utils.toString(group.item1)
                    if (value1.contains("地址")) {
                        val mapUtils = MapUtils(this@CWPackageAuctionDetailActivity!!.context, group.item2)
                        mapUtils.intentMap()
                    }
                } else if (value == "售后信息" || value == "提车电话") {
                    val url = if (carDetail != null) auctionHtmlModel!!.saleService(carDetail!!.auctionItemID) else auctionHtmlModel!!.saleService(auctionItemID)
                    startActivity(Intent(this@CWPackageAuctionDetailActivity, CWCommonWebActivity::class.java).putExtra("url", url))
                }
            }
        }
        recyclerView.addOnItemTouchListener(touchListener)

        adapter!!.registerAdapterDataObserver(HeadersDecorObserver(headersDecor))

        adapter!!.setOnClockClickLitener(this@CWPackageAuctionDetailActivity)
        // initParams sets the static mIsUp, which decides whether the popup opens above or below
        // the tapped view.
        adapter!!.setOnQuestionClickLitener { v, position, flag ->//问题提示弹框
            CWAVDQuestionAlert.initParams(this@CWPackageAuctionDetailActivity!!.context, v, flag)
            val spinnerPopup = CWAVDQuestionAlert(this@CWPackageAuctionDetailActivity!!.context)
            if (CWAVDQuestionAlert.mIsUp)
                spinnerPopup.setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            else
                spinnerPopup.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            spinnerPopup.showPopupWindow(v)
        }
        // Item taps are routed by flag. The maintenance-record flag is further split by matching
        // item1 against the companion titles.
        adapter!!.setOnItemClickLitener { v, position, flag ->
            if (flag == CWPackageAuctionDetailAdapter.FLAG_MAINTENANCE_RECORD_ENQUIRIES) {
                val value = adapter!!.getItem(position) as CWASDetailCarKeyValue
                val detailsTitle = Utils.toString(value.item1)
                // The row resultHandler builds from explainUrl has item1 set to
                // BIDDING_INSTRUCTIONS, so it lands in the last branch and opens that URL.
                if (CHE_PU_QUERY == detailsTitle) {
                    //车谱报告记录查询
                    val intent = Intent(context, CWToolServiceActivity::class.java)
                    val workHtmlModel = WorkHtmlModel(context)
                    // account is dereferenced with !!, so this branch expects a logged-in user.
                    val beldetorPersonMerchantID = account!!.beldetorPersonMerchantID
                    intent.putExtra("url", workHtmlModel.getCarSpectrumReport(beldetorPersonMerchantID, account!!.userID.toString(), value.item2))
                    if (carDetail != null)
                        intent.putExtra("auctionItemID", carDetail!!.auctionItemID)
                    else
                        intent.putExtra("auctionItemID", auctionItemID)
                    startActivity(intent)
                } else if (WEI_BAO_QUERY == detailsTitle) {
                    // item2 of this row is passed on as the VIN.
                    getMemberShipByMemberShipID(value.item2)
                } else if (WEI_BAO_QUERY_FREE == detailsTitle) {
                    val intent = Intent(context, CWWeibaoDetailsActivity::class.java)
                    intent.putExtra("url", Utils.toString(value.item2))
                    startActivity(intent)
                } else if (BIDDING_INSTRUCTIONS == detailsTitle) {
                    val intent = Intent(context, CWToolServiceActivity::class.java)
                    intent.putExtra("url", Utils.toString(value.item2))
                    startActivity(intent)
                }
            } else if (flag == CWPackageAuctionDetailAdapter.FLAG_CHECK_INTRO) {//看车地址
                val value = adapter!!.getItem(position) as CWASDetailCarKeyValue
                val mapUtils = MapUtils(this@CWPackageAuctionDetailActivity!!.context, value.item2)
                mapUtils.intentMap()
            } else if (flag == CWPackageAuctionDetailAdapter.VIEW_REPORT && carDetail != null) {
                val intent = Intent(this@CWPackageAuctionDetailActivity, CWCommonWebActivity::class.java)
                val url:String
                // With isBeldetorCheck 1, the skeleton URL is wrapped by auctionHtmlModel.
                // Otherwise the raw URL opens with a fixed title.
                if(carDetail!!.isBeldetorCheck == 1) {
                    url = auctionHtmlModel!!.carDdetails(carDetail!!.carSkeletonUrl)
                }
                else
                {
                    url = carDetail!!.carSkeletonUrl
                    intent.putExtra("title", "检测报告")
                }
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }

        findViewById<RelativeLayout>(R.id.rlBack).setOnClickListener(this)
        (findViewById<View>(R.id.rlTitleBack) as RelativeLayout).setOnClickListener(this)
        (findViewById<View>(R.id.llFollow) as LinearLayout).setOnClickListener(this)
        (findViewById<View>(R.id.llLike) as LinearLayout).setOnClickListener(this)
        findViewById<DragFloatingActionButton>(R.id.ivSee).setOnClickListener(this)
        findViewById<DragFloatingActionButton>(R.id.ivSuggestions).setOnClickListener(this)
        (findViewById<View>(R.id.rlShare) as RelativeLayout).setOnClickListener(this)
        tvBottomFirst!!.setOnClickListener(this)
        tvBottomSecond!!.setOnClickListener(this)
        tvBottomThird!!.setOnClickListener(this)

        // carDetail is still null here, so message 4 leads refresh() into loadHeaderData.
        handler.sendEmptyMessage(4)
    }

    /**
     * 加载数据
     */
    private fun loadHeaderData() {
        // Fills the reused payload from the current fields. A success without a result is ignored,
        // so the list and refresh spinner stay as they are. Errors only show a toast.
        subRequest!!.auctionItemID = auctionItemID
        subRequest!!.dealerID = userId
        subRequest!!.auctionSessionID = auctionSessionID
        subRequest!!.sourceType = pageSource
        service!!.getDbDetail(request, object : BussinessCallBack<CWASDetailComplete>() {
            override fun onSuccess(responseInfo: ResponseInfo<CWASDetailComplete>?) {
                if (responseInfo == null || responseInfo.result == null) {
                    return
                }
                carDetail = responseInfo.result
                resultHandler()
            }

            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                Utils.toast(this@CWPackageAuctionDetailActivity, errorMessage)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    /**
     * 加载下一辆车数据
     */
    private fun loadNextCarData() {
        // Does nothing before a lot has loaded. isNextCar is set before the request, so even a
        // failed fetch makes back navigation report RESULT_OK. The next car is requested by
        // session and dealer.
        val subRequestNext = NextCarDetailRequest()

        if (carDetail == null)
            return

        isNextCar = true
        subRequestNext.auctionSessionID = carDetail!!.auctionSessionID
        subRequestNext.dealerID = userId
        val requestNext = CWParamsRequest<NextCarDetailRequest>()
        requestNext.setParam(subRequestNext)
        service!!.getNextCarDetail(requestNext, object : BussinessCallBack<CWASDetailComplete>() {
            override fun onSuccess(responseInfo: ResponseInfo<CWASDetailComplete>?) {
                if (responseInfo == null || responseInfo.result == null) {
                    return
                }
                carDetail = responseInfo.result
                resultHandler()
            }

            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                Utils.toast(this@CWPackageAuctionDetailActivity, errorMessage)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    /**
     * 结果处理
     */
    private fun resultHandler() {
        // Adopts the loaded lot's id first so later reloads, shares and web pages use it.
        auctionItemID = carDetail!!.auctionItemID
        // Passes the current lot id to WindowController's smartDestroy before the page is rebuilt.
        WindowController.getInstance().smartDestroy(true, auctionItemID)

        // The finally clears the reference even if dismiss throws.
        try {
            if (tipDialog != null)
                tipDialog!!.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            tipDialog = null
        }
        // Only one tip is chosen, in this priority: disabled auction, isBlack 1, isBlack 2, then
        // status 7 with isSzb 1. In every case the list below is still rebuilt.
        if (1 == carDetail!!.isDisabledAuction) {
            tipDialog = Utils.forceAlert(context, "提示", "取消", "去处理", Utils.toString(carDetail!!.disabledMsg), object : Utils.AlertFullCallback {
                override fun okAlert() {

                    // disabledTz 1, 2 and 3 open the status list with sourceSubType 3, 5 and 6.
                    // Only 1 and 2 also close this page, and other values start nothing.
                    if (carDetail!!.disabledTz == 1) {
                        startActivity(Intent(context, CWAuctionStatusVehicleActivity::class.java).putExtra("sourceType", 1).putExtra("sourceSubType", 3))
                        finish()
                    } else if (carDetail!!.disabledTz == 2) {
                        startActivity(Intent(context, CWAuctionStatusVehicleActivity::class.java).putExtra("sourceType", 1).putExtra("sourceSubType", 5))
                        finish()
                    } else if (carDetail!!.disabledTz == 3) {
                        startActivity(Intent(context, CWAuctionStatusVehicleActivity::class.java).putExtra("sourceType", 1).putExtra("sourceSubType", 6))
                    }
                }

                // Declining the disabled-auction tip closes the page.
                override fun cancelAlert() {
                    finish()
                }
            })
        } else if (1 == carDetail!!.isBlack) {
            // isBlack 1 uses a forced alert whose callback closes the page; isBlack 2 only
            // informs.
            tipDialog = Utils.forceAlert(context, "提示", Utils.toString(carDetail!!.blackMessage), object : Utils.AlertCallback {
                override fun afterAlert() {
                    finish()
                }
            })
        } else if (2 == carDetail!!.isBlack) {
            tipDialog = Utils.alert(context, Utils.toString(carDetail!!.blackMessage))
        } else if (carDetail!!.aucitonTimeStatus == 7 && carDetail!!.isSzb == 1) {
            // The dialog class depends on the customization checks; only this branch calls show
            // itself, and only when the page is not finishing.
            if (CustomizedConfigHelp.isDaChangHangCustomization(context))
                tipDialog = CWBidTipDialog2(context, carDetail, 1, CWBidTipDialog2CloseListener)
            else if (CustomizedConfigHelp.isJiuYuHuiCustomization(context))
                tipDialog = CWBidTipDialog3(context, carDetail, CWBidTipDialog3CloseListener)
            else
                tipDialog = CWBidTipDialog(context, carDetail, 1, CWBidTipDialogCloseListener)

            if (!isFinishing && tipDialog != null)
                tipDialog!!.show()
        }

        // Rows, quick-menu entries and the id list are all rebuilt from scratch for the new lot.
        adapter!!.items.clear()
        //快捷菜单重置
        quickMenusBeanList.clear()
        if (vehicleList == null) {
            vehicleList = ArrayList()
        } else {
            vehicleList!!.clear()
        }
        // Entry for row 0, the top of the list.
        quickMenusBeanList.add(QuickMenusBean(0, "返回顶部"))

        val wsHelp = WSHelp.getInstance()
        // The server clock is set from the payload before the timer restarts, so processTask
        // measures against it.
        wsHelp.setServerDateNow(carDetail!!.nowTime)
        // Shows the lot's own count; false means nothing is added for display.
        updateLikeLayout(carDetail!!, false)

        vehicleList!!.add(carDetail!!.auctionItemID)
        // The shown bid price starts from the current highest price.
        carDetail!!.bidPrice = carDetail!!.maxPrice
        // Remembered for processTask's freeze rule.
        loadAucitonTimeStatus = carDetail!!.aucitonTimeStatus


        // Same freeze as processTask: a type 3 or 4 lot loaded at status 3 is pinned with 10
        // seconds and stops the timer. Any other load clears the flag so runs resume after an
        // earlier freeze.
        if (carDetail!!.auctionType == 3 || carDetail!!.auctionType == 4) {
            if (carDetail!!.aucitonTimeStatus == 3) {
                carDetail!!.aucitonTimeStatus = 3
                isDestroyTimer = true
                carDetail!!.localStatus = 3
                carDetail!!.localStatusName = "等待竞价"
                carDetail!!.localSeconds = 10
            } else {
                isDestroyTimer = false
            }
        } else {
            isDestroyTimer = false
        }

        // Unlike processTask, this mapping applies to every auction type.
        if (carDetail!!.aucitonTimeStatus == 1 || carDetail!!.aucitonTimeStatus == 2) {
            carDetail!!.bidPriceType = 2
        } else if (carDetail!!.aucitonTimeStatus == 3 || carDetail!!.aucitonTimeStatus == 4) {//等待状态
            carDetail!!.bidPriceType = 1
        }

        // Copies the server's remaining robot count into surplusCount.
        carDetail!!.surplusCount = carDetail!!.apBidPriceSurplusCount

        var image = findViewById<View>(R.id.sdvPic) as SimpleDraweeView
        image.setImageURI(Utils.getValidImagePath(context, carDetail!!.primaryImgPath, 1))

        val tvNo = findViewById<View>(R.id.tvNo) as TextView
        tvNo.text = "编号：" + Utils.toString(carDetail!!.no)


        //添加头部
        adapter!!.items.add(carDetail!!)

        // Added a second time so the lot also sits at index 1, the index read by the bottom
        // buttons, header taps and followAction(1).
        adapter!!.items.add(carDetail!!)

        // Fee rows are numbered in order. A commission rule plus two service charges give titles
        // starting "1:", "2:" and "3:". currIndex records the list index of the first fee row, for
        // example 2 right after the two lot rows, for the quick menu.
        val standardTitle = "收费标准"
        var serviceChargeRule: CWAuctionServiceChargeRule?
        var commissionRule: CWAuctionCommissionRule?
        var currIndex = -1
        var index = 0
        var standardTitleValue: CWASDetailCarKeyValue? = null
        if (carDetail!!.isCRule == 1 || carDetail!!.isScRule == 1) {
            standardTitleValue = CWASDetailCarKeyValue(standardTitle, null)
            commissionRule = carDetail!!.getcRule()
            serviceChargeRule = carDetail!!.scRule
            if (carDetail!!.isCRule == 1) {
                index += 1
                var message: String? = null
                val commonTitle: String = index.toString() + ":佣金规则"

                // Types 1 and 2 use the plain message, type 3 joins the tiered lines, and any
                // other type leaves the message null.
                val commissionType = commissionRule?.commissionType
                // commissionType is non-null only when commissionRule is, so the !! below follows
                // from this check.
                if (commissionType != null && commissionType == 1 || commissionType != null && commissionType == 2) {
                    message = commissionRule!!.message
                } else if (commissionType != null && commissionType == 3) {
                    val sb = StringBuffer()
                    if (Utils.listIsValid(commissionRule!!.getJtMessage())) {
                        for (jtsText in commissionRule.jtMessage) {
                            sb.append(Utils.toString(jtsText))
                        }
                    }

                    message = sb.toString()
                }
                val keyValue = CWASDetailCarKeyValue()
                keyValue.item1 = commonTitle
                keyValue.item2 = message
                keyValue.itemType = 13
                keyValue.group = standardTitle
                keyValue.groupTitle = standardTitleValue
                adapter!!.items.add(keyValue)
                if (currIndex == -1)
                    currIndex = adapter!!.items.size - 1
            }

            // Service-charge rows need both the flag and a non-empty list, and they follow the
            // same type rules as the commission row.
            if (carDetail!!.isScRule == 1 && serviceChargeRule != null && Utils.listIsValid(serviceChargeRule.serviceChargeList)) {
                for (rule in serviceChargeRule.serviceChargeList) {
                    index += 1
                    val commonTitle: String = index.toString() + ":" + Utils.toString(rule.name)

                    val message: String?
                    if (rule.type == 1 || rule.type == 2) {
                        message = rule.message
                    } else if (rule.type == 3) {
                        val sb = StringBuffer()
                        if (Utils.listIsValid(rule.jtMessage)) {
                            for (jtsText in rule.jtMessage) {
                                sb.append(Utils.toString(jtsText))
                            }
                        }

                        message = sb.toString()
                    } else {
                        message = null
                    }

                    val keyValue = CWASDetailCarKeyValue()
                    keyValue.item1 = commonTitle
                    keyValue.item2 = message
                    keyValue.itemType = 13
                    keyValue.group = standardTitle
                    keyValue.groupTitle = standardTitleValue
                    adapter!!.items.add(keyValue)
                    if (currIndex == -1)
                        currIndex = adapter!!.items.size - 1
                }
            }

            // When no rule row was produced, such as isScRule 1 with an empty list and isCRule 0,
            // a FLAG_NONE row keeps the group header and quick-menu target.
            if (currIndex == -1) {
                val keyValue = CWASDetailCarKeyValue()
                keyValue.itemType = CWPackageAuctionDetailAdapter.FLAG_NONE
                keyValue.group = standardTitle
                keyValue.groupTitle = standardTitleValue
                adapter!!.items.add(keyValue)
                currIndex = adapter!!.items.size - 1

            }

            (adapter!!.items[adapter!!.items.size - 1] as CWASDetailCarKeyValue).setLastChild(true)

            // The quick-menu entry jumps to the first fee row or the placeholder. The row added
            // last was marked as the group's last child.
            quickMenusBeanList.add(QuickMenusBean(currIndex, standardTitle))
        }


        // Added only when explainUrl is valid. It forms its own group, marked last child, with no
        // quick-menu entry.
        if (Utils.stringIsValid(carDetail!!.explainUrl)) {
            val explain = CWASDetailCarKeyValue()
            explain.item1 = BIDDING_INSTRUCTIONS
            explain.item2 = carDetail!!.explainUrl
            explain.itemType = CWPackageAuctionDetailAdapter.FLAG_MAINTENANCE_RECORD_ENQUIRIES
            explain.group = BIDDING_INSTRUCTIONS
            explain.setLastChild(true)
            adapter!!.items.add(explain)
        }

        // Null entries are skipped. Each vehicle gets row type 9 and the session id from the
        // intent.
        for (car in carDetail!!.carList) {
            if (car != null) {
                car.itemType = 9
                car.auctionSessionID = auctionSessionID
                adapter!!.items.add(car)
            }
        }
        // The timer restarts only after the list is complete, so the first run sees every row.
        startTimer()
        adapter!!.notifyDataSetChanged()
        val srlRoot = findViewById<View>(R.id.srlRoot) as BannerRefreshLayout
        // Ends the pull-to-refresh spinner once new rows are in place.
        srlRoot.isRefreshing = false

        // The quick menu is rebuilt over the new entry list and the same RecyclerView.
        quickMnusView = CWAVDQuickMenusAlert(context, quickMenusBeanList, findViewById<View>(R.id.recyclerView) as RecyclerView)
    }

    /**
     * 刷新数据
     */
    private fun refresh() {
        // A type 3 or 4 lot at status 4 moves on to the session's next car; any other state
        // reloads the current lot.
        if (carDetail != null &&
                (carDetail!!.auctionType == 3 || carDetail!!.auctionType == 4) &&
                carDetail!!.aucitonTimeStatus == 4)
            loadNextCarData()
        else
            loadHeaderData()
    }


    /**
     * The argument is the VIN. Empty input only shows a toast. Result 1 shows a toast. Results 2,
     * 3 and 4 open the record page. Result 5 opens the query page with the VIN. Other results do
     * nothing. The progress dialog is shown before the call and dismissed in onFinish.
     */
    private fun getMemberShipByMemberShipID(vin: String) {
        if (Utils.stringIsNullOrEmpty(vin)) {
            Utils.toast(context, "VIN为空不支持维保查询")
            return
        }
        progressDialog.show()
        if (payService == null)
            payService = ServiceUtils.getService(this, PayService::class.java)
        val beldetorPersonMerchantID = account!!.beldetorPersonMerchantID
        payService!!.getCBSVinQueryValidate(CBSVinQueryValidateRequest(beldetorPersonMerchantID, vin), object : BussinessCallBack<Int>() {
            override fun onSuccess(responseInfo: ResponseInfo<Int>) {
                if (responseInfo.result != null) {
                    if (responseInfo.result!!.toInt() == 1)
                        Utils.toast(context, "该品牌不支持查询!")
                    else if (responseInfo.result!!.toInt() == 2 || responseInfo.result!!.toInt() == 3 || responseInfo.result!!.toInt() == 4) {

                        val user = UserUtils.getCurrUser(context)
                        // Merchant and dealer ids come from the stored user, falling back to ""
                        // when there is no user or dealer.
                        val beldetorPersonMerchantID = (if (user != null) Utils.toString(user.beldetorPersonMerchantID) else "") as String
                        val dealerID = if (user != null && user.dealer != null) {
                            val dealer = user.dealer
                            Utils.toString(dealer.institutionID)
                        } else ""

                        // Shifts the result code down by one. For example, result 3 becomes record
                        // type "2".
                        val recordType = when (responseInfo.result!!.toInt()) {
                            2 -> "1"
                            3 -> "2"
                            4 -> "3"
                            else -> "0"
                        }
                        val intent = Intent(context, CWToolServiceActivity::class.java)
                        intent.putExtra("url", WorkHtmlModel(context).getWeiBaoRecordUrl(beldetorPersonMerchantID, dealerID, "wbqueryrecord", recordType))
                        startActivity(intent)
                    } else if (responseInfo.result!!.toInt() == 5) {

                        val user = UserUtils.getCurrUser(context)
                        val beldetorPersonMerchantID = (if (user != null) Utils.toString(user.beldetorPersonMerchantID) else "") as String
                        val dealerID = if (user != null && user.dealer != null) {
                            val dealer = user.dealer
                            Utils.toString(dealer.institutionID)
                        } else ""

                        val intent = Intent(context, CWToolServiceActivity::class.java)
                        intent.putExtra("url", WorkHtmlModel(context).getWeiBaoUrl(beldetorPersonMerchantID, dealerID, vin, "0"))
                        startActivity(intent)
                    }
                }
            }

            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                Utils.toast(context, errorMessage)
            }

            override fun onFinish() {
                super.onFinish()

                // Dismisses only while the activity is alive and the dialog is still showing.
                if (context != null && !(context as Activity).isFinishing && !context.isDestroyed && progressDialog != null && progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        })
    }

    /**
     * 取消机器人出价
     */
    private fun cancelRobotBid() {
        // Asks for confirmation first; CancelRobotBidCallback receives this activity.
        Utils.fullAlert(this@CWPackageAuctionDetailActivity!!, "亲，确定要取消机器人出价？", CancelRobotBidCallback(this@CWPackageAuctionDetailActivity))
    }

    /**
     * 设置提醒
     */
    override fun onClockClick(view: View, positon: Int, type: Int) {
        // Adapter reminder callback; the tapped row position goes straight to auctionSubscribe.
        auctionSubscribe(positon)
    }

    /**
     * isPlus raises only the displayed number, not car.collectCount. With a count of 7 and isPlus
     * true, the view shows 8 while the car keeps 7.
     */
    internal fun updateLikeLayout(car: CWASDetailComplete, isPlus: Boolean) {
        var likeCount = car.collectCount
        if (isPlus)
            likeCount++
        (findViewById<View>(R.id.ivLike) as ImageView).setImageResource(if (car.isCollect == 1) R.mipmap.icon_liked else R.mipmap.icon_like)
        (findViewById<View>(R.id.tvLikeCount) as TextView).text = likeCount.toString()
    }

    /**
     * 出价校验
     */
    private fun dealerDepositValidate(car: CWASDetailComplete) {
        // Needs a login and a positive item id. The reused payload carries dealer and item, and
        // PackageDealerDepositValidateCallback receives the car.
        if (!UserUtils.isLogin(context)) {
            Utils.alert(context, "亲，您还未登录，请先登录！")
            return
        }

        if (car.auctionItemID > 0) {
            subValidateRequest!!.dealerID = userId
            subValidateRequest!!.auctionItemID = car.auctionItemID
            service!!.dealerDepositValidate(validateRequest, PackageDealerDepositValidateCallback(this@CWPackageAuctionDetailActivity, car))
        }
    }

    /**
     * 设置提醒
     */
    private fun auctionSubscribe(positon: Int) {
        // Optimistic toggle: the row flips and redraws before the request. requestType is 2 when
        // the car was subscribed and 1 when it was not. A missing or non-positive result, or a
        // business error, flips it back. The row at the position must be a CWASDetailComplete.
        if (!UserUtils.isLogin(context)) {
            Utils.alert(context, "亲，您还未登录，请先登录！")
            return
        }

        val car = adapter!!.items[positon] as CWASDetailComplete
        if (car.auctionItemID > 0) {
            subSubscribeRequest!!.dealerID = userId
            subSubscribeRequest!!.auctionItemID = car.auctionItemID
            subSubscribeRequest!!.requestType = if (car.isSubscribe == 1) 2 else 1
            car.isSubscribe = if (car.isSubscribe == 1) 0 else 1
            adapter!!.notifyItemChanged(positon)

            service!!.auctionSubscribeCreateAndDel(subscribeRequest, object : BussinessCallBack<Int>() {
                override fun onSuccess(result: ResponseInfo<Int>?) {
                    if (result == null || result.result == null || result.result!! <= 0) {
                        Utils.toast(this@CWPackageAuctionDetailActivity, "提醒设置失败！")
                        car.isSubscribe = if (car.isSubscribe == 1) 0 else 1
                        adapter!!.notifyItemChanged(positon)
                    }
                }

                override fun onBussinessException(errorCode: Int, errorMessage: String) {
                    Utils.toast(this@CWPackageAuctionDetailActivity, errorMessage)
                    car.isSubscribe = if (car.isSubscribe == 1) 0 else 1
                    adapter!!.notifyItemChanged(positon)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
        }
    }

    /**
     * 关注
     */
    private fun followAction(position: Int) {
        // Nothing changes until the server answers. A positive result toggles isCollect and
        // adjusts the count, never going below 0, then updates the row and header. A car the user
        // has bid on cannot be unfollowed.
        if (!UserUtils.isLogin(context)) {
            Utils.alert(context, "亲，您还未登录，请先登录！")
            return
        }
        val car = adapter!!.items[position] as CWASDetailComplete
        if (car.auctionItemID > 0) {
            if (car.myBidPrice > 0 && car.isCollect == 1) {
                Utils.toast(context, "亲，出过价的车辆不能取消关注哦！")
                return
            }
            subFollowRequest!!.dealerID = userId
            subFollowRequest!!.auctionItemID = car.auctionItemID
            subFollowRequest!!.requestType = if (car.isCollect == 1) 2 else 1
            subFollowRequest!!.sourceType = pageSource
            service!!.dealerCollectionCreateAndDel(followRequest, object : BussinessCallBack<Int>() {
                override fun onSuccess(result: ResponseInfo<Int>?) {
                    if (result == null || result.result == null || result.result!! <= 0) {
                        Utils.toast(this@CWPackageAuctionDetailActivity, "操作失败！")
                        return
                    }

                    if (car.isCollect == 1) {
                        car.isCollect = 0
                        car.collectCount = if (car.collectCount > 0) car.collectCount - 1 else 0
                    } else {
                        car.isCollect = 1
                        car.collectCount = car.collectCount + 1
                    }

                    adapter!!.notifyItemChanged(position)
                    (findViewById<View>(R.id.ivLike) as ImageView).setImageResource(if (car.isCollect == 1) R.mipmap.icon_liked else R.mipmap.icon_like)
                    (findViewById<View>(R.id.tvLikeCount) as TextView).text = car.collectCount.toString()
                }

                override fun onBussinessException(errorCode: Int, errorMessage: String) {
                    Utils.toast(this@CWPackageAuctionDetailActivity, errorMessage)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
        }
    }

    /**
     * 自由竞价
     */
    internal fun goBidPrice(car: CWASDetailComplete) {
        // Opens the custom bid fragment in the lot's current bid mode. GoBidPriceClickCallback
        // receives this activity and the fragment.
        val customFragment = CWAVDetailCustomFragment.newInstance(car.bidPriceType, car)
        customFragment.setListener(GoBidPriceClickCallback(this@CWPackageAuctionDetailActivity, customFragment))
        customFragment.show(supportFragmentManager, "dialog")
    }

    /**
     * App bar positions tracked by the offset listener in initData. INTERNEDIATE covers any
     * partial scroll.
     */
    private enum class CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Titles compared with item1 in the item-click handler. BIDDING_INSTRUCTIONS also labels the
     * row built from explainUrl.
     */
    companion object {

        const val CHE_PU_QUERY = "车谱报告记录查询"
        const val WEI_BAO_QUERY = "查维保出险"
        const val WEI_BAO_QUERY_FREE = "查维保出险（免费）"
        const val BIDDING_INSTRUCTIONS = "竞价说明"
    }
}
