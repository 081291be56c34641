/*
 * Web page for tool services, built on CommonX5WebActivity. The page calls back into
 * actionCallback with a method name and a URI, and each known name opens a native screen with
 * extras read from the URI's query parameters. Report payments start CWPaymentConfirmationActivity
 * with request code 209 and work-order payments with 1051. When either returns RESULT_OK,
 * onActivityResult calls a JavaScript function on the page to show the updated records. Recharge
 * names open the points screen with a parsed amount, and other names cover logistics payment, the
 * logistics list and sharing.
 */
package com.beldetor.business.activity.home;

import android.content.Intent;
import android.net.Uri;

import com.beldetor.business.activity.common.CommonX5WebActivity;
import com.beldetor.business.activity.tool.anjiwuliu.CWLogisticsActivity;
import com.beldetor.business.activity.tool.anjiwuliu.CWOrderLogisticsActivity;
import com.beldetor.business.activity.tool.weibao.CWPaymentConfirmationActivity;
import com.beldetor.business.activity.treasure.CWMyIntegralActivity;
import com.beldetor.business.util.CWShareUtils;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.Utils;

/**
 * 工具服务网页页面
 *
 */
public class CWToolServiceActivity extends CommonX5WebActivity {
	/**
	 * Taken from the launching intent, 0 when absent, and passed on only in the first
	 * report-payment branch.
	 */
	private int auctionItemID;

