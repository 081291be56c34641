/*
 * Builds the car-price page URL, carrying the current user's dealer institution ID and a device
 * description as query parameters.
 */
package com.beldetor.business.util.html.local.impl;

import android.content.Context;
import android.os.Build;

import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;

public class OtherHtmlModel {
	
	private Context mContext;
	/**
	 * Stays 0 when the context is null, no user is logged in, or the user has no dealer.
	 */
	private int groupId = 0;
	private final String chejiaIndexUrl = "http://common.example/chejia/index.html";
	private final String chejiaDetailUrl = "http://common.example/chejia/carpricedetail.html";

	public OtherHtmlModel(Context context) {
		mContext = context;
		if (mContext != null) {
        	CWAccount account = UserUtils.getCurrUser(mContext);
        	if (account != null && account.getDealer() != null)
                groupId = account.getDealer().getInstitutionID();
		}
		// Produces 'model,sdkInt,release', for example 'X,30,11'; if this throws, the field stays
		// null and the URL carries remark=null.
		try {
			deceiveRemark = Build.MODEL + "," + Build.VERSION.SDK_INT + ","
					+ Build.VERSION.RELEASE;
		} catch (Exception e) {
		}
	}
	
    private String deceiveRemark; // 设备信息备注
	
	/**
	 * 车价神器
	 * 
	 * @return
	 */
	public String getCarPriceUrl() {
		return chejiaIndexUrl+"?from=singlemessage&isappinstalled=0&device=Android&groupid="+groupId+"&remark="+deceiveRemark;
	} 
}
