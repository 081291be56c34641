/*
 * Hosts a brand filter screen that returns the chosen brands to its caller. onCreate reads the
 * current selection and the isPrivate flag from the intent, then loads either the brand-only
 * fragment or the category fragment into flContent with that selection. It registers itself as the
 * fragment's listener, so the fragment's confirmation arrives in click.
 */
package com.beldetor.business.activity.common.carselect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.entity.common.CWCarBrandChoice;
import com.beldetor.business.fragment.common.CWCaBrandChoiceFragment;
import com.beldetor.business.fragment.common.CWCarCategoryChoiceFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.library.util.Utils;

import java.io.Serializable;
import java.util.List;

public class CWHotBrandChoiceActivity extends BaseActivity implements CWCarCategoryChoiceFragment.OnClickListener{
	private List<CWCarBrandChoice> selectedBrandChoiceList;
	private boolean isPrivate;//是否是私有品牌

	private CWCarCategoryChoiceFragment fragment;
	private CWCaBrandChoiceFragment caBrandChoiceFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_hotbrand_choice);
		
		Intent intent = getIntent();
		if(intent != null){
			if(intent.hasExtra("brandChoiceList")){
				selectedBrandChoiceList = (List<CWCarBrandChoice>) intent.getSerializableExtra("brandChoiceList");
			}
			if(intent.hasExtra("isPrivate")){
				// isPrivate starts as false, so the category fragment is used when this extra is
				// absent.
				isPrivate = intent.getBooleanExtra("isPrivate", isPrivate);
			}
		}
		
		CWActivityHeaderHelper activityHeaderHelper = new CWActivityHeaderHelper(this);
		activityHeaderHelper.initHeader("筛选", true);
		
		final FragmentManager fragmentManager = getSupportFragmentManager();
	    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	    // 私有品牌（订制）只选品牌
	    fragment = isPrivate ? (caBrandChoiceFragment = CWCaBrandChoiceFragment.newInstance(selectedBrandChoiceList))
	            : CWCarCategoryChoiceFragment.newInstance(selectedBrandChoiceList);
	    // CWCaBrandChoiceFragment is stored in a CWCarCategoryChoiceFragment field, so it must be
	    // a subclass of it and reports back through the same setListener callback.
	    fragment.setListener(this);
	    fragmentTransaction.replace(R.id.flContent, fragment);
	    fragmentTransaction.commit();
	}

	@Override
	public void click(List<CWCarBrandChoice> brandChoiceList) {
		// A null or empty list shows a toast and keeps the screen open; otherwise the list goes
		// back under "brandChoiceList" with RESULT_OK, the same key used for the incoming
		// selection.
		if (Utils.listIsValid(brandChoiceList)) {
			Intent intent = new Intent();
			intent.putExtra("brandChoiceList", (Serializable) brandChoiceList);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Utils.toast(this, "你没有选择任何品牌或车系！");
		}
	}
}
