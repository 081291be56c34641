/*
 * Receives WeChat SDK responses and, when a mini-program launch returns an extMsg naming a live
 * session, opens the auction screen for it; every other outcome just closes this activity. onResp
 * parses extMsg into WXParamsOfBack, checks its type, then parses its data into WXLiveParamsOfBack
 * to get the session id, and goBack is the shared exit for all fall-through paths.
 */
package com.beldetor.business.activity.common;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.activity.auction.CWAuctionVehicleActivity;
import com.beldetor.business.entity.auction.WXLiveParamsOfBack;
import com.beldetor.business.entity.auction.WXParamsOfBack;
import com.beldetor.library.util.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryBaseActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp baseResp) {
        if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String wxParamsOfBackStr = launchMiniProResp.extMsg;

            if(Utils.stringIsValid(wxParamsOfBackStr)){
                WXParamsOfBack wxParamsOfBack = null;
                try {
                    wxParamsOfBack = JSON.parseObject(wxParamsOfBackStr, WXParamsOfBack.class);
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                if(wxParamsOfBack != null && !Utils.stringIsNullOrEmpty(wxParamsOfBack.getType())){
                    // The type is trimmed and lowercased first, so " WXLive " also matches.
                    if(Utils.toString(wxParamsOfBack.getType()).trim().toLowerCase().equals("wxlive")){
                        try {
                            WXLiveParamsOfBack wxLiveParamsOfBack = JSON.parseObject(wxParamsOfBack.getData(), WXLiveParamsOfBack.class);
                            startActivity(new Intent(this, CWAuctionVehicleActivity.class).putExtra("sessionId", Utils.toNumeric(wxLiveParamsOfBack.getAsid())));
                            finish();
                            // Returning here keeps goBack from running after this branch has
                            // already finished.
                            return;
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
        goBack();
    }

    private void goBack() {
        finish();
    }
}
