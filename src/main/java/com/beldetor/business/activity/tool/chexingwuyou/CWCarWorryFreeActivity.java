/*
 * Hosts two swipeable pages, an identification page at index 0 and a record page at index 1,
 * behind a pair of radio buttons, and keeps the pager and buttons in step. Swipes arrive in
 * onPageSelected and button taps in onClick; both go through changeFragment, which moves the pager
 * and checks the button matching the fragment's type. The header title comes from the optional
 * "tag" extra.
 */
package com.beldetor.business.activity.tool.chexingwuyou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.fragment.models.IdentifyFragmentCWCommon;
import com.beldetor.business.fragment.models.RecordFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.library.adapter.HomeFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/** 车型无忧
 */
public class CWCarWorryFreeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private RadioButton rbRecognition;
    private RadioButton rbRecord;
    private ViewPager viewpager;
    /**
     * The order of insertion fixes the page indexes that onClick passes to changeFragment:
     * identification first, record second.
     */
    private List<Fragment> list = new ArrayList<Fragment>();
    private HomeFragmentAdapter homeFragmentAdapter;

    private IdentifyFragmentCWCommon identifyFragment;
    private RecordFragment recordFragment;

    /**
     * Header title used when the intent carries no "tag" extra.
     */
    private String tag = "车型无忧";

    private void getIntentData(){
        Intent intent = getIntent();
        if(intent!=null){
            if(intent.hasExtra("tag"))tag = intent.getStringExtra("tag");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_car_worry_free);
        
        // getIntentData must run before setActivityTitle so the header shows the supplied tag.
        // bindLayout must run before the views are used below.
        getIntentData();
        bindLayout();
        setActivityTitle();
        
        identifyFragment = new IdentifyFragmentCWCommon();
        list.add(identifyFragment);
        
        recordFragment = new RecordFragment();
        Bundle bundleRecord = new Bundle();
        // The record page starts with isOpen already set in its arguments.
        bundleRecord.putBoolean("isOpen", true);
        recordFragment.setArguments(bundleRecord);
        list.add(recordFragment);
        
        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), list);
        viewpager.setAdapter(homeFragmentAdapter);
        viewpager.setOnPageChangeListener(this);
        rbRecognition.setOnClickListener(this);
        rbRecord.setOnClickListener(this);
    }

    private void bindLayout() {
        rbRecognition = (RadioButton) findViewById(R.id.rbRecognition);
        rbRecord = (RadioButton) findViewById(R.id.rbRecord);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
    }

    private void setActivityTitle(){

        final CWActivityHeaderHelper headerHelper = new CWActivityHeaderHelper(this);

        headerHelper.initHeader(tag, true);

    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    public void onPageSelected(int arg0) {
    	// Swiping to the record page also calls setIsOpen(true) on it before the buttons are
    	// updated.
    	if(homeFragmentAdapter.getItem(arg0) instanceof RecordFragment){
			((RecordFragment)homeFragmentAdapter.getItem(arg0)).setIsOpen(true);
		}
        // The pager is already on this page, so what matters here is checking the matching radio
        // button.
        changeFragment(arg0);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.rbRecognition) {
            changeFragment(0);
        } else if (v.getId() == R.id.rbRecord) {
            changeFragment(1);
        } 
    }

    /**
     * The button is chosen by fragment type, not by index, so it stays correct if the list order
     * changes, as long as each type appears once.
     */
    private void changeFragment(int i) {
        viewpager.setCurrentItem(i, true);
        Fragment fragment = homeFragmentAdapter.getItem(i);
        if (fragment instanceof IdentifyFragmentCWCommon) {
            rbRecognition.setChecked(true);
        } else if (fragment instanceof RecordFragment) {
        	rbRecord.setChecked(true);
        }
    }
}
