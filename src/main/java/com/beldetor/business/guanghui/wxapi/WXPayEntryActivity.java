/*
 * Receives responses from the WeChat client; a response of type 5 closes this activity and is
 * reported app-wide as a local broadcast whose boolean extra tells whether the result was ERR_OK.
 */
package com.beldetor.business.guanghui.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信客户端回调activity
 *
 */
public class WXPayEntryActivity extends WXCallbackActivity {
	private static final String TAG = "WXPayEntryActivity";
    public static final String KEY_WX_PAY_RESULT = "key_wx_pay_result";
	public static final String CODE_WX_PAY_CALLBACK = "code_wx_pay_callback";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private LocalBroadcastManager localBroadcastManager;

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 微信客户端返回结果监听，支付结果以本地广播发出
	 * @param resp
	 */
	@Override
	public void onResp(BaseResp resp) {
		// Responses of any other type, and all requests, are ignored.
		if (resp.getType() == 5) {
			if (localBroadcastManager == null) {
				localBroadcastManager = LocalBroadcastManager.getInstance(this);
			}

			finish();
			// The extra is true only for ERR_OK; calling finish() above does not stop this line
			// from running.
			localBroadcastManager.sendBroadcast(new Intent(CODE_WX_PAY_CALLBACK).putExtra(KEY_WX_PAY_RESULT, resp.errCode == BaseResp.ErrCode.ERR_OK));
		}

	}

}
