/*
 * Reads and writes int, boolean and String values in one private SharedPreferences file named by
 * TABLE_NAME. Each write uses commit, so it is stored synchronously before the method returns.
 */
package com.beldetor.library.util;

import android.content.Context;

public class CWSharedPreferencesUtils {
    /**
     * Public and not final, so changing it points every later call at another preferences file.
     */
    public static String TABLE_NAME = "csb_share_preferences";

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    /**
     * A missing key reads as 0.
     */
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE)
                .getInt(key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public static void putValue(Context context, String key, String value) {
        context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    /**
     * A null context is ignored.
     */
    public static void removeData(Context context, String key){
        if(context == null){
            return;
        }
        context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    /**
     * A null context gives an empty string while a missing key gives null, so callers must handle
     * both.
     */
    public static String getValue(Context context, String key) {
        if(context == null){
            return "";
        }
        return context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE)
                .getString(key, null);
    }

}
