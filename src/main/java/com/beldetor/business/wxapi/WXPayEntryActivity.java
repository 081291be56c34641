/*
 * Receives WeChat SDK responses and reacts only to pay responses. For a pay response it closes
 * itself and broadcasts the result as a boolean over a LocalBroadcastManager. Receivers register
 * for the CODE_WX_PAY_CALLBACK action and read KEY_WX_PAY_RESULT; requests are ignored.
 */
package com.beldetor.business.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信支付返回的类
 */
public class WXPayEntryActivity extends WXCallbackActivity {
	
	public static final String CODE_WX_PAY_CALLBACK = "code_wx_pay_callback";
	public static final String KEY_WX_PAY_RESULT = "key_wx_pay_result";
	
	private static final String TAG = "WXPayEntryActivity";
	
    private IWXAPI api;
    private LocalBroadcastManager localBroadcastManager;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// The manager is created on the first pay response and reused after that.
			if (localBroadcastManager == null) {
				localBroadcastManager = LocalBroadcastManager.getInstance(this);
			}
			
			finish();

			// Only errCode 0 maps to true; any other code, such as -2, sends false.
			Intent intent = new Intent(CODE_WX_PAY_CALLBACK).putExtra(KEY_WX_PAY_RESULT, resp.errCode == 0 ? true : false);
			localBroadcastManager.sendBroadcast(intent);
			
		}
	}
	
	@Override
	public void onReq(BaseReq req) {

	}

}
