/*
 * Shows a paged list of cars, each with a countdown of remaining seconds that is updated once per
 * second. loadData fetches pages through CWHelpSellService. Its callback appends rows, records a
 * start tick for each row in startCounts, and restarts a Timer. The Timer's task posts to
 * mHandler, so count, list and the adapter are changed only on the UI thread. processTask turns
 * each row's server seconds into display text, and mHandler redraws the adapter. Pull-down and
 * load-more on XRefreshView both go through loadData. A row tap checks login and then either opens
 * the car detail or shows a no-bid alert.
 */
package com.beldetor.business.activity.helpsell;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.adapter.helpsell.CWBeldetorHelpSellAdapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.helpsell.CWYgcCarPageListRequest;
import com.beldetor.business.entity.helpsell.CWYgcCarPageList;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.view.CustomFooterView;
import com.beldetor.business.webapi.helpsell.CWHelpSellService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.xrefreshview.XRefreshView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CWBeldetorHelpSellActivity extends CWCommonBaseActivity implements AdapterView.OnItemClickListener{
	private CWBeldetorHelpSellAdapter adapter;
	private LinearLayoutManager adapterLayoutManager;
	private XRefreshView xRefreshView;
	private RecyclerView recyclerView;

	private DynamicBox box; //包含列表的根布局（用于显示动态状态）

	/**
	 * 数据列表相关
	 */
	private CWParamsPageRequest<CWYgcCarPageListRequest> request;
	private CWYgcCarPageListRequest ygcCarPageListRequest;

	private boolean noMoreData = false;
	private int page = 1;
	/**
	 * Passed to the adapter in bindView; loadData clears or appends to it and later calls
	 * notifyDataSetChanged so the adapter redraws.
	 */
	private List<CWYgcCarPageList> list = new ArrayList<CWYgcCarPageList>();

	private CWHelpSellService cwHelpSellService;

	private Timer mTimer;
	private TimerTask mTimerTask;
	/**
	 * Ticks since the last non-empty refresh. It is shared by every row and reset to 1 when a
	 * refresh brings new data.
	 */
	private int count = 1;
	/**
	 * Tick count, minus one, at which each row of list was loaded, kept in the same order as list.
	 */
	private List<Integer> startCounts = new ArrayList<Integer>();
	/**
	 * Built with the no-argument constructor while the activity is created, so it is bound to the
	 * UI thread's looper; every message it gets, whatever its what value, only redraws the
	 * adapter.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			adapter.notifyDataSetChanged();
		};
	};

	//初始化定时器器
	public void initTimer() {
		// The task runs on the Timer's own thread, so it only posts; incrementing count and
		// rewriting row texts happen in the posted Runnable on the UI thread, the same thread
		// where loadData changes list and count.
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						count++;
						processTask();
					}
				});
			}
		};
		mTimer = new Timer();
	}
	/**
	 * A TimerTask cannot be scheduled twice, so each start cancels the old timer and builds a new
	 * task; repeated loads therefore leave one ticking timer. Delay 0 runs the first tick at once,
	 * then one tick every 1000 ms.
	 */
	public void startTimer() {
		destroyTimer();
		// 初始化TimerTask和启动Timer前must done this
		initTimer();
		// 装载任务并设置任务触发时间及频率
		mTimer.scheduleAtFixedRate(mTimerTask, 0, (1) * 1000);
	}

	/**
	 * Needs startCounts to hold exactly one entry per row of list, in the same order. Example: a
	 * row loaded when count was 5 has start 4; with surplusSeconds 100, at count 10 its text is
	 * secToTime(100-(10-4)) = secToTime(94). One redraw message is sent per row.
	 */
	private void processTask() {
		for(int i=0;i<list.size();i++){
			// surplusSeconds itself is never changed. The text is always derived from the server
			// value minus the ticks since the row was loaded.
			String surplusTime= DateUtil.secToTime(list.get(i).getSurplusSeconds()-(count-startCounts.get(i)));
			list.get(i).setSurplusSecondsName(surplusTime);
			mHandler.sendEmptyMessage(0);

		}
	}
	//销毁定时器
	public void destroyTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if  (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	/**
	 * Pull-down maps to REFRESH, which goes back to page 1; the footer's load-more maps to
	 * LOAD_MORE, which asks for the next page.
	 */
	XRefreshView.SimpleXRefreshListener xRefreshViewListener=new XRefreshView.SimpleXRefreshListener() {
		@Override
		public void onRefresh(boolean isPullDown) {
			loadData(EnumConst.FreshActionType.REFRESH);
		}

		@Override
		public void onLoadMore(boolean isSilence) {
			loadData(EnumConst.FreshActionType.LOAD_MORE);
		}

	};

	@Override
	protected int getContentView() {
		return R.layout.cw_layout_beldetor_help_sell;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks when the activity is destroyed; otherwise the timer thread would keep
		// posting to mHandler.
		destroyTimer();
	}

	/**
	 * Finds the views, shows the progress dialog, gets the service, then requests page 1 with
	 * NONE.
	 */
	@Override
	protected void initData() {
		initView();
		progressDialog.show();

		cwHelpSellService = ServiceUtils.getService(context, CWHelpSellService.class);

		loadData(EnumConst.FreshActionType.NONE);
	}

	@Override
	protected void bindView() {
		CWActivityHeaderHelper headerHelper = new CWActivityHeaderHelper(this);
		headerHelper.initHeader("赢个车",true);

		adapterLayoutManager = new LinearLayoutManager(this);
		adapter =new CWBeldetorHelpSellAdapter(context,R.layout.cw_item_beldetor_help_sell,list);

		recyclerView.setLayoutManager(adapterLayoutManager);
		// All item animation durations are 0, so the once-per-second notifyDataSetChanged redraws
		// show without animation.
		recyclerView.getItemAnimator().setAddDuration(0);
		recyclerView.getItemAnimator().setChangeDuration(0);
		recyclerView.getItemAnimator().setMoveDuration(0);
		recyclerView.getItemAnimator().setRemoveDuration(0);

		//设置刷新完成以后，headerview固定的时间
		xRefreshView.setPinnedTime(800);
		//设置是否可以上拉刷新
		xRefreshView.setMoveForHorizontal(true);
		xRefreshView.setPullLoadEnable(true);
		//设置上拉刷新是否自动加载更多
		xRefreshView.setAutoLoadMore(true);

		adapter.setCustomLoadMoreView(new CustomFooterView(this));
		recyclerView.setAdapter(adapter);

		xRefreshView.setXRefreshViewListener(xRefreshViewListener);
		adapter.setOnItemClick(this);
	}

	private void initView() {
		xRefreshView = (XRefreshView) findViewById(R.id.xRefreshview);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// The box wraps xRefreshView; its click listener shows the loading layout and reloads page
		// 1 with NONE.
		box = new DynamicBox(this, xRefreshView,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				box.showLoadingLayout();
				loadData(EnumConst.FreshActionType.NONE);
			}
		});
	}

	/**加载数据
	 * @param action 刷新、加载更多、搜索
	 */
	private void loadData(final EnumConst.FreshActionType action) {
		//点击刷新时，显示刷新progressDialog
		if(action== EnumConst.FreshActionType.NONE){
			progressDialog.show();
		}

		// Both request objects are built once and reused, so pageNo carries over between calls;
		// the empty keyword is set only when the inner request is first built.
		if(request==null){
			request = new CWParamsPageRequest<CWYgcCarPageListRequest>();
		}
		if(ygcCarPageListRequest==null){
			ygcCarPageListRequest = new CWYgcCarPageListRequest();
			ygcCarPageListRequest.setKeyWord("");
		}
		request.setParam(ygcCarPageListRequest);

		// NONE and REFRESH restart at page 1. LOAD_MORE advances pageNo before the call, and
		// onFinish steps it back when the call does not succeed.
		if(action== EnumConst.FreshActionType.NONE||action== EnumConst.FreshActionType.REFRESH){
			request.setPageNo(1);
		}else{
			request.setPageNo(request.getPageNo()+1);
		}

		// Each call gets its own callback object, so succeeded belongs to that request alone.
		cwHelpSellService.ygcCarPageList(request, new BussinessCallBack<List<CWYgcCarPageList>>() {
			private boolean succeeded = false;

			@Override
			public void onBussinessException(int errorCode, String message) {
				Utils.toast(context, message);
			}

			@Override
			public void onSuccess(ResponseInfo<List<CWYgcCarPageList>> info) {
				succeeded = true;
				// An empty or invalid result changes nothing. On REFRESH the old rows, start ticks
				// and timer stay as they were. On LOAD_MORE, pageNo stays advanced because
				// succeeded is already true.
				if (Utils.listIsValid(info.result)) {
					if(action== EnumConst.FreshActionType.NONE||action== EnumConst.FreshActionType.REFRESH){
						list.clear();
						startCounts.clear();
						count=1;
					}
					// One start tick is appended per new row before addAll, in the same order, so
					// startCounts stays index-aligned with list. After a refresh count is 1, so
					// new rows get start 0 and first show surplusSeconds-1.
					for(int i=0;i<info.result.size();i++){
						startCounts.add(count-1);
					}
					list.addAll(info.result);
					// New rows start from their loaded seconds; older rows keep counting down.
					processTask();
					// Restarted on every non-empty load; the first tick fires at once, and after
					// it a freshly loaded row shows surplusSeconds-2.
					startTimer();

				}
			}

			@Override
			public void onFinish() {
				super.onFinish();

				if(action== EnumConst.FreshActionType.LOAD_MORE && !succeeded){
					request.setPageNo(request.getPageNo()-1);
				}

				// Dismissed for every action, even though only NONE showed it in loadData.
				progressDialog.dismiss();

				//展示加载动画（或错误信息显示）
				box.show(list.size(),false,false);

				//没有更多数据标志
				noMoreData= adapter.getDatas().size() < request.getPageNo() * 10;

				// Page 1 means a first load or a refresh, so the header refresh is also stopped.
				// Both branches wait 500 ms before updating the footer and the adapter. noMoreData
				// treats a page as 10 rows: at pageNo 2 with 15 rows, 15 < 20, so the footer shows
				// load complete; with 20 rows only the load-more spinner stops.
				if(request.getPageNo()==1){
					new Handler().postDelayed(new Runnable() {
						public void run() {
							xRefreshView.stopRefresh();

							if (noMoreData)
								xRefreshView.setLoadComplete(true);
							else
								xRefreshView.stopLoadMore();

							adapter.notifyDataSetChanged();
						}
					}, 500 );
				}else{
					new Handler().postDelayed(new Runnable() {
						public void run() {
							if (noMoreData)
								xRefreshView.setLoadComplete(true);
							else
								xRefreshView.stopLoadMore();

							adapter.notifyDataSetChanged();
						}
					}, 500 );
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//登录验证
		if(UserUtils.doLoginProcess(this, CWLoginActivity.class)){

			// Reached only when doLoginProcess returns true. position indexes the adapter's data,
			// and a null item or a carID of 0 or less is ignored.
			CWYgcCarPageList item= adapter.getDatas().get(position);

			if(item!=null && item.getCarID()>0) {
				// isInquiry 1 opens the detail screen with the car ID under "carId". Any other
				// value shows an alert, which adds the site phone stored under YGC_SITE_TEL when
				// that string is valid.
				if (item.getIsInquiry()==1) {
					//进入车辆详情
					Intent intent = new Intent(context, CWHelpSellCarDetailActivity.class);
					intent.putExtra("carId", item.getCarID());
					startActivity(intent);
				}else{
					//显示电话
					String tel= CWSharedPreferencesUtils.getValue(context,"YGC_SITE_TEL");
					if(Utils.stringIsValid(tel)) {
						Utils.alert(context, "抱歉你没有出价权限，如有疑问请联系：" + tel);
					}else{
						Utils.alert(context, "抱歉你没有出价权限!");
					}
				}
			}
		}
	}

}
