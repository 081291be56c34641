package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

/**
 * Stand-in for JPush's JPushInterface (JPush is not served; the push service is not rebuilt). It
 * answers as a device on which the push service never registers: nothing is started, and setting
 * an alias or tags fails with NOT_REGISTERED, reported to the callback on the main thread.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    /** Result code of alias and tag calls: the device has no push registration. */
    public static final int NOT_REGISTERED = -1;

    /** The push service's broadcasts to the app's receiver: a custom message, a notification shown, one opened. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** A notification's title, text and extras (JSON), under the names the app reads them by. */
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA";

    public static void init(Context context) {
        Log.i(TAG, "push service not available; nothing to start");
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(NOT_REGISTERED, alias, tags);
            }
        });
    }
}
