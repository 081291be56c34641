/*
 * Shows the user's card tickets in three tabs: unused, usage record and expired. Each tab is a
 * CWCardTicketListFragment told its tab by a "type" argument of 0, 1 or 2. bindView sets the
 * header and builds the pages, then binds a TabLayout to the ViewPager so the tab labels come from
 * titles. The list fragments can later call setFirstTabTxt, setSecondTabTxt or setThirdTabTxt to
 * add a count to a tab label.
 */
package com.beldetor.business.activity.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.adapter.common.CWFragmentPageViewAdapter;
import com.beldetor.business.fragment.user.CWCardTicketListFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券
 */
public class CWCardTicketManageActivity extends CWCommonBaseActivity {


    /** TabLayout*/
    private TabLayout tabLayout;
    /**Tab列表 */
    private final String[] titles = {"未使用","使用记录","已过期"};
    /**Fragment列表 */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_cardticket_manage;
    }

    @Override
    protected void bindView() {
        new CWActivityHeaderHelper(this).initHeader("我的卡券", true);

        // init must run after the content view is set, because it looks up viewPager and
        // tabLayout; it clears fragments first so a repeat call still yields three pages.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        //未使用
        fragments.clear();
        Bundle bundle1 = new Bundle();
        // The type value matches the tab index: 0 for 未使用, 1 for 使用记录, 2 for 已过期, in the same
        // order as titles.
        bundle1.putInt("type", 0);
        CWCardTicketListFragment cwCardTicketListFragment1 = new CWCardTicketListFragment();
        cwCardTicketListFragment1.setArguments(bundle1);
        fragments.add(cwCardTicketListFragment1);

        //使用记录
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        CWCardTicketListFragment cwCardTicketListFragment2 = new CWCardTicketListFragment();
        cwCardTicketListFragment2.setArguments(bundle2);
        fragments.add(cwCardTicketListFragment2);

        //已过期
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 2);
        CWCardTicketListFragment cwCardTicketListFragment3 = new CWCardTicketListFragment();
        cwCardTicketListFragment3.setArguments(bundle3);
        fragments.add(cwCardTicketListFragment3);

        //ViewPager
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter takes fragments and titles as parallel lists, so their order decides which
        // label sits over which page.
        CWFragmentPageViewAdapter fragmentAdapter = new CWFragmentPageViewAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);

        //将TabLayout和ViewPager关联起来
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // setupWithViewPager builds the tabs from the adapter, which is what makes getTabCount
        // reach 3 for the setters below.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Replaces the first tab label with its base title plus a count, e.g. 4 gives "未使用(4)"; the
     * call does nothing unless exactly three tabs exist.
     */
    public void setFirstTabTxt(int count){
        if(tabLayout.getTabCount() == 3){
            tabLayout.getTabAt(0).setText(titles[0] + "(" +count+")");
        }
    }

    /**
     * Same as setFirstTabTxt for the second tab, e.g. 2 gives "使用记录(2)".
     */
    public void setSecondTabTxt(int count){
        if(tabLayout.getTabCount() == 3) {
            tabLayout.getTabAt(1).setText(titles[1] + "(" +count+")");
        }
    }

    /**
     * Same pattern for the third tab, e.g. 0 gives "已过期(0)".
     */
    public void setThirdTabTxt(int count){
        if(tabLayout.getTabCount() == 3) {
            tabLayout.getTabAt(2).setText(titles[2] + "(" +count+")");
        }
    }
}
