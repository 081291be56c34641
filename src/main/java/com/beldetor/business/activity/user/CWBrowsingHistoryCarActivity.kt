/*
 * Shows a paged, searchable list of cars the user has viewed, grouped under sticky headers by each
 * item's update-time label, and opens the auction vehicle detail screen when a row with a positive
 * auction item ID is tapped. bindView runs initView, which builds the service, the shared request,
 * the status box, the list with its scroll, touch and refresh listeners, and the search header,
 * then starts the first load. Every load goes through loadData, which reuses one request object
 * whose page number, page size and keyword are rewritten on each call. Initial, search and
 * pull-to-refresh loads replace the list from page 1, while load-more appends. The callback's
 * onFinish settles the load-more footer, the refresh spinner, the status box and the progress
 * dialog from two flags that onSuccess or onBussinessException set first.
 */
package com.beldetor.business.activity.user

import android.content.Intent
import android.os.Build
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.beldetor.business.R
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity
import com.beldetor.business.activity.common.CWCommonBaseActivity
import com.beldetor.business.adapter.user.CWBrowsingHistoryCarAdapter
import com.beldetor.business.constant.EnumConst
import com.beldetor.business.constant.ValueConst
import com.beldetor.business.dto.common.CWParamsPageRequest
import com.beldetor.business.dto.user.CWBrowsingHistoryCarRequest
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue
import com.beldetor.business.entity.user.CWBrowsingHistoryCar
import com.beldetor.business.util.help.CustomizedConfigHelp
import com.beldetor.business.webapi.user.CWUserInfoService
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.service.ServiceUtils
import com.beldetor.library.util.Utils
import com.beldetor.library.view.DragFloatingActionButton
import com.beldetor.library.view.DynamicBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lidroid.xutils.http.ResponseInfo
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener
import kotlinx.android.synthetic.main.cw_activity_browsinghistory_car.*

class CWBrowsingHistoryCarActivity : CWCommonBaseActivity() {

    private lateinit var userInfoService: CWUserInfoService
    private lateinit var adapter: CWBrowsingHistoryCarAdapter
    // One paged request reused by every load; its param is subRequest, so setting the keyword on
    // subRequest changes what each later call sends.
    private lateinit var request: CWParamsPageRequest<CWBrowsingHistoryCarRequest>
    private lateinit var subRequest: CWBrowsingHistoryCarRequest
    private lateinit var dynamicBox: DynamicBox
    // Sent unchanged as the "pageSource" extra when opening the detail screen.
    private val pageSource = 12
    // Written by onSuccess or onBussinessException before onFinish reads it to choose between
    // load-more failure and end or complete.
    private var hasBussinessException: Boolean = false
    // Ends up false only when a successful response returns at least a full page of 20 items.
    private var noMoreData: Boolean = false

    override fun getContentView(): Int {
        return R.layout.cw_activity_browsinghistory_car
    }

    // Left empty; all setup happens in initView through bindView.
    override fun initData() {

    }

    override fun bindView() {
        initView()
    }

