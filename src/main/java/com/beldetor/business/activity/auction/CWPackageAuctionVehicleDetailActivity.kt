/*
 * Shows one auction vehicle's details and keeps them current. The first load, each pull-to-refresh
 * and each return to the foreground all post message 4 to the handler, which calls refresh.
 * refresh either reloads the current car with getDetail or asks for the next car of the same
 * session with getNextCarDetail. Each successful response replaces carDetail. resultHandler then
 * takes its id, shows at most one dialog, rebuilds the adapter rows and the quick-menu positions,
 * and resets the picture or video header. App bar offset changes move the player between normal
 * and floating small mode through CWAuctionVideoUtils. Clicks on the header bar, sticky group
 * headers and adapter rows open web pages, maps, picture and query screens.
 */
package com.beldetor.business.activity.auction

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommonBaseActivity
import com.beldetor.business.activity.common.CWCommonWebActivity
import com.beldetor.business.activity.home.CWToolServiceActivity
import com.beldetor.business.activity.tool.weibao.CWWeibaoDetailsActivity
import com.beldetor.business.activity.user.CWFeedbackActivity
import com.beldetor.business.activity.user.CWFocusCarActivity
import com.beldetor.business.activity.user.CWLoginActivity
import com.beldetor.business.adapter.auction.CWPackageAuctionVehicleDetailAdapter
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
import com.beldetor.business.entity.common.CWListType
import com.beldetor.business.util.CWAuctionRecordUtils
import com.beldetor.business.util.CWShareUtils
import com.beldetor.business.util.MapUtils
import com.beldetor.business.util.UmengUtils
import com.beldetor.business.util.auctionvideo.CWAuctionVideoUtils
import com.beldetor.business.util.help.CustomizedConfigHelp
import com.beldetor.business.util.html.local.impl.AuctionHtmlModel
import com.beldetor.business.util.html.local.impl.HtmlModel
import com.beldetor.business.util.html.local.impl.WorkHtmlModel
import com.beldetor.business.view.CWBidInstructionsDialog
import com.beldetor.business.view.CWBidTipDialog
import com.beldetor.business.view.CWBidTipDialog2
import com.beldetor.business.view.CWBidTipDialog3
import com.beldetor.business.view.pupup.entity.QuickMenusBean
import com.beldetor.business.webapi.auction.CWAuctionService
import com.beldetor.business.webapi.common.pay.PayService
import com.beldetor.library.db.UserUtils
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.service.ServiceUtils
import com.beldetor.library.util.CWSharedPreferencesUtils
import com.beldetor.library.util.DisplayUtil
import com.beldetor.library.util.Utils
import com.lidroid.xutils.http.ResponseInfo
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener
import kotlinx.android.synthetic.main.cw_activity_auction_vehicle_detail2.*

class CWPackageAuctionVehicleDetailActivity : CWCommonBaseActivity(), View.OnClickListener, CWPackageAuctionVehicleDetailAdapter.OnClockClickLitener {
    // Last band the app bar was in. It is null until the first offset callback. It lets
    // rlHeaderTitle change visibility only on a transition, not on every scroll callback.
    private var state: CollapsingToolbarLayoutState? = null
    // Read from the intent. resultHandler later overwrites it with the loaded car's id, so after a
    // next-car load any reload, share or feedback uses the new car. A value of 0 or less stops
    // initData early.
    private var auctionItemID: Int = 0
    private var auctionSessionID: Int = 0
    private var type: Int = 0
    // Sent as sourceType in every getDetail request.
    private var pageSource: Int = 0
    // Set in every onResume. onPause turns the time since then into the seconds reported as stay
    // time.
    private var startTime: Long = 0
    // Holds only the id of the car on screen. It is recreated or cleared in resultHandler and
    // onRestart before the id is added.
    private var vehicleList: MutableList<Int>? = null
    // Becomes true as soon as a next-car load starts, even if that load then fails. From then on,
    // back press returns RESULT_OK.
    private var isNextCar: Boolean = false
    private var move: Boolean = false
    private var mIndex: Int = 0// 要跳转的位置
    // Passed to the video helper when the header shrinks to the small floating player. In this
    // class it is only ever set to true.
    private var isSameCar: Boolean = true

    private var service: CWAuctionService? = null
    // These request wrappers are built once in initView and reused. Each call changes fields of
    // the shared inner request before sending, so the wrapper always carries the latest values.
    private var request: CWParamsRequest<CWAuctionVehicleDetailRequest>? = null
    private var subRequest: CWAuctionVehicleDetailRequest? = null
    private var subscribeRequest: CWParamsRequest<CWAuctionSubscribeRequest>? = null
    private var subSubscribeRequest: CWAuctionSubscribeRequest? = null
    private var followRequest: CWParamsRequest<CWDealerCollectionFollowRequest>? = null
    private var subFollowRequest: CWDealerCollectionFollowRequest? = null
    private var validateRequest: CWParamsRequest<CWDealerDepositValidateRequest>? = null
    private var subValidateRequest: CWDealerDepositValidateRequest? = null
    private var auctionHtmlModel: AuctionHtmlModel? = null
    // Holds a mixed list of CWASDetailComplete and CWASDetailCarKeyValue rows. After a load, index
    // 0 is the base car row. Later positions move when optional rows are inserted, which is why
    // quick-menu positions are recorded during the rebuild.
    internal var adapter: CWPackageAuctionVehicleDetailAdapter<Any>? = null
    var layoutManager: LinearLayoutManager? = null

    var tipDialog: Dialog? = null
    var aliVCVodPlayerView: AliyunVodPlayerView? = null
    private var auctionVideoUtils: CWAuctionVideoUtils? = null
    var quickMnusView: CWAVDQuickMenusAlert? = null
    // Each entry pairs an adapter position with a title. Position 0 is always the back-to-top
    // entry added first in resultHandler.
    internal val quickMenusBeanList: ArrayList<QuickMenusBean> = ArrayList() //快速查询的集合
    private var recordUtils: CWAuctionRecordUtils? = null

    var viewSecondLine: View? = null

    // The last successful response. resultHandler changes it in place (bid fields, itemType,
    // group) and adds the same object to the list twice.
    private var carDetail: CWASDetailComplete? = null

    private var payService: PayService? = null

