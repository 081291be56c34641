/*
 * Shows a list of vehicles similar to one auction item, fetched in a single request and displayed
 * in a pull-to-refresh RecyclerView. The auction item id arrives as an intent extra in initData,
 * and initView then wires up the service, the reusable request, the status box, the list and its
 * listeners before issuing the first load. Every load goes through loadData, whose callback passes
 * the response to onSuccessProcess and then to onFinishProcess. Those two share the
 * hasBussinessException and noMoreData flags, so onFinishProcess must run after the success or
 * error handler has set them. Tapping a row opens the vehicle detail screen, and an empty result
 * shows a subscription prompt.
 */
package com.beldetor.business.activity.auction

import android.content.Intent
import android.os.Build
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView

import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommonBaseActivity
import com.beldetor.business.activity.home.CWMainActivity
import com.beldetor.business.adapter.auction.CWSimilarCarAdapter
import com.beldetor.business.constant.EnumConst
import com.beldetor.business.constant.ValueConst
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailMoreCarRequest
import com.beldetor.business.dto.common.CWParamsRequest
import com.beldetor.business.entity.auction.CWASDetailMoreCar
import com.beldetor.business.util.help.CWActivityHeaderHelper
import com.beldetor.business.webapi.auction.CWAuctionService
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.service.ServiceUtils
import com.beldetor.library.util.Utils
import com.beldetor.library.view.DynamicBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lidroid.xutils.http.ResponseInfo
import kotlinx.android.synthetic.main.cw_activity_browsinghistory_and_similar_car.*

import java.util.ArrayList

/**
 * The first load, issued inside bindView, reads auctionItemID and userId, so initData must already
 * have run by then.
 */
class CWSimilarCarActivity : CWCommonBaseActivity() {
    //控件
    private lateinit var dynamicBox: DynamicBox
    //初始化service
    private lateinit var service: CWAuctionService
    private lateinit var adapter: CWSimilarCarAdapter

    /**
     * Set by onBussinessException and cleared by onSuccessProcess; onFinishProcess reads it to
     * choose between the failure path and the normal path for the footer and the refresh spinner.
     */
    private var hasBussinessException: Boolean = false
    private val TAG_LIST_NODATA = "listNoData"
    /**
     * Both the success handler and the error handler set this to true, so once any response has
     * arrived the list reports no further pages.
     */
    private var noMoreData: Boolean = false
    /**
     * Stays 0 when the intent has no "auctionItemID" extra, and that 0 is then sent in the
     * request.
     */
    private var auctionItemID: Int = 0
    //请求体body
    private lateinit var subRequest: CWAuctionVehicleDetailMoreCarRequest
    /**
     * Built once in initView around subRequest; loadData rewrites subRequest's fields before each
     * call and sends this same wrapper.
     */
    private lateinit var request: CWParamsRequest<CWAuctionVehicleDetailMoreCarRequest>

    /**
     * 页面来源
     */
    private val pageSource: Int = 13

    override fun getContentView(): Int {
        return R.layout.cw_activity_browsinghistory_and_similar_car
    }

    override fun initData() {
        if (intent != null && intent.hasExtra("auctionItemID")) {
            auctionItemID = intent.getIntExtra("auctionItemID", 0)
        }

        // With no logged-in account, the dealer id sent with each request is 0.
        userId = if (account == null) 0 else account.userID
    }

    override fun bindView() {
        initView()
    }

