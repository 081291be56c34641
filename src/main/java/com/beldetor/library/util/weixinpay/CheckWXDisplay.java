/*
 * Decides whether the WeChat payment option may be shown in two places: the WeiBao flow and
 * platform services. init first stores two boolean preferences derived from the "nosupport" string
 * resources. It then starts an asynchronous GET whose JSON overwrites both flags when it contains
 * an auction group with this app's group ID. The two query methods return true when the app ID
 * resource passes Utils.stringIsValid and either the matching resource lacks "wx" or the stored
 * flag is true. The stored flag is therefore consulted only when the resource contains "wx".
 * Queries made before the request returns see the resource-derived values.
 */
package com.beldetor.library.util.weixinpay;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.beldetor.library.R;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.weixinpay.entity.WXOpenConfig;

import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 检测微信在哪个位置的支付功能是否显示
 */
public class CheckWXDisplay {

    /**
     * Preference keys written by init and read by the two query methods, one per payment place.
     */
    private static final String SUPPORT_WEIXIN_PAY_OF_WEIBAO = "supportweixinpayofweibao";//全局标识：是否支持微信支付微包车
    private static final String SUPPORT_WEIXIN_PAY_OF_SERVICE = "supportweixinpayofservice";//全局标识：是否支持微信支付服务

    /**
     * Writes both flags synchronously and returns while the request runs, so the callback can
     * change them later; a null context writes nothing and sends no request.
     */
    public static void init(final Context context) {
        if (context == null) {
            return;
        }

        //默认从配置文件中读取（如果没有从网络获取，就用这个）
        try {
            // An exception here, such as a missing resource, is swallowed and leaves any
            // previously stored values unchanged.
            String anji_weibao_pay_nosupport = Utils.toString(context.getResources().getString(R.string.anji_weibao_pay_nosupport));
            String platform_service_nosupport = Utils.toString(context.getResources().getString(R.string.platform_service_nosupport));
            // "wx" anywhere in the resource disables the option, e.g. "ali,wx" stores false and
            // "ali" stores true.
            CWSharedPreferencesUtils.putBoolean(context, SUPPORT_WEIXIN_PAY_OF_WEIBAO, !anji_weibao_pay_nosupport.contains("wx"));
            CWSharedPreferencesUtils.putBoolean(context, SUPPORT_WEIXIN_PAY_OF_SERVICE, !platform_service_nosupport.contains("wx"));
        } catch (Exception e) {
        }

        //从网络获取，优先级高于配置文件

        RequestParams params = new RequestParams();
        params.setUri("http://config.example/groupJson/groupsofconf.json");
        // Connect and read each time out after 20,000 ms, so the callback can arrive well after
        // init has returned.
        params.setConnectTimeout(20 * 1000);
        params.setReadTimeout(20 * 1000);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (Utils.stringIsNullOrEmpty(result)) {
                        return;
                    }

                    WXOpenConfig wxOpenConfig = null;
                    try {
                        // A parse failure is printed and handled like an empty reply, leaving the
                        // resource-derived flags in place.
                        wxOpenConfig = JSON.parseObject(result, WXOpenConfig.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (wxOpenConfig == null) {
                        return;
                    }


                    List<WXOpenConfig.Group> groups = wxOpenConfig.getGroups();
                    if (!Utils.listIsValid(groups)) {
                        return;
                    }

                    for (WXOpenConfig.Group group : groups) {
                        // Only groups whose type equals "auction", ignoring case, are considered.
                        if (!Utils.toString(group.getType()).toLowerCase().equals("auction".toLowerCase())) {
                            continue;
                        }

                        // The first auction group whose id equals the groupID resource sets both
                        // flags, with 1 meaning enabled and any other number disabled, and ends
                        // the loop; with no match the flags keep their resource-derived values.
                        if (Utils.toString(group.getId()).equals(Utils.toString(context.getResources().getString(R.string.groupID)))) {
                            CWSharedPreferencesUtils.putBoolean(context, SUPPORT_WEIXIN_PAY_OF_WEIBAO, group.getOpenOfWeiBao() == 1);
                            CWSharedPreferencesUtils.putBoolean(context, SUPPORT_WEIXIN_PAY_OF_SERVICE, group.getOpenOfService() == 1);
                            break;
                        }
                    }

                } catch (Exception e) {
                }
            }

            // Errors, cancellation and completion are ignored, so a failed request keeps the
            // values from the resource step.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 微包车是否支持微信支付
     */
    public static boolean isSupportWXPayOfWeiBao(Context context) {
        // Trace: a valid app ID and resource "ali" give true without reading the preference;
        // resource "wx" returns the stored flag; an invalid app ID gives false.
        if (context == null) {
            return false;
        }

        try {
            String appID = context.getString(R.string.weixin_app_id);
            String noSupportWay = context.getString(R.string.anji_weibao_pay_nosupport);
            if (Utils.stringIsValid(appID)) {
                if (!Utils.toString(noSupportWay).contains("wx")) {
                    return true;
                } else {
                    if (CWSharedPreferencesUtils.getBoolean(context, SUPPORT_WEIXIN_PAY_OF_WEIBAO)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when the app ID is rejected, the stored flag is false, or an exception was
        // swallowed.
        return false;
    }


    /**
     * 平台服务是否支持微信支付
     */
    public static boolean isSupportWXPayOfService(Context context) {
        // Same decision as the WeiBao check, using the platform service resource and its own
        // preference key.
        if (context == null) {
            return false;
        }

        try {
            String appID = context.getString(R.string.weixin_app_id);
            String noSupportWay = context.getString(R.string.platform_service_nosupport);
            if (Utils.stringIsValid(appID)) {
                if (!Utils.toString(noSupportWay).contains("wx")) {
                    return true;
                } else {
                    if (CWSharedPreferencesUtils.getBoolean(context, SUPPORT_WEIXIN_PAY_OF_SERVICE)) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
        }
        return false;
    }
}