    // When the list already has rows, vehicleList goes back to holding just the displayed car's
    // id. Without a loaded car it is left empty.
    override fun onRestart() {
        super.onRestart()
        if (adapter != null && Utils.listIsValid(adapter!!.items)) {
            when (vehicleList) {
                null -> vehicleList = ArrayList()
                else -> vehicleList!!.clear()
            }
            if (carDetail != null) vehicleList!!.add(carDetail!!.auctionItemID)
        }
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        // Integer division truncates. For example, resumed at 10,000 ms and paused at 75,500 ms
        // gives 65 seconds.
        val pTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        UmengUtils.carDetailStayTime(this@CWPackageAuctionVehicleDetailActivity.context, pTime)
        // The player is paused before super.onPause, so playback stops while the activity is still
        // the current one.
        auctionVideoUtils?.pausePlayer()
        super.onPause()
    }

    override fun onDestroy() {
        // Both helpers are released before super.onDestroy, while the views they hold still exist.
        auctionVideoUtils?.destroyPlayer()
        recordUtils?.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // A null result means the video helper does not exist yet, and it is treated as not full
        // screen. In full screen, back only leaves full screen and the activity stays open.
        val isFullModel: Boolean? = auctionVideoUtils?.isFullModelOfVideoPlayer()
        if (isFullModel == true) auctionVideoUtils?.onBack()
        if (isFullModel != true) {
            if (isNextCar) setResult(Activity.RESULT_OK)
            super.onBackPressed()
        }
    }

    override fun getContentView(): Int {
        return R.layout.cw_activity_auction_vehicle_detail2
    }

