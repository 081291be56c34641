/*
 * Starts the Sophix hot-patch runtime before the real application starts. attachBaseContext
 * installs MultiDex, reads the app version from manifest meta-data, and hands it with a
 * load-status callback to SophixManager. Each patch-load result is logged and passed to
 * UpgradeHelper. If a SophixStubListener has been stored in the static field, it receives the
 * result instead of the built-in handling. The nested stub names SysApplication as the application
 * Sophix should run.
 */
package com.beldetor.business.backstage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.beldetor.business.activity.common.upgrade.UpgradeHelper;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Sophix热修复入口，在attachBaseContext中初始化补丁加载。
 */
public class SophixStubApplication extends SophixApplication {

    private final String TAG = "SophixStubApplication";

    /**
     * 补丁加载状态的监听器
     */
    public static SophixStubListener sophixStubListener;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed before Sophix initialisation, so patch setup runs with the
        // secondary dex files already available.
        super.attachBaseContext(base);
        MultiDex.install(this);

        initSophix();
    }

    private void initSophix() {
        String appVersion = null;
        try {
            // Reads the "ht_version" meta-data value. If the package lookup fails, or the manifest
            // has no meta-data so the null metaData throws, initSophix returns without
            // initialising Sophix at all.
            appVersion = this.getPackageManager().getApplicationInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("ht_version");
            Log.i("SophixStubApplication", "appVersion=" + appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        String logInfo = "mode:" + mode + "  code:" + code + "  handlePatchVersion:" + handlePatchVersion + "  info:" + info;
                        Log.i(TAG, logInfo);
                        UpgradeHelper.updateLog(logInfo);
                        // A registered listener replaces the default branch entirely, so when one
                        // is set, code 12 no longer kills the process here and code 1 is not
                        // logged as a success.
                        if (sophixStubListener != null) {
                            sophixStubListener.handle(mode, code, info, handlePatchVersion);
                        } else {
                            if (code == 1) {
                                // 表明补丁加载成功
                                Log.i(TAG, "sophix load patch success!");
                            } else if (code == 12) {
                                // 表明新补丁生效需要重启
                                instance.killProcessSafely();
                                Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                            } else {
                                Log.i(TAG, "code:" + code + ":info:" + info);
                            }
                        }
                    }
                }).initialize();
    }

    /**
     * SophixEntry指定真正的Application
     */
    @SophixEntry(SysApplication.class)
    @Keep
    static class RealApplicationStub {
    }
}
