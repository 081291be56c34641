/*
 * Shows one auction item's matching-deal detail and lets the user accept or give up the matching
 * deal. initData reads the intent extras and wires the collapsing app bar. bindView then builds
 * the views, the adapter and the service, and calls loadData; its success callback runs
 * resultHandler, which fills the header and puts two cloned rows into the list. The bottom buttons
 * call action, which shows a single reused confirm dialog. On confirm it sends a dispose request
 * using the shared auctionItemID and operationStatus fields, and on success it finishes with
 * RESULT_OK.
 */
package com.beldetor.business.activity.auction

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommonBaseActivity
import com.beldetor.business.adapter.auction.CWVehicleDetailMatchingAdapter
import com.beldetor.business.dto.auction.CuoheDisposeSubRequest
import com.beldetor.business.dto.auction.CuoheOrderDetailRequest
import com.beldetor.business.dto.common.CWParamsRequest
import com.beldetor.business.entity.auction.CuoheOrderDetail
import com.beldetor.business.entity.common.CWListType
import com.beldetor.business.util.CloneUtil
import com.beldetor.business.util.html.local.impl.HtmlModel
import com.beldetor.business.webapi.auction.CWAuctionService
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.service.ServiceUtils
import com.beldetor.library.util.CWCommomDialog
import com.beldetor.library.util.FloatUtils
import com.beldetor.library.util.Utils
import com.facebook.drawee.view.SimpleDraweeView
import com.lidroid.xutils.http.ResponseInfo
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener

class CWAuctionDetailMatchingActivity : CWCommonBaseActivity(), View.OnClickListener {

