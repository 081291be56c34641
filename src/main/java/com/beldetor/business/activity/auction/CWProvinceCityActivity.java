/*
 * Opens a city filter fragment seeded with the caller's chosen cities and returns the fragment's
 * final picks. initData reads the chosen cities from the intent and reduces them to their codes,
 * and it also reads the session ID, session type and area flag, each defaulting to 0. After
 * recreation, the fragment already in llContent is reused and only its listener is set again;
 * otherwise a new fragment is created and added. When the fragment reports a selection, the list
 * goes back with RESULT_OK under "selectedCities" and the activity finishes.
 */
package com.beldetor.business.activity.auction;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.fragment.auction.CWAVProvinceCityFilterFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.library.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CWProvinceCityActivity extends CWCommonBaseActivity {
    private List<Integer> selectedCities;
    private CWAVProvinceCityFilterFragment auctionSessionFragment;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_province_city;
    }

    @Override
    protected void initData() {
        CWActivityHeaderHelper helper = new CWActivityHeaderHelper(context);
        helper.initHeader("城市选择", true);

        List<CWCityALLByAuctionPlace> selectedCities = (List<CWCityALLByAuctionPlace>) getIntent().getSerializableExtra("selectedCities");
        int auctionSessionID = getIntent().getIntExtra("auctionSessionID", 0);
        int sessionType = getIntent().getIntExtra("sessionType", 0);
        int isShowAreaSession = getIntent().getIntExtra("isShowAreaSession", 0);
        List<Integer> selectedList = new ArrayList<Integer>();
        if (Utils.listIsValid(selectedCities)) {
            for (int i = 0; i < selectedCities.size(); i++) {
                selectedList.add(selectedCities.get(i).getCode());
            }
        }
        // Reusing the fragment found in the container avoids stacking a second copy over the one
        // the fragment manager brings back after recreation.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.llContent);
        boolean isRestored = restored instanceof CWAVProvinceCityFilterFragment;
        auctionSessionFragment = isRestored ? (CWAVProvinceCityFilterFragment) restored
                : CWAVProvinceCityFilterFragment.newInstance(selectedList, false, false, true, auctionSessionID, sessionType, isShowAreaSession);

        // Set on both the new and the reused fragment, so either one reports to this activity
        // instance.
        auctionSessionFragment.setmListener2(new CWAVProvinceCityFilterFragment.OnClickListener2() {
            @Override
            public void click(List<CWCityALLByAuctionPlace> selectedCities) {
                Intent intent = new Intent();
                intent.putExtra("selectedCities", (Serializable) selectedCities);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Only a newly created fragment is added; a reused one is already in the container.
        if (!isRestored) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.llContent, auctionSessionFragment);
            transaction.commit();
        }
    }

    @Override
    protected void bindView() {

    }
}
