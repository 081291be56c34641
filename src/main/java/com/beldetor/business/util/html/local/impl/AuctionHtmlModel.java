/*
 * Produces URLs for the auction web pages shown in the app. The constructor first builds a query
 * string of session, device and user values into commoParams, then picks the test or release host
 * from Utils.isUatApp. Each page method appends a fixed path, and usually that query string, to
 * the chosen host. The query string is a snapshot taken at construction, so later changes are not
 * reflected unless getPublicParams runs again; a few methods rebuild it first when it is empty.
 */
package com.beldetor.business.util.html.local.impl;

import android.content.Context;
import android.net.Uri;

import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.entity.CommonNetworksInfo;
import com.beldetor.library.helper.CommonNetworksHelper;
import com.beldetor.library.util.Utils;

/**
 * 竞价Html页面Model
 */
public class AuctionHtmlModel {

    /**
     * Chosen once in the constructor, so the environment of every page URL is fixed for the life
     * of an instance.
     */
    private     String  resultUrl;
    private     Context context;
    private     String  commoParams;//公共参数
    private     final   String UAT_URL = "http://auction-uat.example";
    private     final   String RELEASE_URL = "http://auction.example";

	public AuctionHtmlModel(Context context) {
		super();
		this.context        = context;
        // context must already be assigned here because getPublicParams reads it.
        getPublicParams();
		if (Utils.isUatApp(context)) {
            resultUrl   = UAT_URL;
        } else {
            resultUrl   = RELEASE_URL;
        }
	}

	/**
	 * 封装公用参数
	 * @return
	 */
	public String getPublicParams(){
		// A null result takes the else branch, leaving the query string empty, so page URLs end in
		// '?' with nothing after it.
		CommonNetworksInfo commonNetworksInfo = CommonNetworksHelper.getCommonNetworksInfo(context);
        if (commonNetworksInfo != null) {
            // The result reads sessionId=...&requestSource=...&loginUserID=...&userid=..., with
            // the login user ID sent twice under two names, and every value is concatenated
            // without URL encoding.
            commoParams = "sessionId="+ Utils.toString(commonNetworksInfo.getSessionId());
            commoParams += "&requestSource="+ Utils.toString(commonNetworksInfo.getRequestSource());
            commoParams += "&loginUserID="+ Utils.toString(commonNetworksInfo.getLoginUserID());
            commoParams += "&userid="+ Utils.toString(commonNetworksInfo.getLoginUserID());
            commoParams += "&clientIP="+ Utils.toString(commonNetworksInfo.getClientIP());
            commoParams += "&endDeviceNumber="+ Utils.toString(commonNetworksInfo.getEndDeviceNumber());
            commoParams += "&cityName="+ Utils.toString(commonNetworksInfo.getCityName());
            commoParams += "&bundleID="+ Utils.toString(commonNetworksInfo.getBundleID());
            commoParams += "&requestGroupID="+ Utils.toString(commonNetworksInfo.getRequestGroupID());
            commoParams += "&clientInstitutionID="+ Utils.toString(commonNetworksInfo.getClientInstitutionID());
            CWAccount account = UserUtils.getCurrUser(context);
            // sessionKey is added only when a current user exists; otherwise the string ends at
            // clientInstitutionID.
            if(account != null){
                commoParams += "&sessionKey="+ Utils.toString(account.getSessionKey());
            }
        }else {
            commoParams = "";
        }

        return commoParams;
	}

    /**
     * 交易规则
     * @return
     */
    public String tradingrules() {
        return resultUrl + "/allianceauction/static/tradingrules.html?" + commoParams;
	}

    /**
     * 常见问题
     * @return
     */
    public String commonProblem() {
        return resultUrl + "/allianceauction/static/commonproblem.html?" + commoParams;
    }

    /**
     * 关于我们
     * @return
     */
    public String aboutUS() {
        // Two customizations get fixed about-page URLs per environment without the shared query
        // string; any other build uses the auction host with commoParams.
        if(CustomizedConfigHelp.isGuangHuiCustomization(context)){
			if (Utils.isUatApp(context)) {//测试环境
				return "http://partner-a-uat.example/Home/about";
			} else {//正式环境
				return "http://partner-a.example:6061/Home/about";
			}
		}else if(CustomizedConfigHelp.isDaChangHangCustomization(context)){
			if (Utils.isUatApp(context)) {//测试环境
				return "http://common-uat.example/about/about.html?groupid=153";
			} else {//正式环境
				return "http://common.example/about/about.html?groupid=149";
			}
        } else {
        	return resultUrl + "/allianceauction/static/about.html?" + commoParams;
        }
    }

    /**
     * 帮助中心
     * @return
     */
    public String help() {
        return resultUrl + "/allianceauction/static/help.html";
    }

