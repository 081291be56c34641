/*
 * Wraps an AMap location client for one caller. The constructors build the client with a default
 * option set and, if given, a listener. startLocation swaps in a second option set and begins
 * updates, and stopLocation and destroyLocation end them. setLocationListener attaches or replaces
 * the listener on the live client. saveAmapLocation stores fields of a fix, plus the whole fix as
 * JSON, in a private SharedPreferences file, and the static getAmapLocationDesc reads only the
 * city back from that file. destroyLocation must come last, because it nulls the client that
 * startLocation and stopLocation call.
 */
package com.beldetor.library.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.beldetor.library.util.Utils;

public class AmapLocationHelper {

    /**
     * Name of the SharedPreferences file used by saveAmapLocation, getAmapLocationDesc and
     * CommonNetworksHelper, so all of them read and write the same keys.
     */
    public static final String SP_AMAP_LOCATION = "amap_location";
    //声明定位参数对象
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位回调监听器
    private AMapLocationListener locationListener;

    private Context context;

    /**
     * The listener is stored before initLocation runs, so the client is registered with it during
     * setup.
     */
    public AmapLocationHelper(Context context, AMapLocationListener listener) {
        this.context = context;
        this.locationListener = listener;
        initLocation();
    }

    /**
     * Without a listener the client gets none until setLocationListener is called.
     */
    public AmapLocationHelper(Context context) {
        this.context = context;
        initLocation();
    }

    public void setLocationListener(AMapLocationListener locationListener) {
        this.locationListener = locationListener;
        // A null listener is stored but not passed on, so a listener already set on the client
        // stays registered there.
        if (this.locationClient != null && this.locationListener != null) {
            this.locationClient.setLocationListener(this.locationListener);
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // At this point only the two-argument constructor has set a listener; the one-argument
        // constructor leaves it null.
        if(this.locationListener != null) {
            locationClient.setLocationListener(this.locationListener);
        }
    }

    /**
     * 默认的定位参数
     *
     * @return
     */
    private AMapLocationClientOption getDefaultOption(){
        // Applied in initLocation, but startLocation installs locationOption before it starts, so
        // updates run with resetOption's values rather than these.
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置gps不优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置非单次定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // This is a static setter, so the protocol applies to the option class as a whole, not
        // only to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP

        return mOption;
    }

    /**
     * 重置定位参数
     */
    private void resetOption() {
        locationOption.setNeedAddress(true);
        locationOption.setGpsFirst(false);
        locationOption.setLocationCacheEnable(true);
        locationOption.setOnceLocationLatest(false);
        // The interval is 2000 * 5 = 10000 ms, against 2000 ms in getDefaultOption; the timeout on
        // the next line is 20 * 1000 = 20000 ms, against 30000 ms there.
        locationOption.setInterval(2000 * 5);
        locationOption.setHttpTimeOut(20 * 1000);
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // The same fixed values are reapplied on every start; settings that resetOption does not
        // touch keep whatever locationOption already held.
        resetOption();
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public void stopLocation() {
        locationClient.stopLocation();
    }

    public void destroyLocation() {
        // After this both the client and the option are null; a second call does nothing because
        // of this check.
        if(locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Coordinates are stored as strings through Utils.toString, and the whole fix is also kept
     * under "total" as fastjson output. A null fix writes nothing, so the previously saved values
     * remain.
     */
    public void saveAmapLocation(Context context, AMapLocation aLocation) {
        if(aLocation != null) {
            SharedPreferences sp = context.getSharedPreferences(SP_AMAP_LOCATION, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor
                    .putString("country", aLocation.getCountry())
                    .putString("province", aLocation.getProvince())
                    .putString("city", aLocation.getCity())
                    .putString("street", aLocation.getStreet())
                    .putString("longitude", Utils.toString(aLocation.getLongitude()))
                    .putString("latitude", Utils.toString(aLocation.getLatitude()))
                    .putString("total", JSON.toJSONString(aLocation))
            ;
            // commit writes synchronously and returns only after the preferences file is updated.
            editor.commit();
        }
    }

    /**
     * Reads only the city key; when no fix was ever saved, the empty-string default is what goes
     * through Utils.toString.
     */
    public static String getAmapLocationDesc(@NonNull Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_AMAP_LOCATION, Context.MODE_PRIVATE);
        if(sp == null) {
            return "";
        }

        return Utils.toString(sp.getString("city", ""));
    }
}
