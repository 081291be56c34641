/*
 * Listens for connectivity-change broadcasts and checks whether any network is connected. If one
 * is, it re-announces the event inside the app as a local broadcast. Below API level 21 it checks
 * only the Wi-Fi and mobile network types; from 21 on it walks every network the
 * ConnectivityManager reports. A change to a disconnected state sends nothing, so listeners only
 * hear about regained connectivity.
 */
package com.beldetor.business.backstage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.beldetor.business.constant.ValueConst;

public class NetStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("网络状态发生变化");

        ConnectivityManager connectivityManager;
        NetworkInfo info;
        // Stays false unless some network is found connected, and it alone decides whether the
        // local broadcast goes out.
        boolean isNetConnect = false;

        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < 21) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
            boolean mobileConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();
            // All three branches set the flag, so the result is simply that Wi-Fi or mobile is
            // connected; if neither is connected the flag stays false.
            if (wifiConnected && mobileConnected) {
                isNetConnect = true;
            } else if (wifiConnected && !mobileConnected) {
                isNetConnect = true;
            } else if (!wifiConnected && mobileConnected) {
                isNetConnect = true;
            }
        } else {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = null;
            if (connectivityManager != null) {
                networks = connectivityManager.getAllNetworks();
            }

            // One connected network is enough; the loop keeps going after a match but never clears
            // the flag again.
            if (networks != null && networks.length > 0) {
                for (int i = 0; i < networks.length; i++) {
                    try {
                        info = connectivityManager.getNetworkInfo(networks[i]);
                        if (info != null && info.isConnected()) {
                            isNetConnect = true;
                        }
                    } catch (Exception e) {
                        // A failure while reading one network is printed and skipped, so the
                        // remaining networks are still checked.
                        e.printStackTrace();
                    }
                }
            }
        }

        if (isNetConnect) {
            sentBroadcast();
        }
    }

    private void sentBroadcast() {
        Intent intent = new Intent();
        //广播Action定义在BroadcastCodes类中
        intent.setAction(ValueConst.BR_CODES.BECAME_FOREGROUND);
        //附加参数，标识是网络重连导致的广播
        intent.putExtra("reconnection", true);
        //广播发送出去，接收到此广播的代码部分自行处理
        LocalBroadcastManager.getInstance(SysApplication.getInstance()).sendBroadcast(intent);
    }
}
