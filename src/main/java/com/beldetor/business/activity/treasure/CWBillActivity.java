/*
 * Lists the current user's bills page by page from PersonalService.getBillData, keyed by the user
 * ID. onCreate finds the list, creates the adapter and a DynamicBox whose retry click acts as a
 * pull-down refresh, and starts the first load before it attaches the pull and item listeners and
 * sets the title header. loadData keeps one BillRequest, derives the next page from the adapter's
 * row count in steps of 10, and its callback appends rows for pull-up and replaces them otherwise.
 */
package com.beldetor.business.activity.treasure;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.treasure.BillAdapter;
import com.beldetor.business.dto.treasure.BillRequest;
import com.beldetor.business.entity.treasure.BillData;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.common.PersonalService;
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
 * 账单
 */
public class CWBillActivity extends BaseActivity implements
		OnItemClickListener, OnFooterRefreshListener, OnHeaderRefreshListener {
	private ListView lvBill;
	private PullToRefreshView refreshView;
	private PersonalService service;
	private BillAdapter adapter;
	/**
	 * Built on the first load and kept so later loads only change its page number and size.
	 */
	private BillRequest request;
	private List<BillData> list = new ArrayList<>();
	private boolean canLoadData = false;
	private DynamicBox box;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill);
		// Must run first because lvBill is used a few lines below.
		init();

		service = ServiceUtils.getService(this, PersonalService.class);
		refreshView=(PullToRefreshView)findViewById(R.id.refreshView);
		adapter=new BillAdapter(this,R.layout.item_bill,list);
		lvBill.setAdapter(adapter);
		box = new DynamicBox(CWBillActivity.this, refreshView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onHeaderRefresh(refreshView);
			}
		});

		// Runs after box is created because loadData calls box.show. With request still null it
		// builds page 1, and since the action is NONE the callback replaces the rows.
		loadData(FreshActionType.NONE);
		lvBill.setOnItemClickListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		CWActivityHeaderHelper headerHelper=new CWActivityHeaderHelper(this);
		headerHelper.initHeader("账单",true);
	}
	
	private void init() {
		lvBill = (ListView) findViewById(R.id.lvBill);
	}

	public void loadData(FreshActionType action) {
		loadData(action, 10);
	}

	protected void loadData(final FreshActionType action, int pageSize) {
		if (request == null) {
			// The current user is dereferenced directly, so this path expects a logged-in user.
			CWAccount currUser = UserUtils.getCurrUser(this);
			request = new BillRequest();
			request.setMemberId(currUser.getUserID());
			request.setPageNo(1);
		} else if (action == FreshActionType.LOAD_MORE) {
			// A count that is not a multiple of 10 means the last page was short. For example, 25
			// rows stops here, while 30 rows asks for page 30 / 10 + 1 = 4.
			if (adapter.getCount() % 10 != 0) {
				Utils.toast(this, "没有更多......");
				refreshView.revert(FreshActionType.NONE);
				return;
			}
			request.setPageNo(adapter.getCount() / 10 + 1);
		} else if (action == FreshActionType.REFRESH) {
			// Any other action after the first load, such as NONE, keeps the previous page number.
			request.setPageNo(1);
		}
		request.setPageSize(pageSize);

		canLoadData = false;

		box.show(adapter.getCount(), true, false);

		service.getBillData(request, new BussinessCallBack<List<BillData>>() {
			@Override
			public void onSuccess(ResponseInfo<List<BillData>> responseInfo) {
				// A null result leaves the rows as they were and only clears the loading state.
				if (responseInfo.result != null) {
					// LOAD_MORE appends; REFRESH and NONE clear the adapter first.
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
			public void onBussinessException(int errorCode, String errorMsg) {
				Utils.toast(CWBillActivity.this, errorMsg);
				// On failure the rows already shown are kept and only the box state changes.
				box.show(adapter.getCount(), false, true);
			}

			@Override
			public void onFinish() {
				super.onFinish();

				canLoadData = true;
				// Returns the pull view to idle after the call completes.
				refreshView.revert(FreshActionType.NONE);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadData(FreshActionType.LOAD_MORE);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadData(FreshActionType.REFRESH);
	}
}
