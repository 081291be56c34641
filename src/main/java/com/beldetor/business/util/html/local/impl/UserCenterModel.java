/*
 * Supplies the addresses of the user-center web pages by joining the base URL string resource with
 * a page path and an isApp query. Several getters choose between two path spellings depending on
 * whether the app's package name contains "nanling".
 */
package com.beldetor.business.util.html.local.impl;

import android.content.Context;

import com.beldetor.business.R;
import com.beldetor.business.util.html.local.UserCenterHtmlInterface;

public class UserCenterModel implements UserCenterHtmlInterface{
	private Context context;

	public  UserCenterModel(Context context) {
		this.context = context;
		
	}

	@Override
	public String getJingPaiUrl() {
		return context.getString(R.string.web_html_url) + "Home/my_auction?isApp=1";
	}

	/**
	 * With a package name containing "nanling", the path is PascalCase (MyDeposit). Otherwise it
	 * is snake_case (my_deposit). The same split applies in the next three getters.
	 */
	@Override
	public String getBaoZhengJinUrl() {
		return context.getPackageName().contains("nanling") ?
				context.getString(R.string.web_html_url) + "Home/MyDeposit?isApp=1" :
				context.getString(R.string.web_html_url) + "Home/my_deposit?isApp=1" ;
	}

	@Override
	public String getZlLioaXiuGaiUrl() {
		// The "nanling" branch here writes the query key as lowercase isapp, unlike the other
		// branches.
		return context.getPackageName().contains("nanling") ?
				context.getString(R.string.web_html_url) + "Home/MyInfo?isapp=1" :
				context.getString(R.string.web_html_url) + "Home/my_info?isApp=1";
	}

	@Override
	public String getMmaXiugaiUrl() {
		return context.getPackageName().contains("nanling") ?
				context.getString(R.string.web_html_url) + "Home/UpdatePsd?isApp=1" :
				context.getString(R.string.web_html_url) + "Home/my_password?isApp=1";
	}

	@Override
	public String getGuanZhuUrl() {
		return context.getPackageName().contains("nanling") ?
				context.getString(R.string.web_html_url) + "Home/MyNewcarAuction?isApp=1" :
				context.getString(R.string.web_html_url) + "Home/my_collection?isApp=1";
	}

	/**
	 * This getter and the two below use one fixed path whatever the package name is.
	 */
	public String getGuiZeUrl() {
		return context.getString(R.string.web_html_url) + "Home/my_auctionAgrt?isApp=1";
	}

	public String getUsedCarUrl() {
		return context.getString(R.string.web_html_url) + "Home/MyUsedcarAuction?isApp=1";
	}

	public String getHistoryUrl() {
		return context.getString(R.string.web_html_url) + "Home/my_historysession?isApp=1";
	}
}