    /**
     * 隐私政策
     * @return
     */
    public String privacyPolicy() {
        return resultUrl + "/allianceauction/#/privacyAgreement";
    }

    /**
     * 车辆详情->车辆估价->查看车辆检测报告
     * @param url
     * @return
     */
    public String carDdetails(String url) {
        // The report URL travels as a single query value, so Uri.encode escapes its reserved
        // characters; for example, a url containing '?a=1&b=2' stays inside url instead of adding
        // a and b to this page's query.
        return resultUrl + "/allianceauction/static/evaluateinspectiondetails.html?url=" + Uri.encode(url) + "&" + commoParams;
    }

    /**
     * 车辆详情->车型配置->查看详细配置信息
     * @param url
     * @return
     */
    public String configurationDetails(String url) {
        return resultUrl + "/allianceauction/static/configurationdetails.html?url=" + Uri.encode(url) + "&" + commoParams;
    }

    public String saleService(int groupId) {
        // groupId is an int, so it appears as plain digits, for example id=12, followed by the
        // shared parameters.
        return resultUrl + "/allianceauction/static/aftersaleservice.html?id=" + groupId + "&"+ commoParams;
    }

	/**
     * 会员注册/维护-》注册协议
     * @return
     * @param groupid
     */
	public String registrationpolicy(String groupid) {
        return resultUrl + "/allianceauction/#/serviceAgreement";
    }

	/**
	 * 会员注册-》商户注册-》注册协议
	 * @param groupid
	 */
	public String institutionRegistrationpolicy(String groupid) {
		// The groupid query sits after the hash route, so it is part of the URL fragment read by
		// the page's client-side router rather than a query sent to the server.
		return resultUrl + "/allianceauction/#/auctionAgreement?groupid="+groupid;
	}
    /**
     * 设置-》关于我们-》版本历史
     * @return
     */
    public String versionHistory() {
        return resultUrl + "/allianceauction/static/versionhistory.html?" + commoParams;
    }

    /**
     * 收车指南
     */
    public String auctioncollection() {
        return resultUrl + "/allianceauction/static/auctioncollection.html";
    }

    /**
     * 停码号车辆信息查看
     * @param auctionItemid
     * @return
     */
    public String pmhconfigurationdetails(int auctionItemid) {
        return resultUrl + "/allianceauction/static/pmhconfigurationdetails.html?carid=" + auctionItemid+ "&"+commoParams;
    }

    /**
     * 仲裁信息
     */
    public String getArbitrationinfo(int auctionItemid) {
        return resultUrl + "/allianceauction/static/arbitrationinfo.html?auctionItemID=" + auctionItemid + "&"+commoParams;
    }

    /**
     * 联合竞价拍卖会参拍规则说明
     * @return
     */
    public String biddingStatement() {
        // If the constructor found no network info, the string is rebuilt here so values available
        // now are sent; if it is still empty, the URL ends in '?'.
        if (Utils.stringIsNullOrEmpty(commoParams))
            getPublicParams();
        return resultUrl + "/allianceauction/static/bannerinfo/biddingstatement.html?" + commoParams;
    }

	/**
	 * 产品需求
	 * @return
	 */
	public String issue() {
		if (Utils.stringIsNullOrEmpty(commoParams))
			getPublicParams();
		// This page uses its own host per environment rather than resultUrl.
		if(Utils.isUatApp(context)){
			return "http://h5-uat.example/issue.html?"+ commoParams;
		} else{
			return "http://h5.example/issue.html?"+ commoParams;
		}
	}

    /**
     * 为你推荐拍卖会列表H5页面
     * @param groupidCarPmhId
     * @return
     */
    public String guessLike(String groupidCarPmhId) {
        if (Utils.stringIsNullOrEmpty(commoParams))
            getPublicParams();
        // pid takes the caller's combined id string as given, with no encoding.
        return resultUrl + "/allianceauction/#/guesslike?pid=" + groupidCarPmhId + "&" + commoParams;
    }

	/**
     * 委托过户
     * @return
     */
    public String getTransfer(int  auctionItemId,int  sourceType) {
        // Both IDs are ints, for example 1024 and 2, which give auctionItemid=1024&souretype=2.
        return resultUrl + "/allianceauction/#/transfer?auctionItemid=" + auctionItemId + "&souretype=" + sourceType + "&" + commoParams;
    }

    /**
     * 查看平台规则
     * @return
     */
    public String platformRule(String groupid) {
        return resultUrl + "/allianceauction/#/platformRules?groupid=" + groupid + "&" + commoParams;
    }


    /**
     * 竞拍公告
     * @return
     * @param groupid
     */
    public String biddingNotice(String groupid) {
		// Hash route under a customization-specific path segment, with groupid placed before the
		// shared parameters.
		return resultUrl + "/allianceauction/#/guanghui/binddingnotice?groupid=" + groupid + "&" + commoParams;
    }
}