    /**
     * Holds the list rows. The picture and bottom-button handlers act only when index 1 exists and
     * is a CuoheOrderDetail, which is the row resultHandler places there.
     */
    private var adapter: CWVehicleDetailMatchingAdapter<CWListType>? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * 顶部栏状态
     */
    private enum class CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        /**
         * Set while the app bar is partly scrolled, between expanded and collapsed.
         */
        INTERNEDIATE
    }

    var service: CWAuctionService? = null
    private var htmlModel: HtmlModel? = null

    /**
     * Starts from the intent extra, is replaced by the server's value in resultHandler, and is
     * sent in both the detail request and the dispose request.
     */
    var auctionItemID: Int = 0
    private var type: Int = 0
    private var pageSource = 0
    private var request: CuoheOrderDetailRequest? = null
    /**
     * The last detail returned by the server; action does nothing while it is null.
     */
    private var carDetail: CuoheOrderDetail? = null

    /**
     * Null until the first offset callback, so that first callback always assigns a state.
     */
    private var state: CollapsingToolbarLayoutState? = null
    private var matchingOperationDialog: CWCommomDialog? = null
    // 当前确认框对应的操作状态
    private var operationStatus: Int = 0
    /**
     * Created lazily on the first confirm and reused afterwards; operationRequest.param points at
     * this same object, so later field writes reach the request.
     */
    var subOperationRequest: CuoheDisposeSubRequest? = null
    var operationRequest: CWParamsRequest<CuoheDisposeSubRequest?>? = null

    override fun getContentView(): Int {
        return R.layout.cw_activity_auction_vehicle_detail_matching
    }

    /**
     * Missing extras leave the fields at 0; a non-positive id shows an alert and returns before
     * the status bar and app bar are set up.
     */
    override fun initData() {
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("auctionItemID"))
                this.auctionItemID = intent.getIntExtra("auctionItemID", 0)
            if (intent.hasExtra("type"))
                this.type = intent.getIntExtra("type", 0)
            if (intent.hasExtra("pageSource"))
                this.pageSource = intent.getIntExtra("pageSource", 0)
        }
        if (auctionItemID <= 0) {
            Utils.alert(this, "车辆信息不存在！")
            return
        }

        //设置状态栏全透明
        mImmersionBar.statusBarDarkFont(true).statusBarDarkFont(true, 0.2f).transparentStatusBar().fitsSystemWindows(false).init()

        findViewById<Toolbar>(R.id.toolbar)!!.setContentInsetsAbsolute(0, 0)
        findViewById<AppBarLayout>(R.id.appbar)!!.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                // AppBarLayout offsets are 0 when fully expanded and negative while scrolling up,
                // so pull-to-refresh works only with the bar fully open.
                findViewById<SwipeRefreshLayout>(R.id.srlRoot)!!.isEnabled = i >= 0
                if (i == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED
                    }
                } else if (Math.abs(i) >= appBarLayout.totalScrollRange) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        val rlHeaderTitle = findViewById<RelativeLayout>(R.id.rlHeaderTitle)
                        rlHeaderTitle!!.visibility = View.VISIBLE

                        state = CollapsingToolbarLayoutState.COLLAPSED
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // The title bar is hidden only when leaving COLLAPSED, so moving from
                        // EXPANDED into the middle leaves it unchanged.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            val rlHeaderTitle = findViewById<RelativeLayout>(R.id.rlHeaderTitle)
                            rlHeaderTitle!!.visibility = View.GONE
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE//修改状态标记为中间值
                    }
                }
            }
        })
    }

    override fun bindView() {
        this.initView()
    }

    /**
     * The back views close the screen. tvBottomFirst confirms status 2, giving up, and
     * tvBottomSecond confirms status 1, accepting. The picture and bottom actions need a loaded
     * detail row at index 1.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.rlBack) {
            onBackPressed()
        } else if (id == R.id.rlTitleBack) {
            onBackPressed()
        } else if (id == R.id.rlPic) {
            if (Utils.listIsValid(adapter!!.items) && adapter!!.items.size >= 2
                    && adapter!!.items[1] != null && adapter!!.items[1] is CuoheOrderDetail) {
                val carDetail = adapter!!.items[1] as CuoheOrderDetail
                // Picks the UAT or normal image path, lowercases the whole string and strips the
                // "car/mobile/" segment to get the site base passed to the picture screen.
                val imageSiteUrl = (if (Utils.isUatApp(this)) getString(R.string.image_mobile_path_uat) else
                    getString(R.string.image_mobile_path)).lowercase().replace("car/mobile/", "")
                startActivity(Intent(this, CWAuctionVehiclePictureManageActivity::class.java)
                        .putExtra("photosUrl", carDetail.carImgJsonUrl)
                        .putExtra("imageSiteUrl", imageSiteUrl)
                        .putExtra("isBeldetorCheck", 0))
            }
        } else if (id == R.id.tvBottomFirst) {
            if (Utils.listIsValid(adapter!!.items) && adapter!!.items.size >= 2
                    && adapter!!.items[1] != null && adapter!!.items[1] is CuoheOrderDetail) {
                action(2)
            }
        } else if (id == R.id.tvBottomSecond) {
            if (Utils.listIsValid(adapter!!.items) && adapter!!.items.size >= 2
                    && adapter!!.items[1] != null && adapter!!.items[1] is CuoheOrderDetail) {
                action(1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (adapter != null) {
            // Stops any timers the adapter runs, once the screen is destroyed.
            adapter!!.cancelAllTimers()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * 初始化View
     */
    private fun initView() {
        // The service is created here, before loadData, which dereferences it with !!.
        this.service = ServiceUtils.getService(this, CWAuctionService::class.java!!)
        this.htmlModel = HtmlModel(this)
        // Falls back to 0 without an account; loadData sends this value as institutionID.
        this.userId = if (account != null) account.userID else 0

        findViewById<TextView>(R.id.tvIntro)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llLike)!!.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlShare)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tvIntro)!!.text = ""
        findViewById<RelativeLayout>(R.id.rlHeaderBar)!!.setBackgroundColor(Color.TRANSPARENT)

        val srlRoot = findViewById<SwipeRefreshLayout>(R.id.srlRoot)
        // The spinner starts 20px above the top and settles 100px down.
        srlRoot.setProgressViewOffset(true, -20, 100)
        srlRoot.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light)
        srlRoot.setOnRefreshListener {
            refresh()
        }

        findViewById<TextView>(R.id.tvMorePic)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llBootom)!!.visibility = View.GONE

        adapter = CWVehicleDetailMatchingAdapter(ArrayList<CWListType>(), this@CWAuctionDetailMatchingActivity)
        // All item animations are zeroed, so replacing the list with setNewData redraws the rows
        // without animating them.
        findViewById<RecyclerView>(R.id.recyclerView)!!.itemAnimator!!.addDuration = 0
        findViewById<RecyclerView>(R.id.recyclerView)!!.itemAnimator!!.changeDuration = 0
        findViewById<RecyclerView>(R.id.recyclerView)!!.itemAnimator!!.moveDuration = 0
        findViewById<RecyclerView>(R.id.recyclerView)!!.itemAnimator!!.removeDuration = 0
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView)!!.setLayoutManager(layoutManager)
        // 吸顶的分组头为类型 4 的条目
        findViewById<RecyclerView>(R.id.recyclerView)!!.addItemDecoration(PinnedHeaderItemDecoration.Builder(4)
                .enableDivider(false)
                .disableHeaderClick(true)
                .setHeaderClickListener(object : OnHeaderClickListener {
                    override fun onHeaderClick(view: View, groupPosition: Int, position: Int) {
                        onGroupHeaderClick(position)
                    }

                    override fun onHeaderLongClick(view: View, groupPosition: Int, position: Int) {
                    }
                }).create())

        findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter!!

        findViewById<RelativeLayout>(R.id.rlBack)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlTitleBack)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llLike)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlPic)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlShare)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tvBottomFirst)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tvBottomSecond)!!.setOnClickListener(this)

        // Runs last, once the adapter, service and listeners exist.
        loadData()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // One request object is reused for every refresh; both ids are rewritten each time.
        if (request == null)
            request = CuoheOrderDetailRequest()
        request!!.auctionItemID = auctionItemID
        request!!.institutionID = this.userId
        // Load-more stays disabled while a request is running and is turned back on in
        // resultHandler after a successful response, or when the request fails.
        adapter!!.setEnableLoadMore(false)
        // A success with a null body does nothing, so the refresh spinner keeps running and
        // load-more stays off.
        service!!.getCuoheOrderDetail(request, object : BussinessCallBack<CuoheOrderDetail>() {
            override fun onSuccess(result: ResponseInfo<CuoheOrderDetail>?) {
                if (result != null && result.result != null) {
                    carDetail = result.result

                    resultHandler()
                }
            }

            // Failure re-enables load-more, stops the spinner and shows the server message.
            override fun onBussinessException(errorCode: Int, errorMessage: String?) {
                adapter!!.setEnableLoadMore(true)
                findViewById<SwipeRefreshLayout>(R.id.srlRoot)!!.isRefreshing = false
                Utils.toast(this@CWAuctionDetailMatchingActivity, errorMessage!!)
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
        // Takes the server's id, which later dispose requests use.
        auctionItemID = carDetail!!.auctionItemID
        findViewById<TextView>(R.id.tvIntro)!!.text = Utils.toString(carDetail!!.carName)

        // The bottom bar appears if either the deal flag or the withdraw flag equals 1.
        findViewById<LinearLayout>(R.id.llBootom)!!.visibility = if ((carDetail!!.isBtnChengjiao == 1 || carDetail!!.isBtnLiubiao == 1)) View.VISIBLE else View.GONE
        val carList = ArrayList<CWListType>()
        findViewById<SimpleDraweeView>(R.id.sdvPic)!!.setImageURI(Utils.getValidImagePath(this, carDetail!!.primaryImgPath, 1))
        findViewById<TextView>(R.id.tvNo)!!.text = "编号：" + Utils.toString(carDetail!!.no)
        // The same detail object is tagged 2, cloned, then tagged 3 and cloned again, so the list
        // holds two separate copies: index 0 of type 2 and index 1 of type 3. carDetail itself
        // keeps itemType 3.
        carDetail!!.itemType = 2
        carList.add(CloneUtil.clone(carDetail!!) as CWListType)
        carDetail!!.itemType = 3
        carList.add(CloneUtil.clone(carDetail!!) as CWListType)
        // Replaces the whole list, so a refresh never appends duplicate rows.
        adapter!!.setNewData(carList)

        adapter!!.loadMoreComplete()
        adapter!!.setEnableLoadMore(true)
        findViewById<SwipeRefreshLayout>(R.id.srlRoot)!!.isRefreshing = false
    }

    /**
     * 刷新数据
     */
    private fun refresh() {
        // Re-sends the same detail request; resultHandler replaces the rows.
        loadData()
    }

    private fun onGroupHeaderClick(position: Int) {
    }

    /**
     * Status 1 builds the accept message with the price; any other status builds the give-up
     * message. The value is stored in operationStatus because the reused dialog listener reads
     * that field when confirmed.
     */
    private fun action(status: Int) {
        if (carDetail == null) {
            return
        }
        operationStatus = status
        var sb: SpannableString? = null
        if (status == 1) {
            //合手
            val confirmContent = "确定以此撮合合手价（" + FloatUtils.floatPrice(carDetail!!.cuoheTotalPrice) + "万）"
            sb = SpannableString(confirmContent + "成交吗？")
            // The prefix "确定以此撮合合手价" is 9 characters. If floatPrice returned "12.5",
            // confirmContent would be 16 characters long: chars 0–9 are gray, 9–16 ("（12.5万）")
            // orange, and 16–20 ("成交吗？") gray.
            sb.setSpan(ForegroundColorSpan(resources.getColor(R.color.gray_535353)), 0, "确定以此撮合合手价".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(ForegroundColorSpan(resources.getColor(R.color.font_color_orange)), "确定以此撮合合手价".length, confirmContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(ForegroundColorSpan(resources.getColor(R.color.gray_535353)), confirmContent.length, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            //放弃
            val confirmContent = "确定放弃撮合成交吗？"
            sb = SpannableString(confirmContent)
            sb.setSpan(ForegroundColorSpan(resources.getColor(R.color.gray_535353)), 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The dialog and its listener are built once. Later calls only change the content, and the
        // listener reads the fields as they are when the user confirms.
        if (matchingOperationDialog == null) {
            matchingOperationDialog = CWCommomDialog(context, object : CWCommomDialog.OnCloseListener {
                override fun onClick(dialog: Dialog, confirm: Boolean) {
                    if (!confirm) {
                        return
                    }
                    // First confirm creates both requests and links them. Later confirms reuse
                    // them, overwriting auctionItemID and status.
                    if (subOperationRequest == null) {
                        subOperationRequest = CuoheDisposeSubRequest()
                    }
                    if (operationRequest == null) {
                        operationRequest = CWParamsRequest()
                        if (operationRequest != null) {
                            operationRequest!!.param = subOperationRequest
                        }
                    }

                    if (subOperationRequest != null) {
                        subOperationRequest!!.auctionItemID = auctionItemID
                        subOperationRequest!!.status = operationStatus
                    }

                    if (service != null) {
                        service!!.auctionItemDealCuoheDispose(operationRequest, object : BussinessCallBack<Int>() {
                            override fun onBussinessException(errorCode: Int, errorMessage: String?) {
                                // On failure the error is shown and the screen stays open, so the
                                // user can try again.
                                Utils.alert(this@CWAuctionDetailMatchingActivity, Utils.toString(errorMessage))
                            }

                            override fun onSuccess(result: ResponseInfo<Int>?) {
                                // After the user dismisses the success alert, the screen returns
                                // RESULT_OK to its starter and closes.
                                Utils.forceAlert(this@CWAuctionDetailMatchingActivity, "操作成功", object : Utils.AlertCallback {
                                    override fun afterAlert() {
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    }
                                })
                            }

                            override fun onFinish() {
                                super.onFinish()

                            }
                        })
                    }
                }
            })
        }

        // Content is set on every call because the dialog is shared between both actions.
        // Cancelable is off, so the user must pick one of the two buttons.
        matchingOperationDialog!!.setTitle("确认提示").setContent(sb!!).setNegativeButton("再想想").setPositiveButton("确定").setCancelable(false)
        matchingOperationDialog!!.show()
    }
}
