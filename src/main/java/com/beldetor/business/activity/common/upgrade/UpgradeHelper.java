/*
 * Drives hot-patch checking and reporting. queryAndLoadNewPatch asks the backend whether the patch
 * number configured in resources needs an update, caches a positive answer in preferences and asks
 * SophixManager to fetch a patch. updateLog later reads that cached answer to attach old and new
 * versions to a device report. An instance listens for local broadcasts with the SOPHIX_FIX_BR
 * action between registerReceiver and unregisterReceiver. It hands each broadcast's result code to
 * processByCode, which logs it or shows a forced alert.
 */
package com.beldetor.business.activity.common.upgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.R;
import com.beldetor.business.activity.common.upgrade.dto.MobileUpdateLog;
import com.beldetor.business.activity.common.upgrade.dto.VerifyVersion;
import com.beldetor.business.activity.common.upgrade.entity.VerifyVersionData;
import com.beldetor.business.activity.common.upgrade.service.UpgradeService;
import com.beldetor.business.backstage.SysApplication;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.PreferenceHelper;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;
import com.taobao.sophix.SophixManager;

public class UpgradeHelper {

    /**
     * dex包广播action名称
     */
    public static final String SOPHIX_FIX_BR = "beldetor_ht_fix";

    /**
     * Preference key holding the JSON of the last VerifyVersionData whose isUpdate was true;
     * queryAndLoadNewPatch writes it and updateLog reads it.
     */
    public static final String KEY_VERSION = "beldetor_version";

