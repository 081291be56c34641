/*
 * Lets the user pick cities. The saved selection is loaded and handed to a CWAVCityFilterFragment
 * shown in flContent. When the fragment reports a choice, the new list is saved, a city-change
 * broadcast is sent and the screen finishes with RESULT_OK.
 */
package com.beldetor.business.activity.home;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.fragment.auction.CWAVCityFilterFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.user.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class CWSelectCityActivity extends CWCommonBaseActivity {

    /**
     * 用户选中的城市
     */
    private List<CWCityALLByAuctionPlace> selectedCities;
    private CWAVCityFilterFragment cityFragment;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_select_city;
    }

    @Override
    protected void initData() {
        selectedCities = UserHelper.getCities(this);
        // A missing saved selection becomes an empty list, so the fragment is given an empty list
        // rather than null.
        if(selectedCities == null){
            selectedCities = new ArrayList<>();
        }
    }

    @Override
    protected void bindView() {
        FragmentManager fragmgr = getSupportFragmentManager();
        FragmentTransaction transaction = fragmgr.beginTransaction();

        // The fragment is created only once and receives selectedCities as it is at that moment,
        // so initData must have filled it already; later calls reuse the same fragment.
        if (cityFragment == null) {
            cityFragment = CWAVCityFilterFragment.newInstance(selectedCities, true);
            cityFragment.setListener(onCityClick);
        }

        transaction.replace(R.id.flContent, cityFragment);
        transaction.commit();
        new CWActivityHeaderHelper(this).initHeader("选择城市", true);
    }

    /**
     * 城市选择回调
     */
    CWAVCityFilterFragment.OnClickListener onCityClick = new CWAVCityFilterFragment.OnClickListener() {

        @Override
        public void click(List<CWCityALLByAuctionPlace> cities) {
            // The list from the fragment replaces the selection and is saved before the broadcast,
            // so receivers that read the saved cities see the new ones.
            selectedCities = cities;
            UserHelper.saveCities(CWSelectCityActivity.this, selectedCities);

            //发送城市更换广播
            sendBroadcast(new Intent("com.beldetor.business.Intent_ACTION_USER_CITY"));

            setResult(RESULT_OK);
            finish();
        }
    };


}