    // Each extra is read only when present, so a missing one leaves the default 0.
    override fun initData() {
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("auctionItemID")) auctionItemID = intent.getIntExtra("auctionItemID", 0)
            if (intent.hasExtra("auctionSessionID")) auctionSessionID = intent.getIntExtra("auctionSessionID", 0)
            if (intent.hasExtra("type")) type = intent.getIntExtra("type", 0)
            if (intent.hasExtra("pageSource")) pageSource = intent.getIntExtra("pageSource", 0)
        }

        // With no valid id, only an alert is shown. The toolbar setup, the offset listener and the
        // foreground receiver below are skipped.
        if (auctionItemID <= 0) {
            Utils.alert(this@CWPackageAuctionVehicleDetailActivity, "车辆信息不存在！")
            return
        }

        mImmersionBar
                .statusBarDarkFont(true)
                .statusBarDarkFont(true, 0.2f)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .init()

        toolbar.setContentInsetsAbsolute(0, 0)
        // The offset i is 0 when the bar is fully expanded and grows more negative as it
        // collapses. For example, with totalScrollRange 600, i = -600 counts as collapsed and i =
        // -300 as intermediate.
        appbar.addOnOffsetChangedListener { appBarLayout, i ->
            val isFullModel: Boolean? = auctionVideoUtils?.isFullModelOfVideoPlayer()
            // Pull-to-refresh works only while the bar is fully expanded and the video is not full
            // screen, so a downward drag elsewhere scrolls the bar instead.
            srlRoot.isEnabled = isFullModel != true && i >= 0
            if (i == 0) {
                if (state !== CollapsingToolbarLayoutState.EXPANDED) {
                    state = CollapsingToolbarLayoutState.EXPANDED
                }
                // Every fully expanded callback posts message 10, which brings a floating small
                // video back into the header.
                handler.sendEmptyMessage(10)
            } else if (Math.abs(i) >= appBarLayout.totalScrollRange) {
                if (state !== CollapsingToolbarLayoutState.COLLAPSED) {
                    rlHeaderTitle!!.visibility = View.VISIBLE
                    state = CollapsingToolbarLayoutState.COLLAPSED
                }
                // Every fully collapsed callback posts message 11 after 300 ms, which moves the
                // playing video into the small floating player.
                handler.sendEmptyMessageDelayed(11, 300)
            } else {
                if (state !== CollapsingToolbarLayoutState.INTERNEDIATE) {
                    if (state === CollapsingToolbarLayoutState.COLLAPSED) {
                        // The header title is hidden only when leaving the collapsed state, not
                        // when arriving from the expanded one.
                        rlHeaderTitle!!.visibility = View.GONE
                    }
                    state = CollapsingToolbarLayoutState.INTERNEDIATE
                }
            }
        }

        // On the foreground broadcast, this reloads only if ForegroundCallbacks reports this same
        // live activity as current. A detail screen left in the back stack does not reload.
        registerNewReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent == null) return
                val action = intent.action

                when (action) {
                    "BeldeTor_BecameForeground" -> {
                        if (ForegroundCallbacks.activity != null
                                && !ForegroundCallbacks.activity.isFinishing
                                && !ForegroundCallbacks.activity.isDestroyed
                                && this@CWPackageAuctionVehicleDetailActivity != null
                                && !this@CWPackageAuctionVehicleDetailActivity.isFinishing
                                && !this@CWPackageAuctionVehicleDetailActivity.isDestroyed
                                && ForegroundCallbacks.activity === this@CWPackageAuctionVehicleDetailActivity) {
                            handler.sendEmptyMessage(4)
                        }

                    }
                }
            }
        }, arrayOf("BeldeTor_BecameForeground"))
    }

    override fun bindView() {
        initView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlBack -> onBackPressed()

            R.id.rlTitleBack -> onBackPressed()

            // The picture manager opens only for cars without a video. With a video the play
            // button handles the tap.
            R.id.rlPic -> {
                // The type check on items[0] also covers taps made before the first load, when the
                // list is still empty.
                if (Utils.listIsValid(adapter!!.items) && adapter!!.items.size >= 1
                        && adapter!!.items[0] != null && adapter!!.items[0] is CWASDetailComplete) {
                    val carVideoDetail = adapter!!.items[0] as CWASDetailComplete
                    if (Utils.stringIsNullOrEmpty(carVideoDetail.videoId)) {
                        startActivity(Intent(this@CWPackageAuctionVehicleDetailActivity, CWAuctionVehiclePictureManageActivity::class.java)
                                .putExtra("photosUrl", carVideoDetail.carImgJsonUrl)
                                .putExtra("imageSiteUrl", carVideoDetail.imageSiteUrl)
                                .putExtra("isBeldetorCheck", carVideoDetail.isBeldetorCheck))
                    }
                }
            }

            R.id.tvMorePic -> {
                // Unlike rlPic, this opens the picture manager whether or not a video exists, but
                // not while the video is full screen.
                val isFullModel: Boolean? = auctionVideoUtils?.isFullModelOfVideoPlayer()
                if (isFullModel != true) {
                    if (Utils.listIsValid(adapter!!.items) && adapter!!.items.size >= 1
                            && adapter!!.items[0] != null && adapter!!.items[0] is CWASDetailComplete) {
                        val carVideoDetail = adapter!!.items[0] as CWASDetailComplete
                        startActivity(Intent(this@CWPackageAuctionVehicleDetailActivity, CWAuctionVehiclePictureManageActivity::class.java)
                                .putExtra("photosUrl", carVideoDetail.carImgJsonUrl)
                                .putExtra("imageSiteUrl", carVideoDetail.imageSiteUrl)
                                .putExtra("isBeldetorCheck", carVideoDetail.isBeldetorCheck))
                    }
                }
            }

            R.id.llFollow -> {
                val intent = Intent(this@CWPackageAuctionVehicleDetailActivity, CWFocusCarActivity::class.java)
                intent.putExtra("type", 0)
                Utils.startIntent(this, intent)
            }

            R.id.ivTradingRules -> {
                val purchaseNoticeUrl = HtmlModel(context).biddingInstructions()
                val tradingRulesIntent = Intent(context, CWCommonWebActivity::class.java)
                tradingRulesIntent.putExtra("url", purchaseNoticeUrl)
                startActivity(tradingRulesIntent)
            }
            // Safe call: the popup opens only if quickMnusView has been assigned.
            R.id.ivSee -> quickMnusView?.show(findViewById(R.id.ivSee))
            R.id.ivSuggestions -> {
                // Feedback opens only when doLoginProcess returns true. objId is the current
                // auctionItemID, which after a next-car load is the new car.
                if (UserUtils.doLoginProcess(this@CWPackageAuctionVehicleDetailActivity, CWLoginActivity::class.java)) {
                    val bundle = Bundle()
                    bundle.putInt("type", 2)
                    bundle.putInt("objId", auctionItemID)
                    intentActivity(CWFeedbackActivity::class.java, bundle)
                }
            }

            R.id.ivVideoContainerFlowClose -> {
                auctionVideoUtils?.closeSmallVideoToNormalScreenMode()
            }

            R.id.flVideoContainerFlowVideo -> {
                auctionVideoUtils?.fullScreenModeFromSmallVideo()
            }

            R.id.rlShare -> {
                // Before any car loads, sharing uses the intent id with the flag set to true.
                // After a load, it uses the loaded car's id with the flag set to false.
                if (carDetail == null) {
                    CWShareUtils(context).share(2, auctionItemID, true)
                } else {
                    CWShareUtils(context).share(2, carDetail!!.auctionItemID, false)
                }
            }
        }
    }

    // This is the adapter's clock-row callback. The type argument is ignored, and the row at
    // positon has its reminder subscription toggled.
    override fun onClockClick(view: View, positon: Int, type: Int) {
        auctionSubscribe(positon)
    }

    // Sets everything up in order: services, reusable requests, header size, player, list and
    // listeners. It then posts message 4, so the first load runs after setup has finished.
    private fun initView() {
        service = ServiceUtils.getService(this@CWPackageAuctionVehicleDetailActivity, CWAuctionService::class.java)
        auctionHtmlModel = AuctionHtmlModel(this@CWPackageAuctionVehicleDetailActivity)
        recordUtils = CWAuctionRecordUtils(this@CWPackageAuctionVehicleDetailActivity)
        // With no account, userId is 0, and that 0 is sent as dealerID.
        userId = if (account != null) account.userID else 0
        if (subRequest == null) subRequest = CWAuctionVehicleDetailRequest()
        if (request == null) {
            request = CWParamsRequest()
            request!!.param = subRequest
        }

        if (subSubscribeRequest == null) subSubscribeRequest = CWAuctionSubscribeRequest()
        if (subscribeRequest == null) {
            subscribeRequest = CWParamsRequest()
            subscribeRequest!!.param = subSubscribeRequest
        }

        if (subFollowRequest == null) subFollowRequest = CWDealerCollectionFollowRequest()
        if (followRequest == null) {
            followRequest = CWParamsRequest()
            followRequest!!.param = subFollowRequest
        }

        if (subValidateRequest == null) subValidateRequest = CWDealerDepositValidateRequest()
        if (validateRequest == null) {
            validateRequest = CWParamsRequest()
            validateRequest!!.param = subValidateRequest
        }

        var width = 0
        var height = 0
        try {
            val wm = this@CWPackageAuctionVehicleDetailActivity.windowManager
            val outSize = Point()
            wm.defaultDisplay.getSize(outSize)
            // The header is sized from the shorter screen side, so a landscape start still gets a
            // portrait-based height.
            width = if (outSize.y < outSize.x) outSize.y else outSize.x//选出高和宽中的小的一个
            // The integer division happens before the multiplication. For example, a width of 1080
            // gives 270 × 3 = 810, and a width of 1078 gives 269 × 3 = 807.
            height = width / 4 * 3//设置播放可见高度
        } catch (e: Exception) {
        }

        // If measuring threw an exception or gave a non-positive size, the header falls back to
        // 300dp. A width of -1 is MATCH_PARENT.
        if (width > 0 && height > 0 && width > height) {
            var layoutParams = rlVideoPicBox.layoutParams
            layoutParams.width = -1
            layoutParams.height = height
            rlVideoPicBox.layoutParams = layoutParams
        } else {
            var layoutParams = rlVideoPicBox.layoutParams
            layoutParams.width = -1
            layoutParams.height = DisplayUtil.dip2px(this@CWPackageAuctionVehicleDetailActivity, 300f)
            rlVideoPicBox.layoutParams = layoutParams
        }

        isSameCar = true
        // The player view is created in code and fills flVideoContainer. CWAuctionVideoUtils gets
        // every view it shows, hides or resizes when it switches between normal, full-screen and
        // floating modes.
        aliVCVodPlayerView = AliyunVodPlayerView(this@CWPackageAuctionVehicleDetailActivity)
        flVideoContainer.addView(aliVCVodPlayerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        auctionVideoUtils = CWAuctionVideoUtils(this@CWPackageAuctionVehicleDetailActivity,
                false,
                srlRoot,
                appbar,
                collapsing,
                llLike,
                rlShare,
                rlHeaderTitle,
                rlVideoPicBox,
                flVideoContainer,
                aliVCVodPlayerView!!,
                sdvPic,
                center_start,
                alivc_iv_pause,
                llHeaderIntro,
                flContent,
                recyclerView,
                llBootom!!,
                flQuickCollect,
                flVideoContainerFlow,
                flVideoContainerFlowVideo,
                ivVideoContainerFlowClose,
                sbVideoContainerFlowProgress)

        rlHeaderBar!!.setBackgroundColor(Color.TRANSPARENT)

        // This layout is shared with other screens. Here the like, share and price views are
        // hidden, and tvIntro is stretched to act as a centered title.
        llLike.visibility = View.GONE
        rlShare.visibility = View.GONE
        tvMinPriceIntro.visibility = View.GONE
        tvMinPrice.visibility = View.GONE
        tvIntro.visibility = View.VISIBLE
        tvIntro.setText("车辆详情")
        tvIntro.textSize = 18F
        tvIntro.setTextColor(resources.getColor(R.color.font_color_orange))
        tvIntro.setPadding(0, 0, 38, 0)
        var params: RelativeLayout.LayoutParams = tvIntro.layoutParams as RelativeLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        tvIntro.layoutParams = params
        tvIntro.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM//android:gravity属性是对该view 控件的描述，即该控件的内容。如TextView里的文字等对象的位置；
        llFollow.visibility = View.GONE
        tvMorePic.visibility = View.VISIBLE
        // The spinner scales in, starting at -20 px and coming to rest 100 px below the top.
        srlRoot.setProgressViewOffset(true, -20, 100)
        srlRoot.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light)
        srlRoot.setOnRefreshListener { this@CWPackageAuctionVehicleDetailActivity.refresh() }

        ivTradingRules.visibility = if (CustomizedConfigHelp.isGuangHuiCustomization(this@CWPackageAuctionVehicleDetailActivity)) View.VISIBLE else View.GONE
        ivSee.visibility = View.VISIBLE
        ivSee.setBackgroundResource(if (CustomizedConfigHelp.isSpecialAppOfEight()) R.mipmap.icon_lookup else R.mipmap.icon_lookup_yellow)
        ivSeeAuctionVehicle.visibility = View.GONE
        ivSuggestions.visibility = View.VISIBLE
        ivSuggestions.setBackgroundResource(R.mipmap.icon_suggestions)

        // The bottom bar is hidden, and the content margins are zeroed so the list fills the space
        // the bar would take.
        llBootom.visibility = View.GONE
        val paramsFLContent: CoordinatorLayout.LayoutParams = flContent.layoutParams as CoordinatorLayout.LayoutParams
        paramsFLContent.setMargins(0, 0, 0, 0)
        flContent.layoutParams = paramsFLContent

        adapter = CWPackageAuctionVehicleDetailAdapter(ArrayList(), this@CWPackageAuctionVehicleDetailActivity)
        recyclerView!!.adapter = adapter
        // Zero animation durations make a full rebuild or a toggled row redraw immediately instead
        // of fading.
        recyclerView!!.itemAnimator!!.addDuration = 0
        recyclerView!!.itemAnimator!!.changeDuration = 0
        recyclerView!!.itemAnimator!!.moveDuration = 0
        recyclerView!!.itemAnimator!!.removeDuration = 0
        layoutManager = LinearLayoutManager(this@CWPackageAuctionVehicleDetailActivity)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        recyclerView!!.layoutManager = layoutManager
        // The cast is needed because the decoration takes a StickyRecyclerHeadersAdapter. The
        // adapter decides which rows share a header.
        val headersDecor = StickyRecyclerHeadersDecoration(adapter as StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>)
        recyclerView.addItemDecoration(headersDecor)

        val touchListener = StickyRecyclerHeadersTouchListener(recyclerView, headersDecor)
        touchListener.setOnHeaderClickListener(object : StickyRecyclerHeadersTouchListener.OnHeaderClickListener {
            override fun onHeaderClick(header: View, position: Int, headerId: Long) {
                // Only rows that are CWListType have a group, and the action taken depends on that
                // group's text.
                if (adapter!!.getItem(position) is CWListType) {
                    val groupText = Utils.toString((adapter!!.getItem(position) as CWListType).group)
                    // 点击查看配置
                    if (groupText == "参数配置") {
                        // The config page reads the row at index 1. That row is the car object
                        // only when no payment row was inserted at index 1. Otherwise the type
                        // check fails and the tap does nothing.
                        if (Utils.listIsValid(adapter!!.items) && adapter!!.items.size > 1 && adapter!!.getItem(1) is CWASDetailComplete) {
                            val carConfigDetail = adapter!!.getItem(1) as CWASDetailComplete
                            val url = auctionHtmlModel!!.configurationDetails(carConfigDetail.carBzPzJsonUrl)

                            val intent = Intent(this@CWPackageAuctionVehicleDetailActivity, CWCommonWebActivity::class.java)
                                    .putExtra("url", url)
                            startActivity(intent)
                        }
                    } else if (groupText == "看车地址") {
                        val item = adapter!!.getItem(position) as CWASDetailCarKeyValue
                        val text = Utils.toString(item.item1)
                        // The map opens only when item1 contains the text tested here. Its address
                        // is taken from item2.
                        if (text.contains("地址")) {
                            MapUtils(this@CWPackageAuctionVehicleDetailActivity.context, item.item2).intentMap()
                        }
                    } else if (groupText == "售后信息" || groupText == "提车电话") {
                        // Uses the loaded car's id when one exists, and the intent id otherwise.
                        val url = if (carDetail != null) auctionHtmlModel!!.saleService(carDetail!!.auctionItemID) else auctionHtmlModel!!.saleService(auctionItemID)
                        val intent = Intent(this@CWPackageAuctionVehicleDetailActivity, CWCommonWebActivity::class.java)
                                .putExtra("url", url)
                        startActivity(intent)
                    } else if (groupText == "车况信息") {
                        if (Utils.listIsValid(adapter!!.items) && adapter!!.items.size > 0 && adapter!!.getItem(0) is CWASDetailComplete) {
                            val carCheckDetail = adapter!!.getItem(0) as CWASDetailComplete
                            // Only checkType 2 has a clickable header. Other check types do
                            // nothing here.
                            if (carCheckDetail.checkType == 2) {
                                onDetectionReportClick()
                            }
                        }
                    }
                }
            }
        })
        recyclerView.addOnItemTouchListener(touchListener)

        adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Headers are cached by the decoration. Rebuilding them on every full change keeps
            // group titles in step after resultHandler's notifyDataSetChanged. Single-row changes
            // do not trigger this.
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
        adapter!!.setOnClockClickLitener(this)
        adapter!!.setOnQuestionClickLitener(object : CWPackageAuctionVehicleDetailAdapter.OnQuestionClickLitener {
            override fun onQuestionClick(view: View, position: Int, type: Int) {
                // initParams sets the static mIsUp flag that is read on the next lines to choose
                // whether the popup opens above or below the view.
                CWAVDQuestionAlert.initParams(this@CWPackageAuctionVehicleDetailActivity.context, view, type)
                val alert = CWAVDQuestionAlert(this@CWPackageAuctionVehicleDetailActivity.context)
                if (CWAVDQuestionAlert.mIsUp)
                    alert.popupGravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                else
                    alert.popupGravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                alert.showPopupWindow(view)
            }
        })
        adapter!!.setOnItemClickLitener(object : CWPackageAuctionVehicleDetailAdapter.OnItemClickLitener {
            override fun OnItemClick(view: View, position: Int, type: Int) {
                // Row type chooses the handler first. Within the query type, item1 is matched
                // against the companion constants that resultHandler wrote into the rows.
                if (type == CWPackageAuctionVehicleDetailAdapter.FLAG_MAINTENANCE_RECORD_ENQUIRIES) {
                    val item = adapter!!.getItem(position) as CWASDetailCarKeyValue
                    val itemText = Utils.toString(item.item1)
                    if (CHE_PU_QUERY == itemText) {
                        val intent = Intent(this@CWPackageAuctionVehicleDetailActivity.context, CWToolServiceActivity::class.java)
                        val url = WorkHtmlModel(this@CWPackageAuctionVehicleDetailActivity.context)
                                .getCarSpectrumReport(account.beldetorPersonMerchantID, account.userID.toString(), item.item2)
                        intent.putExtra("url", url)
                        if (carDetail != null) {
                            intent.putExtra("auctionItemID", carDetail!!.auctionItemID)
                        } else {
                            intent.putExtra("auctionItemID", auctionItemID)
                        }
                        startActivity(intent)
                    } else if (WEI_BAO_QUERY == itemText) {
                        // For the paid maintenance row, item2 holds the VIN, so it is passed as
                        // the VIN to check.
                        getMemberShipByMemberShipID(item.item2)
                    } else if (WEI_BAO_QUERY_FREE == itemText) {
                        startActivity(Intent(this@CWPackageAuctionVehicleDetailActivity.context, CWWeibaoDetailsActivity::class.java).putExtra("url", Utils.toString(item.item2)))
                    } else if (CHE_JIA_QUERY == itemText) {
                        startActivity(Intent(this@CWPackageAuctionVehicleDetailActivity.context, CWToolServiceActivity::class.java)
                                .putExtra("url", Utils.toString(item.item2))
                                .putExtra("tag", "车价查询详情"))
                    } else if (CAR_PAYMENT_INFO == itemText) {
                        startActivity(Intent(this@CWPackageAuctionVehicleDetailActivity.context, CWCarPaymentInfoActivity::class.java)
                                .putExtra("auctionItemID", if (carDetail == null) auctionItemID else carDetail!!.auctionItemID))
                    }
                } else if (type == CWPackageAuctionVehicleDetailAdapter.FLAG_CHECK_INTRO) {
                    val item = adapter!!.getItem(position) as CWASDetailCarKeyValue
                    // Check-intro rows carry the address to open in item2.
                    MapUtils(this@CWPackageAuctionVehicleDetailActivity.context, item.item2).intentMap()
                } else if (type == CWPackageAuctionVehicleDetailAdapter.VIEW_REPORT) {
                    onDetectionReportClick()
                }
            }
        })

        rlBack.setOnClickListener(this)
        rlTitleBack.setOnClickListener(this)
        rlPic.setOnClickListener(this)
        tvMorePic.setOnClickListener(this)

        ivTradingRules.setOnClickListener(this)
        ivSee.setOnClickListener(this)
        ivSuggestions.setOnClickListener(this)

        flVideoContainerFlowVideo.setOnClickListener(this)
        ivVideoContainerFlowClose.setOnClickListener(this)

        // Posting rather than calling directly runs the first load after the current message
        // finishes.
        handler.sendEmptyMessage(4)
    }

    // Fills the shared subRequest with the current id, dealer, session and source. On success, it
    // stores the response and rebuilds the screen. On a business error, it shows a toast and stops
    // the refresh spinner.
    private fun loadHeaderData() {
        auctionVideoUtils?.pausePlayer()
        subRequest!!.auctionItemID = auctionItemID
        subRequest!!.dealerID = userId
        subRequest!!.auctionSessionID = auctionSessionID
        subRequest!!.sourceType = pageSource
        service!!.getDetail(request, object : BussinessCallBack<CWASDetailComplete>() {
            override fun onSuccess(result: ResponseInfo<CWASDetailComplete>?) {
                // A null response or result leaves the previous car and its rows on screen.
                if (result != null && result.result != null) {
                    carDetail = result.result
                    resultHandler()
                }
            }

            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                Utils.toast(this@CWPackageAuctionVehicleDetailActivity, errorMessage)
                srlRoot.isRefreshing = false
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    // Needs the loaded car for its session id, so nothing is requested before a first load. Unlike
    // loadHeaderData, it builds new request objects on every call.
    private fun loadNextCarData() {
        // The floating video of the previous car is hidden before loading the next one.
        flVideoContainerFlow.visibility = View.GONE
        auctionVideoUtils?.pausePlayer()
        val subRequest = NextCarDetailRequest()
        if (carDetail == null) return
        isNextCar = true
        subRequest.auctionSessionID = carDetail!!.auctionSessionID
        subRequest.dealerID = userId
        val request = CWParamsRequest<NextCarDetailRequest>()
        request.param = subRequest
        service!!.getNextCarDetail(request, object : BussinessCallBack<CWASDetailComplete>() {
            override fun onSuccess(result: ResponseInfo<CWASDetailComplete>?) {
                if (result != null && result.result != null) {
                    carDetail = result.result
                    resultHandler()
                }
            }

            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                Utils.toast(this@CWPackageAuctionVehicleDetailActivity, errorMessage)
                srlRoot.isRefreshing = false
            }

            override fun onFinish() {
                super.onFinish()
            }

        })
    }

    // Takes the loaded car's id first, replaces any previous dialog, shows at most one new dialog
    // chosen by priority, then rebuilds every row.
    private fun resultHandler() {
        auctionItemID = carDetail!!.auctionItemID
        try {
            // The old dialog is dismissed, and any exception is printed. The field is cleared in
            // finally, so a failed dismiss never leaves a stale reference.
            tipDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            tipDialog = null
        }

        // Branch priority: disabled auction, then isBlack 1, then isBlack 2, then status 7 with
        // isSzb 1, then status below 5. For example, a car with isDisabledAuction 1 and isBlack 1
        // shows only the disabled dialog.
        if (1 == carDetail!!.isDisabledAuction) {
            tipDialog = Utils.forceAlert(context,
                    "提示",
                    "取消", "去处理", Utils.toString(carDetail!!.disabledMsg),
                    object : Utils.AlertFullCallback {
                        override fun okAlert() {
                            // disabledTz 1 opens the status list with sub type 3, and 2 opens it
                            // with sub type 5. Both finish this screen. Any other value opens
                            // nothing and does not finish.
                            if (carDetail!!.disabledTz == 1) {
                                startActivity(Intent(context, CWAuctionStatusVehicleActivity::class.java)
                                        .putExtra("sourceType", 1)
                                        .putExtra("sourceSubType", 3))
                                finish()
                            } else if (carDetail!!.disabledTz == 2) {
                                startActivity(Intent(context, CWAuctionStatusVehicleActivity::class.java)
                                        .putExtra("sourceType", 1)
                                        .putExtra("sourceSubType", 5))
                                finish()
                            }
                        }

                        override fun cancelAlert() {
                            finish()
                        }
                    })
        } else if (1 == carDetail!!.isBlack) {
            tipDialog = Utils.forceAlert(context,
                    "提示",
                    Utils.toString(carDetail!!.blackMessage),
                    object : Utils.AlertCallback {
                        // With isBlack 1, the screen closes once the alert is acknowledged. With
                        // isBlack 2, the alert is shown and the screen stays.
                        override fun afterAlert() {
                            finish()
                        }
                    })
        } else if (2 == carDetail!!.isBlack) {
            tipDialog = Utils.alert(context, Utils.toString(carDetail!!.blackMessage))
        } else if (carDetail!!.aucitonTimeStatus == 7 && carDetail!!.isSzb == 1) {
            // One of three tip dialogs is chosen by customization. Their close listeners are
            // empty, and each is shown only if the activity is not finishing.
            if (CustomizedConfigHelp.isDaChangHangCustomization(context)) {
                tipDialog = CWBidTipDialog2(context, carDetail, 1,
                        object : CWBidTipDialog2.OnCloseListener {
                            override fun onClick(dialog: Dialog?, agree: Boolean) {

                            }
                        })
                if (!isFinishing) tipDialog?.show()
            } else if (CustomizedConfigHelp.isJiuYuHuiCustomization(context)) {
                tipDialog = CWBidTipDialog3(context, carDetail,
                        object : CWBidTipDialog3.OnCloseListener {
                            override fun onClick(dialog: Dialog?, agree: Boolean) {

                            }
                        })
                if (!isFinishing) tipDialog?.show()
            } else {
                tipDialog = CWBidTipDialog(context, carDetail, 1,
                        object : CWBidTipDialog.OnCloseListener {
                            override fun onClick(dialog: Dialog?, agree: Boolean) {

                            }
                        })
                if (!isFinishing) tipDialog?.show()
            }
        } else if (carDetail!!.aucitonTimeStatus < 5) {
            if (CustomizedConfigHelp.isGuangHuiCustomization(context)) {
                // The instructions are shown once per institution. For example, institutionID 12
                // gives the key BIDINSTRUCTIONS_12. It is stored as true only after agreeing, so
                // later loads for that institution skip the dialog.
                val key = "BIDINSTRUCTIONS_" + carDetail!!.institutionID
                if (!CWSharedPreferencesUtils.getBoolean(context, key)) {
                    tipDialog = CWBidInstructionsDialog(context, carDetail,
                            object : CWBidInstructionsDialog.OnCloseListener {
                                override fun onClick(dialog: Dialog?, detail: CWASDetailComplete?, agree: Boolean) {
                                    if (agree) {
                                        CWSharedPreferencesUtils.putBoolean(context, key, true)
                                        val intent = Intent(context, CWToolServiceActivity::class.java)
                                                .putExtra("url", Utils.toString(carDetail!!.explainUrl))
                                        startActivity(intent)
                                    }
                                }
                            })
                    if (!isFinishing) tipDialog?.show()
                }
            } else {
                // In other builds, the agreement record is checked. Refusing it closes the screen,
                // while a failed check leaves it open.
                recordUtils!!.dialogAuctionDetail2(carDetail, object : CWAuctionRecordUtils.OnAgreementRecord {
                    override fun onSuccess(isAgree: Boolean) {
                        if (!isAgree) {
                            finish()
                        }
                    }

                    override fun onFail(error: String) {
                    }
                })
            }
        }

        // Rows and quick-menu entries are rebuilt from scratch on every load, including next-car
        // loads.
        adapter!!.items.clear()
        quickMenusBeanList.clear()

        when (vehicleList) {
            null -> vehicleList = ArrayList()
            else -> vehicleList!!.clear()
        }
        quickMenusBeanList.add(QuickMenusBean(0, "返回顶部"))
        vehicleList!!.add(carDetail!!.auctionItemID)

        // The bid defaults to the current maximum price. Statuses 1 and 2 give bidPriceType 2,
        // statuses 3 and 4 give 1, and any other status keeps the value from the response.
        carDetail!!.bidPrice = carDetail!!.maxPrice
        if (carDetail!!.aucitonTimeStatus == 1 || carDetail!!.aucitonTimeStatus == 2) {
            carDetail!!.bidPriceType = 2
        } else if (carDetail!!.aucitonTimeStatus == 3 || carDetail!!.aucitonTimeStatus == 4) {
            carDetail!!.bidPriceType = 1
        }
        carDetail!!.surplusCount = carDetail!!.apBidPriceSurplusCount

        // Resets the header to picture mode, setting the image and number that the next two lines
        // set again.
        setPicAndVideoHeader()
        sdvPic.setImageURI(Utils.getValidImagePath(context, carDetail!!.primaryImgPathPC, 1))
        tvNo.text = "编号：${Utils.toString(carDetail!!.no)}"
        //车辆基本信息
        adapter!!.items.add(carDetail!!)
        // Under this customization, a payment row is inserted at index 1, which moves every later
        // row down by one.
        if (CustomizedConfigHelp.isGuangHuiCustomization(this)) {
            val payMentInfo = CWASDetailCarKeyValue()
            payMentInfo.item1 = CAR_PAYMENT_INFO
            payMentInfo.item2 = "查看"
            payMentInfo.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_MAINTENANCE_RECORD_ENQUIRIES
            payMentInfo.group = CAR_PAYMENT_INFO
            payMentInfo.isLastChild = true
            adapter!!.items.add(payMentInfo)
            // itemCount - 1 is the index just added. For example, after the car row and the
            // payment row, itemCount is 2, so the menu points to index 1.
            quickMenusBeanList.add(QuickMenusBean(adapter!!.itemCount - 1, CAR_PAYMENT_INFO))
        }
        //车况信息
        val checkGroupTitle = CWASDetailCarKeyValue("车况信息", null)
        if (carDetail!!.checkType == 2) {
            checkGroupTitle.item1 = "车况信息"
            checkGroupTitle.item2 = "查看完整报告"
        }
        checkGroupTitle.group = "车况信息"
        // The same carDetail object is added again as the check row, at index 1 or 2. Because both
        // rows share one object, the itemType and group set here are also seen from row 0.
        carDetail!!.itemType = if (carDetail!!.checkType == 2) 13 else CWPackageAuctionVehicleDetailAdapter.FLAG_CHECK_LEVEL
        carDetail!!.group = "车况信息"
        carDetail!!.groupTitle = checkGroupTitle
        adapter!!.items.add(carDetail!!)
        quickMenusBeanList.add(QuickMenusBean(adapter!!.itemCount - 1, "车况信息"))

        // 办证要求
        if (carDetail!!.isShowBz == 1) {
            val groupTitle = CWASDetailCarKeyValue("办证要求", null)

            val item = CWASDetailCarKeyValue()
            item.item1 = Utils.toString(carDetail!!.bzContent)
            item.itemType = 11
            item.group = "办证要求"
            item.groupTitle = groupTitle
            adapter!!.items.add(item)
        }

        // 维保出险
        if (carDetail!!.isWbBtn == 1) {
            val weiBaoCarKeyValue = CWASDetailCarKeyValue()
            weiBaoCarKeyValue.item1 = WEI_BAO_QUERY
            weiBaoCarKeyValue.item2 = carDetail!!.vin
            weiBaoCarKeyValue.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_MAINTENANCE_RECORD_ENQUIRIES
            weiBaoCarKeyValue.group = "维保出险"
            weiBaoCarKeyValue.isLastChild = true
            adapter!!.items.add(weiBaoCarKeyValue)
            quickMenusBeanList.add(QuickMenusBean(adapter!!.itemCount - 1, "维保出险"))
        } else if (Utils.stringIsValid(carDetail!!.wbOrderUrl)) {
            val carMaintenanceRecordQueries = CWASDetailCarKeyValue()
            carMaintenanceRecordQueries.item1 = WEI_BAO_QUERY_FREE
            carMaintenanceRecordQueries.item2 = carDetail!!.wbOrderUrl
            carMaintenanceRecordQueries.itemType = 8
            carMaintenanceRecordQueries.group = "维保出险"
            carMaintenanceRecordQueries.isLastChild = true
            adapter!!.items.add(carMaintenanceRecordQueries)
            quickMenusBeanList.add(QuickMenusBean(adapter!!.itemCount - 1, "维保出险"))
        }
        //车谱查询
        if (carDetail!!.isCpBtn == 1) {
            val carMaintenanceRecordQueries = CWASDetailCarKeyValue()
            carMaintenanceRecordQueries.item1 = CHE_PU_QUERY
            carMaintenanceRecordQueries.item2 = carDetail!!.vin
            carMaintenanceRecordQueries.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_MAINTENANCE_RECORD_ENQUIRIES
            carMaintenanceRecordQueries.group = "车谱查询"
            carMaintenanceRecordQueries.isLastChild = true
            adapter!!.items.add(carMaintenanceRecordQueries)
            quickMenusBeanList.add(QuickMenusBean(adapter!!.itemCount - 1, "车谱查询"))
        }

        //车价查询
        if (Utils.stringIsValid(carDetail!!.cjUrl)) {
            val carMaintenanceRecordQueries = CWASDetailCarKeyValue()
            carMaintenanceRecordQueries.item1 = CHE_JIA_QUERY
            carMaintenanceRecordQueries.item2 = carDetail!!.cjUrl
            carMaintenanceRecordQueries.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_MAINTENANCE_RECORD_ENQUIRIES
            carMaintenanceRecordQueries.group = "车价查询"
            carMaintenanceRecordQueries.isLastChild = true
            adapter!!.items.add(carMaintenanceRecordQueries)
            quickMenusBeanList.add(QuickMenusBean(adapter!!.itemCount - 1, "车价查询"))
        }

        // The full change also makes the observer rebuild the sticky headers. Car info for the new
        // car is then loaded.
        adapter!!.notifyDataSetChanged()
        loadCarInfo(carDetail!!.carInfoJsonUrl)
    }

    // Starts a new CarInfoLoadTask on each load, passing this activity and the car info URL from
    // the response.
    @SuppressLint("StaticFieldLeak")
    private fun loadCarInfo(url: String) {
        CarInfoLoadTask(this).execute(url)
    }

    // Starts the header in picture mode. The video container and play button are shown only when a
    // videoId exists, and the pause icon is always hidden until playback starts.
    private fun setPicAndVideoHeader() {
        auctionVideoUtils?.pausePlayer()
        sdvPic.setImageURI(Utils.getValidImagePath(this, carDetail!!.primaryImgPathPC, 1))
        tvNo.text = "编号：${Utils.toString(carDetail!!.no)}"
        val isVideo = Utils.stringIsValid(carDetail!!.videoId)
        flVideoContainer?.visibility = if (isVideo) View.VISIBLE else View.GONE
        sdvPic.visibility = View.VISIBLE
        center_start.visibility = if (isVideo) View.VISIBLE else View.GONE
        alivc_iv_pause.visibility = View.GONE
        llHeaderIntro.visibility = View.VISIBLE

        if (isVideo) {
            // carDetail is read when the play button is tapped, so a later load plays that car's
            // video.
            center_start.setOnClickListener { auctionVideoUtils?.getVideoPlayAuth(carDetail!!.videoId) }
        } else {
            // The listener is cleared so a car without video cannot start the previous car's
            // video.
            center_start.setOnClickListener(null)
        }
    }

    private fun refresh() {
        // Auction types 3 and 4 with status 4 advance to the next car of the session. Everything
        // else reloads the current car. For example, type 3 with status 4 loads the next car,
        // while type 3 with status 2 reloads.
        if (carDetail != null && (carDetail!!.auctionType == 3 || carDetail!!.auctionType == 4) && carDetail!!.aucitonTimeStatus == 4) {
            loadNextCarData()
        } else {
            loadHeaderData()
        }
    }

    // Despite the name, this takes a VIN and checks whether a maintenance query is allowed for it.
    // A blank VIN stops with a toast before the progress dialog appears.
    private fun getMemberShipByMemberShipID(vin: String) {
        if (Utils.stringIsNullOrEmpty(vin)) {
            Utils.toast(this@CWPackageAuctionVehicleDetailActivity.context, "VIN为空不支持维保查询")
            return
        }
        progressDialog.show()
        // The pay service is created on first use and kept for later calls.
        if (payService == null) payService = ServiceUtils.getService(this, PayService::class.java)
        payService!!.getCBSVinQueryValidate(CBSVinQueryValidateRequest(account.beldetorPersonMerchantID, vin), object : BussinessCallBack<Int>() {
            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                Utils.toast(context, errorMessage)
            }

            override fun onSuccess(result: ResponseInfo<Int>) {
                // Result 1 shows a toast. Results 2, 3 and 4 open the record page with type "1",
                // "2" and "3" (for example, 3 gives "2"). Result 5 opens the query page for this
                // VIN. A null result or any other value does nothing.
                result.result?.let {
                    when (it) {
                        1 -> {
                            Utils.toast(this@CWPackageAuctionVehicleDetailActivity.context,
                                    "该品牌不支持查询!")
                        }
                        2, 3, 4 -> {
                            val user = UserUtils.getCurrUser(this@CWPackageAuctionVehicleDetailActivity.context)
                            // With no current user, both ids become empty strings in the URL.
                            val beldetorPersonMerchantID = if (user != null) Utils.toString(user.beldetorPersonMerchantID) else ""
                            val dealerInstitutionID = if (user != null && user.dealer != null) Utils.toString(user.dealer.institutionID) else ""
                            var iType = "0"
                            when (it) {
                                2 -> iType = "1"
                                3 -> iType = "2"
                                4 -> iType = "3"
                            }
                            startActivity(Intent(this@CWPackageAuctionVehicleDetailActivity.context, CWToolServiceActivity::class.java)
                                    .putExtra("url", WorkHtmlModel(this@CWPackageAuctionVehicleDetailActivity.context).getWeiBaoRecordUrl(beldetorPersonMerchantID, dealerInstitutionID, "wbqueryrecord", iType)))
                        }
                        5 -> {
                            val user = UserUtils.getCurrUser(this@CWPackageAuctionVehicleDetailActivity.context)
                            val beldetorPersonMerchantID = if (user != null) Utils.toString(user.beldetorPersonMerchantID) else ""
                            val dealerInstitutionID = if (user != null && user.dealer != null) Utils.toString(user.dealer.institutionID) else ""
                            startActivity(Intent(this@CWPackageAuctionVehicleDetailActivity.context, CWToolServiceActivity::class.java)
                                    .putExtra("url", WorkHtmlModel(this@CWPackageAuctionVehicleDetailActivity.context).getWeiBaoUrl(beldetorPersonMerchantID, dealerInstitutionID, vin, "0")))
                        }
                    }
                }
            }

            override fun onFinish() {
                super.onFinish()
                // The progress dialog is dismissed only while the activity is still alive.
                if (this@CWPackageAuctionVehicleDetailActivity.context != null
                        && !this@CWPackageAuctionVehicleDetailActivity.context.isFinishing
                        && !this@CWPackageAuctionVehicleDetailActivity.context.isDestroyed)
                    if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()
            }
        })
    }

    // A logged-out user only gets an alert. Otherwise, the row is toggled on screen before the
    // request and toggled back on failure. For example, isSubscribe 1 sends requestType 2 and
    // shows 0 at once. A failure shows 1 again.
    private fun auctionSubscribe(positon: Int) {
        if (!UserUtils.isLogin(this@CWPackageAuctionVehicleDetailActivity)) {
            Utils.alert(this@CWPackageAuctionVehicleDetailActivity, "亲，您还未登录，请先登录！")
        } else {
            // This assumes the row at positon is a car row. A car id of 0 or less sends nothing.
            val carDetail = adapter!!.items[positon] as CWASDetailComplete
            if (carDetail.auctionItemID > 0) {
                subSubscribeRequest!!.dealerID = userId
                subSubscribeRequest!!.auctionItemID = carDetail.auctionItemID
                subSubscribeRequest!!.requestType = if (carDetail.isSubscribe == 1) 2 else 1
                carDetail.isSubscribe = if (carDetail.isSubscribe == 1) 0 else 1
                adapter!!.notifyItemChanged(positon)
                service!!.auctionSubscribeCreateAndDel(subscribeRequest, object : BussinessCallBack<Int>() {
                    override fun onSuccess(result: ResponseInfo<Int>?) {
                        // A null result or a value of 0 or less counts as failure, as does a
                        // business exception below.
                        if (result == null || result.result == null || result.result <= 0) {
                            Utils.toast(this@CWPackageAuctionVehicleDetailActivity, "提醒设置失败！")
                            carDetail.isSubscribe = if (carDetail.isSubscribe == 1) 0 else 1
                            adapter!!.notifyItemChanged(positon)
                        }
                    }

                    override fun onBussinessException(errorCode: Int, errorMessage: String) {
                        Utils.toast(this@CWPackageAuctionVehicleDetailActivity, errorMessage)
                        carDetail.isSubscribe = if (carDetail.isSubscribe == 1) 0 else 1
                        adapter!!.notifyItemChanged(positon)
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                })
            }
        }
    }

    // There are three report forms. checkType 2 uses the raw URL with a title. isBeldetorCheck 1
    // wraps the URL through carDdetails without a title. Anything else uses the raw URL with a
    // title.
    private fun onDetectionReportClick() {
        // Does nothing until a car has loaded.
        if (carDetail != null) {
            val url: String
            val intent = Intent(this@CWPackageAuctionVehicleDetailActivity, CWCommonWebActivity::class.java)
            if (carDetail!!.checkType == 2) {
                url = carDetail!!.carSkeletonUrl
                intent.putExtra("title", "检测报告")
            } else {
                url = if (carDetail!!.isBeldetorCheck == 1) auctionHtmlModel!!.carDdetails(carDetail!!.carSkeletonUrl) else {
                    intent.putExtra("title", "检测报告")
                    carDetail!!.carSkeletonUrl
                }
            }
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }

    // Message codes: 1 refreshes adapter data, 2 redraws row 2, 3 loads the next car, 4 runs
    // refresh, 10 returns the floating video to the header, and 11 moves it into the floating
    // player.
    @SuppressLint("HandlerLeak")
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> adapter!!.notifyData()
                2 -> adapter!!.notifyItemChanged(2)
                3 -> loadNextCarData()
                4 -> refresh()
                10 -> auctionVideoUtils?.normalScreenModeFromSmallVideo()
                11 -> auctionVideoUtils?.normalScreenModeToSmallVideo(isSameCar)
            }
            super.handleMessage(msg)
        }
    }

    // Three bands of the app bar offset: fully expanded, fully collapsed and in between.
    private enum class CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    companion object {
        /**
         * These strings are both the row labels shown in the list and the keys OnItemClick matches
         * against, so changing one changes both.
         */
        const val CHE_PU_QUERY = "车谱报告记录查询"
        const val WEI_BAO_QUERY = "查维保出险"
        const val WEI_BAO_QUERY_FREE = "查维保出险（免费）"
        const val CHE_JIA_QUERY = "车价查询"
        const val CAR_PAYMENT_INFO = "车款支付信息"

        private fun getStatusBarHeight(context: Context): Int {
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return context.resources.getDimensionPixelSize(resourceId)
        }
    }
}
