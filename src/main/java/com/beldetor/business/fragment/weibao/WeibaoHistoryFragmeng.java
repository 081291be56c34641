/*
 * Shows a pageable list of history records for the current user, fetched through WeibaoService and
 * displayed by WeibaoHistoryAdapter inside a PullToRefreshView. onCreateView must run before any
 * load, since it sets the adapter, loading box and view references that loadData uses; the service
 * and user are kept once set. Header pulls and onResume reload page one, the first switch to open
 * loads the current page, and footer pulls append the next page. A flag blocks footer loads while
 * a request is running, and all requests reuse one HistoryRequest.
 */
package com.beldetor.business.fragment.weibao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.weibao.WeibaoHistoryAdapter;
import com.beldetor.business.dto.weibao.HistoryRequest;
import com.beldetor.business.entity.weibao.HistoryData;
import com.beldetor.business.webapi.common.weibao.WeibaoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.PullToRefreshView;
import com.beldetor.library.view.PullToRefreshView.FreshActionType;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class WeibaoHistoryFragmeng extends Fragment implements
		PullToRefreshView.OnHeaderRefreshListener,
		AdapterView.OnItemClickListener,
		PullToRefreshView.OnFooterRefreshListener {
	private ListView lvList;
	private PullToRefreshView refreshView;
	private WeibaoHistoryAdapter adapter;
	private DynamicBox box;
	
	private WeibaoService service;
	private CWAccount userNameInfo;
	private HistoryRequest request;
	
	private boolean isOpen;
	/**
	 * This flag is false from the moment a request is sent until its onFinish callback runs. Only
	 * LOAD_MORE checks it, so header refreshes and onResume are not blocked.
	 */
	private boolean canLoadData;
	private String newStatus;

	private List<HistoryData> list;
	
	/**
	 * 默认构造方法
	 */
	public WeibaoHistoryFragmeng() {
		isOpen = false;
		canLoadData = true;
		list = new ArrayList<HistoryData>();
	}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weibao_history, container, false);

		lvList = (ListView) view.findViewById(R.id.lvList);
		refreshView = (PullToRefreshView) view.findViewById(R.id.refreshView);

		// Both are fetched only while still null, so a recreated view reuses the service and user
		// from the first creation.
		if(service == null)
		    service = ServiceUtils.getService(getActivity(),WeibaoService.class);
		
		if(userNameInfo == null)
		    userNameInfo = UserUtils.getCurrUser(getActivity());
		
		adapter = new WeibaoHistoryAdapter(getActivity(), R.layout.item_weibao_history, list);
		lvList.setAdapter(adapter);

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		
		lvList.setOnItemClickListener(this);	
		
        box = new DynamicBox(getActivity(), refreshView, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onHeaderRefresh(refreshView);
			}
        });
        box.setNoDataMessage("暂无消费订单");

        // The arguments are applied last, because setIsOpen(true) here runs with the activity
        // attached and calls loadData at once.
        Bundle args = getArguments();
        if(args != null){
        	if(args.containsKey("newStatus"))
        		newStatus = args.getString("newStatus");
        	if(args.containsKey("isOpen"))
        		setIsOpen(args.getBoolean("isOpen"));
        }
        
		return view;
	}

	public boolean isOpen() {
		return isOpen;
	}

	/**
	 * With no activity yet, this only stores the given value in the arguments (unless the key
	 * already exists), for onCreateView to apply later.
	 */
	public void setIsOpen(boolean isOpen) {
		if(getActivity() == null){
			Bundle args = getArguments();
			if(args == null)
				args = new Bundle();
			if(!args.containsKey("isOpen")){
				args.putBoolean("isOpen", isOpen);
				setArguments(args);
			}
			return;
		}
		
		// Opening an already open fragment does not reload; NONE keeps the page number of an
		// existing request.
		if(!this.isOpen && isOpen){
			loadData(FreshActionType.NONE);
		}
		this.isOpen = isOpen;
	}
	
	/**
	 * 载入默认页面数据
	 * @param action 刷新类型
	 */
	protected void loadData(FreshActionType action){
		// The "no more" check and the page number in loadData assume pages of 10 rows.
		loadData(action, 10);
	}
	
	/**
	 * 载入默认页面数据
	 * @param action 刷新类型
	 */
	protected void loadData(final FreshActionType action,int pageSize) {
		// The first call always starts at page 1, even when the action is LOAD_MORE.
		if (request == null) {
			request = new HistoryRequest();
			request.setPageNo(1);
			request.setMemberShipID(Utils.toString(userNameInfo.getBeldetorPersonMerchantID()));
		} else if (action == FreshActionType.LOAD_MORE) {
			// A footer pull while a request is still running only resets the footer, so the same
			// next page is not requested twice.
			if (!canLoadData) {
				refreshView.revert(FreshActionType.NONE);
				return;
			}
			// 25 rows is not a multiple of 10, so the last page was short and loading stops; 30
			// rows asks for page 30 / 10 + 1 = 4.
			if (adapter.getCount() % 10 != 0) {
				Utils.toast(getActivity(), "没有更多......");
				refreshView.revert(FreshActionType.NONE);
				return;
			}
			request.setPageNo(adapter.getCount() / 10 + 1);
		} else if (action == FreshActionType.REFRESH) {
			request.setPageNo(1);
		}

		request.setStatus(Utils.isNull(newStatus));
		request.setPageSize(pageSize);

		canLoadData = false;
		box.show(adapter.getCount(), true, false);

		service.getProductOrderCBSHistoryList(request, new BussinessCallBack<List<HistoryData>>() {

			@Override
			public void onSuccess(ResponseInfo<List<HistoryData>> responseInfo) {
				if (responseInfo.result != null) {
					// LOAD_MORE appends the returned page; REFRESH and NONE replace every row with
					// it, and a null result changes nothing.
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
			public void onBussinessException(int code, String message) {
				// A business error keeps the current rows and toasts the server's message.
				Utils.toast(getActivity(), message);
				box.show(adapter.getCount(), false, true);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Footer loads are allowed again once the callback finishes, and the pull view is
				// reset so the next pull can start.
				canLoadData = true;
				refreshView.revert(FreshActionType.NONE);
			}
		});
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
	public void onResume() {
		super.onResume();

		// Clearing before the REFRESH load makes each resume show the first page from scratch.
		list.clear();
		adapter.clear();
		loadData(FreshActionType.REFRESH);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
