/*
 * Bridge that shows alert text through Utils.toast, logs to logcat under the "BeldetorJsApi" tag
 * and closes the Activity on goBack. isHideNativeNavigation always reports false.
 */
package com.beldetor.library.helper.h5.api;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.beldetor.library.util.Utils;

/**
 * JS API接口
 *
 */
public class BeldetorJsApi extends BeldetorJavaInterface {
	
	public BeldetorJsApi(Activity activity) {
		super(activity);
	}

	@JavascriptInterface
	public void alert(String msg) {
		Utils.toast(activity, msg);
	}
	
	@JavascriptInterface
	public void log(String msg) {
		Log.i("BeldetorJsApi", msg);
	}

	@JavascriptInterface
	public void goBack() {
		// The constructor accepts a null activity, and in that case goBack does nothing.
		if(activity != null) {
			activity.finish();
		}
	}

	@JavascriptInterface
	public void goPage(String url, String title) {
	}

	/**
	 * Annotated here, unlike the abstract declaration, so page script can call it as well.
	 */
	@JavascriptInterface
	public boolean isHideNativeNavigation() {
		return false;
	}

	@JavascriptInterface
	public void goPhotoBrowser(String[] imgList, String[] imgListTitle, int index){
	}

	@JavascriptInterface
	public void goUrl(String url) {
	}

	@JavascriptInterface
	public void addSaveBtn(String type, String id) {
	}

	@JavascriptInterface
	public void showActive(String keyword) {
	}

	@JavascriptInterface
	public void hideActive() {
	}

	@JavascriptInterface
	public void showTips(String keyword) {
	}
}
