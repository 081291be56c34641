/*
 * Opens a web page that shows a map for a vehicle's viewing address. It reads the "addr" intent
 * extra, URL-encodes it and appends it as the address query parameter. The page host is a test one
 * when the package name contains "uat" and a production one otherwise. webViewSetting enables
 * database storage, DOM storage and geolocation, with an app-private directory for the geolocation
 * database.
 */
package com.beldetor.business.activity.auction;

import android.content.Context;
import android.content.Intent;

import com.beldetor.business.activity.common.CommonX5WebActivity;
import com.beldetor.library.util.DeviceUtils;
import com.tencent.smtt.sdk.WebSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CWAVDetailMapActivity extends CommonX5WebActivity {
    private String addr;

    @Override
    protected void setDefaultPararm() {
        // Base defaults are applied first; the URL and title set below come after them.
        super.setDefaultPararm();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("addr")) {
            addr = intent.getStringExtra("addr");
        }
        try {
            // A missing extra becomes an empty address parameter. URLEncoder turns spaces into '+'
            // and non-ASCII characters into percent-encoded UTF-8 bytes; UTF-8 is always
            // supported, so the catch branch does not run.
            addr = URLEncoder.encode(addr == null ? "" : addr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url;
        String packageName = DeviceUtils.getPackageName(this);
        // "uat" anywhere in the package name selects the test map host.
        if (packageName.contains("uat")) {
            url = "http://common.mapservice-test.example/maplocation/thecaraddress.html?address=" + addr;
        } else {
            url = "http://common.mapservice.example/maplocation/thecaraddress.html?address=" + addr;
        }
        setUrl(url);
        setDefaultTitle("看车地址");
    }

    @Override
    protected void webViewSetting() {
        super.webViewSetting();
        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        // getDir creates the private directory if it does not exist; its path is used below as the
        // geolocation database location.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
    }
}
