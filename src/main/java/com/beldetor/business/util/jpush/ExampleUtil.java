/*
 * Checks JPush tag and alias strings against the allowed character set, and reports whether a
 * network connection is currently up.
 */
package com.beldetor.business.util.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

/**
 * 极光推送的别名、标签检查
 */
public class ExampleUtil {
    /** 别名和标签只允许汉字、字母、数字、下划线和 @!#$&*+=.| */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        // null fails, and the + quantifier makes the empty string fail too.
        return s != null && TAG_ALIAS.matcher(s).matches();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // A missing service or no active network both count as offline.
        return info != null && info.isConnected();
    }
}
