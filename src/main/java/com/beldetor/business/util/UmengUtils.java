/*
 * Sends custom Umeng events: a plain click count, and the detail-page stay time as a numeric event
 * value tagged with page=carDetail.
 */
package com.beldetor.business.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计的自定义事件
 */
public class UmengUtils {

    /**
     * 点击事件，eventId 为友盟后台配置的事件ID
     */
    public static void onClickEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 车辆详情页停留时长（秒）
     */
    public static void carDetailStayTime(Context context, int seconds) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "carDetail");
        MobclickAgent.onEventValue(context, "carDetail_StayTime", map, seconds);
    }
}
