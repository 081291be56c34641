/*
 * Hosts a CWAuctionSessionFragment in llContent and passes it the city list, session date,
 * clearance stores and selected cities from the intent as arguments, with back set to true.
 * bindView registers a connectivity receiver on API 24 and above, plus a receiver for two app
 * broadcasts that reload the user's cities and, when asked, call the fragment's reconnectionWS.
 */
package com.beldetor.business.activity.auction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.backstage.NetStatusReceiver;
import com.beldetor.business.backstage.SysApplication;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.fragment.home.CWAuctionSessionFragment;
import com.beldetor.business.util.user.UserHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CWAuctionSessionActivity extends CWCommonBaseActivity {
    //网络监听广播
    private NetStatusReceiver netBroadcastReceiver;
    private CWAuctionSessionFragment auctionSessionFragment;
    private List<CWCityALLByAuctionPlace> cityALLByAuctionPlaceList;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_auction_session;
    }

    @Override
    protected void initData() {
        auctionSessionFragment = new CWAuctionSessionFragment();
        List<Integer> cityList = getIntent().getIntegerArrayListExtra("cityList");
        // Null when the extra is missing, and that null is passed on into the fragment's bundle.
        cityALLByAuctionPlaceList = (List<CWCityALLByAuctionPlace>) getIntent().getSerializableExtra("SelectedCities");

        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("cityList", (ArrayList<Integer>) cityList);
        bundle.putString("sessionDate", getIntent().getStringExtra("sessionDate"));
        bundle.putBoolean("back", true);
        bundle.putString("clearanceStores", getIntent().getStringExtra("clearanceStores"));
        bundle.putSerializable("SelectedCities", (Serializable) cityALLByAuctionPlaceList);

        auctionSessionFragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.llContent, auctionSessionFragment);
        transaction.commit();
    }


    @Override
    protected void bindView() {
        receiver();
    }

    private void receiver() {
        // From API 24, CONNECTIVITY_ACTION reaches only receivers registered at runtime, so it is
        // registered here in code.
        if (Build.VERSION.SDK_INT >= 24) {
            IntentFilter intentFilter1 = new IntentFilter();
            intentFilter1.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new NetStatusReceiver();
            registerReceiver(netBroadcastReceiver, intentFilter1);
        }

        BroadcastReceiver mBroadcastReceiver;
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null)
                    return;

                // A city-change broadcast reloads the user's cities through UserHelper.
                if ("com.beldetor.business.Intent_ACTION_USER_CITY".equals(intent.getAction())) {
                    if (auctionSessionFragment != null) {
                        UserHelper.getCities(context);
                    }
                }else if ("BeldeTor_BecameForeground".equals(intent.getAction())) {
                    if (auctionSessionFragment != null) {
                        // Reconnects only when the broadcast asks for it and the app is still in
                        // the foreground; the city reload runs either way.
                        if (intent.getBooleanExtra("reconnection", false) && SysApplication.getInstance().isForeground) {
                            auctionSessionFragment.reconnectionWS();
                        }
                        UserHelper.getCities(context);
                    }
                }
            }
        };
        // Registered through the base class helper, unlike the network receiver, which onDestroy
        // unregisters here.
        registerNewReceiver(
                mBroadcastReceiver,
                new String[]{"com.beldetor.business.Intent_ACTION_USER_CITY", "BeldeTor_BecameForeground"});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Below API 24 nothing was registered and the field stays null, so the check skips
        // unregistering.
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
    }

}
