/*
 * Turns a push payload, either a JSON string or a key-value map, into the Intent for the screen
 * the push points to. The Intent is handed to a CallBack instead of being returned, because
 * auction pushes need a server lookup first. The string form is flattened into a map and passed
 * on. The map form uses "fb" to choose the target. A null result means nothing should be opened.
 */
package com.beldetor.business.util.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beldetor.business.activity.auction.CWAuctionDetailMatchingActivity;
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.activity.auction.CWPackageAuctionDetailActivity;
import com.beldetor.business.activity.auction.CWPackageAuctionVehicleDetailActivity;
import com.beldetor.business.activity.common.CWCommonWebActivity;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.activity.user.notification.CWNotificationActivity;
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailRequest;
import com.beldetor.business.entity.user.AuctionDbpTypeID;
import com.beldetor.business.util.html.local.impl.AuctionHtmlModel;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.ex.HttpException;

public class PushIntentUtil {

    /**
     * Receives the chosen Intent or null. It may be called before the initUPushMessage call
     * returns or later, from the network response.
     */
    public interface CallBack {
        void onResult(Intent intent);
    }

    /**
     * A null context or an empty string gives null at once. If the JSON is malformed, only keys
     * copied before the failure remain, so the map form usually finds no "fb" and also gives null.
     */
    public static void initUPushMessage(Context context, String pushMessage, CallBack callBack) {
        if (context == null) {
            callBack.onResult(null);
            return;
        }
        if (Utils.stringIsNullOrEmpty(pushMessage)) {
            callBack.onResult(null);
            return;
        }
        Map<String, String> extras = new HashMap<>();
        if (Utils.stringIsValid(pushMessage)) {
            try {
                JSONObject jsonObject = new JSONObject(pushMessage);
                if (jsonObject.keys() != null) {
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // getString turns each value into text; for example, {"fb":12,"pid":345}
                        // becomes "fb"→"12" and "pid"→"345".
                        String value = jsonObject.getString(key);
                        extras.put(key, value);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initUPushMessage(context, extras, callBack);
    }

    public static void initUPushMessage(Context context, Map<String, String> extras, CallBack callBack) {
        if (context == null) {
            callBack.onResult(null);
            return;
        }
        if (extras == null) {
            callBack.onResult(null);
            return;
        }
        if (extras == null && extras.size() <= 0) {
            callBack.onResult(null);
            return;
        }
        // Both "fb" and "pid" must be present, even for types such as 2, 13 or 99 that do not use
        // pid.
        if (!extras.containsKey("fb")) {
            callBack.onResult(null);
            return;
        }
        if (!extras.containsKey("pid")) {
            callBack.onResult(null);
            return;
        }
        // Example: fb "12" and pid "345" send a logged-in user to CWAuctionDetailMatchingActivity
        // with auctionItemID 345.
        int fb = Utils.toNumeric(extras.get("fb").trim());//类型, 1,3-专场竞价—大包拍详情 2-竞价大厅 12-单辆车竞价详情 13-首页 14-猜你喜欢 99-网页 其他-消息列表
        int id = Utils.toNumeric(extras.get("pid").trim());
        String go = Utils.toString(extras.get("go")).trim();
        // Type 99 is checked before the login test, so web links open for logged-out users too,
        // using the raw "go" value as the URL.
        if (fb == 99) {
            callBack.onResult(new Intent(context, CWCommonWebActivity.class).putExtra("url", go));
            return;
        }
        boolean isLogin = UserHelper.isLogin(context);
        if (isLogin) {
            if (fb == 1 || fb == 3) {
                // Types 1 and 3 resolve asynchronously, and the callback fires later from the
                // server lookup.
                getAuctionDbpTypeID(context, id, callBack);
            } else if (fb == 2) {
                callBack.onResult(new Intent(context, CWMainActivity.class).putExtra("currentId", 2));
            } else if (fb == 12) {
                callBack.onResult(new Intent(context, CWAuctionDetailMatchingActivity.class).putExtra("auctionItemID", id));
            } else if (fb == 13) {
                callBack.onResult(new Intent(context, CWMainActivity.class).putExtra("currentId", 0));
            } else if (fb == 14) {
                // Type 14 builds its URL from "go" through AuctionHtmlModel.guessLike.
                callBack.onResult(new Intent(context, CWCommonWebActivity.class)
                        .putExtra("url", new AuctionHtmlModel(context).guessLike(go))
                        .putExtra("isGoneTitle", false));
            } else {
                // Any other type while logged in opens the notification list.
                callBack.onResult(new Intent(context, CWNotificationActivity.class));
            }
        } else {
            // Logged-out users land on the login screen for every type except 99, and the push
            // target is not passed along.
            callBack.onResult(new Intent(context, CWLoginActivity.class));
        }
    }

    /**
     * Asks the server which auction kind the item belongs to, then picks the detail screen. If the
     * context is an Activity that is finishing, it returns without calling callBack at all.
     */
    private static void getAuctionDbpTypeID(Context context, int auctionItemID, CallBack callBack) {
        if (context instanceof Activity) {
            if (context == null) return;
            if (((Activity) context).isFinishing()) return;
        }
        CWAuctionVehicleDetailRequest request = new CWAuctionVehicleDetailRequest();
        request.setAuctionItemID(auctionItemID);

        ServiceUtils.getService(context, CWUserInfoService.class).getAuctionDbpTypeID(request, new BussinessCallBack<AuctionDbpTypeID>() {

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                // Business errors and HTTP failures both give null, so the caller opens nothing.
                callBack.onResult(null);
            }

            @Override
            public void onFailure(HttpException error, String message) {
                callBack.onResult(null);
            }

            @Override
            public void onSuccess(ResponseInfo<AuctionDbpTypeID> responseInfo) {
                Intent intent = null;
                if (responseInfo != null && responseInfo.result != null) {
                    // Kind 1 opens the package auction detail, kind 2 the package vehicle detail,
                    // and any other kind the single vehicle detail. Each gets the item and session
                    // ids from the response plus pageSource 7. An empty response gives null.
                    switch (responseInfo.result.getDaBaoPaiType()) {
                        case 1:
                            intent = new Intent(context, CWPackageAuctionDetailActivity.class)
                                    .putExtra("auctionItemID", responseInfo.result.getAuctionItemID())
                                    .putExtra("auctionSessionID", responseInfo.result.getAuctionSessionID())
                                    .putExtra("pageSource", 7);//页面来源
                            break;
                        case 2:
                            intent = new Intent(context, CWPackageAuctionVehicleDetailActivity.class)
                                    .putExtra("auctionItemID", responseInfo.result.getAuctionItemID())
                                    .putExtra("auctionSessionID", responseInfo.result.getAuctionSessionID())
                                    .putExtra("pageSource", 7);//页面来源
                            break;
                        default:
                            intent = new Intent(context, CWAuctionVehicleDetailActivity.class)
                                    .putExtra("auctionItemID", responseInfo.result.getAuctionItemID())
                                    .putExtra("auctionSessionID", responseInfo.result.getAuctionSessionID())
                                    .putExtra("pageSource", 7);//页面来源
                            break;
                    }
                }
                callBack.onResult(intent);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

}