    /**
     * Sends no request when Utils.isUatApp is true, when the ht_patch resource cannot be parsed or
     * is not positive, or when issuing the request throws; otherwise the server reply decides
     * whether a patch query starts.
     */
    public static void queryAndLoadNewPatch(final Context context) {
        // 生产环境下执行
        if (Utils.isUatApp(context)) {
            return;
        }

        int htPatch = 0;
        try {
            // Example: a resource value of 3 is sent as version "3"; if toNumeric throws, the
            // method returns and no check runs.
            htPatch = Utils.toNumeric(context.getString(R.string.ht_patch));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // 配置里手动置空，直接返回不验证补丁
        if (htPatch <= 0) {
            return;
        }
        try {
            VerifyVersion verifyVersion = new VerifyVersion();
            verifyVersion.setVersion(String.valueOf(htPatch));
            ServiceUtils.getService(context, UpgradeService.class).verifyVersion(verifyVersion, new BussinessCallBack<VerifyVersionData>() {
                @Override
                public void onSuccess(ResponseInfo<VerifyVersionData> responseInfo) {
                    // Only a non-null result with isUpdate true is cached and triggers the patch
                    // query; otherwise nothing happens and any earlier cached value stays.
                    if (responseInfo != null && responseInfo.result != null && responseInfo.result.isUpdate()) {
                        new PreferenceHelper(context).setPrefString(KEY_VERSION, JSON.toJSONString(responseInfo.result));
                        try {
                            SophixManager.getInstance().queryAndLoadNewPatch();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onBussinessException(int errorCode, String errorMsg) {
                    // A business error still triggers the patch query but caches nothing, so
                    // updateLog keeps reporting the previously stored versions.
                    try {
                        // 直接执行热补丁
                        SophixManager.getInstance().queryAndLoadNewPatch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateLog(String message){
        try {
            String model = "";
            model = "Model:" + android.os.Build.BRAND + " " + android.os.Build.MODEL;
            model += "###Systemname:Android" + Build.VERSION.SDK_INT;
            model += "###Systemversion:" + android.os.Build.VERSION.SDK;

            // Example result: "boom###Model:BRAND
            // MODEL###Systemname:Android23###Systemversion:23"; if building the device string
            // throws, the bare message is sent.
            message = message + "###" + model;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MobileUpdateLog log = new MobileUpdateLog();
            log.setUuid(DeviceUtils.getSecureDeviceUUID(SysApplication.getInstance()));
            log.setRemark(message);

            // Versions are filled in only when queryAndLoadNewPatch has stored a parseable reply;
            // otherwise the log goes out without them.
            String purchaseString = new PreferenceHelper(SysApplication.getInstance()).getPrefString(KEY_VERSION, "");
            if (Utils.stringIsValid(purchaseString)) {
                VerifyVersionData data = JSON.parseObject(purchaseString, VerifyVersionData.class);
                if (data != null) {
                    log.setOldVersion(data.getVersion());
                    log.setNewVersion(data.getNewVersion());
                }
            }

            // Both callbacks are empty, so the report's outcome is not acted on.
            ServiceUtils.getService(SysApplication.getInstance(), UpgradeService.class).updateLog(log, new BussinessCallBack<Boolean>() {
                @Override
                public void onSuccess(ResponseInfo<Boolean> responseInfo) {

                }

                @Override
                public void onBussinessException(int errorCode, String errorMsg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private final String TAG = "SophixHelper_SophixStub";

    /**
     * Also serves as the registered flag: it is non-null only between registerReceiver and
     * unregisterReceiver, which makes repeated registerReceiver calls no-ops.
     */
    private BroadcastReceiver receiver = null;
    //广播
    private LocalBroadcastManager localBroadcastManager = null;

    public UpgradeHelper() {

    }

    /**
     * 注册接收广播
     *
     * @param activity
     */
    public void registerReceiver(final Activity activity) {
        //注册监听dex包广播
        if (receiver == null) {
            //绑定到当前activity的广播上
            localBroadcastManager = LocalBroadcastManager.getInstance(activity);
            // Missing extras keep their defaults of -1, or an empty info string, before code, info
            // and patchVersion are passed to processByCode.
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    } else if (SOPHIX_FIX_BR.equals(intent.getAction())) {
                        int mode = -1;
                        int code = -1;
                        int patchVersion = -1;
                        String info = "";
                        if (intent.hasExtra("mode")) {
                            mode = intent.getIntExtra("mode", -1);
                        }
                        if (intent.hasExtra("code")) {
                            code = intent.getIntExtra("code", -1);
                        }
                        if (intent.hasExtra("handlePatchVersion")) {
                            patchVersion = intent.getIntExtra("handlePatchVersion", -1);
                        }
                        if (intent.hasExtra("info")) {
                            info = intent.getStringExtra("info");
                        }
                        processByCode(activity, code, info, patchVersion);
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SOPHIX_FIX_BR);
            // Registration goes through LocalBroadcastManager, so only broadcasts sent through it
            // in this process reach the receiver.
            localBroadcastManager.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 取消注册的广播接收器
     */
    public void unregisterReceiver() {
        //取消注册广播
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
            // Clearing the field lets a later registerReceiver call register a fresh receiver.
            receiver = null;
        }
    }


    /**
     * Only codes 1 and 12 get special handling; every other code, including the -1 from a
     * broadcast without a code extra, is just logged together with its info.
     */
    public void processByCode(final Activity activity, int code, String info, int patchVersion) {
        if (code == 1) {
            // 表明补丁加载成功
            Log.i(TAG, "sophix load patch success!");
        } else if (code == 12) {
            try {

                // clearTrack2 runs from the alert's afterAlert callback; if showing the alert
                // throws, the exception is printed and the log line below still runs.
                Utils.forceAlert(activity, "亲，补丁更新成功，需要关闭APP重新启动！", new Utils.AlertCallback() {
                    @Override
                    public void afterAlert() {
                        //完全退出应用，并清空启动数据
                        Utils.clearTrack2(activity);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 如果需要在后台重启，建议此处用SharePreference保存状态。
            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
        } else {
            // 其它错误信息，查看PatchStatus类说明
            Log.i(TAG, "code:" + code + ":info:" + info);
        }
    }
}
