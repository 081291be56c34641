/*
 * Shows the current user's history records as a paged list, with pull-to-refresh at the top and
 * load-more at the bottom, and opens the configuration screen for a tapped row. Loading waits
 * until the host marks the fragment open. If setIsOpen is called before the fragment is attached,
 * it parks the flag in the arguments, and onCreateView replays it. The first switch from false to
 * true triggers the first load. One RecordRequest is built on that first load and then reused,
 * with only its page number and size changing. Results replace or extend the adapter's rows
 * depending on the refresh action.
 */
package com.beldetor.business.fragment.models;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.tool.chexingwuyou.CWCarConfigurationActivity;
import com.beldetor.business.adapter.models.RecordAdapter;
import com.beldetor.business.dto.models.RecordRequest;
import com.beldetor.business.entity.models.RecordData;
import com.beldetor.business.webapi.common.models.ModelsService;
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

public class RecordFragment extends Fragment implements OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {

	private ListView lvList;
	private PullToRefreshView refreshView;
	protected DynamicBox box;

	/**
	 * Only a change from false to true starts a load; calling setIsOpen(true) again, or calling it
	 * with false, never reloads.
	 */
	private boolean isOpen = false;

	public boolean isOpen() {
		return isOpen;
	}

	public void setIsOpen(boolean isOpen) {
		// Not attached yet: the flag is stored only if no value is stored already, so the first
		// requested state wins, and the field itself is left as it is.
		if(getActivity() == null){
			Bundle arguments = getArguments();
			if(arguments == null){
				arguments = new Bundle();
			}
			if(!arguments.containsKey("isOpen")){
				arguments.putBoolean("isOpen", isOpen);
				this.setArguments(arguments);
			}
			return ;
		}
		if(!this.isOpen && isOpen){
			loadData(FreshActionType.NONE);
		}

		this.isOpen = isOpen;
	}

	private CWAccount userNameInfo;
	private ModelsService service;
	private RecordAdapter adapter;
	private List<RecordData> list = new ArrayList<>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.fragment_models, container, false);

		lvList = (ListView) convertView.findViewById(R.id.lvList);
		refreshView = (PullToRefreshView) convertView.findViewById(R.id.refreshView);

		service = ServiceUtils.getService(getActivity(), ModelsService.class);

		adapter = new RecordAdapter(getActivity(), R.layout.item_record_fragment, list);
		lvList.setAdapter(adapter);

		lvList.setOnItemClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		// A tap on the DynamicBox runs the same full refresh as pulling down the header.
		box = new DynamicBox(getActivity(), refreshView, new OnClickListener() {
			@Override
			public void onClick(View view) {
				onHeaderRefresh(refreshView);
			}
		});

		Bundle arguments = getArguments();
		// Replays a flag parked by setIsOpen before attachment; by now getActivity is set, so the
		// load can actually run.
		if(arguments != null && arguments.containsKey("isOpen")){
			setIsOpen(arguments.getBoolean("isOpen"));
		}

		return convertView;
	}

	protected void loadData(final FreshActionType action) {
		loadData(action, 10);
	}

	protected void loadData(final FreshActionType action, int pagersize) {
		// The first call builds the request at page 1 whatever the action is, so even a first
		// LOAD_MORE fetches page 1.
		if(request == null){
			userNameInfo = UserUtils.getCurrUser(getActivity());
			// 获取信息列表
			request = new RecordRequest();
			request.setQueryUserID(String.valueOf(userNameInfo.getUserID()));
			request.setGroupID(UserUtils.getGroupNo(getActivity()));
			request.setPageNo(1);
		}else if (action == FreshActionType.LOAD_MORE) {
			// Paging assumes 10 rows per page. A count that is not a multiple of 10 means the last
			// page was short: 23 rows stops here, 20 rows asks for page 20 / 10 + 1 = 3, and 0
			// rows asks for page 1.
			if(adapter.getCount() % 10 != 0) {
				Utils.toast(getActivity(), "没有更多......");
				refreshView.revert(FreshActionType.NONE);
				return;
			} 
			request.setPageNo(adapter.getCount() / 10 + 1);
		} else if (action == FreshActionType.REFRESH) {
			request.setPageNo(1);
		}
		
		request.setPageSize(pagersize);
		
		// The box is given the current row count before the request, and again after success and
		// after failure; the failure call is the only one that passes true as the third argument.
		box.show(adapter.getCount(), true, false);
		
		service.getMobilePageList(request, new BussinessCallBack<List<RecordData>>() {
			@Override
			public void onSuccess(ResponseInfo<List<RecordData>> responseInfo) {
				// A null result leaves the rows as they were, but the box is still updated with
				// the unchanged count.
				if (responseInfo.result != null) {
					// LOAD_MORE appends the new page, while REFRESH and NONE replace all rows.
					if (action == FreshActionType.LOAD_MORE) {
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
			public void onBussinessException(int error, String desc) {
				Utils.toast(getActivity(), desc);
				box.show(adapter.getCount(), false, true);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after whichever of success or failure fired, so the refresh view is
				// reverted even when a page fails to load.
				refreshView.revert(FreshActionType.NONE);
			}
		});
	}

	/**
	 * Stays null until the first load and is then reused; loadData relies on this null check to
	 * tell the first call apart from later ones.
	 */
	private RecordRequest request;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), CWCarConfigurationActivity.class);
		// Passes the row's history id as a string under the same extra key that
		// IdentifyFragmentCWCommon uses for a fresh query.
		intent.putExtra("carModelNowWorryId", Utils.toString(adapter.getItem(position).getCarModelNotWorryHistoryID()));
		startActivity(intent);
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
