/*
 * Shows the current user's consumption records as a paged list with pull-down refresh and pull-up
 * loading. onCreateView wires the list, the adapter, the pull-to-refresh listeners and a
 * DynamicBox whose click reruns the header refresh, then applies any open flag stored in the
 * arguments. setIsOpen starts the first load only on a change from closed to open once an activity
 * exists; before that it stores the flag in the arguments for onCreateView to apply. loadData
 * keeps one request object across calls, adjusts its page number for each action and passes the
 * results to the adapter built over the list field.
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
import com.beldetor.business.adapter.treasure.ConsumptionAdapter;
import com.beldetor.business.dto.pay.ConsumeRecordsModeRequest;
import com.beldetor.business.entity.pay.ConsumeRecordsMode;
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

public class CWConsumptionFragment extends Fragment implements View.OnClickListener, 
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener{
	/**
	 * isOpen lets setIsOpen detect the false-to-true change; canLoadData is cleared when a request
	 * starts and set again in onFinish.
	 */
	private boolean isOpen = false, canLoadData = false;
	private DynamicBox box;
	private ListView lvList;
	private PullToRefreshView refreshView;
	 // 用户信息
	private CWAccount userNameInfo;
	private PayService payService;
	private ConsumptionAdapter consumptionAdapter;
	private ConsumeRecordsModeRequest request;
	/**
	 * Backing list given to the adapter in onCreateView; rows are then changed only through the
	 * adapter.
	 */
	private List<ConsumeRecordsMode> list = new ArrayList<ConsumeRecordsMode>();
	

	public boolean isOpen() {
		return isOpen;
	}

	/**
	 * With no activity yet, the flag is stored in the arguments, and only the first stored value
	 * counts because an existing "isOpen" key is never overwritten. Once attached, a load runs
	 * only on a change from closed to open, so repeated calls with true do not reload.
	 */
	public void setIsOpen(boolean isOpen) {
		if(getActivity() == null){
			Bundle bundle = getArguments();
			if(bundle == null){
				bundle = new Bundle();
			}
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
        View view = inflater.inflate(R.layout.fragment_consumption, container, false);
        
        lvList = (ListView)view.findViewById(R.id.lvList);
        refreshView = (PullToRefreshView)view.findViewById(R.id.refreshView);
    
        //获取用户登录信息
        userNameInfo = UserUtils.getCurrUser(getActivity());
        payService = ServiceUtils.getService(getActivity(), PayService.class);
        consumptionAdapter = new ConsumptionAdapter(getActivity(), R.layout.item_consumption, list);
        lvList.setAdapter(consumptionAdapter);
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
     * The request is built once, on the first call, with page 1 whatever the action; later calls
     * reuse it. LOAD_MORE works out the next page from the row count, REFRESH resets to page 1,
     * and NONE keeps the last page number.
     */
    protected void loadData(final PullToRefreshView.FreshActionType action, int pageSize){
		if (request == null){
            request = new ConsumeRecordsModeRequest();
            request.setMemberID(Utils.toString(userNameInfo.getBeldetorPersonMerchantID()));
            request.setStartSize(0);
            request.setPageNo(1);
		} else if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
			// A row count that is not a multiple of 10 means the last page came back short. For
			// example, 23 rows stops here with a toast, while 20 rows goes on to request page
			// 20/10+1 = 3.
			if (consumptionAdapter.getCount() % 10 != 0) {
				Utils.toast(getActivity(), "没有更多......");
				refreshView.revert(PullToRefreshView.FreshActionType.NONE);
				return;
			}
            request.setPageNo(consumptionAdapter.getCount() / 10 + 1);
        } else if (action == PullToRefreshView.FreshActionType.REFRESH) {
            request.setPageNo(1);
        }
		request.setPageSize(pageSize);
		
		canLoadData = false;
		// Shows the box with the loading flag on before the call; both callbacks call show again
		// with that flag off.
		box.show(consumptionAdapter.getCount(), true, false);
        
        payService.getConsumeRecordsModelByMemberID(request, new BussinessCallBack<List<ConsumeRecordsMode>>() {

           @Override
            public void onSuccess(ResponseInfo<List<ConsumeRecordsMode>> responseInfo) {
            	// A null result leaves the rows as they are. LOAD_MORE appends; any other action
            	// clears the adapter first.
            	if(null != responseInfo.result){
                    if(action == PullToRefreshView.FreshActionType.LOAD_MORE){
                		consumptionAdapter.addRows(responseInfo.result);
                    }else{
                		consumptionAdapter.clear();
                		consumptionAdapter.addRows(responseInfo.result);
                    }
                		
                    consumptionAdapter.notifyDataSetChanged();
            	}
            	box.show(consumptionAdapter.getCount(), false, false);
            }

            @Override
            public void onBussinessException(int errorCode, String message){
            	// Unlike the success path, this passes true as the third flag, and it shows the
            	// server message as a toast.
            	box.show(consumptionAdapter.getCount(), false, true);
            	Utils.toast(getActivity(), message);
            }

            @Override
    		public void onFinish() {
            	super.onFinish();
            	// Re-enables loading and reverts the refresh view so that a new pull can start.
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
		loadData(PullToRefreshView.FreshActionType.REFRESH);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
