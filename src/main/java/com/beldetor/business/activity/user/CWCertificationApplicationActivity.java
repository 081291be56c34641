/*
 * Hosts two application pages, a personal one and a business one, under a fixed tab bar. initData
 * creates both fragments and gives each a Bundle holding the "dealerID" int from the launching
 * intent. bindView then attaches the pages and titles to the ViewPager and links the TabLayout to
 * it.
 */
package com.beldetor.business.activity.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.adapter.common.CWFragmentPageViewAdapter;
import com.beldetor.business.fragment.user.CWBusinessApplicationFragment;
import com.beldetor.business.fragment.user.CWUserApplicationFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交资质（经纪人和公司通用）
 */
public class CWCertificationApplicationActivity extends CWCommonBaseActivity {


    /** ViewPager控件*/
    private ViewPager vp;
    /** TabLayout*/
    private TabLayout tabLayout;
    /** 适配器*/
    private CWFragmentPageViewAdapter viewPageAdapter;

    /**
     * Order must match listFragment: index 0 labels the personal fragment, index 1 the business
     * one.
     */
    private String[] titles = new String[]{"个人申请","商家申请"};
    private List<Fragment> listFragment = new ArrayList<>();
    private CWUserApplicationFragment cwUserApplicationFragment;
    private CWBusinessApplicationFragment cwBusinessApplicationFragment;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_certification_application;
    }

    @Override
    protected void initData() {

        //视图初始化
        initView();
        //数据初始化
        cwUserApplicationFragment = new CWUserApplicationFragment();
        cwBusinessApplicationFragment = new CWBusinessApplicationFragment();

        // A missing extra yields 0, which is passed on to both fragments unchanged.
        int intExtra = getIntent().getIntExtra("dealerID", 0);

        Bundle bundle = new Bundle();
        bundle.putInt("dealerID", intExtra);

        // The same Bundle object is handed to both fragments, so both receive the same dealerID.
        cwUserApplicationFragment.setArguments(bundle);
        cwBusinessApplicationFragment.setArguments(bundle);

        listFragment.add(cwUserApplicationFragment);
        listFragment.add(cwBusinessApplicationFragment);


    }

    @Override
    protected void bindView() {

        // Relies on initData having run first, since vp, tabLayout and listFragment are all filled
        // there.
        new CWActivityHeaderHelper(CWCertificationApplicationActivity.this).initHeader("提交资质", true);
        //设置适配器
        viewPageAdapter = new CWFragmentPageViewAdapter(getSupportFragmentManager(),listFragment,titles);
        vp.setAdapter(viewPageAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager creates one tab per adapter page, taking its label from titles.
        tabLayout.setupWithViewPager(vp);

    }

    private void initView() {
        vp= (ViewPager) findViewById(R.id.vp);
        tabLayout= (TabLayout) findViewById(R.id.tabLayout);
    }
}
