package com.beldetor.business.activity.auction

import android.graphics.Color
import android.graphics.Point
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommontAuctionBaseActivity
import com.beldetor.business.adapter.auction.CWVehicleDetail2Adapter
import com.beldetor.business.dto.auction.CWAuctionSubscribeRequest
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailRequest
import com.beldetor.business.dto.auction.CWDealerCollectionFollowRequest
import com.beldetor.business.dto.auction.CWDealerDepositValidateRequest
import com.beldetor.business.dto.common.CWParamsRequest
import com.beldetor.business.entity.common.CWListType
import com.beldetor.business.imp.WSWatcher
import com.beldetor.business.util.CWAuctionRecordUtils
import com.beldetor.business.util.auctionvideo.CWAuctionVideoUtils
import com.beldetor.business.util.help.CustomizedConfigHelp
import com.beldetor.business.util.html.local.impl.AuctionHtmlModel
import com.beldetor.business.view.BannerRefreshLayout
import com.beldetor.business.view.CusLinearLayoutManager
import com.beldetor.business.view.videodrag.DragFrameLayout
import com.beldetor.business.webapi.auction.CWAuctionService
import com.beldetor.library.service.ServiceUtils
import com.beldetor.library.util.DisplayUtil
import com.beldetor.library.view.DragFloatingActionButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class CWAuctionVehicleDetailActivity : CWCommontAuctionBaseActivity(), View.OnClickListener, WSWatcher {

    private var service: CWAuctionService? = null
    private var auctionVideoUtils: CWAuctionVideoUtils? = null
    private var auctionHtmlModel: AuctionHtmlModel? = null
    private var recordUtils: CWAuctionRecordUtils? = null

    //汽车数据请求
    private var request: CWParamsRequest<CWAuctionVehicleDetailRequest>? = null
    private var subRequest: CWAuctionVehicleDetailRequest? = null

    //订阅请求
    private var subscribeRequest: CWParamsRequest<CWAuctionSubscribeRequest>? = null
    private var subSubscribeRequest: CWAuctionSubscribeRequest? = null

    //收藏点赞请求
    private var followRequest: CWParamsRequest<CWDealerCollectionFollowRequest>? = null
    private var subFollowRequest: CWDealerCollectionFollowRequest? = null

    //保证金验证
    private var validateRequest: CWParamsRequest<CWDealerDepositValidateRequest>? = null
    private var subValidateRequest: CWDealerDepositValidateRequest? = null

    //底部控件
    var llBootom: LinearLayout? = null
    var tvBottomFirst: TextView? = null
    var tvBottomSecond: TextView? = null
    var tvBottomThird: TextView? = null
    var viewSecondLine: View? = null
    var tvMinPriceIntro: TextView? = null
    var tvMinPrice: TextView? = null
    var tvIntro: TextView? = null

    //阿里视频
    var aliVCVodPlayerView: AliyunVodPlayerView? = null

    private var adapter: CWVehicleDetail2Adapter<CWListType>? = null;
    var layoutManager: CusLinearLayoutManager? = null;

    /**
     * Cleared to 0 on each pull-to-refresh.
     */
    private var lastCarCount = 0

    private var isSameCar = true

    /**
     * A running text of timestamped events, appended by initView and by each refresh.
     */
    private var log = ""

    /**
     *  初始化控件
     */
    private fun initView() {
        //数据初始化
        service = ServiceUtils.getService(this, CWAuctionService::class.java)
        auctionHtmlModel = AuctionHtmlModel(this)
        recordUtils = CWAuctionRecordUtils(this)

        // With no signed-in account, userId falls back to 0.
        userId = account?.userID ?: 0

        // Each request object is created only while it is still null. A repeated call to initView
        // keeps the existing objects and whatever fields were already set on them.
        if (null == subRequest) {
            subRequest = CWAuctionVehicleDetailRequest()
        }

        // The wrapper receives its parameter only when it is first built, so it always wraps the
        // sub-request that existed at that moment.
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
        // Any exception from reading the display is swallowed, so width and height stay 0 and the
        // fallback height below is used.
        try {
            val wm = windowManager
            val point = Point()
            wm.defaultDisplay.getSize(point)
            width = if (point.y < point.x) point.y else point.x
            // Integer division runs before the multiply, so the result can fall short of an exact
            // 3/4. For example, a shorter side of 1080 gives 1080 / 4 * 3 = 810, while 1079 gives
            // 269 * 3 = 807.
            height = width / 4 * 3
        } catch (e: Exception) {
        }

        // Since height is at most width, this holds whenever width is 4 or more. The 300dp
        // fallback is used only when getSize threw, or when the shorter side is under 4 pixels,
        // which makes height 0.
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

        // Every initView starts with isSameCar set to true.
        isSameCar = true

        //播放控件
        aliVCVodPlayerView = AliyunVodPlayerView(this@CWAuctionVehicleDetailActivity);
        // The player fills its container in both directions.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (findViewById(R.id.flVideoContainer) as FrameLayout).addView(aliVCVodPlayerView, params)

        // The player view must already be created and added to flVideoContainer, because it is
        // passed in here. Each findViewById result is forced with !!, so a layout missing any of
        // these ids throws here.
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
            override fun onRefresh() {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                log += sdf.format(Date()) + " onRefresh "

                // The car count is cleared before refresh(), so a pull-to-refresh counts cars from
                // zero rather than adding to the previous load.
                lastCarCount = 0
                refresh()
            }
        })

        (findViewById(R.id.rlHeaderBar) as RelativeLayout?)!!.setBackgroundColor(Color.TRANSPARENT)
        (findViewById(R.id.tvMorePic) as TextView?)!!.visibility = View.VISIBLE

        (findViewById(R.id.ivTradingRules) as DragFloatingActionButton?)!!.visibility =
            if (CustomizedConfigHelp.isGuangHuiCustomization(this@CWAuctionVehicleDetailActivity))
                // The trading-rules button appears only when isGuangHuiCustomization returns true,
                // and is GONE otherwise.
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

        // The adapter starts with an empty list. Rows arrive later through the load and refresh
        // paths.
        adapter = CWVehicleDetail2Adapter(ArrayList(), this)
        adapter!!.setOnLoadMoreListener(object: BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadMoreCars()
            }
        }, findViewById(R.id.recyclerView) as RecyclerView?)
        // With a preload number of 3, loadMoreCars is requested when the list is within 3 items of
        // its end, before the user reaches the bottom.
        adapter!!.setPreLoadNumber(3)
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.itemAnimator!!.addDuration = 0
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.itemAnimator!!.changeDuration = 0
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.itemAnimator!!.moveDuration = 0
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.itemAnimator!!.removeDuration = 0


        (findViewById(R.id.recyclerView) as RecyclerView?)!!.setHasFixedSize(true)

        layoutManager = CusLinearLayoutManager(this@CWAuctionVehicleDetailActivity, LinearLayoutManager.VERTICAL, false)
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.layoutManager = layoutManager

        addHeader()
        // 4: view type of the group headers that stay pinned
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.addItemDecoration(PinnedHeaderItemDecoration.Builder(4)
                .enableDivider(false)
                .disableHeaderClick(true)
                .setHeaderClickListener(object : OnHeaderClickListener {
                    override fun onHeaderClick(view: View, itemPosition: Int, headerPosition: Int) {
                        onGroupHeaderClick(headerPosition)
                    }

                    override fun onHeaderLongClick(view: View, itemPosition: Int, headerPosition: Int) {

                    }
                })
                .create())
        (findViewById(R.id.recyclerView) as RecyclerView?)!!.adapter = adapter
        // The question id from the adapter is passed straight to the alert's initParams along with
        // the clicked view.
        adapter!!.setOnQuestionClickLitener { view, _, questionId ->
            CWAVDQuestionAlert.initParams(context, view, questionId)

            // initParams must run before mIsUp is read, because the popup's placement depends on
            // it. When mIsUp is true the popup anchors to the top, otherwise to the bottom.
            var popup = CWAVDQuestionAlert(context)
            if (CWAVDQuestionAlert.mIsUp) {
                popup.setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            } else {
                popup.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            }

            popup.showPopupWindow(view)
        }

        adapter!!.setOnItemClickListener(ItemClickListener(this))
        // Only the detection-report view reacts to child clicks; any other child id is ignored.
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

        // The three bottom buttons share this activity's onClick, which tells them apart by view.
        tvBottomFirst!!.setOnClickListener(this)
        tvBottomSecond!!.setOnClickListener(this)
        tvBottomThird!!.setOnClickListener(this)

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        log += sdf.format(Date()) + " initView "

        // Sent as the last step, after every view, adapter and listener above has been set up.
        handler.sendEmptyMessage(4)
    }

}
