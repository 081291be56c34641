/*
 * Shows a four-column filter screen built from the filter types passed in, lets the user toggle
 * entries, and returns the chosen entries to the caller. initData flattens the types into mDatas,
 * a row list that the adapter, the span lookup and the spacing decoration all index by adapter
 * position. Taps edit the adapter's selected list in place. Reset empties that list, and OK sends
 * it back under "filterSelected". A car choice returned from another screen replaces any car-brand
 * selection in the same list.
 */
package com.beldetor.business.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.common.CWCommonFilter2Adapter;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.CWCarBrandSeriesModel;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.entity.common.CWCommonFilterSelected;
import com.beldetor.business.entity.common.CWCommonFilterType;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.library.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CWCommonFilter2Activity extends BaseActivity implements
		View.OnClickListener {
	private RecyclerView recyclerView;
	private LinearLayout llTitle;
	private GridLayoutManager gManager;
	private TextView tvTitle, tvOk, tvRest;
	private CWCommonFilter2Adapter filterAdapter;
	/**
	 * Flat row list whose indexes match adapter positions; the span lookup, the decoration and the
	 * click handler all assume this, so changing it outside initData without notifying the adapter
	 * would put them out of step.
	 */
	private List<CWCommonFilter> mDatas;
	private List<CWCommonFilterType> filterTypes;
	/**
	 * The caller's previous selection. When present it is handed to the adapter, and from then on
	 * the adapter's selected list is what taps edit and OK returns.
	 */
	private List<CWCommonFilterSelected> filterSelectedList;
	private int lastFirstVisibleItem = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so the soft keyboard stays hidden when the window first
		// appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_common_filter);
		Intent intent = getIntent();
		if (intent != null) {
			if(intent.hasExtra("filterType")){
				// Unchecked cast of the serializable extra. If the extra is absent the field stays
				// null, and initData then builds no rows.
				filterTypes = (List<CWCommonFilterType>) intent.getSerializableExtra("filterType");
			}
			
			if(intent.hasExtra("filterSelected")){
				filterSelectedList = (List<CWCommonFilterSelected>) intent.getSerializableExtra("filterSelected");
			}
		}
		// initData has to run first, because the adapter is constructed around mDatas and the span
		// lookup reads it by position.
		initData();
		
		initLayout();
		
		new CWActivityHeaderHelper(this).initHeader("筛选", true);
	}
	
	protected void initData() {
		if(mDatas == null)
			mDatas = new ArrayList<CWCommonFilter>();
		else mDatas.clear();
		
		// With no usable filter types the list is left empty and the grid shows nothing.
		if(!Utils.listIsValid(filterTypes)) return;
		
		for(int i = 0; i < filterTypes.size(); i++ ){
			CWCommonFilterType type = filterTypes.get(i);
			// A hot-city type adds one full-width title row and then eight grid cells, nine rows
			// in all; with four columns the cells fill two rows below the title.
			if(type.getType() == CWCommonFilterType.HOTCITY ){
				CWCommonFilter filter = new CWCommonFilter();
				filter.setTitle("热门城市");
				filter.setViewType(CWCommonFilter2Adapter.TITLE3FLAG);
				mDatas.add(filter);
				String[] strings = new String[] { "北京", "上海", "广州", "成都",
						"武汉", "杭州", "长沙", "南京" };
				// Codes pair with the city names by index, so both arrays must keep the same
				// length and order.
				String[] strings2 = new String[] { "1", "2", "3", "4",
						"5", "6", "7", "8" };
				for (int j = 0; j < strings.length; j++) {
					CWCommonFilter filter2 = new CWCommonFilter();
					filter2.setTitle(strings[j]);
					filter2.setValue1(strings2[j]);
					filter2.setViewType(CWCommonFilter2Adapter.GRIDFLAG);
					filter2.setSelectorType(SelectHelper.SelectorType.PRO_CITY);
					mDatas.add(filter2);
				}
			}else if(type.getType() == CWCommonFilterType.MYCITY){
				// A current-city type adds a single full-width row with a fixed city, whose value
				// matches the code given to the same city in the hot-city list.
				CWCommonFilter filter = new CWCommonFilter();
				filter.setTitle("当前城市");
				filter.setViewType(CWCommonFilter2Adapter.TITLEFLAG);
				
				filter.setSelectorType(SelectHelper.SelectorType.MY_CITY);
				filter.setUnit("上海");
				filter.setValue1("2");
				mDatas.add(filter);
			}
		}
	}

	private void initLayout() {
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		llTitle = (LinearLayout) findViewById(R.id.llTitle);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvOk = (TextView) findViewById(R.id.tvOk);
		tvRest = (TextView) findViewById(R.id.tvRest);

		// Title rows (TITLEFLAG or TITLE3FLAG) take all four spans and every other row takes one.
		// For example, the hot-city block lays out as one full row, then cells 1-4, then cells
		// 5-8.
		gManager = new GridLayoutManager(this, 4);
		gManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

			@Override
			public int getSpanSize(int position) {
				int index = 0;
				if (mDatas.get(position).getViewType() == CWCommonFilter2Adapter.TITLEFLAG) {
					index = 4;
				} else if (mDatas.get(position).getViewType() == CWCommonFilter2Adapter.TITLE3FLAG) {
					index = 4;
				} else {
					index = 1;
				}

				return index;
			}
		});
		recyclerView.setLayoutManager(gManager);
		recyclerView.addItemDecoration(new SpaceItemDecoration(20));

		filterAdapter = new CWCommonFilter2Adapter(mDatas, this);
		recyclerView.setAdapter(filterAdapter);

		if(Utils.listIsValid(filterSelectedList)){
			filterAdapter.setSelectedItems(filterSelectedList);
		}
		
		filterAdapter
				.setOnItemClickLitener(new CWCommonFilter2Adapter.OnItemClickLitener() {

					@Override
					public void OnItemLongClick(View view, int position) {
						
					}

					@Override
					public void OnItemClick(View view, int position, int viewType) {
						// has records whether the tap removed an existing selection, which makes
						// each tap a toggle: remove if present, add if not.
						boolean has = false;
						CWCommonFilterSelected filterSelected = null;
						if (viewType == CWCommonFilter2Adapter.GRIDFLAG) {
							// Walks backwards so that removing index i does not shift entries
							// still to be checked.
							for (int i = filterAdapter.getSelectedItems().size() - 1; i >= 0; i--) {
								// A grid cell matches a selection when both the selector type and
								// the title are equal, so several cities of the same type can be
								// selected together.
								if (filterAdapter.getSelectedItems().get(i)
										.getSelectorType() == mDatas
										.get(position).getSelectorType()
										&& filterAdapter.getSelectedItems()
												.get(i)
												.getTitle()
												.equals(mDatas.get(position)
														.getTitle())) {
									filterAdapter.getSelectedItems().remove(i);
									has = true;
								}
							}

							// Adds only when nothing was removed; the new entry copies title,
							// value and selector type from the tapped row.
							if (!has) {
								filterSelected = new CWCommonFilterSelected();
								filterSelected.setTitle(mDatas.get(position)
										.getTitle());
								filterSelected.setValue1(mDatas.get(position)
										.getValue1());
								filterSelected.setSelectorType(mDatas.get(
										position).getSelectorType());
								filterAdapter.getSelectedItems().add(
										filterSelected);
							}

							filterAdapter.notifyDataSetChanged();
						} else if (viewType == CWCommonFilter2Adapter.LISTFLAG) {
							
						} else if (viewType == CWCommonFilter2Adapter.TITLEFLAG) {
							// Title rows match on selector type alone, so a tap drops every
							// selection of that type, not just one with the same title, and adds
							// the row only if none existed.
							for (int i = filterAdapter.getSelectedItems().size() - 1; i >= 0; i--) {
								if (filterAdapter.getSelectedItems().get(i).getSelectorType() == mDatas.get(position).getSelectorType()) {
									filterAdapter.getSelectedItems().remove(i);
									has = true;
								}
							}

							if (!has) {
								filterSelected = new CWCommonFilterSelected();
								filterSelected.setTitle(mDatas.get(position).getTitle());
								filterSelected.setValue1(mDatas.get(position).getValue1());
								filterSelected.setSelectorType(mDatas.get(position).getSelectorType());
								filterAdapter.getSelectedItems().add(filterSelected);
							}

							filterAdapter.notifyDataSetChanged();
						} else if (viewType == CWCommonFilter2Adapter.TITLE3FLAG) {
							
						}
					}
				});
		
		tvOk.setOnClickListener(this);
		tvRest.setOnClickListener(this);
	}

	/**
	 * RecyclerView间距
	 *
	 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		private int bottomSpace;

		public SpaceItemDecoration(int bottomSpace) {
			this.bottomSpace = bottomSpace;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
				RecyclerView.State state) {
			// Every row gets the bottom gap, and rows whose view type is 1 also get it on the
			// left. The bottom gap is set before the position check, so even an unpositioned row
			// keeps it.
			outRect.bottom = bottomSpace;
			int pos = parent.getChildLayoutPosition(view);
			// NO_POSITION means the view has no layout position; returning here avoids indexing
			// mDatas with -1.
			if (pos == RecyclerView.NO_POSITION)
				return;

			if (mDatas.get(pos).getViewType() == 1) {
				outRect.left = bottomSpace;
			}
		}
		
	}
	

	private int getLastIndex(int size) {
		int lastIndex = 0;
		switch (size) {
		case 1:
			lastIndex = 5;
			break;
		case 2:
			lastIndex = 12;
			break;
		case 3:
			lastIndex = 25;
			break;
		}
		return lastIndex;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tvOk) {
			Intent intent = new Intent();
			// Returns the adapter's selected list itself as the result; the cast relies on that
			// list implementation being Serializable.
			intent.putExtra("filterSelected", (Serializable)filterAdapter.getSelectedItems());
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if (id == R.id.tvRest) {
			// Reset only empties the selection and redraws; the rows in mDatas are unchanged.
			filterAdapter.getSelectedItems().clear();
			filterAdapter.notifyDataSetChanged();
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		if (intent == null) return;
		
		// Handles only the car picker reply, where both the request code and the result code are
		// 100. Other results are ignored, as is a reply with no intent.
		if(requestCode == 100 && resultCode == 100){
			CarModel carModel;
			CarSeries carSeries;
			CWCommonFilterSelected filterSelected;
			// Each returned extra is copied into one model, so a missing extra leaves the matching
			// part of the model unset.
			CWCarBrandSeriesModel carBrandSeriesModel = new CWCarBrandSeriesModel();
			if (intent.hasExtra("carBrand")) {
				carBrand = (CWCarBrand) intent.getSerializableExtra("carBrand");
				carBrandSeriesModel.setCarBrand(carBrand);
			}
			if (intent.hasExtra("carSeries")) {
				carSeries = (CarSeries) intent.getSerializableExtra("carSeries");
				carBrandSeriesModel.setCarSeries(carSeries);
			}
			if (intent.hasExtra("carModel")) {
				carModel = (CarModel) intent.getSerializableExtra("carModel");
				carBrandSeriesModel.setCarModel(carModel);
			}
			if (intent.hasExtra("otherType")) {
				otherType = intent.getIntExtra("otherType", 0);
				carBrandSeriesModel.setOtherType(otherType);
			}

			// Drops every existing car-brand selection first, so at most one car-brand selection
			// remains after this reply.
			for (int i = filterAdapter.getSelectedItems().size() - 1; i >= 0; i--) {
				if (filterAdapter.getSelectedItems().get(i).getSelectorType() == SelectHelper.SelectorType.CAR_BRAND) {
					filterAdapter.getSelectedItems().remove(i);
				}
			}
			
			// The first row with the car-brand selector type gets a new selection carrying the
			// model, and only that row is redrawn. If no row has this type, the old selections are
			// still removed and nothing is added.
			for (int i = 0; i < mDatas.size(); i++) {
				if (mDatas.get(i).getSelectorType() == SelectHelper.SelectorType.CAR_BRAND) {
					filterSelected = new CWCommonFilterSelected();
					filterSelected.setTitle(mDatas.get(i).getTitle());
					filterSelected.setValue1(mDatas.get(i).getValue1());
					filterSelected.setVelue1Obj(carBrandSeriesModel);
					filterSelected.setSelectorType(mDatas.get(i).getSelectorType());
					filterAdapter.getSelectedItems().add(filterSelected);
					filterAdapter.notifyItemChanged(i);
					break;
				}
			}
		}
	}
}
