/*
 * Shows a paged list of history records from WeibaoService for the current user's merchant ID,
 * filtered by a keyword and a status that can arrive as Intent extras. onCreate builds the views
 * through initLayout, which also starts the first load, and then wires the search header so a
 * search reruns a refresh with the typed keyword. loadData keeps one HistoryRequest across calls
 * and works out the next page number from how many rows the adapter already holds, in steps of 10.
 * Pull-up, pull-down and the DynamicBox retry click all go through loadData, and its callback
 * either appends rows or replaces them.
 */
package com.beldetor.business.activity.tool.weibao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.weibao.WeibaoHistoryAdapter;
import com.beldetor.business.dto.weibao.HistoryRequest;
import com.beldetor.business.entity.weibao.HistoryData;
import com.beldetor.business.view.ActivitySearchHeaderHelper;
import com.beldetor.business.view.SearchEditText;
import com.beldetor.business.webapi.common.weibao.WeibaoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.PullToRefreshView;
import com.beldetor.library.view.PullToRefreshView.FreshActionType;
import com.beldetor.library.view.PullToRefreshView.OnFooterRefreshListener;
import com.beldetor.library.view.PullToRefreshView.OnHeaderRefreshListener;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 维保筛选页面
 */
public class CWWeibaoScreeningActivity extends BaseActivity implements View.OnClickListener,
		OnFooterRefreshListener, OnHeaderRefreshListener, OnItemClickListener {
	private SearchEditText etSeach;
	private ListView lvList;
	private PullToRefreshView refreshView;
	/**
	 * Created on the first loadData call and reused afterwards, so its page number, keyword and
	 * status carry over between loads.
	 */
	private HistoryRequest request;
	private WeibaoService service;
	private CWAccount userNameInfo;
	private WeibaoHistoryAdapter adapter;
	/**
	 * An empty string means no keyword; the Intent extra or the search box can set it.
	 */
	private String keyword = "";
	private DynamicBox box;
	private boolean canLoadData = false;
	private List<HistoryData> list = new ArrayList<>();
	/**
	 * Copied into the request's status on every load; only the "newStatus" Intent extra sets it
	 * here.
	 */
	private String newStatus = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_weibao_screening);

		initLayout();
		ActivitySearchHeaderHelper searchHeaderHelper = new ActivitySearchHeaderHelper(this);
		searchHeaderHelper.initHeader(true, false, new SearchEditText.OnSearchClickListener() {
			@Override
			public void onSearchClick(View v) {
				// Stored in the field because loadData copies this field into the request's
				// keyword on each call.
				keyword = etSeach.getText().toString();
				// The initial load in initLayout has normally built the request already; the null
				// check covers a search before that.
				if (request != null) {
					request.setStatus(keyword);
				}
				// REFRESH resets to page 1, and the callback clears the old rows before adding the
				// new results.
				loadData(FreshActionType.REFRESH);
			}
		}, null);
	}

	private void initLayout() {
		etSeach = (SearchEditText) findViewById(R.id.etSeach);
		lvList = (ListView) findViewById(R.id.lvList);
		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("keyword"))
				keyword = intent.getStringExtra("keyword");
			if (intent.hasExtra("newStatus"))
				newStatus = intent.getStringExtra("newStatus");
		}

		// The search box is filled only when the Intent gave a non-empty keyword.
		if (!"".equals(keyword))
			etSeach.setText(keyword);


		service = ServiceUtils.getService(this, WeibaoService.class);
		userNameInfo = UserUtils.getCurrUser(this);
		adapter = new WeibaoHistoryAdapter(this,
				R.layout.item_weibao_history, list);
		lvList.setAdapter(adapter);
		lvList.setOnItemClickListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// The click handler given to DynamicBox restarts loading the same way a pull-down refresh
		// does.
		box = new DynamicBox(this, refreshView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onHeaderRefresh(refreshView);
			}
		});

		// Although LOAD_MORE is passed, request is still null here, so loadData builds it for page
		// 1 and the rows are appended to the empty adapter.
		loadData(FreshActionType.LOAD_MORE);
	}

	protected void loadData(FreshActionType action) {
		loadData(action, 10);
	}

	protected void loadData(final FreshActionType action, int pageSize) {
		// On the first call the action only decides append or replace; the request always starts
		// at page 1 with the merchant ID as the membership ID.
		if (request == null) {
			request = new HistoryRequest();
			request.setPageNo(1);
			request.setMemberShipID(Utils.toString(userNameInfo
					.getBeldetorPersonMerchantID()));
		} else if (action == FreshActionType.LOAD_MORE) {
			// A row count that is not a multiple of 10 means the last page came back short, so no
			// further page exists. For example, 23 rows stops here, while 0 rows passes and asks
			// for page 1.
			if (adapter.getCount() % 10 != 0) {
				Utils.toast(this, "没有更多......");
				refreshView.revert(FreshActionType.NONE);
				return;
			}
			// For example, 20 rows already shown gives 20 / 10 + 1 = page 3.
			request.setPageNo(adapter.getCount() / 10 + 1);
		} else if (action == FreshActionType.REFRESH) {
			request.setPageNo(1);
		}
		// Status and keyword are rewritten from the fields on every load, whichever branch ran
		// above.
		request.setStatus(newStatus);
		request.setKeyWord(keyword);
		request.setPageSize(pageSize);

		canLoadData = false;

		// Shows the loading state before the call starts, passing the current row count.
		box.show(adapter.getCount(), true, false);

		service.getProductOrderCBSHistoryList(request,
				new BussinessCallBack<List<HistoryData>>() {
					@Override
					public void onSuccess(
							ResponseInfo<List<HistoryData>> responseInfo) {
						// A null result leaves the existing rows untouched and only clears the
						// loading state.
						if (responseInfo.result != null) {
							// LOAD_MORE appends the new page; REFRESH and NONE replace everything
							// with it.
							if (action == FreshActionType.LOAD_MORE
									) {
								adapter.addRows(responseInfo.result);
							} else {
								adapter.clear();
								adapter.addRows(responseInfo.result);
							}
							adapter.notifyDataSetChanged();
						}
						box.show(adapter.getCount(), false, false);
					}

					@Override
					public void onBussinessException(int errorCode,
													 String errorMsg) {
						Utils.toast(CWWeibaoScreeningActivity.this, errorMsg);
						// Rows already loaded stay in the adapter after a failed request.
						box.show(adapter.getCount(), false, true);
					}

					@Override
					public void onFinish() {
						super.onFinish();

						// Re-enables loading and returns the pull view to idle once the call
						// completes.
						canLoadData = true;
						refreshView.revert(FreshActionType.NONE);
					}
				});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadData(FreshActionType.LOAD_MORE);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadData(FreshActionType.REFRESH);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
