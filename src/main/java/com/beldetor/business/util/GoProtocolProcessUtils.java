/*
 * Turns a link from splash pages, notices or messages into an Activity launch. processGo routes by
 * prefix: gopage links go to processGoPage, which picks a native screen from the page and id query
 * parameters, and anything else opens in the in-app web page. processGoOutSideH5 hands the link to
 * whatever app can view it. Every launch passes through start, which adds the new-task flag when
 * the context is not an Activity.
 */
package com.beldetor.business.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.activity.common.CWCommonWebActivity;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.library.util.Utils;

/**
 * 启动页、站点公告和系统消息里的链接跳转：
 * 1 - 客户端指定页面（beldetor://gopage?page=xxx&id=n），2 - 应用内网页，3 - 外部浏览器打开。
 */
public class GoProtocolProcessUtils {
    public static final String GO_PAGE = "beldetor://gopage";

    /**
     * 不知道链接类型时：gopage 协议进客户端页面，其余的在应用内网页打开。
     */
    public static void processGo(Context context, String url) {
        if (!Utils.stringIsValid(url)) return;
        if (url.toLowerCase().startsWith(GO_PAGE)) {
            processGoPage(context, url);
        } else {
            processGoH5(context, url);
        }
    }

    /**
     * 应用内网页
     */
    public static void processGoH5(Context context, String url) {
        if (!Utils.stringIsValid(url)) return;
        start(context, new Intent(context, CWCommonWebActivity.class).putExtra("url", url).putExtra("isGoneTitle", false));
    }

    /**
     * 系统浏览器打开
     */
    public static void processGoOutSideH5(Context context, String url) {
        if (!Utils.stringIsValid(url)) return;
        try {
            // startActivity throws when no installed app can view the link, hence the try.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // 没有可打开链接的浏览器
            Utils.toast(context, "无法打开链接");
        }
    }

    /**
     * 客户端页面，页面名与应用外协议相同：cardetail（车辆详情，id=拍品ID）、
     * carlist / screeningslist（车辆列表），其余回到首页。
     */
    public static void processGoPage(Context context, String url) {
        if (!Utils.stringIsValid(url)) return;
        Uri uri = Uri.parse(url);
        // Lower-cased so page=CarList matches carlist; e.g. page=cardetail&id=12 opens the detail
        // screen for auction item 12.
        String page = Utils.toString(uri.getQueryParameter("page")).toLowerCase();
        int id = Utils.toNumeric(uri.getQueryParameter("id"));
        Intent intent;
        // A detail link whose id is not above zero falls through to the home branch below.
        if ("cardetail".equals(page) && id > 0) {
            intent = new Intent(context, CWAuctionVehicleDetailActivity.class).putExtra("auctionItemID", id).putExtra("pageSource", 8);
        } else if ("carlist".equals(page) || "screeningslist".equals(page)) {
            intent = new Intent(context, CWMainActivity.class).putExtra("currentId", 1);
        } else {
            intent = new Intent(context, CWMainActivity.class).putExtra("currentId", 0);
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Android refuses to start an Activity from a non-Activity context, such as the
        // application, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
