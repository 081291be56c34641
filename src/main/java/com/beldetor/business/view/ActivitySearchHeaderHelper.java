/*
 * Wires a search title bar that already sits in an activity's layout. It has a back image that
 * calls onBackPressed, a SearchEditText whose hint and search listener come from the caller, and
 * an add image whose visibility and click listener are optional. Views are looked up by id on each
 * initHeader call, so the activity's content view must already contain ivTitleBack, etSeach and
 * ivAdd.
 */
package com.beldetor.business.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.beldetor.business.R;
import com.beldetor.library.util.Utils;

public class ActivitySearchHeaderHelper{
	private Activity activity;
	
	public ActivitySearchHeaderHelper(Activity activity){
		this.activity = activity;
	}
	
	/**
	 * Passes a null hint, which selects the default hint below.
	 */
	public void initHeader(boolean isshowLeft,boolean isShowRight,SearchEditText.OnSearchClickListener onSearchClickListener, View.OnClickListener onAddImageListener) {
		initHeader(isshowLeft, isShowRight, null, onSearchClickListener, onAddImageListener);
	}
	
	public void initHeader(boolean isshowLeft,boolean isShowRight, String hint, SearchEditText.OnSearchClickListener onSearchClickListener, View.OnClickListener onAddImageListener) {
		final ImageView ivTitleBack = (ImageView)activity.findViewById(R.id.ivTitleBack);
		final SearchEditText searchEditText = (SearchEditText)activity.findViewById(R.id.etSeach);
		final ImageView ivAdd = (ImageView)activity.findViewById(R.id.ivAdd);

		if(!isshowLeft){
			ivTitleBack.setVisibility(View.GONE);
		}else{
			ivTitleBack.setVisibility(View.VISIBLE);
		}
		ivTitleBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});
		if(Utils.stringIsValid(hint)){
			searchEditText.setHint(hint);	
		}else{
			searchEditText.setHint("姓名/品牌");
		}
		searchEditText.setOnSearchClickListener(onSearchClickListener);
		searchEditText.setOnRightImgClickListener(new SearchEditText.OnRightImgClickListener() {
			
			@Override
			public void onRightImgClick(View view) {
			}
		});
		if(!isShowRight){
			ivAdd.setVisibility(View.GONE);
		}else{
			ivAdd.setVisibility(View.VISIBLE);
			// When ivAdd is hidden or the listener is null, no click listener is set here, so
			// whatever listener ivAdd already had stays.
			if (onAddImageListener != null) {
				ivAdd.setOnClickListener(onAddImageListener);
			}
		}
	}
}
