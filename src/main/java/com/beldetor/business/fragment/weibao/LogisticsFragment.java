/*
 * Shows a pageable list of logistics records for the current user, fetched through WeibaoService
 * and displayed by LogisticsAdapter inside a PullToRefreshView. onCreateView must run before any
 * load, because it sets the service, user, adapter, loading box and view references that loadData
 * uses. Header pulls and onResume reload page one, footer pulls append the next page, and the
 * first switch to open also starts a load. Every request reuses one LogisticsRequest, and loadData
 * changes only its page, size and status.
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
import com.beldetor.business.adapter.weibao.LogisticsAdapter;
import com.beldetor.business.dto.weibao.LogisticsRequest;
import com.beldetor.business.entity.weibao.LogisticsData;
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

public class LogisticsFragment extends Fragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {

	/**
	 * Status filter sent with every request; it stays null unless the "newStatus" argument is
	 * present.
	 */
	private String newStatus;
	
	private WeibaoService service;
	private CWAccount userNameInfo;
	
	private ListView lvList;
	private PullToRefreshView refreshView;
	private LogisticsRequest request;
	private LogisticsAdapter adapter;
	
	private DynamicBox box;
	
	/**
	 * Only a change from false to true, with an activity attached, starts a load.
	 */
	private boolean isOpen;
	
	private List<LogisticsData> list;
	
	public LogisticsFragment(){
		isOpen = false;
		list = new ArrayList<LogisticsData>();
	}
	 
	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logistics, container, false);
        
		lvList = (ListView) view.findViewById(R.id.lvList);
		refreshView = (PullToRefreshView) view.findViewById(R.id.refreshView);
		
		service = ServiceUtils.getService(getActivity(),WeibaoService.class);
		userNameInfo = UserUtils.getCurrUser(getActivity());
		
		adapter = new LogisticsAdapter(getActivity(), R.layout.item_logistics, list);
		lvList.setAdapter(adapter);

        box = new DynamicBox(getActivity(), refreshView, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onHeaderRefresh(refreshView);
			}
        });

		lvList.setOnItemClickListener(this);
        refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
        
		// The arguments are read after the adapter, box and listeners exist, because
		// setIsOpen(true) here runs with the activity attached and calls loadData at once.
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
    public void loadData(FreshActionType action){
    	// The paging math in loadData counts in pages of 10 rows.
    	loadData(action, 10);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * 载入默认页面数据
	 * @param action 刷新类型
	 */
	protected void loadData(final FreshActionType action,int pageSize) {
		// The first call builds the request on page 1 whatever the action, so even a first
		// LOAD_MORE fetches page one.
		if(request == null){
			request = new LogisticsRequest();
			request.setMemberShipID(String.valueOf(userNameInfo.getBeldetorPersonMerchantID()));
			request.setPageNo(1);
		}
		else if(action == FreshActionType.LOAD_MORE){
			// A row count that is not a multiple of 10 means the last page came back short: 15
			// rows stops here, while 20 rows asks for page 20 / 10 + 1 = 3 and an empty list asks
			// for page 1.
			if(adapter.getCount() % 10 != 0){
				Utils.toast(getActivity(), "没有更多......");
				refreshView.revert(FreshActionType.NONE);
				return;
			}
			request.setPageNo(adapter.getCount() / 10 + 1);
		}
		else if(action == FreshActionType.REFRESH){
			request.setPageNo(1);
		}
		
		request.setPageSize(pageSize);
		request.setStatus(newStatus);

		// The callbacks call show again with the new row count once the result or the error is
		// known.
		box.show(adapter.getCount(), true, false);

		service.getProductOrderAJWLHistoryList(request, new BussinessCallBack<List<LogisticsData>>() {
				
			@Override
			public void onSuccess(ResponseInfo<List<LogisticsData>> responseInfo) {
				// A null result leaves the rows as they were.
				if(responseInfo.result != null){
					// LOAD_MORE appends the page; REFRESH and NONE replace all rows with it.
					if(action == FreshActionType.LOAD_MORE){
						adapter.addRows(responseInfo.result);
					}
					else {
						adapter.clear();
						adapter.addRows(responseInfo.result);
					}
				
					adapter.notifyDataSetChanged();
				}

				box.show(adapter.getCount(), false, false);
			}

			@Override
			public void onBussinessException(int code, String message) {
				// On a business error the rows already shown are kept, and only the message is
				// toasted.
				Utils.toast(getActivity(), message);
				box.show(adapter.getCount(), false, true);
			}
				
			@Override
			public void onFinish() {
				super.onFinish();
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

		// Clearing first means that returning to the fragment always starts again from the first
		// page.
		list.clear();
		adapter.clear();
		loadData(FreshActionType.REFRESH);
	}
}
