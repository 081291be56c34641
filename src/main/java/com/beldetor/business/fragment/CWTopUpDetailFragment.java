/*
 * Shows the current user's point consumption and recharge records as a paged list with pull-down
 * refresh and pull-up loading. onCreateView sets up the list, the adapter, the refresh listeners
 * and a DynamicBox that reruns the header refresh when clicked, then applies any stored open flag.
 * setIsOpen loads only on a change from closed to open after the fragment is attached, and before
 * that it stores the flag in the arguments. loadData reuses one request object, sets its page for
 * each action and hands the results to the adapter built over the list field.
 */
package com.beldetor.business.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.treasure.TopUpAdapter;
import com.beldetor.business.dto.pay.PointConsumeAndRechargeRequest;
import com.beldetor.business.entity.pay.PointConsumeAndRecharge;
import com.beldetor.business.webapi.common.pay.PayService;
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

public class CWTopUpDetailFragment extends Fragment implements View.OnClickListener, 
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener{
	/**
	 * isOpen records the open state for change detection; canLoadData is off while a request runs
	 * and on again in onFinish.
	 */
	private boolean isOpen = false, canLoadData = false;
	private DynamicBox box;
	private ListView lvList;
	private PullToRefreshView refreshView;
	 // 用户信息
	private CWAccount userNameInfo;
	private PayService payService;
	private TopUpAdapter topUpAdapter;
	private PointConsumeAndRechargeRequest request;
	/**
	 * Backing list handed to the adapter; it is changed through the adapter's addRows and clear.
	 */
	private List<PointConsumeAndRecharge> list = new ArrayList<PointConsumeAndRecharge>();
	

	public boolean isOpen() {
		return isOpen;
	}

	/**
	 * When no activity exists yet, the flag is kept in the arguments. An existing "isOpen" key is
	 * left as it is, so the first stored value wins. After attachment, only a change from false to
	 * true triggers a load.
	 */
	public void setIsOpen(boolean isOpen) {
		if(getActivity() == null){
			Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
			if(!bundle.containsKey("isOpen")){
				bundle.putBoolean("isOpen", isOpen);
				setArguments(bundle);
			}
			return;
		}
		if(!this.isOpen && isOpen){ //从关闭到打开
			loadData(PullToRefreshView.FreshActionType.NONE);
		}
		this.isOpen = isOpen;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_up, container, false);
        
        lvList = (ListView)view.findViewById(R.id.lvList);
        refreshView = (PullToRefreshView)view.findViewById(R.id.refreshView);
    
        //获取用户登录信息
        userNameInfo = UserUtils.getCurrUser(getActivity());
        payService = ServiceUtils.getService(getActivity(), PayService.class);
        topUpAdapter = new TopUpAdapter(getActivity(), R.layout.item_top_up, list);
        lvList.setAdapter(topUpAdapter);
        lvList.setOnItemClickListener(this);
        
        //下拉刷新和上拉加载更多
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		
		//加载动画Box
		box = new DynamicBox(getActivity(), refreshView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onHeaderRefresh(refreshView);
			}
		});
		
		//默认刷新
		Bundle bundle = getArguments();
		if(bundle != null){
			if(bundle.containsKey("isOpen")){
				setIsOpen(bundle.getBoolean("isOpen"));
			}
		};
		
        return view;
    }

	@Override
	public void onClick(View v) {
	}

	
    /**
     * 初始化加载数据
     */
    protected void loadData(PullToRefreshView.FreshActionType freshActionType){
    	loadData(freshActionType, 10);
    }
    
    /**
     * The first call creates the request with page 1 for any action, and later calls reuse it.
     * Unlike the consumption request, no start size is set here. NONE leaves the previous page
     * number in place.
     */
    protected void loadData(final PullToRefreshView.FreshActionType action, int pageSize){
		if (request == null){
            request = new PointConsumeAndRechargeRequest();
            request.setMemberShipID(Utils.toString(userNameInfo.getBeldetorPersonMerchantID()));
            request.setPageNo(1);
		} else if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
			// A count that is not a multiple of 10 shows the last page was short. For example, 7
			// rows stops with a toast, while 30 rows requests page 30/10+1 = 4.
			if (topUpAdapter.getCount() % 10 != 0) {
				Utils.toast(getActivity(), "没有更多......");
				refreshView.revert(PullToRefreshView.FreshActionType.NONE);
				return ;
			}
            request.setPageNo(topUpAdapter.getCount() / 10 + 1);
        } else if (action == PullToRefreshView.FreshActionType.REFRESH) {
            request.setPageNo(1);
        }
		request.setPageSize(pageSize);
		
		canLoadData = false;
		// Shows the box with the loading flag on and the current count; the callbacks show it
		// again with that flag off.
		box.show(topUpAdapter.getCount(), true, false);
        
        payService.getPointConsumeAndRecharge(request, new BussinessCallBack<List<PointConsumeAndRecharge>>() {

           @Override
            public void onSuccess(ResponseInfo<List<PointConsumeAndRecharge>> responseInfo) {
            	// A null result changes nothing. LOAD_MORE appends the rows, and any other action
            	// replaces them.
            	if(null != responseInfo.result){
                    if(action == PullToRefreshView.FreshActionType.LOAD_MORE){
                    	topUpAdapter.addRows(responseInfo.result);
                    }else{
                    	topUpAdapter.clear();
                    	topUpAdapter.addRows(responseInfo.result);
                    }
                	
                    topUpAdapter.notifyDataSetChanged();
            	}
            	box.show(topUpAdapter.getCount(), false, false);
            }

            @Override
            public void onBussinessException(int errorCode, String message){
            	// The third flag is true only on this path, and the message from the service is
            	// shown as a toast.
            	box.show(topUpAdapter.getCount(), false, true);
            	Utils.toast(getActivity(), message);
            }

            @Override
    		public void onFinish() {
            	super.onFinish();
            	// Turns loading back on and reverts the refresh view so that another pull can
            	// start.
            	canLoadData = true;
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
		// The DynamicBox click handler also calls this, so tapping the box reloads from page 1.
		loadData(PullToRefreshView.FreshActionType.REFRESH);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
