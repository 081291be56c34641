/*
 * Counts started activities to tell foreground from background. The app is foreground from the
 * first onActivityStarted until the count falls back to zero in onActivityStopped.
 * BECAME_FOREGROUND is sent only on a start that follows such a drop, so the first launch sends
 * nothing. The static activity field is tracked separately from the count.
 */
package com.beldetor.business.backstage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.beldetor.business.constant.ValueConst;

/**
 * 前后台监听：记录当前前台的Activity，维护SysApplication.isForeground，
 * App从后台回到前台时发送本地广播BECAME_FOREGROUND（不带"reconnection"，区别于NetStatusReceiver的网络重连）。
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * 最近一次onResume的Activity，销毁时置空
     */
    public static Activity activity;

    /**
     * When one activity opens another, the new one starts before the old one stops, so the count
     * stays at 1 or more and no background switch is seen.
     */
    private int startedCount = 0;
    /**
     * Starts false, so the first activity start after process creation sends no broadcast.
     */
    private boolean wasBackground = false;

    @Override
    public void onActivityStarted(Activity a) {
        startedCount++;
        if (startedCount == 1) {
            SysApplication.getInstance().isForeground = true;
            if (wasBackground) {
                wasBackground = false;
                LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent(ValueConst.BR_CODES.BECAME_FOREGROUND));
            }
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
        activity = a;
    }

    @Override
    public void onActivityStopped(Activity a) {
        startedCount--;
        if (startedCount == 0) {
            SysApplication.getInstance().isForeground = false;
            wasBackground = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        // Cleared only if the destroyed activity is still the recorded one, so destroying an older
        // screen leaves the newer reference in place.
        if (activity == a) {
            activity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
