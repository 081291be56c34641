/*
 * Shows one car's detail screen with a live countdown, grouped information sections, a quick-jump
 * menu and a bid button. All reloading goes through the main-thread handler. Resume,
 * pull-to-refresh, a foreground broadcast, a recharge result and a successful bid each post a
 * message that calls loadHeaderData. On success it stores the detail and runs resultHandler, which
 * rebuilds the adapter list, quick-menu entries and bottom button, then restarts the one-second
 * timer. The timer thread only computes the remaining-time text and posts it back, so views are
 * changed on the main thread.
 */
package com.beldetor.business.activity.helpsell

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.beldetor.business.R
import com.beldetor.business.activity.auction.CWAVDQuickMenusAlert
import com.beldetor.business.activity.auction.CWAVDetailPriceRecords2Activity
import com.beldetor.business.activity.auction.CWAVDetailPriceRecordsActivity
import com.beldetor.business.activity.common.CWCommonBaseActivity
import com.beldetor.business.activity.common.CWCommonWebActivity
import com.beldetor.business.activity.user.CWCertificationApplicationActivity
import com.beldetor.business.activity.user.CWCertificationAuditActivity
import com.beldetor.business.activity.user.CWDepositManagementActivity
import com.beldetor.business.activity.user.CWLoginActivity
import com.beldetor.business.adapter.helpsell.CWHelpSellCarDetailAdapter
import com.beldetor.business.backstage.ForegroundCallbacks
import com.beldetor.business.constant.ValueConst
import com.beldetor.business.dto.auction.CWAuctionSubscribeRequest
import com.beldetor.business.dto.auction.CWDealerCollectionFollowRequest
import com.beldetor.business.dto.auction.CWDealerDepositValidateRequest
import com.beldetor.business.dto.common.CWParamsRequest
import com.beldetor.business.dto.helpsell.YgcCarBidPriceRequest
import com.beldetor.business.dto.helpsell.YgcDarDetailRequest
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue
import com.beldetor.business.entity.helpsell.CWYgcCarDetail
import com.beldetor.business.fragment.helpsell.CWSelpSellCustomFragment
import com.beldetor.business.util.CWShareUtils
import com.beldetor.business.util.UmengUtils
import com.beldetor.business.util.common.DateUtil
import com.beldetor.business.util.help.CustomizedConfigHelp
import com.beldetor.business.util.html.local.impl.AuctionHtmlModel
import com.beldetor.business.view.pupup.entity.QuickMenusBean
import com.beldetor.business.webapi.common.pay.PayService
import com.beldetor.business.webapi.helpsell.CWHelpSellService
import com.beldetor.library.db.UserUtils
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.service.ServiceUtils
import com.beldetor.library.util.CWSharedPreferencesUtils
import com.beldetor.library.util.DeviceUtils
import com.beldetor.library.util.Utils
import com.beldetor.library.view.DragFloatingActionButton
import com.facebook.drawee.view.SimpleDraweeView
import com.lidroid.xutils.http.ResponseInfo
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener

import java.io.Serializable
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * The activity is its own click listener: initView registers it on the back buttons, picture area,
 * bottom buttons, floating buttons and share, and onClick branches on the view id.
 */
class CWHelpSellCarDetailActivity : CWCommonBaseActivity(), View.OnClickListener {

    /**
     * Shows the car name; resultHandler sets it on every load.
     */
    var tvMinPriceIntro: TextView? = null
        get() = field
    /**
     * Receives the countdown text from handler message 1 once a second.
     */
    var tvIntro: TextView? = null
        get() = field
    var llBootom: LinearLayout? = null
        get() = field
    var tvBottomFirst: TextView? = null
        get() = field
    var tvBottomSecond: TextView? = null
        get() = field
    var tvBottomThird: TextView? = null
        get() = field
    var viewSecondLine: View? = null
        get() = field
    /**
     * Used by the quick menu to scroll a chosen row to the top with offset 0.
     */
    var layoutManager: LinearLayoutManager? = null
        get() = field
    /**
     * Null until the first successful load, so a tap on the quick-look button does nothing before
     * then; resultHandler replaces it on every load with fresh entries.
     */
    var quickMnusView: CWAVDQuickMenusAlert? = null
        get() = field

    /**
     * Labels stored in item1 of the report rows that resultHandler builds. The item click listener
     * compares item1 against them, so the same constants must be used when building and when
     * matching.
     */
    private val WEI_BAO_QUERY = "维修保养记录查询"
    private val CHE_PU_QUERY = "车谱报告记录查询"

    /**
     * Last detail returned by the server, null before the first successful load. processTask, the
     * bid button, the picture click and the header click all dereference it with !!.
     */
    private var cwYgcDarDetail: CWYgcCarDetail? = null
    /**
     * Last app bar state seen by the offset listener, null until the first callback. Comparing
     * against it lets the title bar change only on a state transition.
     */
    private var state: CollapsingToolbarLayoutState? = null

    /**
     * Set in onResume and read in onPause to measure how long the screen stayed visible.
     */
    private var startTime: Long = 0

