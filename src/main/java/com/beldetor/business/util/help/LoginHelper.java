/*
 * Lets an activity react to a session-expired signal sent as a local broadcast with action
 * "action_login". registerReceiver creates and registers at most one receiver per helper, and
 * unregisterReceiver removes it and clears the field so registration can happen again.
 */
package com.beldetor.business.util.help;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.library.constant.ErrorCode;
import com.beldetor.library.util.Utils;

/**
 * 登录帮助类
 * 单点登录帮助类
 */
public class LoginHelper {
    public BroadcastReceiver receiver = null;
    public LocalBroadcastManager localBroadcastManager = null;

    public void registerReceiver(final Activity activity) {
        // Calling this again does nothing until unregisterReceiver has cleared the receiver.
        if (receiver == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(activity);

            IntentFilter filter = new IntentFilter();
            filter.addAction("action_login");

            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, Intent intent) {
                    // Only an activity that Utils.activityIsTopOfTrack reports as on top handles
                    // the broadcast, so when several registered activities are alive, just that
                    // one reacts.
                    if (activity != null && Utils.activityIsTopOfTrack(activity)) {
                        Log.i("LoginHelper", "打开登录界面");
                        // Logout happens before the alert is shown, so the session is cleared even
                        // if the alert is never confirmed.
                        UserHelper.logout(context);
                        Utils.alert(activity, ErrorCode.CWNetErrorCodeSessionExpired.getMessage(), new Utils.AlertCallback() {
                            @Override
                            public void afterAlert() {
                                Intent intent = new Intent(context, CWLoginActivity.class);
                                // The login screen is started from the context given to onReceive
                                // rather than from the activity, and FLAG_ACTIVITY_NEW_TASK lets
                                // that start work from a non-activity context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                activity.finish();
                            }
                        });
                    }
                }
            };
            localBroadcastManager.registerReceiver(receiver, filter);
        }
    }

    public void unregisterReceiver(Context context) {
        if (receiver != null) {
            // Uses the manager saved at registration; the context argument is not read.
            localBroadcastManager.unregisterReceiver(receiver);
            receiver = null;
        }
    }

}
