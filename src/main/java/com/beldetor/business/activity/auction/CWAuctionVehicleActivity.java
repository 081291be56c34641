/*
 * Hosts CWAuctionVehicleFragment, with the intent's extras as its arguments, under a title that
 * subclasses replace through getHeaderTitle. bindView shows a card-ticket dialog only when three
 * things hold: a SessionCardTicket extra is present, its isActivity is 1, and the
 * use_cardticket_marketing string is "1". CWHuoDongUtils records each showing, and the dialog is
 * skipped while hasListShowed reports true.
 */
package com.beldetor.business.activity.auction;

import android.app.Dialog;
import android.content.Intent;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.entity.auction.SessionCardTicket;
import com.beldetor.business.fragment.home.CWAuctionVehicleFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.view.cardticketmarketing.CWHuoDongUtils;
import com.beldetor.business.view.cardticketmarketing.CWHuodongDialog;

/**
 * 一个场次的车辆（extra sessionId）。带 sessionCardTicket 的活动场次，首次进入时弹出领券框。
 * 启动时的 extras 原样交给 CWAuctionVehicleFragment，子类据此显示别的车源列表。
 */
public class CWAuctionVehicleActivity extends CWCommonBaseActivity {
    protected CWAuctionVehicleFragment vehicleFragment;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_auction_vehicle;
    }

    /**
     * Read once in initData. Subclasses override it to relabel the same list.
     */
    protected String getHeaderTitle() {
        return "场次车辆";
    }

    @Override
    protected void initData() {
        new CWActivityHeaderHelper(this).initHeader(getHeaderTitle(), true);
        vehicleFragment = new CWAuctionVehicleFragment();
        vehicleFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.llContent, vehicleFragment).commit();
    }

    @Override
    protected void bindView() {
        SessionCardTicket sessionCardTicket = (SessionCardTicket) getIntent().getSerializableExtra("sessionCardTicket");
        if (sessionCardTicket == null || sessionCardTicket.getIsActivity() != 1
                || !"1".equals(getString(R.string.use_cardticket_marketing))) {
            return;
        }
        CWHuoDongUtils huoDongUtils = new CWHuoDongUtils(this, sessionCardTicket);
        if (huoDongUtils.hasListShowed()) return;
        new CWHuodongDialog(this, sessionCardTicket, new CWHuodongDialog.OnCloseListener() {
            @Override
            public void onReceived(Dialog dialog, boolean receivedNow, SessionCardTicket ticket) {
            }

            @Override
            public void toUse(Dialog dialog, SessionCardTicket ticket) {
                // Only the "use" callback closes the dialog here; receiving a ticket leaves it
                // open.
                dialog.dismiss();
            }
        }).show();
        // The dialog is marked as shown right after show() rather than on dismissal, so displaying
        // it once is enough to suppress it later.
        huoDongUtils.setListShowed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CWVehicleListener starts its screens from this activity; the list reloads on their result
        vehicleFragment.onActivityResult(requestCode, resultCode, data);
    }
}