    /**
     * Created once in initView with an empty list; resultHandler clears and refills its items in
     * place instead of replacing the adapter.
     */
    private var adapter: CWHelpSellCarDetailAdapter<Any>? = null
    /**
     * Cleared and refilled by resultHandler; each entry pairs an adapter position with a label,
     * and position 0 means back to top.
     */
    private val quickMenusBeanList = ArrayList<QuickMenusBean>()
    /**
     * Cleared and refilled on each load; it only ever holds the current carID.
     */
    private var vehicleList: MutableList<Int>? = null

    private var mTimerTask: TimerTask? = null
    private var mTimer: Timer? = null
    /**
     * Tick counter subtracted from surplusSeconds. initTimer resets it to 1 and each tick raises
     * it before the subtraction, so the first tick subtracts 2.
     */
    private var count = 1

    private var auctionHtmlModel: AuctionHtmlModel? = null

    /**
     * Wrapper sent to ygcCarDetail; its param is the same subRequest object that loadHeaderData
     * fills before each call.
     */
    private var request: CWParamsRequest<YgcDarDetailRequest>? = null
    private var subRequest: YgcDarDetailRequest? = null

    private var subscribeRequest: CWParamsRequest<CWAuctionSubscribeRequest>? = null
    private var subSubscribeRequest: CWAuctionSubscribeRequest? = null

    private var followRequest: CWParamsRequest<CWDealerCollectionFollowRequest>? = null
    private var subFollowRequest: CWDealerCollectionFollowRequest? = null

    private var validateRequest: CWParamsRequest<CWDealerDepositValidateRequest>? = null
    private var subValidateRequest: CWDealerDepositValidateRequest? = null

    /**
     * Obtained in initView; loadHeaderData and goBidPrice call it with !!, so they need initView
     * to have run first.
     */
    internal var service: CWHelpSellService? = null
    private var payService: PayService? = null

    /**
     * Car id read from the "carId" extra, 0 if absent. It is reused for the detail and bid
     * requests, price records, sharing and the configuration page URL.
     */
    internal var auctionItemID: Int = 0

