/*
 * Stores itself in a static instance, then initialises xUtils, Fresco, CheckWXDisplay and JPush.
 * It then registers ForegroundCallbacks, installs the Sophix patch listener and starts the patch
 * query. getInstance returns null until onCreate has run.
 */
package com.beldetor.business.backstage;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.beldetor.business.activity.common.upgrade.UpgradeHelper;
import com.beldetor.library.img.fresco.FrescoUtils;
import com.beldetor.library.util.weixinpay.CheckWXDisplay;

import org.xutils.x;

import cn.jpush.android.api.JPushInterface;

/**
 * 真正的Application，由SophixStubApplication的@SophixEntry指定并启动。
 */
public class SysApplication extends Application {

    private static SysApplication instance;

    /**
     * App是否在前台，由ForegroundCallbacks维护
     */
    public boolean isForeground;

    public static SysApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the lifecycle callbacks are registered, because ForegroundCallbacks
        // calls getInstance() on every activity start and stop.
        instance = this;

        // xUtils3（数据库、CheckWXDisplay的请求）要求在Application中初始化
        x.Ext.init(this);
        FrescoUtils.init(this);
        CheckWXDisplay.init(this);
        JPushInterface.init(this);

        registerActivityLifecycleCallbacks(new ForegroundCallbacks());

        // 补丁加载结果转成本地广播，由BaseActivity里的UpgradeHelper处理
        SophixStubApplication.sophixStubListener = new SophixStubListener() {
            @Override
            public void handle(int mode, int code, String info, int handlePatchVersion) {
                // Each patch result is passed on as a local broadcast carrying the four values as
                // extras, so receivers need not reference SophixStubApplication.
                Intent intent = new Intent(UpgradeHelper.SOPHIX_FIX_BR);
                intent.putExtra("mode", mode);
                intent.putExtra("code", code);
                intent.putExtra("info", info);
                intent.putExtra("handlePatchVersion", handlePatchVersion);
                LocalBroadcastManager.getInstance(SysApplication.this).sendBroadcast(intent);
            }
        };
        // Called last, after the listener above is in place.
        UpgradeHelper.queryAndLoadNewPatch(this);
    }
}
