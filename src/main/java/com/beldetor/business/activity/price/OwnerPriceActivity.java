/*
 * Shows the signed-in user's owner price entries in a list that pages ten rows at a time and
 * supports pull-to-refresh, a filter panel and a sort bar. One shared OwnerPriceRequest is built
 * on first use and then changed by the filter button, the sort bar and the pull gestures. Each of
 * these paths ends in loadData, which sets the page number and size and calls PriceService. The
 * callback then replaces or appends adapter rows and updates the DynamicBox status view.
 */
package com.beldetor.business.activity.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.common.price.OwnerPriceAdapter;
import com.beldetor.business.dto.price.OwnerPriceRequest;
import com.beldetor.business.dto.price.OwnerQueryModel;
import com.beldetor.business.entity.price.OwnerPriceList;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.business.util.selector.Selector;
import com.beldetor.business.util.sorter.SortHelper;
import com.beldetor.business.util.sorter.SortHelper.OnItemSortListener;
import com.beldetor.business.util.sorter.Sorter;
import com.beldetor.business.util.sorter.Sorter.SortStatus;
import com.beldetor.business.util.sorter.Sorter.SorterType;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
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

public class OwnerPriceActivity extends Activity implements OnClickListener, OnItemSortListener, OnFooterRefreshListener,
		OnHeaderRefreshListener, OnItemClickListener {

	private LinearLayout layoutSort;
	private ListView lvEnquiryList;
	private PullToRefreshView refreshView;
	private DynamicBox box;

	private UserNameInfo userNameInfo;
	private PriceService service;
	private boolean canLoadData = false;
	private OwnerPriceAdapter adapter;
	private List<OwnerPriceList> list = new ArrayList<OwnerPriceList>();
	private OwnerPriceRequest request;
	private OwnerQueryModel query;
	private SortHelper sortHelper;
	private SelectHelper selectHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_owner_price);

		// Must run first: the helpers, adapter and box set up below use the views it looks up.
		init();

		// 获取当前登录用户信息
		userNameInfo = UserNameService.getCurrentUser(this);
		service = ServiceUtils.getService(this, PriceService.class);

		/* 车辆筛选器配置 */
		selectHelper = new SelectHelper(this, layoutSort, this);
		// The order of these add calls fixes each selector's index, which onClick's switch relies
		// on: 0 brand, 1 model, 2 year, 3 mileage, 4 emission, 5 color, 6 province/city.
		selectHelper.add(SelectHelper.SelectorType.CAR_BRAND).add(SelectHelper.SelectorType.CAR_MODEL)
				.add(SelectHelper.SelectorType.CAR_YEAR).add(SelectHelper.SelectorType.LI_CHENG)
				.add(SelectHelper.SelectorType.PAIFANG).add(SelectHelper.SelectorType.CAR_COLOR)
				.add(SelectHelper.SelectorType.PRO_CITY);
		selectHelper.init();

		/** 车辆排序配置 */
		sortHelper = new SortHelper(this, this).add(SorterType.DEFAULT, "1").add(SorterType.TIME, "2")
				.add(SorterType.LI_CHENG, "3").add(SorterType.SELECT).init();
		layoutSort.addView(sortHelper.gridView);

		adapter = new OwnerPriceAdapter(this, R.layout.item_owner_price_list, list);
		lvEnquiryList.setAdapter(adapter);

		// Clicking the status box retries by running a full header refresh.
		box = new DynamicBox(this, refreshView, new OnClickListener() {
			@Override
			public void onClick(View v) {
				onHeaderRefresh(refreshView);
			}
		});

		// Called only after the adapter and box exist, because loadData reads adapter.getCount()
		// and calls box.show. Since request is still null here, this first call is the one that
		// builds it with the user's merchant ID.
		loadData(FreshActionType.NONE);

		lvEnquiryList.setOnItemClickListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		
		new CWActivityHeaderHelper(this).initHeader("我的出价", true);
	}

	private void init() {
		layoutSort = (LinearLayout) this.findViewById(R.id.layoutSort);
		lvEnquiryList = (ListView) this.findViewById(R.id.lvEnquiryList);
		refreshView = (PullToRefreshView) this.findViewById(R.id.refreshView);
	}

	/** 处理车辆筛选器的确定按钮 */
	@Override
	public void onClick(View v) {
		// Only the filter panel's confirm button is handled; other views routed here are ignored.
		if (v.getId() == R.id.btnCommit) {
			selectHelper.showOrDismiss(false);
			if (request == null) {
				request = new OwnerPriceRequest();
				query = new OwnerQueryModel();
				request.setQueryModel(query);
				request.setPageNo(1);
			}

			// Each selector's list index picks the query field it fills.
			List<Selector> selectors = selectHelper.getSelectors();
			for (int i = 0; i < selectors.size(); i++) {
				Selector selector = selectors.get(i);
				switch (i) {
				case 0:
					request.getQueryModel().setBrandName(selectHelper.computeNoEditedSelector(selector));
					break;
				case 1:
					request.getQueryModel().setCarTypeName(selectHelper.computeNoEditedSelector(selector, getResources().getStringArray(R.array.car_model)));
					break;
				case 2:
					// Edited selectors give a two-element start/end range, and each bound passes
					// through Utils.floatIsNull before it is stored.
					Float[] carAge = selectHelper.computeEditedSelector(selector);
					request.getQueryModel().setCarAge_Start(Utils.floatIsNull(carAge[0]));
					request.getQueryModel().setCarAge_End(Utils.floatIsNull(carAge[1]));
					break;
				case 3:
					Float[] licheng = selectHelper.computeEditedSelector(selector);
					request.getQueryModel().setkM_Start(Utils.floatIsNull(licheng[0]));
					request.getQueryModel().setkM_End(Utils.floatIsNull(licheng[1]));
					break;
				case 4:
					request.getQueryModel().setEmissionStdName(selectHelper.computeNoEditedSelector(selector));
					break;
				case 5:
					request.getQueryModel().setColorName(selectHelper.computeNoEditedSelector(selector));
					break;
				case 6:
					request.getQueryModel().setProvinceName(selectHelper.computeNoEditedSelector(selector));
					// The same province/city selector fills two fields: the province name directly
					// and the area name through the price_follow_up_value array.
					request.getQueryModel().setAreaName(selectHelper.computeNoEditedSelector(selector, getResources().getStringArray(R.array.price_follow_up_value)));
					break;

				default:
					break;
				}
			}
			
			// Clears the old rows so the filtered result starts from an empty list; the REFRESH
			// call also resets the page to 1.
			adapter.clear();
			loadData(FreshActionType.REFRESH);
		}
	}

	protected void loadData(final FreshActionType action, int pageSize, int search) {
		// The first call builds the request with the user's merchant ID and page 1. Later calls
		// keep every filter and sort field and change only the page.
		if (request == null) {
			request = new OwnerPriceRequest();
			query = new OwnerQueryModel();
			query.setOrderStyle("");

			query.setPersonMerchantID(String.valueOf(userNameInfo.getPersonMerchantId()));
			request.setQueryModel(query);
			request.setPageNo(1);
		} else {
			if (action == FreshActionType.LOAD_MORE) {
				// A row count that is not a multiple of ten means the last page came back short,
				// so there is nothing more to load. For example, 15 rows stops here, while 20 rows
				// goes on to ask for page 20/10+1 = 3. With 0 rows it asks for page 1.
				int num = adapter.getCount() % 10;
				if (num != 0) {
					Utils.toast(this, "没有更多......");
					refreshView.revert(FreshActionType.NONE);
					return;
				}
				request.setPageNo(adapter.getCount() / 10 + 1);
			} else if (action == FreshActionType.REFRESH) {
				request.setPageNo(1);
			}
		}
		// pageSize must stay 10 to match the % 10 and / 10 paging arithmetic above.
		request.setPageSize(pageSize);

		canLoadData = false;
		// The second argument is true while the request is in flight and false once it finishes;
		// the third is true only after a business error.
		box.show(adapter.getCount(), true, false);
		service.getOwnerPriceList(request, new BussinessCallBack<List<OwnerPriceList>>() {
			@Override
			public void onSuccess(ResponseInfo<List<OwnerPriceList>> responseInfo) {
				// A null result keeps the current rows and only clears the loading state.
				if (responseInfo.result != null) {
					// LOAD_MORE appends the new page. NONE and REFRESH replace all rows.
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
			public void onBussinessException(int errorCode, String errorMessage) {
				Utils.toast(OwnerPriceActivity.this, errorMessage);
				box.show(adapter.getCount(), false, true);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				canLoadData = true;
				// onFinish runs after both success and error, so the pull header or footer always
				// collapses.
				refreshView.revert(FreshActionType.NONE);
			}
		});
	}

	public void loadData(FreshActionType action) {
		loadData(action, 10, 0);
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
		// Passes the row's enquiry ID and end time to the detail screen as the "numberId" and
		// "time" extras.
		startActivity(new Intent(this, EnquiryDetailActivity.class).putExtra("numberId", adapter.getItem(position).getEnquiryPriceID())
				.putExtra("time", adapter.getItem(position).getEndTime()));
	}

	@Override
	public void sort(Sorter sorter, int position) {
		if (request == null) {
			request = new OwnerPriceRequest();
			query = new OwnerQueryModel();
			
			request.setQueryModel(query);
			request.setPageNo(1);
		}

		// Position 3 toggles the filter panel: it hides the panel if it is showing and shows it
		// otherwise, without reloading.
		if (position == 3) {
			selectHelper.showOrDismiss(selectHelper.window.isShowing() ? false : true);
		} else {
			// A sorter with no default sort falls back to descending order by code "1", the
			// DEFAULT sorter's code. Otherwise the direction is the lowercased enum name, such as
			// "asc", and the sorter's own code is used.
			if (sorter.getDefaultSort() == null) {
				request.getQueryModel().setOrderStyle("desc");
				request.getQueryModel().setOrderName("1");
			} else {
				request.getQueryModel().setOrderStyle( sorter.isAsc() ? SortStatus.ASC.name().toLowerCase()
						: SortStatus.DESC.name().toLowerCase());
				request.getQueryModel().setOrderName(sorter.getCode());
			}
			
			// A sort change always reloads from page 1 while keeping any active filters.
			loadData(FreshActionType.REFRESH);
		}
	}

}
