/*
 * Two-tab screen built on a ViewPager: index 0 holds CWTopUpDetailFragment and index 1 holds
 * CWConsumptionFragment, each created with an "isOpen" argument of true. Taps on the two radio
 * buttons, swipes and the initial setup all go through changeFragment, which moves the pager and
 * checks the radio button matching the fragment's type. That method and onPageSelected both call
 * setIsOpen(true) on the fragment at the new position. The back image calls onBackPressed, and the
 * right title image is hidden.
 */
package com.beldetor.business.activity.treasure;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.fragment.CWConsumptionFragment;
import com.beldetor.business.fragment.CWTopUpDetailFragment;
import com.beldetor.library.adapter.HomeFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分详情界面
 */
public class CWIntegralDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private RadioButton rbTitle;
    private RadioButton rbTitleRight;
    private ViewPager viewpager;
    private HomeFragmentAdapter homeFragmentAdapter;
    /**
     * Order fixes the tab indexes (0 top-up, 1 consumption), which onClick's fixed indexes rely
     * on.
     */
    private List<Fragment> list = new ArrayList<Fragment>();
    private CWTopUpDetailFragment cwTopUpDetailFragment;
    private CWConsumptionFragment cwConsumptionFragment;
    private ImageView ivTitleBack;
    private ImageView ivTitleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_integral_detail);
        initLayout();
        cwTopUpDetailFragment = new CWTopUpDetailFragment();
        Bundle bundle = new Bundle();
        // Each fragment gets its own Bundle with "isOpen" set to true.
        bundle.putBoolean("isOpen", true);
        cwTopUpDetailFragment.setArguments(bundle);
        list.add(cwTopUpDetailFragment);

        cwConsumptionFragment = new CWConsumptionFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isOpen", true);
        cwConsumptionFragment.setArguments(bundle1);
        list.add(cwConsumptionFragment);

        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), list);

        viewpager.setAdapter(homeFragmentAdapter);
        viewpager.setOnPageChangeListener(this);
        rbTitle.setOnClickListener(this);
        rbTitleRight.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);

        // Starts on the first tab and checks rbTitle to match.
        changeFragment(0);
    }

    private void initLayout() {
        rbTitle = (RadioButton) findViewById(R.id.rbTitle);
        rbTitleRight = (RadioButton) findViewById(R.id.rbTitleRight);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
        ivTitleRight = (ImageView) findViewById(R.id.ivTitleRight);
        ivTitleRight.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe also goes through changeFragment, so the checked radio button follows the page
        // the user swiped to.
        Fragment fragment = homeFragmentAdapter.getItem(position);
        if (fragment instanceof CWTopUpDetailFragment) {
            ((CWTopUpDetailFragment) homeFragmentAdapter.getItem(position)).setIsOpen(true);
        } else if (fragment instanceof CWConsumptionFragment) {
            ((CWConsumptionFragment) homeFragmentAdapter.getItem(position)).setIsOpen(true);
        }
        changeFragment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // The fixed indexes 0 and 1 match the order the fragments were added to list.
        if (v.getId() == R.id.rbTitle) {
            changeFragment(0);
        } else if (v.getId() == R.id.rbTitleRight) {
            changeFragment(1);
        } else if(v.getId() == R.id.ivTitleBack) {
            onBackPressed();
        }
    }

    private void changeFragment(int index) {
        // The second argument makes the pager scroll smoothly to the page.
        viewpager.setCurrentItem(index, true);
        Fragment fragment = homeFragmentAdapter.getItem(index);
        // The fragment's type, not the index, decides which radio button gets checked.
        if (fragment instanceof CWTopUpDetailFragment) {
            ((CWTopUpDetailFragment) homeFragmentAdapter.getItem(index)).setIsOpen(true);
            rbTitle.setChecked(true);
        } else if (fragment instanceof CWConsumptionFragment) {
            ((CWConsumptionFragment) homeFragmentAdapter.getItem(index)).setIsOpen(true);
            rbTitleRight.setChecked(true);
        }
    }

}
