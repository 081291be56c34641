/*
 * Hosts two CWBeldetorHelpSellFragment pages in a ViewPager. Through its arguments the first gets
 * status 1 (ongoing) and the second status 2 (ended), and two radio buttons in the title bar act
 * as tabs. Swiping checks the matching radio button in onPageSelected, and clicking a radio button
 * moves the pager in onClick, so the fragment order in list must stay ongoing, then ended. The
 * back image calls onBackPressed, and the right title image is hidden.
 */
package com.beldetor.business.activity.helpsell;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.fragment.helpsell.CWBeldetorHelpSellFragment;
import com.beldetor.library.adapter.HomeFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮卖Activity
 */
public class CWHelpSellActivity extends BaseActivity implements ViewPager.OnPageChangeListener, android.view.View.OnClickListener {
    private ImageView ivTitleBack;
    private ImageView ivTitleRight;
    private RadioButton rbOngoing;//进行中
    private RadioButton rbHasEnded;//已结束
    private ViewPager viewpager;


    private List<Fragment> list = new ArrayList<Fragment>();
    private HomeFragmentAdapter homeFragmentAdapter;
    //进行中
    private CWBeldetorHelpSellFragment ongoingFragment;
    //已结束
    private CWBeldetorHelpSellFragment hasEndedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_help_sell);

        // Must run first: the listener calls below use the views it finds.
        initLayout();
        //进行中
        ongoingFragment=new CWBeldetorHelpSellFragment();
        // Each fragment reads which list to show from its "status" argument: 1 here, 2 for the
        // second fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("status", 1);
        ongoingFragment.setArguments(bundle);
        list.add(ongoingFragment);
        //已结束
        hasEndedFragment=new CWBeldetorHelpSellFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 2);
        hasEndedFragment.setArguments(bundle1);
        list.add(hasEndedFragment);
        // Adapter indexes follow list order: page 0 is ongoing, page 1 is ended.
        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(),list);
        viewpager.setAdapter(homeFragmentAdapter);
        viewpager.setOnPageChangeListener(this);
        rbOngoing.setOnClickListener(this);
        rbHasEnded.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
    }

    private void initLayout() {
        rbOngoing = (RadioButton) this.findViewById(R.id.rbTitle);
        rbHasEnded = (RadioButton) this.findViewById(R.id.rbTitleRight);
        viewpager = (ViewPager) this.findViewById(R.id.viewpager);
        ivTitleBack = (ImageView)this.findViewById(R.id.ivTitleBack);
        ivTitleRight = (ImageView)this.findViewById(R.id.ivTitleRight);
        ivTitleRight.setVisibility(View.GONE);

        rbOngoing.setText("进行中");
        rbHasEnded.setText("已结束");
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Only indexes 0 and 1 exist; checking a radio button mirrors the page the user swiped to.
        if (i == 0) {
            rbOngoing.setChecked(true);
        } else if (i == 1) {
            rbHasEnded.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        // One listener serves all three views, so they are told apart by ID.
        if(v.getId() == R.id.rbTitle) {
            viewpager.setCurrentItem(0);
        } else if (v.getId() == R.id.rbTitleRight) {
            viewpager.setCurrentItem(1);
        }else if(v.getId() == R.id.ivTitleBack){
            onBackPressed();
        }
    }

}
