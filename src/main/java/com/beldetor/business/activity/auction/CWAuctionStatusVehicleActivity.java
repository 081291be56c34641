/*
 * Hosts CWAVStatusFragment, passing the launching intent's extras through unchanged as its
 * arguments. refresh and activity results are relayed to that fragment. The fragment is created in
 * initData, so both relays depend on initData having run.
 */
package com.beldetor.business.activity.auction;

import android.content.Intent;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.fragment.auction.CWAVStatusFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;

/**
 * 经销商待处理的车辆（extras sourceType、sourceSubType 交给 CWAVStatusFragment）。
 */
public class CWAuctionStatusVehicleActivity extends CWCommonBaseActivity {
    private CWAVStatusFragment statusFragment;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_auction_vehicle;
    }

    @Override
    protected void initData() {
        new CWActivityHeaderHelper(this).initHeader("待处理车辆", true);
        statusFragment = new CWAVStatusFragment();
        // getExtras returns null when the intent has none, and the fragment then gets null
        // arguments.
        statusFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.llContent, statusFragment).commit();
    }

    @Override
    protected void bindView() {
    }

    /**
     * CWVehicleListener 处理完一辆车后刷新列表
     */
    public void refresh() {
        // Needs initData to have created the fragment first.
        statusFragment.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CWVehicleListener starts its screens from this activity; the list reloads on their result
        statusFragment.onActivityResult(requestCode, resultCode, data);
    }
}
