/*
 * Handles push SDK callbacks, and most of them only log what arrived. Opening a notification
 * launches CWMainActivity with the notification's title, content and extras. When a notification
 * arrives, the receiver raises a persisted unread counter that drives the launcher badge. If the
 * app is in the foreground and the extras' "fb" value is not 1, it also re-sends the notification
 * as a local broadcast. Tag, alias and mobile-number results go to the TagAliasOperatorHelper
 * singleton before the base class sees them.
 */
package com.beldetor.business.util.jpush;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.backstage.SysApplication;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.Utils;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class JPushCustomerMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        // Any Throwable thrown while building or starting the intent is caught, so this callback
        // always returns normally.
        try {
            Intent intent = new Intent(context, CWMainActivity.class);
            // These extra keys match the ones in the local broadcast below, so CWMainActivity can
            // read an opened notification and a foreground broadcast the same way.
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity.
            // CLEAR_TOP reuses an existing CWMainActivity and drops any activities above it.
            intent.putExtra("isJPushMessage", true)
                    .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle)
                    .putExtra("cn.jpush.android.ALERT", message.notificationContent)
                    .putExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", message.notificationExtras)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);

        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);

        try {
            // Each arrived notification adds one to the stored "noReadMessageCount"; for example,
            // a stored 4 becomes 5 and the badge shows 5.
            int noReadMessageCount = CWSharedPreferencesUtils.getInt(context, "noReadMessageCount");
            noReadMessageCount++;
            CWSharedPreferencesUtils.putInt(context, "noReadMessageCount", noReadMessageCount);
            // Badge or storage failures are caught here, so the broadcast steps below still run.
            ShortcutBadger.applyCount(context, noReadMessageCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //极光通知行和广播分发独立
        int fb = -1;
        // fb stays -1 when the extras are missing, are not JSON or have no "fb" key. Since -1 is
        // not 1, such notifications are still broadcast.
        try {
            String extras = message.notificationExtras;
            JSONObject jsonObject = new JSONObject(extras);
            fb = Utils.toNumeric(jsonObject.get("fb").toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //fb 为 1 时不进行广播分发
            if (SysApplication.getInstance().isForeground && fb != 1) {
                // The broadcast stays inside the app process through LocalBroadcastManager, and it
                // is sent only while the application's isForeground flag is set.
                Intent intent = new Intent("com.beldetor.push.MESSAGE_RECEIVED_ACTION");
                intent.putExtra("isJPushMessage", true)
                        .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle)
                        .putExtra("cn.jpush.android.ALERT", message.notificationContent)
                        .putExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", message.notificationExtras);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper gets each tag, alias or mobile-number result first, then the base receiver's
        // handling runs.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