    /**
     * Created while the activity is constructed on the main thread, so messages posted from the
     * timer thread are handled where views may change. what 1 carries countdown text, 2 refreshes
     * only adapter position 2, and 3 and 4 both reload the detail.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1         //定时器
                -> {
                    val countTimeName = msg.data.getString("countTimeName")
                    // The text is split at colons, with trailing empty pieces dropped, and the
                    // parts go to the adapter as an array; a text like "01:02:03" becomes three
                    // parts. The full text also goes to tvIntro.
                    adapter!!.notifyData(countTimeName!!.split(":".toRegex()).dropLastWhile({ it.isEmpty() })
                            .toTypedArray())

                    tvIntro!!.setText(countTimeName)
                }
                // Position 2 is the condition-text row in the layout that resultHandler builds.
                2 -> adapter!!.notifyItemChanged(2)
                3 -> loadHeaderData()
                4 -> loadHeaderData()
            }
            super.handleMessage(msg)
        }
    }

    override fun getContentView(): Int {
        return R.layout.cw_layout_help_sell_car_detail
    }

    //2.初始化一个定时器和定时任务
    fun initTimer() {
        // Builds a new task and Timer on every call, because a cancelled Timer or TimerTask cannot
        // be scheduled again; startTimer depends on this after destroyTimer.
        count = 1
        mTimerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread; count goes up before processTask, so
                // processTask already reads the advanced value.
                count++
                processTask()
            }
        }
        mTimer = Timer()
    }

    //3.根据自己选择合适的时间和方式,启动定时任务
    fun startTimer() {
        // Cancelling first keeps a single timer even though resultHandler calls this on every
        // reload, and count restarts from 1.
        destroyTimer()
        initTimer()
        // Delay 0 and period 1000 ms: the first tick runs at once, then one runs each second at a
        // fixed rate.
        mTimer!!.scheduleAtFixedRate(mTimerTask, 0, 1000)//这部分是调用processTask方法


    }

    //4.在processTask方法中处理我要做的事情
    private fun processTask() {
        // Remaining time is surplusSeconds minus count. With surplusSeconds 100, the first tick
        // passes 98 and the tenth passes 89. The value is not clamped at zero before it goes to
        // secToTime.
        val countTimeName = DateUtil.secToTime(cwYgcDarDetail!!.surplusSeconds.toLong() - count)

        // A message is posted only for a valid text and only once the adapter exists, which hands
        // the string to the main thread instead of touching views here.
        if (Utils.stringIsValid(countTimeName) && adapter != null) {
            val message = Message()
            message.what = 1
            val bundle = Bundle()
            bundle.putString("countTimeName", countTimeName)
            message.data = bundle
            handler.sendMessage(message)
        }
    }

    //5.销毁定时器
    fun destroyTimer() {
        // The null checks let this run when no timer exists, as on the first startTimer or an
        // onDestroy before any load.
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        if (mTimerTask != null) {
            mTimerTask!!.cancel()
            mTimerTask = null
        }
    }

    override fun initData() {
        // Makes the status bar transparent with dark icons, and the layout does not fit system
        // windows, so the header image can extend under the status bar.
        mImmersionBar.statusBarDarkFont(true).statusBarDarkFont(true, 0.2f).transparentStatusBar()
                .fitsSystemWindows(false).init()
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // Removes the toolbar's default content insets so the custom header views can start at the
        // edge.
        toolbar.setContentInsetsAbsolute(0, 0)

        val appbar = findViewById<View>(R.id.appbar) as AppBarLayout
        // AppBarLayout reports verticalOffset 0 when fully expanded and increasingly negative
        // values while collapsing, down to minus totalScrollRange.
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

                val srlRoot = findViewById<View>(R.id.srlRoot) as SwipeRefreshLayout
                // Pull-to-refresh is enabled only while the app bar is fully expanded, so the
                // refresh gesture cannot start while the bar is partly or fully collapsed.
                srlRoot.isEnabled = verticalOffset >= 0
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        //状态为展开
                    }
                    state = CollapsingToolbarLayoutState.EXPANDED
                } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    // The header title is shown when the bar enters the collapsed state.
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        val llHeaderTitle = findViewById<View>(R.id.llHeaderTitle) as LinearLayout
                        llHeaderTitle.visibility = View.VISIBLE
                        //状态为折叠
                    }
                    state = CollapsingToolbarLayoutState.COLLAPSED
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // The title is hidden only when the bar leaves the collapsed state for an
                        // intermediate offset.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            //由折叠变为中间状态时隐藏标题栏
                            val llHeaderTitle = findViewById<View>(R.id.llHeaderTitle) as LinearLayout
                            llHeaderTitle.visibility = View.GONE
                        }
                        //状态为中间状态
                    }
                    state = CollapsingToolbarLayoutState.INTERNEDIATE
                }

            }
        })


        // Listens for the "BeldeTor_BecameForeground" action. It reloads only when
        // ForegroundCallbacks reports this same activity as current and neither activity is
        // finishing or destroyed, so a detail screen further back in the stack does not reload.
        registerNewReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // A null intent is ignored.
                if (intent == null) {
                    return
                }
                val action = intent.action
                when (action) {
                    "BeldeTor_BecameForeground" -> if (ForegroundCallbacks.activity != null
                            && !ForegroundCallbacks.activity.isFinishing
                            && !ForegroundCallbacks.activity.isDestroyed
                            && this@CWHelpSellCarDetailActivity != null
                            && !this@CWHelpSellCarDetailActivity.isFinishing
                            && !this@CWHelpSellCarDetailActivity.isDestroyed
                            && ForegroundCallbacks.activity === this@CWHelpSellCarDetailActivity) {
                        handler.sendEmptyMessage(4)
                    }
                }
            }
        }, "BeldeTor_BecameForeground")
    }

    override fun bindView() {
        initView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlBack -> this@CWHelpSellCarDetailActivity.finish()
            R.id.ivTitleBack -> this@CWHelpSellCarDetailActivity.finish()
            R.id.rlPic//查看图片
            -> {
                // Ignored until a detail has loaded. Type 1 separates this entry from the
                // header-click entry, which passes type 2 with the same image lists.
                if (cwYgcDarDetail == null) return
                val intent1 = Intent(this@CWHelpSellCarDetailActivity, CWHelpSellCarPhoneActivity::class.java)
                intent1.putExtra("YgcDarDetailJianCeImg", cwYgcDarDetail!!.jianCeImg as Serializable)
                intent1.putExtra("YgcDarDetailCarImg", cwYgcDarDetail!!.carImg as Serializable)
                intent1.putExtra("imageSiteUrl", cwYgcDarDetail!!.imageSiteUrl)
                intent1.putExtra("type", 1)
                startActivity(intent1)
            }
            R.id.tvBottomFirst//出价记录
            -> {
                // Needs at least two items because resultHandler puts the detail object at index
                // 1; the car name and car id go to the price records screen.
                if (Utils.listIsValid(adapter!!.items)) {
                    if (adapter!!.items.size >= 2) {
                        val car = adapter!!.items[1] as CWYgcCarDetail

                        val intent: Intent
                        // The customization check picks which of the two price-record screens
                        // opens; both receive the same extras.
                        if (CustomizedConfigHelp.isGuangHuiCustomization(this@CWHelpSellCarDetailActivity)) {
                            intent = Intent(this@CWHelpSellCarDetailActivity, CWAVDetailPriceRecords2Activity::class.java)
                        } else {
                            intent = Intent(this@CWHelpSellCarDetailActivity, CWAVDetailPriceRecordsActivity::class.java)
                        }
                        intent.putExtra("auctionItemID", auctionItemID)
                        intent.putExtra("auctionItem", Utils.toString(car.carName))
                        startActivity(intent)
                    }
                }
            }
            R.id.tvBottomThird//出价
            -> {
                if (Utils.listIsValid(adapter!!.items)) {
                    if (adapter!!.items.size >= 2) {
                        // btnOperate chooses the action. 1 opens the bid dialog, 2 requires login
                        // and then routes by the dealer's applyStatus, 3 opens deposit management,
                        // 4 shows a no-permission alert, and any other value does nothing.
                        // resultHandler colors the button to match.
                        when (cwYgcDarDetail!!.btnOperate) {
                            1 -> goBidPrice(cwYgcDarDetail!!)
                            2 -> if (UserUtils.doLoginProcess(this@CWHelpSellCarDetailActivity, CWLoginActivity::class.java)) {
                                when (account!!.dealer.applyStatus) {
                                    // applyStatus 0 goes to the application screen, 1 to 3 go to
                                    // the audit screen, and any other value also goes to the
                                    // application screen.
                                    0, 1, 2, 3 -> if (account!!.dealer.applyStatus == 0) {
                                        intentActivity(CWCertificationApplicationActivity::class.java)
                                    } else {
                                        intentActivity(CWCertificationAuditActivity::class.java)
                                    }
                                    else -> intentActivity(CWCertificationApplicationActivity::class.java)
                                }
                            }
                            3 -> intentActivity(CWDepositManagementActivity::class.java)
                            4 -> {
                                // The site phone is read from shared preferences under
                                // "YGC_SITE_TEL"; without a valid value the alert leaves out the
                                // contact number.
                                val phone = CWSharedPreferencesUtils.getValue(context, "YGC_SITE_TEL")
                                if (Utils.stringIsValid(phone)) {
                                    Utils.alert(context, "抱歉你没有出价权限，如有疑问请联系：" + phone)
                                } else {
                                    Utils.alert(context, "抱歉你没有出价权限!")
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            R.id.ivSee//速览
            -> {
                // The quick menu exists only after a load. The floating button switches to its
                // close icon before the menu is shown anchored to it.
                if (quickMnusView == null) return
                findViewById<DragFloatingActionButton>(R.id.ivSee).setBackgroundResource(R.mipmap.cw_btn_lookup_close)
                quickMnusView!!.show(findViewById<DragFloatingActionButton>(R.id.ivSee))
            }
            R.id.ivSuggestions -> {
                // Dials the stored site phone; nothing happens when no valid number is stored.
                val phone = CWSharedPreferencesUtils.getValue(context, "YGC_SITE_TEL")
                if (Utils.stringIsValid(phone)) {
                    Utils.call(context, phone)
                }
            }
            R.id.rlShare//分享
            -> CWShareUtils(context).share(3, auctionItemID, false)
        }
    }

    // 充值成功返回后刷新详情
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return for the recharge request code posts message 3, which reloads the
        // detail.
        if (requestCode == ValueConst.ACTIVITY_CODES.RECHARGE && resultCode == Activity.RESULT_OK) {
            handler.sendEmptyMessage(3)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the detail, including the first one after creation. This message
        // goes through loadHeaderData, which needs initView's objects.
        handler.sendEmptyMessage(4)
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        // Milliseconds are divided by 1000 and truncated, so a stay of 12,750 ms is reported as 12
        // seconds.
        val stayTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        UmengUtils.carDetailStayTime(context, stayTime)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer thread so it no longer posts countdown messages once the activity is
        // destroyed.
        destroyTimer()
    }

    private fun initView() {
        auctionItemID = intent.getIntExtra("carId", 0)

        service = ServiceUtils.getService(this, CWHelpSellService::class.java)
        // Builds the configuration page URLs that the header click opens.
        auctionHtmlModel = AuctionHtmlModel(this)

        // Without a logged-in account, userId is 0, and loadHeaderData sends it as dealerID.
        userId = if (account != null) account!!.userID else 0

        // Each wrapper and its param are created only when absent, and the wrapper keeps a
        // reference to the param, so later code fills the param in place.
        if (subRequest == null) {
            subRequest = YgcDarDetailRequest()
        }
        if (request == null) {
            request = CWParamsRequest<YgcDarDetailRequest>()
            request!!.param = subRequest
        }

        if (subSubscribeRequest == null) {
            subSubscribeRequest = CWAuctionSubscribeRequest()
        }
        if (subscribeRequest == null) {
            subscribeRequest = CWParamsRequest<CWAuctionSubscribeRequest>()
            subscribeRequest!!.param = subSubscribeRequest
        }

        if (subFollowRequest == null) {
            subFollowRequest = CWDealerCollectionFollowRequest()
        }
        if (followRequest == null) {
            followRequest = CWParamsRequest<CWDealerCollectionFollowRequest>()
            followRequest!!.param = subFollowRequest
        }

        if (subValidateRequest == null) {
            subValidateRequest = CWDealerDepositValidateRequest()
        }
        if (validateRequest == null) {
            validateRequest = CWParamsRequest<CWDealerDepositValidateRequest>()
            validateRequest!!.param = subValidateRequest
        }

        tvMinPriceIntro = findViewById<TextView>(R.id.tvMinPriceIntro) as TextView
        tvIntro = findViewById<TextView>(R.id.tvIntro) as TextView
        llBootom = findViewById<LinearLayout>(R.id.llBootom) as LinearLayout
        tvBottomFirst = findViewById<TextView>(R.id.tvBottomFirst) as TextView
        tvBottomSecond = findViewById<TextView>(R.id.tvBottomSecond) as TextView
        tvBottomThird = findViewById<TextView>(R.id.tvBottomThird) as TextView
        viewSecondLine = findViewById<View>(R.id.viewSecondLine)
        val llLike = findViewById<LinearLayout>(R.id.llLike) as LinearLayout
        llLike.visibility = View.GONE

        val tvNo = findViewById<TextView>(R.id.tvNo) as TextView
        tvNo.visibility = View.GONE

        // With these hidden, tvBottomThird is the only action left in the bottom bar.
        tvBottomFirst!!.visibility = View.GONE
        tvBottomSecond!!.visibility = View.GONE
        viewSecondLine!!.visibility = View.GONE

        findViewById<DragFloatingActionButton>(R.id.ivSuggestions).setBackgroundResource(R.mipmap.cw_btn_phone)

        val srlRoot = findViewById<SwipeRefreshLayout>(R.id.srlRoot) as SwipeRefreshLayout
        srlRoot.setProgressViewOffset(true, -20, 100)
        srlRoot.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light)
        // A pull-to-refresh posts message 4; loadHeaderData clears the spinner when the request
        // finishes.
        srlRoot.setOnRefreshListener { handler.sendEmptyMessage(4) }

        findViewById<RelativeLayout>(R.id.rlHeaderBar).setBackgroundColor(Color.TRANSPARENT)

        val tvMorePic = findViewById<TextView>(R.id.tvMorePic) as TextView
        tvMorePic.visibility = View.VISIBLE

        // The adapter starts empty; its items are filled only by resultHandler.
        adapter = CWHelpSellCarDetailAdapter(ArrayList(), this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Zero durations stop item animations on the once-a-second countdown refresh and on full
        // reloads.
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator!!.addDuration = 0
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator!!.changeDuration = 0
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator!!.moveDuration = 0
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator!!.removeDuration = 0


        layoutManager = LinearLayoutManager(this)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

        // The adapter also supplies the sticky group headers, which the decoration draws from the
        // group data that resultHandler sets on each row.
        val decoration = StickyRecyclerHeadersDecoration(adapter as StickyRecyclerHeadersAdapter<*>?)

        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(decoration)

        val touch = StickyRecyclerHeadersTouchListener(findViewById<RecyclerView>(R.id.recyclerView), decoration)!!
        touch.setOnHeaderClickListener(object : StickyRecyclerHeadersTouchListener.OnHeaderClickListener {
            // Acts only on rows backed by CWASDetailCarKeyValue and branches on their group. The
            // condition group opens the picture screen with type 2, and the configuration group
            // opens the full configuration page in the web activity; other groups do nothing.
            override fun onHeaderClick(header: View?, position: Int, headerId: Long) {
                if (adapter!!.getItem(position) is CWASDetailCarKeyValue) {
                    val car = adapter!!.getItem(1) as CWYgcCarDetail
                    val carKV = adapter!!.getItem(position) as CWASDetailCarKeyValue
                    val group = Utils.toString(carKV.group)
                    if (group == "车况信息") {
                        val intent = Intent(this@CWHelpSellCarDetailActivity, CWHelpSellCarPhoneActivity::class.java)
                        intent.putExtra("YgcDarDetailJianCeImg", cwYgcDarDetail!!.jianCeImg as Serializable)
                        intent.putExtra("YgcDarDetailCarImg", cwYgcDarDetail!!.carImg as Serializable)
                        intent.putExtra("imageSiteUrl", cwYgcDarDetail!!.imageSiteUrl)
                        intent.putExtra("type", 2)
                        startActivity(intent)
                    } else if (group == "参数配置") {
                        val url = auctionHtmlModel!!.pmhconfigurationdetails(auctionItemID)
                        val intent2 = Intent(this@CWHelpSellCarDetailActivity, CWCommonWebActivity::class.java)
                        intent2.putExtra("url", url)
                        startActivity(intent2)
                    }
                }
            }
        })


        findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(touch)
        // The decoration caches header views, so they are invalidated whenever the adapter reports
        // a full data change, as resultHandler's notifyDataSetChanged does.
        adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
        adapter!!.setOnItemClickLitener(object : CWHelpSellCarDetailAdapter.OnItemClickLitener {
            override fun OnItemClick(view: View?, position: Int, itemType: Int) {
                // Item type 8 marks report rows. item1 must equal one of the two labels, and item2
                // is the URL opened in the web activity.
                if (itemType == 8) {
                    val reportRow = adapter!!.getItem(position) as CWASDetailCarKeyValue
                    if (CHE_PU_QUERY == reportRow.item1) {
                        startActivity(Intent(this@CWHelpSellCarDetailActivity.context, CWCommonWebActivity::class.java)
                                .putExtra("url", reportRow.item2))
                    }

                    if (WEI_BAO_QUERY == reportRow.item1) {
                        startActivity(Intent(this@CWHelpSellCarDetailActivity.context, CWCommonWebActivity::class.java)
                                .putExtra("url", reportRow.item2))
                    }
                }
            }
        })


        findViewById<RelativeLayout>(R.id.rlBack).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivTitleBack).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlPic).setOnClickListener(this)
        tvBottomFirst!!.setOnClickListener(this)
        tvBottomSecond!!.setOnClickListener(this)
        tvBottomThird!!.setOnClickListener(this)
        findViewById<DragFloatingActionButton>(R.id.ivSee).setOnClickListener(this)
        findViewById<DragFloatingActionButton>(R.id.ivSuggestions).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlShare).setOnClickListener(this)
    }

    //加载车辆详情数据
    private fun loadHeaderData() {
        // Fills the shared param in place before each call; request.param already points to it,
        // and the reassignment keeps that link.
        subRequest!!.carID = auctionItemID
        subRequest!!.dealerID = userId
        request!!.param = subRequest

        service!!.ygcCarDetail(request, object : BussinessCallBack<CWYgcCarDetail>() {
            override fun onSuccess(responseInfo: ResponseInfo<CWYgcCarDetail>?) {
                // A null response or result leaves the previous detail and list unchanged.
                if (responseInfo != null && responseInfo.result != null) {
                    cwYgcDarDetail = responseInfo.result
                    resultHandler()
                }
            }

            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                // A business error is only shown as a toast; the list and timer keep their
                // previous state.
                Utils.toast(this@CWHelpSellCarDetailActivity, errorMessage)
            }

            override fun onFinish() {
                super.onFinish()
                // Clears the pull-to-refresh spinner when the request finishes.
                findViewById<SwipeRefreshLayout>(R.id.srlRoot).isRefreshing = false
            }
        })
    }

    //UI
    private fun resultHandler() {
        // Rebuilds the whole list from cwYgcDarDetail, so items, menu entries and vehicleList are
        // cleared first. Each menu position is read as getItemCount() - 1 right after an add.
        // Example: no report URLs, 3 basic rows, no procedure rows, 2 optional and 1 modified
        // config rows give rows 0-1 detail, 2 condition, 3-5 basic, 6 procedure placeholder, 7-8
        // optional and 9 modified. The menu then gets positions 0, 2, 3, 6 and 7.
        adapter!!.items.clear()
        quickMenusBeanList.clear()
        if (vehicleList == null) {
            vehicleList = ArrayList()
        } else {
            vehicleList!!.clear()
        }
        // Entry 0 is back to top; the menu click handler treats position 0 separately.
        quickMenusBeanList.add(QuickMenusBean(0, "返回顶部"))
        tvMinPriceIntro!!.text = cwYgcDarDetail!!.carName
        vehicleList!!.add(cwYgcDarDetail!!.carID)
        findViewById<SimpleDraweeView>(R.id.sdvPic).setImageURI(Utils.getValidImagePath(context, cwYgcDarDetail!!.primaryImgPathPC, 1))

        // The same detail object fills positions 0 and 1, and the click handlers read position 1
        // as the detail.
        adapter!!.items.add(cwYgcDarDetail) //轮播图 0
        adapter!!.items.add(cwYgcDarDetail) //车况检验

        // Header object for the condition group; its second value is the action label shown with
        // the header.
        val carQK = CWASDetailCarKeyValue(
                "车况信息",
                "查看图片")


        //车况信息
        val qizhong = CWASDetailCarKeyValue()
        qizhong.item1 = ""
        qizhong.item2 = cwYgcDarDetail!!.carDetail
        // Item type 6 holds the free-text condition description under the condition header.
        qizhong.itemType = 6
        qizhong.group = "车况信息"
        qizhong.groupTitle = carQK
        adapter!!.items.add(qizhong)
        quickMenusBeanList.add(QuickMenusBean(adapter!!.getItemCount() - 1, "车况信息"))

        var lastItem: Int = -1

        // A report row is added only for a non-blank URL, and lastItem stays -1 when neither is
        // added.
        if (Utils.stringIsValid(cwYgcDarDetail!!.wbMobileUrl)) {
            val baogao = CWASDetailCarKeyValue()
            baogao.item1 = WEI_BAO_QUERY
            baogao.item2 = cwYgcDarDetail!!.wbMobileUrl
            baogao.itemType = 8
            baogao.group = "维保车谱"
            adapter!!.items.add(baogao)
            quickMenusBeanList.add(QuickMenusBean(adapter!!.getItemCount() - 1, "维修保养"))
            lastItem = adapter!!.items.size - 1
        }
        if (Utils.stringIsValid(cwYgcDarDetail!!.cpMobileUrl)) {
            val baogao = CWASDetailCarKeyValue()
            baogao.item1 = CHE_PU_QUERY
            baogao.item2 = cwYgcDarDetail!!.cpMobileUrl
            baogao.itemType = 8
            adapter!!.items.add(baogao)
            quickMenusBeanList.add(QuickMenusBean(adapter!!.getItemCount() - 1, "车谱查询"))
            lastItem = adapter!!.items.size - 1
        }

        // The reports are the last rows added so far, so the final item is the last report. With
        // both URLs present, rows 3 and 4 hold the two reports and row 4 is marked.
        if (lastItem > -1) {
            (adapter!!.items.get(adapter!!.items.size - 1) as CWASDetailCarKeyValue).isLastChild = true //报告的最后一项
        }

        // 基础信息
        val CLXX = CWASDetailCarKeyValue("基础信息", null)
        // Server entries are changed in place: item type 7, group and header, and isLastChild only
        // on the final one; with 3 entries only index 2 is marked. The menu entry points at the
        // first entry.
        val JiChuCount = cwYgcDarDetail!!.jiChu.size
        if (JiChuCount > 0) {
            for (i in 0 until JiChuCount) {
                (cwYgcDarDetail!!.jiChu.get(i) as CWASDetailCarKeyValue).itemType = 7
                (cwYgcDarDetail!!.jiChu.get(i) as CWASDetailCarKeyValue).isLastChild = (i == JiChuCount - 1) //最后一个 true
                (cwYgcDarDetail!!.jiChu.get(i) as CWASDetailCarKeyValue).group = "基础信息"
                (cwYgcDarDetail!!.jiChu.get(i) as CWASDetailCarKeyValue).groupTitle = CLXX
                adapter!!.items.add(cwYgcDarDetail!!.jiChu[i] as Any)
                if (i == 0) {
                    quickMenusBeanList.add(QuickMenusBean(adapter!!.getItemCount() - 1, "基础信息"))
                }
            }
        } else {// 如果为空的话
            // An empty group still gets one itemType 12 placeholder row, so its header and menu
            // entry exist.
            val emptybean = CWASDetailCarKeyValue()
            emptybean.itemType = 12
            emptybean.group = "基础信息"
            emptybean.groupTitle = CLXX
            adapter!!.items.add(emptybean)
            quickMenusBeanList.add(QuickMenusBean(adapter!!.getItemCount() - 1, "基础信息"))
        }

        // 手续信息
        val SXXX = CWASDetailCarKeyValue("手续信息", null)
        // Same handling as the basic group, applied to the procedure entries.
        val ShouxuCount = cwYgcDarDetail!!.shouXu.size
        if (ShouxuCount > 0) {
            for (i in 0 until ShouxuCount) {
                (cwYgcDarDetail!!.shouXu.get(i) as CWASDetailCarKeyValue).itemType = 7
                (cwYgcDarDetail!!.shouXu.get(i) as CWASDetailCarKeyValue).isLastChild = (i == ShouxuCount - 1) //最后一个 true
                (cwYgcDarDetail!!.shouXu.get(i) as CWASDetailCarKeyValue).group = "手续信息"
                (cwYgcDarDetail!!.shouXu.get(i) as CWASDetailCarKeyValue).groupTitle = SXXX
                adapter!!.items.add(cwYgcDarDetail!!.shouXu[i] as Any)
                if (i == 0) {
                    quickMenusBeanList.add(QuickMenusBean(adapter!!.getItemCount() - 1, "手续信息"))
                }
            }
        } else {// 如果为空的话
            val emptybean = CWASDetailCarKeyValue()
            emptybean.itemType = 12
            emptybean.group = "手续信息"
            emptybean.groupTitle = SXXX
            adapter!!.items.add(emptybean)
            quickMenusBeanList.add(QuickMenusBean(adapter!!.getItemCount() - 1, "手续信息"))
        }


        val XZHGZ = CWASDetailCarKeyValue(
                "参数配置",
                "查看完整配置")

        // Optional and modified configuration lists share one group and one header object.
        val xzPeiZhiCount = cwYgcDarDetail!!.xzPeiZhi.size
        val gzPeiZhiCount = cwYgcDarDetail!!.gzPeiZhi.size

        // Holds the first configuration row from either list and stays -1 until one is added.
        var curPosition = -1
        if (xzPeiZhiCount > 0) {
            for (i in 0 until xzPeiZhiCount) {
                val xzpeizhieEntity = CWASDetailCarKeyValue()
                xzpeizhieEntity.item1 = "选装配置"
                xzpeizhieEntity.item2 = cwYgcDarDetail!!.xzPeiZhi.get(i)
                // type is 1 for the middle row at index (count - 1) / 2 with integer division, so
                // 4 rows mark index 1 and 5 rows mark index 2; all others get 2.
                xzpeizhieEntity.itemType = 7
                xzpeizhieEntity.group = "参数配置"
                xzpeizhieEntity.groupTitle = XZHGZ
                // 中间一项标记为 1
                xzpeizhieEntity.type = if (i == (xzPeiZhiCount - 1) / 2) 1 else 2
                // Optional rows end the group only when no modified rows follow them.
                xzpeizhieEntity.isLastChild = (gzPeiZhiCount == 0 && i == xzPeiZhiCount - 1)
                adapter!!.items.add(xzpeizhieEntity)
                if (i == 0) {
                    curPosition = adapter!!.getItemCount() - 1
                }
            }
        }
        if (gzPeiZhiCount > 0) {
            for (i in 0 until gzPeiZhiCount) {
                val gzpeizhieEntity = CWASDetailCarKeyValue()
                gzpeizhieEntity.item1 = "改装配置"
                gzpeizhieEntity.item2 = cwYgcDarDetail!!.gzPeiZhi.get(i)
                gzpeizhieEntity.itemType = 7
                gzpeizhieEntity.group = "参数配置"
                gzpeizhieEntity.groupTitle = XZHGZ
                // 中间一项标记为 1
                gzpeizhieEntity.type = if (i == (gzPeiZhiCount - 1) / 2) 1 else 2
                gzpeizhieEntity.isLastChild = (i == gzPeiZhiCount - 1) //最后一个 true
                adapter!!.items.add(gzpeizhieEntity)
                // The menu points at the first modified row only when no optional row came first.
                if (i == 0 && curPosition == -1) {
                    curPosition = adapter!!.getItemCount() - 1
                }
            }
        }
        // If both lists are empty, a placeholder keeps the group header and gives the menu entry a
        // target.
        if (curPosition == -1) {
            val emptybean = CWASDetailCarKeyValue()
            emptybean.itemType = 12
            emptybean.group = "参数配置"
            emptybean.groupTitle = XZHGZ
            adapter!!.items.add(emptybean)
            curPosition = adapter!!.getItemCount() - 1
        }
        // Unlike the other groups, the configuration menu entry is added once, after both loops.
        quickMenusBeanList.add(QuickMenusBean(curPosition, "参数配置"))

        /********** -在底部显示- ***********/
        tvBottomThird!!.text = cwYgcDarDetail!!.btnName

