/*
 * Hosts a two-page pager, the bidding hall sessions at index 0 and all vehicles at index 1, and
 * keeps the title bar's two radio buttons in step with it both ways. A tap on a radio button moves
 * the pager, and a swipe checks the matching radio button. The base class calls bindView, which
 * sets up the status bar and then builds the pages and the title bar. Outside callers use
 * reconnectionWS and updateSelectedCities to reach the child pages; both need initView to have run
 * and swallow exceptions.
 */
package com.beldetor.business.fragment.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionSearchVehicleActivity;
import com.beldetor.business.activity.user.CWAuctionHistorySessionActivity;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.library.adapter.HomeFragmentAdapter;
import com.beldetor.library.db.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 场次列表
 */
public class CWAuctionSessionManagerFragment extends CWCommontBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * List order fixes the page indices that onPageSelected, onClick and reconnectionWS all depend
     * on: session first, vehicle second.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private HomeFragmentAdapter viewPageAdapter;
    private ViewPager viewPager;

    /**
     * Direct references to the two pages, so the forwarding methods can call them without going
     * through the adapter.
     */
    private CWAuctionSessionFragment sessionFragment;
    private CWAuctionVehicleFragment vehicleFragment;


    @Override
    protected int getContentView() {
        return R.layout.cw_fragment_auction_session_manager;
    }

    @Override
    protected void bindView() {
        // The status bar is configured before initView builds the pages and the title bar.
        initImmersionBar();
        initView();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Called on a swipe as well as on a programmatic page change; it checks the radio button for
     * the new page, and any other position is ignored.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            ((RadioButton) findViewById(R.id.rbTitle)).setChecked(true);
        } else if (position == 1) {
            ((RadioButton) findViewById(R.id.rbTitleRight)).setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // A tap on a title radio button scrolls the pager, and the resulting onPageSelected then
        // re-checks the same button.
        if (view.getId() == R.id.rbTitle) {//竞价大厅
            changeFragment(0);
        } else if (view.getId() == R.id.rbTitleRight) {//全部车源
            changeFragment(1);
        }
    }

    /**
     * 重新连接服务器
     */
    public void reconnectionWS() {
        try {
            // Only the visible page reconnects. An index outside the adapter's range returns
            // early, and any exception, such as a null pager before initView, is caught and
            // printed.
            if (viewPager.getCurrentItem() < 0 || viewPager.getCurrentItem() >= viewPageAdapter.getCount()) {
                return;
            } else if (viewPager.getCurrentItem() == 0) {
                sessionFragment.reconnectionWS();
            } else if (viewPager.getCurrentItem() == 1) {
                vehicleFragment.reconnectionWS();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选中城市修改通知
     */
    public void updateSelectedCities(List<CWCityALLByAuctionPlace> cityInfoList) {
        try {
            // The range check only gates the update. Once it passes, both pages receive the city
            // list, not just the visible one, and the vehicle page is asked for a REFRESH.
            if (viewPager.getCurrentItem() < 0 || viewPager.getCurrentItem() >= viewPageAdapter.getCount()) {
                return;
            } else {
                if (sessionFragment != null) sessionFragment.updateSelectedCities(cityInfoList);
                if (vehicleFragment != null)
                    vehicleFragment.updateSelectedCities(cityInfoList, EnumConst.FreshActionType.REFRESH);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        // Resets any earlier immersion state, then sets dark status bar icons on a white status
        // bar and fits system windows with white.
        super.resetImmersionBar();
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true, R.color.white)
                .init();
    }


    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Each page is created once here and added in index order; the adapter is built over this
        // list from the child fragment manager.
        sessionFragment = new CWAuctionSessionFragment();
        fragmentList.add(sessionFragment);
        vehicleFragment = new CWAuctionVehicleFragment();
        fragmentList.add(vehicleFragment);

        viewPageAdapter = new HomeFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPageAdapter);
        viewPager.setOnPageChangeListener(this);

        setTitle();
    }

    /**
     * Repurposes the back icon as a search button and labels the two tabs. The right text button
     * appears only for one customization, and any exception while finding or casting views is
     * swallowed, leaving the title partly set up.
     */
    private void setTitle() {
        try {
            ((ImageView) findViewById(R.id.ivTitleBack)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.ivTitleBack)).setImageResource(R.mipmap.cw_session_search);
            ((ImageView) findViewById(R.id.ivTitleBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, CWAuctionSearchVehicleActivity.class));
                }
            });

            ((RadioButton) findViewById(R.id.rbTitle)).setText("竞价大厅");
            ((RadioButton) findViewById(R.id.rbTitleRight)).setText("全部车源");
            ((RadioButton) findViewById(R.id.rbTitle)).setOnClickListener(this);
            ((RadioButton) findViewById(R.id.rbTitleRight)).setOnClickListener(this);

            ((ImageView) findViewById(R.id.ivTitleRight)).setVisibility(View.GONE);
            // When this customization applies, the right text button opens auction history;
            // otherwise it is hidden, like the right image.
            if (CustomizedConfigHelp.isGuangHuiCustomization(context)) {
                ((TextView) findViewById(R.id.tvTitleRight)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tvTitleRight)).setTextColor(getResources().getColor(R.color.font_color_orange));
                ((TextView) findViewById(R.id.tvTitleRight)).setText("拍卖历史");
                ((TextView) findViewById(R.id.tvTitleRight)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // History opens only when doLoginProcess, given the login activity class,
                        // returns true.
                        if (UserUtils.doLoginProcess(context, CWLoginActivity.class)) {
                            startActivity(new Intent(context, CWAuctionHistorySessionActivity.class));
                        }
                    }
                });
            } else {
                ((TextView) findViewById(R.id.tvTitleRight)).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }


    private void changeFragment(int position) {
        if (position == 0) {
            // Smooth-scrolls the pager; values other than 0 and 1 are ignored.
            viewPager.setCurrentItem(0, true);
        } else if (position == 1) {
            viewPager.setCurrentItem(1, true);
        }
    }

}
