/*
 * Declares the Java methods a web page's JavaScript may call on a bridge bound to an Activity.
 * Subclasses implement the page actions, and the three host getters read string resources through
 * the held Activity. Script can reach only the methods marked @JavascriptInterface, so
 * isHideNativeNavigation, as declared here, serves Java callers.
 */
package com.beldetor.library.helper.h5.api;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.beldetor.library.R;

/**
 * JS API接口
 *
 */
public abstract class BeldetorJavaInterface {
	
	protected Activity activity;
	
	public BeldetorJavaInterface(Activity activity) {
		this.activity = activity;
	}
	
	@JavascriptInterface
	public abstract void alert(String msg);
	
	@JavascriptInterface
	public abstract void log(String msg);
	
	@JavascriptInterface
	public abstract void goPage(String url, String title);
	
	@JavascriptInterface
	public abstract void goUrl(String url);
	
	@JavascriptInterface
	public abstract void goBack();

	@JavascriptInterface
	public abstract void showActive(String keyword);
	
	@JavascriptInterface
	public abstract void hideActive();
	
	@JavascriptInterface
	public abstract void showTips(String keyword);
	
	@JavascriptInterface
	public abstract void goPhotoBrowser(String[] imgList, String[] imgListTitle, int index);

	@JavascriptInterface
	public abstract void addSaveBtn(String type, String id);
	
	@JavascriptInterface
	public String getHost() {
		return activity.getResources().getString(R.string.host);
	}
	
	@JavascriptInterface
	public String getImageHost() {
		String imgHost = activity.getResources().getString(R.string.image_mobile_path).toLowerCase();
		// Keeps everything up to and including the slash before "/images/". For "host/images/m/",
		// indexOf gives 4 and the result is "host/". With no match, len is -1 and the result is an
		// empty string.
		int len = imgHost.indexOf("/images/"); 
		return imgHost.substring(0, len + 1);
	}
	
	@JavascriptInterface
	public String getReportHost() {
		String reportHost = "";

		// The choice rests on the package name alone, so a build whose application id contains
		// ".uat" gets the UAT resource.
		if (activity.getPackageName().toLowerCase().contains(".uat")) {
			reportHost = activity.getResources().getString(R.string.h5_report_host_uat);
		} else {
			reportHost = activity.getResources().getString(R.string.h5_report_host);
		}
		
		return reportHost;
	}

	public abstract boolean isHideNativeNavigation();
}