	@Override
	protected void setDefaultPararm() {
		super.setDefaultPararm();
		auctionItemID = getIntent().getIntExtra("auctionItemID", 0);
		String tag = getIntent().getStringExtra("tag");
		// With a usable tag, the tag becomes the title; otherwise the title bar is hidden.
		if(Utils.stringIsValid(tag)){
			setDefaultTitle(tag);
		}else {
			setGoneTitle(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each request code maps to the page function that refreshes its records. Other codes,
		// including 1053 from the logistics payment, and cancelled results leave the page
		// unchanged.
		if (resultCode == RESULT_OK && requestCode == 209){//报告支付成功
			webView.loadUrl("javascript:gotoqueryrecord()");
		}else if (resultCode == RESULT_OK && requestCode == 1051){//工单支付成功
			webView.loadUrl("javascript:gotowbqueryrecord()");
		}
	}

	@Override
	public void actionCallback(String methodName, Uri uri) {
		// The parent handles the call first and the branches below run in addition; names that
		// match none of them do nothing here.
		super.actionCallback(methodName, uri);
		if ("spectrumreportpayment".equals(methodName)){//【报告支付】
			String orderNO = uri.getQueryParameter("orderno");
			String brandId = uri.getQueryParameter("brandId");
			String brandImg = uri.getQueryParameter("brandImg");
			String brandName = uri.getQueryParameter("brandName");
			String servicePrice = uri.getQueryParameter("servicePrice");
			String vin = uri.getQueryParameter("vin");
			String servicePriceNO = uri.getQueryParameter("servicePriceNO");
			// brandId and servicePrice are converted with Utils.toNumeric before being passed. The
			// other query values go through as strings and are null when the parameter is absent.
			Intent intent = new Intent(this, CWPaymentConfirmationActivity.class)
					.putExtra("auctionItemID",auctionItemID)
					.putExtra("orderNo",orderNO)
					.putExtra("brandId", Utils.toNumeric(brandId))
					.putExtra("brandImg", brandImg)
					.putExtra("brandName", brandName)
					.putExtra("servicePriceNO", servicePriceNO)
					.putExtra("vin", vin)
					.putExtra("servicePrice", Utils.toNumeric(servicePrice))
					.putExtra("sourceType", 2);
			startActivityForResult(intent, 209);
		}else if ("spectrumreportrecharge".equals(methodName)){//【积分充值】
			String servicePrice = uri.getQueryParameter("servicePrice");
			Float amount = 0f;
			// A missing or non-numeric price makes Float.valueOf throw, leaving amount at 0, so
			// the points screen opens with 0.
			try {
				amount = Float.valueOf(servicePrice);
			}catch (Exception e){
				e.printStackTrace();
			}
			Intent intent = new Intent(this, CWMyIntegralActivity.class);
			intent.putExtra("amount", amount);
			startActivity(intent);
		}else if ("spectrumreportpayment".equals(methodName)){//【报告支付】
			String orderNO = uri.getQueryParameter("orderno");
			String brandId = uri.getQueryParameter("brandId");
			String brandImg = uri.getQueryParameter("brandImg");
			String brandName = uri.getQueryParameter("brandName");
			String servicePrice = uri.getQueryParameter("servicePrice");
			String servicePriceNO = uri.getQueryParameter("servicePriceNO");
			String vin = uri.getQueryParameter("vin");
			Intent intent = new Intent(this, CWPaymentConfirmationActivity.class)
					.putExtra("orderNo",orderNO)
					.putExtra("brandId", brandId)
					.putExtra("brandImg", brandImg)
					.putExtra("brandName", brandName)
					.putExtra("vin", vin)
					.putExtra("servicePrice", servicePrice)
					.putExtra("servicePriceNO", servicePriceNO)
					.putExtra("sourceType", 2);
			startActivityForResult(intent, 209);
		}else if ("wborderpayment".equals(methodName)){//【工单未支付】
			String orderNO = uri.getQueryParameter("orderno");
			String brandId = uri.getQueryParameter("brandId");
			String brandImg = uri.getQueryParameter("brandImg");
			String brandName = uri.getQueryParameter("brandName");
			String vin = uri.getQueryParameter("vin");
			String servicePrice = uri.getQueryParameter("servicePrice");

			Intent intent = new Intent(this, CWPaymentConfirmationActivity.class);
			intent.putExtra("brandId", Utils.toNumeric(brandId));
			intent.putExtra("brandImg", brandImg);
			intent.putExtra("brandName", brandName);
			intent.putExtra("vin", vin);
			intent.putExtra("orderNo", orderNO);
			// Unlike the report payment, this branch sends no auctionItemID or sourceType, adds
			// isVinForm and isFromWBQuery as false, and passes servicePrice as a string. Request
			// code 1051 routes its result to the work-order refresh.
			intent.putExtra("isVinForm", false);
			intent.putExtra("isFromWBQuery", false);
			intent.putExtra("servicePrice", servicePrice);

			startActivityForResult(intent, 1051);
		}else if (!"spectrumreportrecharge".equals(methodName)
				&&("recharge".equals(methodName))){//【充值】

			String servicePrice = uri.getQueryParameter("servicePrice");
			float amount = 0f;
			try {
				amount = Float.valueOf(servicePrice);
			}catch (Exception e){
			}
			Intent intent = new Intent(this, CWMyIntegralActivity.class);
			intent.putExtra("amount", amount);
			startActivity(intent);
		}else if("wltyorderpayment".equals(methodName)) {//物流体验支付
			CWAccount account = UserUtils.getCurrUser(this);
			// With no signed-in user, the merchant ID is an empty string rather than null.
			String merchantID = account == null ? "" : Utils.toString(account.getBeldetorPersonMerchantID());
			String orderNO = uri.getQueryParameter("orderno");
			String amount = uri.getQueryParameter("amount");

			// The payment page URL is built from the merchant ID, amount and order number, and is
			// handed to CWOrderLogisticsActivity in the "url" extra.
			String url = new WorkHtmlModel(this).getPaymentinfo(merchantID,amount,orderNO);

			Intent intent = new Intent(this, CWOrderLogisticsActivity.class).putExtra("url",url);
			startActivityForResult(intent, 1053);
		} else if ("anjilogisticslist".equals(methodName)) {
			Intent intent = new Intent(this,CWLogisticsActivity.class);
			intent.putExtra("flags",false);
			startActivity(intent);
		} else if ("shrepage".equals(methodName)) {
			String imageurl = uri.getQueryParameter("imageurl");
			String shareurl = uri.getQueryParameter("shareurl");
			String title = uri.getQueryParameter("title");
			String desc = uri.getQueryParameter("desc");

			// Share values come straight from the query, so any missing parameter is passed as
			// null.
			new CWShareUtils(this).share(imageurl,shareurl,title,desc);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
