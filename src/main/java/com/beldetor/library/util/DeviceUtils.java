/*
 * Reads package, device and network facts from the platform and keeps two values in shared
 * preferences: a generated device id and a first-launch flag. getCurrVersionName builds on
 * getPackageInfo, getSecureDeviceUUID falls back to getDeviceUUID, and both network checks share
 * activeNetwork.
 */
package com.beldetor.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 设备、安装包与网络状态信息
 */
public class DeviceUtils {

    /**
     * Preference keys; changing either one loses the stored id or makes every install look freshly
     * opened.
     */
    private static final String DEVICE_UUID_KEY = "device_uuid";
    private static final String APP_HAS_OPEN_KEY = "app_has_open";

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // Any lookup failure gives null, which getCurrVersionName and Utils.checkVersion both
            // check for.
            return null;
        }
    }

    public static String getCurrVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package info and a null versionName both end up as "".
        return info == null ? "" : Utils.toString(info.versionName);
    }

    /**
     * 本机安装生成一次并保存的设备号（不含"-"，可作极光标签）
     */
    public static String getDeviceUUID(Context context) {
        String uuid = CWSharedPreferencesUtils.getValue(context, DEVICE_UUID_KEY);
        // A blank stored value is treated as absent and replaced.
        if (!Utils.stringIsValid(uuid)) {
            // A random UUID has 36 characters including four hyphens, so the stored id is 32 hex
            // characters; once saved it stays the same until the preference is cleared.
            uuid = UUID.randomUUID().toString().replace("-", "");
            CWSharedPreferencesUtils.putValue(context, DEVICE_UUID_KEY, uuid);
        }
        return uuid;
    }

    /**
     * 由 ANDROID_ID 得出的设备号，取不到时用保存的设备号
     */
    public static String getSecureDeviceUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!Utils.stringIsValid(androidId)) {
            return getDeviceUUID(context);
        }
        // nameUUIDFromBytes hashes the id, so the same ANDROID_ID always gives the same
        // 36-character hyphenated UUID, unlike the 32-character fallback.
        return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
    }

    /**
     * 本机第一个非回环 IPv4 地址，没有时为""
     */
    public static String getLocalHostIp() {
        try {
            // Interfaces and addresses are walked in the order the platform lists them and the
            // first non-loopback IPv4 address wins; any exception ends the search with "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 当前连接是否为 WiFi
     */
    public static boolean isWifiEnabled(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Needs an active network that is connected and of Wi-Fi type, so a mobile data connection
        // returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean networkIsAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is unavailable or no network is active, which both callers read as
        // not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 本机是否打开过应用；第一次调用返回false并记下已打开
     */
    public static boolean appHasOpen(Context context) {
        // Once the first call has stored true, every later call returns true.
        if (CWSharedPreferencesUtils.getBoolean(context, APP_HAS_OPEN_KEY)) {
            return true;
        }
        CWSharedPreferencesUtils.putBoolean(context, APP_HAS_OPEN_KEY, true);
        return false;
    }

    /**
     * 设备描述：品牌 型号 Android 版本
     */
    public static String getDeceiveDetail() {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
