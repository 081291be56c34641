/*
 * Builds per-request metadata for backend calls and reports device and app state to a tools
 * service. getCommonNetworksInfo fills a CommonNetworksInfo with the current user, a device UUID,
 * the client IP and city (from network info, or from the local IP and the saved AMap city), and
 * package identifiers. addAppDeviceInfo builds an AppInfoReturnRequest from the user, the location
 * saved by AmapLocationHelper, the network type, and package and build data, then sends it. Both
 * methods share the static currUUID, which is fetched lazily and reused. AppStatus supplies the
 * numeric status code sent with the report.
 */
package com.beldetor.library.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.AppInfoReturnRequest;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.entity.CommonNetworksInfo;
import com.beldetor.library.entity.ReturnAppInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.service.common.ToolsService;
import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.networkinfo.NetWorkInfoUtils;
import com.beldetor.library.util.networkinfo.entity.NetWorkInfo;
import com.lidroid.xutils.http.ResponseInfo;

public class CommonNetworksHelper {

    /**
     * Cached device UUID. It is empty until the first call of either method fills it, and it is
     * fetched again whenever Utils.stringIsValid rejects the current value.
     */
    public static String currUUID = "";

    public static CommonNetworksInfo getCommonNetworksInfo(Context context) {
        CommonNetworksInfo commonInfo = new CommonNetworksInfo();
        // Any exception while filling is printed and swallowed, so the caller gets a partly filled
        // object instead of an error; fields set before the failure remain.
        try {
            CWAccount currUser = UserUtils.getCurrUser(context);
            NetWorkInfo netWorkInfo = NetWorkInfoUtils.getNetWorkInfo();

            // User, session and group IDs are set only when a user is logged in; otherwise they
            // keep whatever a new CommonNetworksInfo holds.
            if(currUser != null) {
                commonInfo.setLoginUserID(Utils.toString(currUser.getUserID()));
                commonInfo.setSessionId(Utils.toString(currUser.getSessionID()));
                commonInfo.setRequestGroupID(Utils.toString(UserUtils.getUserGroupID(context)));
            }
            commonInfo.setRequestSource("3");//来源编号
            if(!Utils.stringIsValid(currUUID)) {
                currUUID = DeviceUtils.getSecureDeviceUUID(context);
            }
            commonInfo.setEndDeviceNumber(currUUID);
            // When no network info is available, this falls back to the local IP and the city last
            // saved by AmapLocationHelper, which is empty if no fix was ever saved.
            if(netWorkInfo == null) {
                commonInfo.setClientIP(DeviceUtils.getLocalHostIp());
                String city = AmapLocationHelper.getAmapLocationDesc(context);
                commonInfo.setCityName(city);
            } else {
                commonInfo.setClientIP(netWorkInfo.getCip());
                commonInfo.setCityName(netWorkInfo.getCname());
            }
            commonInfo.setBundleID(context.getPackageName());//包名
            commonInfo.setClientInstitutionID(Utils.toString(UserUtils.getGroupID(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commonInfo;
    }

    /**
     * status must not be null, because its code is read straight away.
     */
    public static void addAppDeviceInfo(Context context, AppStatus status) {
        ToolsService toolsService = ServiceUtils.getService(context, ToolsService.class);
        CWAccount currUser = UserUtils.getCurrUser(context);

        AppInfoReturnRequest request = new AppInfoReturnRequest();
        request.setStatus(status.getCode());
        if(currUser != null) {
            request.setLoginuserid(String.valueOf(currUser.getUserID()));
            request.setLoginusername(Utils.toString(currUser.getUserLoginName()));
        }
        // Reads the keys written by AmapLocationHelper.saveAmapLocation; with no saved fix each
        // value is an empty string, so location, latitude and longitude go out empty. Province and
        // city are joined with no separator, for example "P" and "C" give "PC".
        SharedPreferences sharedPreferences = context.getSharedPreferences(AmapLocationHelper.SP_AMAP_LOCATION, Context.MODE_PRIVATE);
        if(sharedPreferences != null) {
            String country = sharedPreferences.getString("country", "");
            String province = sharedPreferences.getString("province", "");
            String city = sharedPreferences.getString("city", "");
            String street = sharedPreferences.getString("street", "");
            String latitude = sharedPreferences.getString("latitude", "");
            String longitude = sharedPreferences.getString("longitude", "");

            request.setLocation(province + city);
            request.setLatitude(latitude);
            request.setLongitude(longitude);
        }
        // This is a two-way choice: whenever isWifiEnabled returns false, the network is reported
        // as "4G", whatever the actual connection.
        request.setNetwork(DeviceUtils.isWifiEnabled(context) ? "Wifi" : "4G");
        // Same lazy fill as in getCommonNetworksInfo, so both methods send the same UUID.
        if (!Utils.stringIsValid(currUUID)) {
            currUUID = DeviceUtils.getSecureDeviceUUID(context);
        }
        request.setUuid(currUUID);
        PackageInfo packageInfo = DeviceUtils.getPackageInfo(context);
        if(packageInfo != null) {
            request.setAppversion(packageInfo.versionName);
            request.setAppbuild(Utils.toString(packageInfo.versionCode));
            request.setBundleid(Utils.toString(packageInfo.packageName));
        }
        // Brand and model are joined by a space. systemname carries the API level number, for
        // example SDK_INT 28 gives "Android28", while systemversion gets the Build.VERSION.SDK
        // string.
        request.setModel(Build.BRAND + " " + Build.MODEL);
        request.setSystemname("Android" + Build.VERSION.SDK_INT);
        request.setSystemversion(Build.VERSION.SDK);

        // The report is sent without waiting for a result; both callback methods are empty, so
        // success and business errors are both ignored.
        toolsService.addAppDeviceInfo(request, new BussinessCallBack<ReturnAppInfo>() {
            @Override
            public void onSuccess(ResponseInfo<ReturnAppInfo> responseInfo) {

            }

            @Override
            public void onBussinessException(int bussinessExceptionCode, String bussinessExceptionMessage) {

            }
        });
    }

    /**
     * Status codes sent by addAppDeviceInfo, each paired with a display label.
     */
    public enum AppStatus {
        UN_LOGINED(0, "未登录"),
        HAS_LOGINED(1, "在线"),
        BACKSTAGE(2, "锁屏或后台");

        private int code;
        private String text;

        AppStatus(int code, String text) {
            this.code = code;
            this.text = text;
        }

        public int getCode() {
            return this.code;
        }

        public String getText() {
            return this.text;
        }


        /**
         * Linear search over the three constants by code; any code other than 0, 1 or 2 returns
         * null, so callers must check for it.
         */
        public static AppStatus valueOf(int code) {
            for(AppStatus status : AppStatus.values()) {
                if(status.getCode() == code) {
                    return status;
                }
            }
            return null;
        }
    }
}
