/*
 * Starts a payment through the Alipay SDK and reports its outcome through a Handler. alipayReq
 * rejects an empty order string, asks for confirmation first when Utils.isUatApp reports a test
 * build, and then calls payStart. payStart runs the blocking payV2 call on a new thread and posts
 * the parsed AliPayResult back to the caller's Handler.
 */
package com.beldetor.library.util.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.alipay.entity.AliPayResult;

import java.util.Map;

public class AliPayHelper {
	/**
	 * Callers match msg.what against this value to recognise the payment result message.
	 */
	public static final int SDK_ALIPAY_FLAG = 2017;
	
	/**
	 * Must be an Activity, because payStart casts it to one for PayTask.
	 */
	private Context mContext;
	
	
	public AliPayHelper(Context mContext) {
		super();
		this.mContext = mContext;
	}

	
	public void alipayReq(final String orderInfo, final Handler mHandler) {
		if (TextUtils.isEmpty(orderInfo)) {
			Log.i("alipay", "config error");
			return;
		}
		if(Utils.isUatApp(mContext)) {
			// If the user cancels, payment never starts and the Handler receives no message.
			Utils.fullAlert(mContext, "当前版本为内部测试版本，是否继续充值操作！", new Utils.AlertFullCallback() {
				
				@Override
				public void okAlert() {
					payStart(orderInfo, mHandler);
				}
				
				@Override
				public void cancelAlert() {
				}
			});
		} else {
			payStart(orderInfo, mHandler);
		}
	}
	
	private void payStart(final String orderInfo, final Handler mHandler) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask((Activity) mContext);
				// 调用支付接口，获取支付结果
				Map<String, String> result = alipay.payV2(orderInfo, true);
				
				AliPayResult payResult = new AliPayResult(result);
				// 支付宝返回此次支付结果
				String resultInfo = payResult.getResult();

				String resultStatus = payResult.getResultStatus();
				
				Message msg = new Message();
				msg.what = SDK_ALIPAY_FLAG;
				msg.obj = payResult;
				// The message is delivered on the Handler's thread, so the caller can update UI
				// there.
				mHandler.sendMessage(msg);
			}
		};
		// 在子线程中调用支付接口
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