    private fun initView() {
        service = ServiceUtils.getService(context, CWAuctionService::class.java) as CWAuctionService
        subRequest = CWAuctionVehicleDetailMoreCarRequest()
        request = CWParamsRequest()
        request.setParam(subRequest)

        // Retry handler for the status box: it switches to the loading layout and reloads as a
        // REFRESH, which also starts the swipe spinner.
        dynamicBox = DynamicBox(context, flContent, View.OnClickListener {
            dynamicBox.showLoadingLayout()
            loadData(EnumConst.FreshActionType.REFRESH)
        })

        // Registered with the status box under TAG_LIST_NODATA, and shown by onFinishProcess
        // whenever the adapter ends up with no valid data.
        val emptyView = layoutInflater.inflate(R.layout.cw_layout_similar_car_nodata, null, false)
        val emptyBox = emptyView.findViewById(R.id.llEmptyBox) as LinearLayout
        val emptyTitle = emptyView.findViewById(R.id.tvEmptyTitle) as TextView
        val emptySubTitle = emptyView.findViewById(R.id.tvEmptySubTitle) as TextView
        val emptyAction = emptyView.findViewById(R.id.tvEmptyAction) as TextView

        emptyBox.setBackgroundColor(getResources().getColor(R.color.white))
        emptyTitle.text = "暂无相似好车"
        emptyTitle.textSize = 12f
        emptyTitle.setTextColor(getResources().getColor(R.color.c_c6c6c6))
        emptySubTitle.text = "添加订阅，第一时间推送您订制的上拍车源～～"
        emptySubTitle.textSize = 12f
        emptySubTitle.setTextColor(getResources().getColor(R.color.c_797979))
        emptyAction.text = "立即订阅"
        emptyAction.textSize = 12f
        emptyAction.setTextColor(getResources().getColor(R.color.font_color_orange))
        emptyAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the main screen with currentId 2, then finishes this screen so it is
                // removed from the back stack.
                val intent = Intent(this@CWSimilarCarActivity, CWMainActivity::class.java).putExtra(
                        "currentId", 2)
                Utils.startIntent(this@CWSimilarCarActivity, intent)
                finish()
            }
        })
        dynamicBox.addCustomView(emptyView, TAG_LIST_NODATA)

        //初始化返回顶部图标
        ivToTop.background.mutate().alpha = 250
        ivToTop.visibility = View.INVISIBLE
        // Expanding the app bar as well as scrolling to row 0 also restores a collapsed header;
        // the button then stays hidden until a later idle scroll leaves the first row off the top.
        ivToTop.setOnClickListener {
            appbar.setExpanded(true, true)
            recyclerView.scrollToPosition(0)
            ivToTop.visibility = View.INVISIBLE
        }

        //隐藏 在此页面
        ivMyFollow.visibility = View.GONE

        //去除appbarlayout阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appbar.setOutlineProvider(null)
            collapsing.setOutlineProvider(ViewOutlineProvider.BOUNDS)
        }

        adapter = CWSimilarCarAdapter(context, ArrayList())
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (adapter != null && adapter!!.getData() != null && adapter!!.getData()!!.size > position) {
                    if (adapter!!.getData()!![position] is CWASDetailMoreCar) {
                        val moreCar = adapter!!.getData()!![position] as CWASDetailMoreCar
                        if (moreCar.auctionItemID > 0) {
                            /**
                             * pagesource = 13 相似好车
                             */
                            val intent = Intent(context, CWAuctionVehicleDetailActivity::class.java)
                                    //此处为拍品标的id
                                    .putExtra("auctionItemID", moreCar.auctionItemID)
                                    .putExtra("pageSource", pageSource)
                            startActivityForResult(intent, ValueConst.ACTIVITY_CODES.VEHICLE_DETAIL)
                        }
                    }
                }
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newScrollState: Int) {
                super.onScrollStateChanged(recyclerView, newScrollState)
                if (newScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                    val firstPos = layoutManager.findFirstVisibleItemPosition()
                    // Checked only when scrolling stops: for example, a first visible row of 3
                    // shows the button, and row 0 hides it.
                    if (firstPos > 0) {
                        ivToTop.visibility = View.VISIBLE
                    } else {
                        ivToTop.visibility = View.INVISIBLE
                    }
                }
            }
        })

        // The offset is 0 when the app bar is fully expanded and negative while it is collapsed,
        // so pull-to-refresh is enabled only while the header is fully open.
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            swipeRefreshLayout.setEnabled(i >= 0)
        })

        swipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            loadData(EnumConst.FreshActionType.REFRESH)
        })

        // NONE marks the first load, which shows the blocking progress dialog instead of the swipe
        // spinner.
        loadData(EnumConst.FreshActionType.NONE)

        CWActivityHeaderHelper(this).initHeader("相似好车", true)
    }

    private fun loadData(action: EnumConst.FreshActionType) {
        loadData(action, true)
    }

    /**
     * NONE and REFRESH disable the load-more footer while the request runs, and onFinishProcess
     * re-enables it afterwards. LOAD_MORE shows neither indicator. showDialog only matters for
     * NONE, and the dialog is created once and reused.
     */
    private fun loadData(action: EnumConst.FreshActionType, showDialog: Boolean) {
        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            adapter.setEnableLoadMore(false)
            if (action == EnumConst.FreshActionType.NONE) {
                if (progressDialog == null) {
                    progressDialog = Utils.createProgressDialog(context, "加载中...")
                }
                if (showDialog) {
                    progressDialog!!.show()
                }
            } else if (action == EnumConst.FreshActionType.REFRESH) {
                swipeRefreshLayout.setRefreshing(true)
            }
        }

        // These fields are set on every call, so each reload carries the current item id and
        // dealer id; the source flag is always 1.
        subRequest.setAuctionItemID(auctionItemID)
        subRequest.setDealerID(userId)
        subRequest.setIsSoureZuji(1)

        service.getDetailRedCarList(request, object : BussinessCallBack<List<CWASDetailMoreCar>>() {
            override fun onSuccess(responseInfo: ResponseInfo<List<CWASDetailMoreCar>>?) {
                onSuccessProcess(responseInfo, action)
            }

            // Only records the error and shows its description; the UI state is settled afterwards
            // in onFinish.
            override fun onBussinessException(code: Int, description: String) {
                hasBussinessException = true
                noMoreData = true
                Utils.toast(context, description)
            }

            override fun onFinish() {
                super.onFinish()
                onFinishProcess(action)
            }
        })
    }

    /**
     * The list is treated as a single page, so noMoreData becomes true whatever comes back. For
     * NONE and REFRESH the old rows are cleared first, so an empty result leaves an empty list. A
     * valid result replaces the rows through setNewData rather than being appended.
     */
    private fun onSuccessProcess(responseInfo: ResponseInfo<List<CWASDetailMoreCar>>?, action: EnumConst.FreshActionType) {
        hasBussinessException = false
        noMoreData = true
        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            adapter.setNewData(ArrayList())
        }

        noMoreData = true

        if (Utils.listIsValid(responseInfo!!.result)) {
            adapter.setNewData(responseInfo.result)
        }
    }

    /**
     * Runs after every request, whether it succeeded or failed.
     */
    private fun onFinishProcess(action: EnumConst.FreshActionType) {
        // Load-more path: an error marks the footer as failed; otherwise the footer is ended or
        // completed according to noMoreData.
        if (action == EnumConst.FreshActionType.LOAD_MORE) {
            if (hasBussinessException) {
                adapter.loadMoreFail()
            } else {
                if (noMoreData) {
                    adapter.loadMoreEnd(false)
                } else {
                    adapter.loadMoreComplete()
                }
            }
        } else {
            // Initial and refresh loads re-enable load-more and stop the spinner in both branches;
            // after an error the footer's end state is left untouched.
            if (hasBussinessException) {
                adapter.setEnableLoadMore(true)
                swipeRefreshLayout.setRefreshing(false)
            } else {
                // After a successful response noMoreData is true, so loadMoreEnd(false) runs;
                // loadMoreComplete is reached only if neither handler set the flag.
                if (noMoreData) {
                    adapter.loadMoreEnd(false)
                } else {
                    adapter.loadMoreComplete()
                }
                adapter.setEnableLoadMore(true)
                swipeRefreshLayout.setRefreshing(false)
            }
        }

        // The status box follows the adapter, not the response. For example, a failed refresh
        // after earlier data still shows the old rows, while an empty adapter shows the
        // subscription prompt.
        if (!Utils.listIsValid(adapter.getData())) {
            dynamicBox.showCustomView(TAG_LIST_NODATA)
        } else {
            dynamicBox.show(adapter.getData()!!.size, false, false)
        }

        // The dialog exists only after a NONE load has created it, hence the null check; it is
        // dismissed whichever kind of load has finished.
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
    }

}
