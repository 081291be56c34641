/*
 * Hosts the three bottom tabs of the home screen and swaps their fragments inside one container.
 * Each fragment is created the first time its tab is chosen and after that is only shown or
 * hidden, so a tab keeps its state while another tab is in front. A broadcast receiver registered
 * in bindView pushes city changes into the fragments that already exist. When a broadcast carries
 * a true reconnection extra and the app is in the foreground, the receiver asks the session list
 * to reconnect. The launching intent and any later intent delivered to the running activity go
 * through the same tab choice and push handling.
 */
package com.beldetor.business.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.backstage.SysApplication;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.fragment.home.CWAuctionSessionManagerFragment;
import com.beldetor.business.fragment.home.CWIndexFragment;
import com.beldetor.business.fragment.home.CWPrivateCustomyFragment;
import com.beldetor.business.util.auction.CWASRemindPopupUtils;
import com.beldetor.business.util.user.UserHelper;

/**
 * 主页：底部三个标签，由extra "currentId"选择：0 首页（CWIndexFragment），1 车源（CWAuctionSessionManagerFragment：
 * 竞价大厅/全部车源），2 订制（CWPrivateCustomyFragment）。
 * 由极光通知打开时（isJPushMessage）交给BaseActivity.processJPush处理。
 */
public class CWMainActivity extends CWCommonBaseActivity implements View.OnClickListener {

    /**
     * Text views of the tab bar in tab order. The index in this array is the tab number that
     * chooseTab takes and that onClick maps a tapped view back to.
     */
    private TextView[] tabs;
    /**
     * Each of these stays null until its tab is chosen for the first time, so the receiver and
     * chooseTab check for null before using them.
     */
    private CWIndexFragment indexFragment;
    private CWAuctionSessionManagerFragment sessionManagerFragment;
    private CWPrivateCustomyFragment privateCustomyFragment;
    private CWASRemindPopupUtils remindPopupUtils;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_main;
    }

    @Override
    protected void initData() {
        tabs = new TextView[]{findViewById(R.id.tvTabHome), findViewById(R.id.tvTabCar), findViewById(R.id.tvTabCustom)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void bindView() {
        registerNewReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) return;
                // Only the city action is matched by name. Any other broadcast falls through to
                // the reconnect check, which also needs the reconnection extra to be true and the
                // app to be in the foreground.
                if (ValueConst.BR_CODES.ACTION_USER_CITY.equals(intent.getAction())) {
                    if (indexFragment != null) indexFragment.loadData();
                    if (sessionManagerFragment != null) sessionManagerFragment.updateSelectedCities(UserHelper.getCities(context));
                } else if (sessionManagerFragment != null && intent.getBooleanExtra("reconnection", false) && SysApplication.getInstance().isForeground) {
                    // 网络恢复（NetStatusReceiver）时重连竞价大厅
                    sessionManagerFragment.reconnectionWS();
                }
            }
        }, new String[]{ValueConst.BR_CODES.ACTION_USER_CITY, ValueConst.BR_CODES.BECAME_FOREGROUND});

        // Falls back to tab 0 when the intent has no currentId extra.
        chooseTab(getIntent().getIntExtra("currentId", 0));
        processJPushIntent(getIntent());

        // 登录后首页提醒（协议、公告、认证、订阅等）
        if (ValueConst.USE_CWASREMINDPOPUPUTILS) {
            remindPopupUtils = new CWASRemindPopupUtils(this);
            remindPopupUtils.popupWindowToRemind();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent. The tab only changes when the new
        // intent names one, so an intent that carries only a push keeps the current tab.
        setIntent(intent);
        if (intent.hasExtra("currentId")) {
            chooseTab(intent.getIntExtra("currentId", 0));
        }
        processJPushIntent(intent);
    }

    private void processJPushIntent(Intent intent) {
        if (intent.getBooleanExtra("isJPushMessage", false)) {
            processJPush(intent);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                chooseTab(i);
            }
        }
    }

    public void chooseTab(int tabNo) {
        for (int i = 0; i < tabs.length; i++) {
            // Colours every tab, so only the chosen one is orange. An index outside 0..2 leaves
            // all tabs grey, creates nothing and hides every existing fragment.
            tabs[i].setTextColor(getResources().getColor(i == tabNo ? R.color.font_color_orange : R.color.c_797979));
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Creates only the chosen tab's fragment, and only once. For example, going 0 → 1 → 0 adds
        // the index fragment and the session fragment once each.
        if (tabNo == 0 && indexFragment == null) {
            indexFragment = new CWIndexFragment();
            transaction.add(R.id.flMainContent, indexFragment);
        } else if (tabNo == 1 && sessionManagerFragment == null) {
            sessionManagerFragment = new CWAuctionSessionManagerFragment();
            transaction.add(R.id.flMainContent, sessionManagerFragment);
        } else if (tabNo == 2 && privateCustomyFragment == null) {
            privateCustomyFragment = new CWPrivateCustomyFragment();
            transaction.add(R.id.flMainContent, privateCustomyFragment);
        }
        // Shows the chosen fragment and hides every other existing one; null entries are fragments
        // not yet created.
        Fragment[] tabFragments = {indexFragment, sessionManagerFragment, privateCustomyFragment};
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] == null) continue;
            if (i == tabNo) {
                transaction.show(tabFragments[i]);
            } else {
                transaction.hide(tabFragments[i]);
            }
        }
        // Allowing state loss lets the switch go through even after state has been saved, for
        // example when onNewIntent arrives while the activity is stopped.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reminder helper only exists when the flag was on in bindView.
        if (remindPopupUtils != null) {
            remindPopupUtils.release();
        }
    }
}
