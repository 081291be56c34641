/*
 * Builds the addresses of the app's web pages by appending a page path and an isApp=1 query to the
 * base URL string resource. Each getter reads that resource again through the stored context, so
 * the context must stay usable for the life of the object.
 */
package com.beldetor.business.util.html.local.impl;

import android.content.Context;

import com.beldetor.business.R;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.util.Utils;

public class PriceHtmlModel {
	private Context context;
	private UserNameInfo userNameInfo;

	public PriceHtmlModel(Context context) {
		this.context = context;

	}

	public String getBeldetorMain() {
		String url = context.getString(R.string.web_html_url);
		return url;
	}

	public String getBeldetorBuyCar() {
		String url;
		// The package name picks the page: one containing "nanling" opens RetailCar/sellcar, any
		// other package opens Home/buycarlist.
		if (Utils.getPackageName(context).contains("nanling")){
			url = context.getString(R.string.web_html_url) + "RetailCar/sellcar?isApp=1";
		}else {
			url = context.getString(R.string.web_html_url) + "Home/buycarlist?isApp=1";
		}
		return url;
	}

	public String getUserCarAuction() {
		String url = context.getString(R.string.web_html_url) + "Home/auctionlist?isApp=1";
		return url;
	}

	public String getBeldetorAuction() {
		// Loads the current user into the field before building the address.
		userNameInfo = UserNameService.getCurrentUser(context);
		String url = context.getString(R.string.web_html_url) + "Home/auctionsessionlist?isApp=1";
		return url;
	}

	public String getBeldetorUserCenter() {
		String url = context.getString(R.string.web_html_url) + "Home/merchant?isApp=1";
		return url;
	}

	public String getBeldetorSaleCar() {
		String url = context.getString(R.string.web_html_url) + "Home/cellcar?isApp=1";
		return url;
	}




}