        // The label comes from btnName. btnOperate 1 to 3 color the button orange and 4 and 5
        // gray; any other value keeps the previous background.
        when (cwYgcDarDetail!!.btnOperate) {
            1//按钮可点击，弹窗出价
            -> tvBottomThird!!.setBackgroundColor(resources.getColor(R.color.c_ff7b04))
            2//跳转认证界面
            -> tvBottomThird!!.setBackgroundColor(resources.getColor(R.color.c_ff7b04))
            3//跳转保证金管理中心
            -> tvBottomThird!!.setBackgroundColor(resources.getColor(R.color.c_ff7b04))
            4//弹出"抱歉你没有出价权限！"
            -> tvBottomThird!!.setBackgroundColor(resources.getColor(R.color.gray))
            5//按钮无效，背景颜色置灰
            -> tvBottomThird!!.setBackgroundColor(resources.getColor(R.color.gray))
        }


        /********** -更新界面UI- ***********/
        findViewById<SwipeRefreshLayout>(R.id.srlRoot).isRefreshing = false
        // A new quick menu replaces the old one on every load, so its positions match the rebuilt
        // list.
        quickMnusView = CWAVDQuickMenusAlert(context, quickMenusBeanList, findViewById<RecyclerView>(R.id.recyclerView))
        quickMnusView!!.setOnItemClickListener(object : CWAVDQuickMenusAlert.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // A positive position collapses the app bar and puts that row at the top of the
                // list; position 0 expands the bar and scrolls back to the start.
                if (position > 0) {
                    findViewById<AppBarLayout>(R.id.appbar).setExpanded(false, true)// AppBarLayout收起
                    layoutManager!!.scrollToPositionWithOffset(position, 0)// 设置第一条Item的ID为，position，即第几个就滚动到第几个,滚动位置0，表示置顶
                } else {
                    findViewById<AppBarLayout>(R.id.appbar).setExpanded(true, true)
                    findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(position)
                }
            }
        })

        // Also triggers the data observer, which invalidates the cached sticky headers.
        adapter!!.notifyDataSetChanged()

        // Restarts the countdown from the freshly loaded surplusSeconds.
        startTimer()

    }


    /**
     * Tracks where the collapsing app bar sits, so the offset listener can act only when the state
     * changes.
     */
    private enum class CollapsingToolbarLayoutState {
        EXPANDED,//展开
        COLLAPSED,//折叠
        INTERNEDIATE//中间状态
    }


    /**
     * Opens the bid dialog for the loaded car; on confirm it sends TotalPrice as the bid and
     * reloads on success.
     */
    private fun goBidPrice(cwYgcDarDetail: CWYgcCarDetail) {
        val cwSelpSellCustomFragment = CWSelpSellCustomFragment.newInstance(1, cwYgcDarDetail)
        cwSelpSellCustomFragment.setListener(object : CWSelpSellCustomFragment.OnClickListener {
            override fun click(type: Int, car: CWYgcCarDetail?, TotalPrice: Float, price: Float) {
                Utils.toast(context, "" + TotalPrice)
                cwSelpSellCustomFragment.dismiss()

                // The progress dialog is shown before sending and dismissed in onFinish.
                progressDialog.show()
                val request = CWParamsRequest<YgcCarBidPriceRequest>()
                val param = YgcCarBidPriceRequest()
                // The bid uses the activity's car id and the logged-in account's id; account is
                // dereferenced with !!.
                param.carID = auctionItemID
                param.bidPrice = TotalPrice.toDouble()
                param.dealerID = account!!.userID
                param.deviceType = 1
                param.deviceTypeDetail = DeviceUtils.getDeceiveDetail()
                request.param = param

                service!!.ygcCarBidPrice(request, object : BussinessCallBack<Int>() {
                    override fun onSuccess(responseInfo: ResponseInfo<Int>) {
                        // A non-null result counts as success, and message 4 reloads the detail so
                        // the price and button state refresh.
                        if (responseInfo.result != null) {
                            Utils.toast(context, "出价成功！")
                            handler.sendEmptyMessage(4)
                        }
                    }

                    override fun onBussinessException(errorCode: Int, errorMessage: String) {
                        // A rejected bid only shows the server's message; no reload follows.
                        Utils.toast(context, errorMessage)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        progressDialog.dismiss()
                    }
                })
            }
        })
        // The dialog is shown through the activity's fragment manager under the tag "dialog".
        cwSelpSellCustomFragment.show(supportFragmentManager, "dialog")
    }

}
