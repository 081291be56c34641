/*
 * Opens a map app on a text address through a geo: query intent. It returns early when
 * Utils.stringIsValid rejects the address and shows a toast when no app can handle the intent.
 */
package com.beldetor.business.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beldetor.library.util.Utils;

/**
 * 用手机上的地图应用查看地址
 */
public class MapUtils {
    private Context context;
    private String address;

    public MapUtils(Context context, String address) {
        this.context = context;
        this.address = address;
    }

    public void intentMap() {
        if (!Utils.stringIsValid(address)) return;
        // The address is URI-encoded so spaces or ampersands don't break the query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Utils.toast(context, "请先安装地图应用");
        }
    }
}
