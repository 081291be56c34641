/*
 * Lists the member's logistics order history in a pull-to-refresh list, filtered by a status and a
 * keyword that may come from the launching intent or the search box. onCreate reads the extras,
 * and initLayout binds the views and adapter and starts the first load. loadData builds a single
 * LogisticsRequest on first use, then only moves its page number. Each response replaces the rows
 * on a first load or refresh and is appended on load-more, while the DynamicBox reflects loading
 * and error states.
 */
package com.beldetor.business.activity.tool.anjiwuliu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.weibao.LogisticsAdapter;
import com.beldetor.business.dto.weibao.LogisticsRequest;
import com.beldetor.business.entity.weibao.LogisticsData;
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
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWScreeningActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener{
	//相关布局及控件
	private ListView lvList;
	private PullToRefreshView refreshView;
	private DynamicBox box;
	private SearchEditText etSeach;
	private boolean isOpen = false;
	
	//service
	private WeibaoService service;
	//data
	private LogisticsAdapter adapter;
	/**
	 * Backing list handed to the adapter. Paging reads its size through adapter.getCount().
	 */
	private List<LogisticsData> list = new ArrayList<LogisticsData>();
	private LogisticsRequest request;
	
	//数据对象
	private CWAccount userNameInfo;
	/**
	 * Empty strings by default; the intent extras may override them before the first load.
	 */
	private String newStatus = "";
	private String keyword = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_screening);
		
		//获取传递参数
		Intent intent = getIntent();
		if(intent !=null){
			if(intent.hasExtra("keyword")){
				keyword = intent.getStringExtra("keyword");
			}
			if(intent.hasExtra("newStatus")){
				newStatus = intent.getStringExtra("newStatus");
				
			}
		}
		
		initLayout();
		
		// Prefills the search box only when a keyword was passed in.
		if(!"".equals(keyword)){
			etSeach.setText(keyword);
		}
		
		new ActivitySearchHeaderHelper(this).initHeader(true, false, 
				new SearchEditText.OnSearchClickListener() {
					@Override
					public void onSearchClick(View v) {
						// The status set on the next line does not last: loadData sets the status
						// back to newStatus and sends the typed text as the keyword, starting
						// again from page 1.
						keyword = etSeach.getText().toString();
						if(request != null)
							request.setStatus(keyword);
						loadData(PullToRefreshView.FreshActionType.REFRESH);
					}
				}, null);
	}
	private void initLayout() {
		lvList = (ListView) findViewById(R.id.lvList);
		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
		etSeach = (SearchEditText) findViewById(R.id.etSeach);
		
		service = ServiceUtils.getService(this, WeibaoService.class);
		
		//绑定数据源
		userNameInfo = UserUtils.getCurrUser(this);
		adapter = new LogisticsAdapter(this, R.layout.item_logistics, list);
		lvList.setAdapter(adapter);
		// Clicking the box's own view runs a header refresh, reloading page 1.
		box = new DynamicBox(this, refreshView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onHeaderRefresh(refreshView);
			}
		});
		
		// Runs with action NONE while request is still null, so it builds the request at page 1.
		loadData(PullToRefreshView.FreshActionType.NONE);
		lvList.setOnItemClickListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
	}
	
	
	public void loadData(PullToRefreshView.FreshActionType action) {
		// Fixed page size of 10, which matches the divisor in the paging arithmetic.
		loadData(action, 10);
	}

	protected void loadData(final PullToRefreshView.FreshActionType action, int pageSize) {
		// The request is built once, with the member's merchant ID and page 1. Later calls only
		// adjust the page, and an action of NONE keeps the current page.
		if(request == null){
			request = new LogisticsRequest();
			request.setMemberShipID(String.valueOf(userNameInfo.getBeldetorPersonMerchantID()));
			request.setPageNo(1);
		}else if(action == PullToRefreshView.FreshActionType.LOAD_MORE){
			// A row count that is not a multiple of 10 means the last page came back short. For
			// example, 23 rows stops with a toast, while 20 rows requests page 20 / 10 + 1 = 3.
			// The arithmetic uses 10 even when another pageSize is passed.
			if(adapter.getCount() % 10 != 0){
				Utils.toast(this, "没有更多......");
				refreshView.revert(PullToRefreshView.FreshActionType.NONE);
				return;
			}
			request.setPageNo((int)adapter.getCount() / 10 + 1);
		}else if(action == PullToRefreshView.FreshActionType.REFRESH){
			request.setPageNo(1);
		}
		
		request.setPageSize(pageSize);
		// Status and keyword are written on every call, so the latest values of both fields are
		// always sent.
		request.setStatus(newStatus);
		request.setKeyWord(keyword);
		
		// The true second argument shows the loading state; the callbacks below pass false once
		// the response is in.
		box.show(adapter.getCount(), true, false);
		//获取列表
		service.getProductOrderAJWLHistoryList(request, new BussinessCallBack<List<LogisticsData>>() {
			
			@Override
			public void onSuccess(ResponseInfo<List<LogisticsData>> responseInfo) {
				// A null result leaves the list untouched and only takes the box out of loading.
				// onFinish still reverts the refresh view.
				if(responseInfo.result == null ){
					box.show(adapter.getCount(), false, false);
					return;
				}
				// Only LOAD_MORE appends; NONE and REFRESH clear the adapter and refill it with
				// the new page.
				if(action == PullToRefreshView.FreshActionType.LOAD_MORE){
					adapter.addRows(responseInfo.result);
				}else{
					adapter.clear();
					adapter.addRows(responseInfo.result);
				}
				adapter.notifyDataSetChanged();
				box.show(adapter.getCount(), false, false);
			}
			@Override
			public void onBussinessException(int errorCode, String msg) {
				Utils.toast(CWScreeningActivity.this, msg);
				// The third argument is true only on this error path, after the toast with the
				// server message.
				box.show(adapter.getCount(), false, true);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after both success and error, so the pull-to-refresh header or footer
				// always closes.
				refreshView.revert(PullToRefreshView.FreshActionType.NONE);
			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadData(PullToRefreshView.FreshActionType.LOAD_MORE);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadData(PullToRefreshView.FreshActionType.REFRESH);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
}
