/*
 * Singleton that clears the JPush alias and logs each push SDK callback. handleAction ignores
 * every request except an alias delete, and the result methods only write what the SDK reports to
 * the log.
 */
package com.beldetor.business.util.jpush;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送别名操作：退出登录时删除别名（设置为空别名即删除；设置别名见 PushConfigUtils）。
 * 操作结果只记日志。
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";

    public static final int ACTION_DELETE = 3;

    /** 每次操作前加一，用来在日志里区分各次操作 */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void handleAction(Context context, final int sequence, TagAliasBean bean) {
        // A null context or bean, a tag action, or any action code other than ACTION_DELETE
        // returns without calling the SDK.
        if (context == null || bean == null || !bean.isAliasAction || bean.action != ACTION_DELETE) return;
        // The application context keeps the pending callback from holding an Activity. The log
        // line shows the sequence parameter, not the static counter.
        JPushInterface.setAliasAndTags(context.getApplicationContext(), "", null, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Logger.i(TAG, "sequence " + sequence + ": delete alias result " + code);
            }
        });
    }

    /**
     * JPushMessage here is the SDK class from the import, not the same-named bean in this package.
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.i(TAG, "tag operator result: " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.i(TAG, "check tag operator result: " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.i(TAG, "alias operator result: " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.i(TAG, "mobile number operator result: " + jPushMessage);
    }
}
