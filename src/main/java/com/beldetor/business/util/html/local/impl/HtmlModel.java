/*
 * Builds URLs for general web pages: the bidding charter, car model configuration, featured cars
 * and auction notices. As in the auction model, the constructor snapshots session, device and user
 * values into a query string and picks the test or release common host. Every page method rebuilds
 * that string first if it is empty, then appends it to the page path.
 */
package com.beldetor.business.util.html.local.impl;

import android.content.Context;

import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.entity.CommonNetworksInfo;
import com.beldetor.library.helper.CommonNetworksHelper;
import com.beldetor.library.util.Utils;

public class HtmlModel {

    private String resultUrl;
    private Context context;
    private String commoParams;//公共参数
    private final String UAT_URL = "http://common-uat.example";
    private final String RELEASE_URL = "http://common.example";

	public HtmlModel(Context context) {
		super();
		this.context = context;
		getPublicParams();
		if (Utils.isUatApp(context)) {
			resultUrl = UAT_URL;
		} else {
			resultUrl = RELEASE_URL;
		}
	}
	
	/**
	 * 封装公用参数
	 * @return
	 */
	public String getPublicParams(){
		// Null network info leaves an empty query string, which is the condition the page methods
		// test when deciding whether to rebuild.
		CommonNetworksInfo commonNetworksInfo = CommonNetworksHelper.getCommonNetworksInfo(context);
        if (commonNetworksInfo != null) {
            commoParams = "sessionId="+Utils.toString(commonNetworksInfo.getSessionId());
            commoParams += "&requestSource="+Utils.toString(commonNetworksInfo.getRequestSource());
            commoParams += "&loginUserID="+Utils.toString(commonNetworksInfo.getLoginUserID());
            commoParams += "&userid="+Utils.toString(commonNetworksInfo.getLoginUserID());
            commoParams += "&clientIP="+Utils.toString(commonNetworksInfo.getClientIP());
            commoParams += "&endDeviceNumber="+Utils.toString(commonNetworksInfo.getEndDeviceNumber());
            commoParams += "&cityName="+Utils.toString(commonNetworksInfo.getCityName());
            commoParams += "&bundleID="+Utils.toString(commonNetworksInfo.getBundleID());
            commoParams += "&requestGroupID="+Utils.toString(commonNetworksInfo.getRequestGroupID());
            commoParams += "&clientInstitutionID="+Utils.toString(commonNetworksInfo.getClientInstitutionID());
            CWAccount account = UserUtils.getCurrUser(context);
            if(account != null){
                commoParams += "&sessionKey="+Utils.toString(account.getSessionKey());
            }
        }else {
            commoParams = "";
        }
        
        return commoParams;
	}
	
	/**
	 * App竞价章程
	 * @return
	 */
	public String biddingInstructions() {
		// Retrying here lets an instance created before network info existed still send it once it
		// is available.
		if (Utils.stringIsNullOrEmpty(commoParams)) {
			getPublicParams();
		}
		return resultUrl + "/AuctionAgrt/AuctionAgrt.html?" + commoParams;
	}

	/**
	 * 车型标准配置
	 * @return
	 */
	public String getCarStandardConfigure(String carModelNowWorryId) {
		if (Utils.stringIsNullOrEmpty(commoParams)) {
			getPublicParams();
		}
		// carModelNowWorryId is inserted unencoded ahead of the shared parameters.
		return resultUrl + "/cxwy/Html/CXWY/CarStandardConfigure.html?carModelNowWorryId="+carModelNowWorryId+"&" + commoParams;
	}

	/**
	 * App精品车源
	 * @return
	 */
	public String getBoutiqueCars() {
		if (Utils.stringIsNullOrEmpty(commoParams)) {
			getPublicParams();
		}
		// Order matters here. The first customization check wins. The second uses one host for
		// both environments. Only the default branch consults Utils.isUatApp, and none of the
		// branches use resultUrl.
		if(CustomizedConfigHelp.isGuangHuiCustomization(context)){
			if (Utils.isUatApp(context)) {
				return "http://partner-a-uat.example/?"+ commoParams;
			} else {
				return "http://partner-a.example:6061/?"+ commoParams;
			}
		}else if(CustomizedConfigHelp.isJiuYuHuiCustomization(context)){// 测试环境与正式环境相同
			return "http://partner-b.example/?"+ commoParams;
		}else {
			if (Utils.isUatApp(context)) {
				// No slash precedes '?', so the query follows the host name directly.
				return "http://mobile-uat.example?"+ commoParams;
			} else {
				return "http://mobile.example?"+ commoParams;
			}
		}
	}

	/**
	 * App拍卖公告
	 * @return
	 */
	public String getAuctionNotice() {
		if (Utils.stringIsNullOrEmpty(commoParams)) {
			getPublicParams();
		}
		return resultUrl + "/AuctionNotice/AuctionNoticeDetails.html?" + commoParams;
	}
}
