/*
 * Hosts the city filter fragment, seeded with the caller's selected cities, and returns the
 * fragment's chosen list to the caller as "selectedCities" with RESULT_OK.
 */
package com.beldetor.business.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.fragment.auction.CWAVCityFilterFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 通用 城市筛选选择操作
 */
public class CWCommonFilterSelectCityActivity extends CWCommonBaseActivity {
	private CWAVCityFilterFragment cityFragment;
	private List<CWCityALLByAuctionPlace> selectedCities;

	@Override
	protected int getContentView() {
		return R.layout.cw_activity_select_city;
	}

	@Override
	protected void initData() {
		Intent intent = this.getIntent();
		if (intent != null && intent.hasExtra("selectedCities")) {
			selectedCities = (List<CWCityALLByAuctionPlace>) intent.getSerializableExtra("selectedCities");
		}
		// Defaults to an empty list so the fragment receives a non-null selection even when the
		// caller sent none.
		if (selectedCities == null) {
			selectedCities = new ArrayList<CWCityALLByAuctionPlace>();
		}
	}

	@Override
	protected void bindView() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// The fragment is created once per activity instance; replace then swaps it into flContent
		// each time bindView runs.
		if (cityFragment == null) {
			cityFragment = CWAVCityFilterFragment.newInstance(selectedCities, true);
			cityFragment.setListener(onCityClick);
		}
		transaction.replace(R.id.flContent, cityFragment);
		transaction.commit();
		
		new CWActivityHeaderHelper(this).initHeader("选择城市", true);

	}
	
	CWAVCityFilterFragment.OnClickListener onCityClick = new CWAVCityFilterFragment.OnClickListener() {

		@Override
		public void click(List<CWCityALLByAuctionPlace> selectedCities) {
			// The fragment's list is stored and returned as is, so the caller receives exactly the
			// entries the fragment reported, and then the screen closes.
			CWCommonFilterSelectCityActivity.this.selectedCities = selectedCities;
			
			Intent intent = new Intent();
			intent.putExtra("selectedCities", (Serializable) CWCommonFilterSelectCityActivity.this.selectedCities);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};
}