    // request, subRequest and adapter are assigned before any listener or the final loadData call
    // can use them, because loadData touches all three.
    private fun initView() {
        userInfoService = ServiceUtils.getService(context, CWUserInfoService::class.java)
        request = CWParamsPageRequest()
        subRequest = CWBrowsingHistoryCarRequest()
        request.`param` = subRequest

        // When the box's action fires, it shows its loading layout and reloads from page 1 through
        // the refresh path.
        dynamicBox = DynamicBox(context, findViewById<View>(R.id.flContent) as FrameLayout) {
            dynamicBox.showLoadingLayout()
            loadData(EnumConst.FreshActionType.REFRESH)
        }

        val ivToTop = findViewById<ImageView>(R.id.ivToTop)
        // mutate() gives this view its own drawable, so the alpha of 250 out of 255 does not
        // spread to other views sharing the same resource.
        var drawable = ivToTop.background.mutate()
        drawable.alpha = 250
        ivToTop.visibility = View.INVISIBLE
        // Expands the app bar, jumps to the first row and hides the button again.
        ivToTop.setOnClickListener {
            appbar.setExpanded(true, true)
            recyclerView.scrollToPosition(0)
            ivToTop.visibility = View.INVISIBLE
        }
        val ivMyFollow = findViewById<DragFloatingActionButton>(R.id.ivMyFollow)
        ivMyFollow.visibility = View.GONE
        // On API 21 and later the app bar loses its outline, so it casts no shadow, while the
        // collapsing layout keeps an outline from its bounds.
        if (Build.VERSION.SDK_INT >= 21) {
            appbar.outlineProvider = null
            collapsing.outlineProvider = ViewOutlineProvider.BOUNDS
        }

        initHeaderBox()

        adapter = CWBrowsingHistoryCarAdapter(context, ArrayList())
        // Reaching the end of the list triggers a LOAD_MORE request; with a preload number of 3 it
        // fires when three items remain.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadData(EnumConst.FreshActionType.LOAD_MORE)
        }, recyclerView)
        adapter.setPreLoadNumber(3)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // Ignores taps whose position is past the end of the data or whose item is not a
                // CWBrowsingHistoryCar.
                if (adapter != null && adapter.data != null && adapter.data.size > i) {
                    if (adapter.data[i] is CWBrowsingHistoryCar) {
                        val item = adapter.data[i] as CWBrowsingHistoryCar
                        // Rows with an auctionItemID of 0 or less do nothing when tapped.
                        if (item.auctionItemID > 0) {
                            val intent = Intent(context, CWAuctionVehicleDetailActivity::class.java)
                                    .putExtra("auctionItemID", item.auctionItemID)
                                    .putExtra("pageSource", pageSource)
                            startActivityForResult(intent, ValueConst.ACTIVITY_CODES.VEHICLE_DETAIL)
                        }
                    }
                }
            }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when scrolling stops: first visible position 0 hides the to-top
                // button, and any later position such as 5 shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (visibleItemPosition > 0) {
                        ivToTop.visibility = View.VISIBLE
                    } else {
                        ivToTop.visibility = View.INVISIBLE
                    }
                }
            }
        })

        val headersDecor = StickyRecyclerHeadersDecoration(adapter)
        recyclerView.addItemDecoration(headersDecor)
        val touchListener = StickyRecyclerHeadersTouchListener(recyclerView, headersDecor)
        touchListener.setOnHeaderClickListener(object : StickyRecyclerHeadersTouchListener.OnHeaderClickListener {
            override fun onHeaderClick(header: View, position: Int, headerId: Long) {
            }
        })
        recyclerView.addOnItemTouchListener(touchListener)
        // Any full data change, such as setNewData, clears the decoration's cached headers so
        // group titles are rebuilt for the new rows.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })

        // Offset 0 means the app bar is fully expanded; once it collapses the offset goes negative
        // and pull-to-refresh is disabled.
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            swipeRefreshLayout.isEnabled = i >= 0
        })

        swipeRefreshLayout.setOnRefreshListener {
            loadData(EnumConst.FreshActionType.REFRESH)
        }

        // First load with the progress dialog and an empty keyword.
        loadData(EnumConst.FreshActionType.NONE)
    }

    private var ivTitleBack: ImageView? = null
    private var llSearchContent: LinearLayout? = null
    private var ivClearSearch: ImageView? = null
    private var etSearch: EditText? = null
    private var tvTitle: TextView? = null
    private var tvTitleRight: TextView? = null
    // Keyword sent with every request; typing alone does not change it, only the search action, a
    // tap on the field or the clear button.
    private var searchKey: String = ""
    private fun initHeaderBox() {
        ivTitleBack = findViewById<ImageView>(R.id.ivTitleBack)
        llSearchContent = findViewById<LinearLayout>(R.id.llSearchContent)
        ivClearSearch = findViewById<ImageView>(R.id.ivClearSearch)
        etSearch = findViewById<EditText>(R.id.etSearch)
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitleRight = findViewById<TextView>(R.id.tvTitleRight)
        ivTitleBack?.setOnClickListener { onBackPressed() }
        tvTitleRight?.visibility = View.GONE
        // This config picks a plain title in place of the search box, and no search listeners are
        // set up in that case.
        val specialAppOfEight = CustomizedConfigHelp.isSpecialAppOfEight()
        if (specialAppOfEight) {
            llSearchContent?.visibility = View.GONE
            tvTitle?.visibility = View.VISIBLE
            tvTitle?.text = "浏览记录"
        } else {
            llSearchContent?.visibility = View.VISIBLE
            tvTitle?.visibility = View.GONE
            etSearch?.setHint("搜索浏览记录")
            val trimmedKey = Utils.toString(searchKey)
            if (trimmedKey.length > 0) {
                etSearch?.setText(searchKey)
                etSearch?.setSelection(etSearch!!.getText().length)
            }
            // The clear icon shows only when the field holds text.
            ivClearSearch?.visibility = if (etSearch!!.getText().length > 0) View.VISIBLE else View.INVISIBLE
            // Clearing resets the keyword and field, refocuses the field, hides the keyboard and
            // reloads page 1 with no filter.
            ivClearSearch?.setOnClickListener(View.OnClickListener {
                ivClearSearch?.visibility = View.INVISIBLE
                searchKey = ""
                etSearch?.setText(searchKey)
                etSearch?.isFocusable = true
                etSearch?.isFocusableInTouchMode = true
                etSearch?.requestFocus()
                Utils.hideSoftKeyboard(etSearch, context)

                loadData(EnumConst.FreshActionType.NONE)
            })
            // A tap on the field copies its text into searchKey but does not reload.
            etSearch?.setOnClickListener(View.OnClickListener {
                searchKey = etSearch!!.getText().toString()
                ivClearSearch?.visibility = if (Utils.stringIsValid(searchKey)) View.VISIBLE else View.INVISIBLE
            })
            etSearch?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                // Only toggles the clear icon; searchKey stays as it was.
                override fun afterTextChanged(s: Editable) {
                    ivClearSearch?.visibility = if (Utils.stringIsValid(etSearch!!.getText().toString())) View.VISIBLE else View.INVISIBLE
                }
            })
            etSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    var result = false
                    when (actionId) {
                        // The keyboard's search key commits the text as the keyword and reloads
                        // page 1; returning true consumes the action, and any other action returns
                        // false.
                        EditorInfo.IME_ACTION_SEARCH -> {
                            //搜索
                            Utils.hideSoftKeyboard(etSearch, context)
                            searchKey = etSearch!!.getText().toString()
                            ivClearSearch?.visibility = if (Utils.stringIsValid(searchKey)) View.VISIBLE else View.INVISIBLE

                            loadData(EnumConst.FreshActionType.NONE)

                            result = true
                        }
                    }
                    return result
                }
            })
        }
    }

    private fun loadData(action: EnumConst.FreshActionType) {
        loadData(action, true)
    }

    // NONE and REFRESH turn off load-more while page 1 reloads; NONE uses the progress dialog,
    // created once and shown only when showDialog is true, REFRESH uses the swipe spinner, and
    // LOAD_MORE shows neither.
    private fun loadData(action: EnumConst.FreshActionType, showDialog: Boolean) {
        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            adapter.setEnableLoadMore(false)
            if (action == EnumConst.FreshActionType.NONE) {
                if (progressDialog == null) progressDialog = Utils.createProgressDialog(context, "加载中...")
                if (showDialog) progressDialog.show()
            } else if (action == EnumConst.FreshActionType.REFRESH) {
                swipeRefreshLayout.isRefreshing = true
            }
        }
        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            request.pageNo = 1
        } else if (action == EnumConst.FreshActionType.LOAD_MORE) {
            // Next page comes from the item count: 40 items with a page size of 20 gives 40 / 20 +
            // 1 = 3; the fallback of 10 applies only while pageSize is still null.
            request.pageNo = adapter.data.size / (request.pageSize ?: 10) + 1
        }
        // Set after the page number is computed, so each request asks for 20 items.
        request.pageSize = 20
        subRequest.setKeyWord(searchKey)

        userInfoService.getCarFootmarkList(request, object : BussinessCallBack<List<CWBrowsingHistoryCar>>() {
            override fun onSuccess(responseInfo: ResponseInfo<List<CWBrowsingHistoryCar>>?) {
                hasBussinessException = false
                // Starts as true and stays true when the result is null or empty.
                noMoreData = true
                if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
                    // Clears page-1 loads first, so an empty result leaves an empty list rather
                    // than stale rows.
                    adapter.setNewData(ArrayList())
                }
                if (responseInfo != null && Utils.listIsValid(responseInfo.result as List<*>?)) {
                    val subList = ArrayList<CWBrowsingHistoryCar>();

                    // Each item gets item type 1 and its updateTimeName as both group key and
                    // group title, which the sticky headers group by.
                    for (itemMap: CWBrowsingHistoryCar in responseInfo.result as List<CWBrowsingHistoryCar>) {
                        itemMap.setItemType(1)
                        itemMap.setGroup(itemMap.updateTimeName)
                        itemMap.setGroupTitle(CWASDetailCarKeyValue(itemMap.updateTimeName, null))
                        subList.add(itemMap)
                    }

                    if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
                        adapter.setNewData(subList)
                    } else {
                        adapter.addData(subList)
                    }
                    // A short page means the end: 15 results give true, 20 give false.
                    noMoreData = (responseInfo.result as List<*>).size < request.pageSize
                }
            }

            // On error the list is left as it was and the message is shown as a toast.
            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                hasBussinessException = true
                noMoreData = true
                Utils.toast(context, errorMessage)
            }

            override fun onFinish() {
                super.onFinish()
                // For load-more, an error shows the retry footer, a short page shows the end
                // footer, and otherwise the next load is allowed.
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
                    // After a page-1 error load-more is turned back on and the spinner stops,
                    // without marking end or complete.
                    if (hasBussinessException) {
                        adapter.setEnableLoadMore(true)
                        swipeRefreshLayout.isRefreshing = false
                    } else {
                        if (noMoreData) {
                            adapter.loadMoreEnd(false)
                        } else {
                            adapter.loadMoreComplete()
                        }
                        adapter.setEnableLoadMore(true)
                        swipeRefreshLayout.isRefreshing = false
                    }
                }
                // Passes the current item count to the status box after every load, successful or
                // not.
                dynamicBox.show(adapter.data.size, false, false)
                // The dialog is dismissed only while the activity is neither finishing nor
                // destroyed.
                if (context != null && !context.isFinishing && !context.isDestroyed && progressDialog != null) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
            }
        })
    }


}
