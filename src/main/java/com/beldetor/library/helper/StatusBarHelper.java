/*
 * Switches the status bar text and icons between dark and light on an activity's window. Two
 * methods use vendor-specific mechanisms reached by reflection, and one uses the standard system
 * UI flag. Each method returns true only if its approach was applied, so a caller can tell whether
 * a fallback is needed. Reflection failures are logged under the tag StatusBar and reported as
 * false. The class keeps no state.
 */
package com.beldetor.library.helper;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 常见品牌手机修改状态栏字体颜色封装
 */
public class StatusBarHelper {

    /**
     * 修改小米手机状态栏字体颜色
     * <p>
     * darkmode: 状态栏字体是否为黑色
     */
    public boolean setStatusBarLightModeMIUI(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        boolean result = false;
        if (window != null) {
            // The runtime class of the window is used because setExtraFlags is looked up on that
            // object's own class, not on the Window type.
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // If this class or field does not exist, the exception is caught below and the
                // method returns false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // This is a static field, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//设置黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;


            } catch (Exception e) {
                Log.e("StatusBar", e.getMessage());
            }
        }
        return result;
    }

    /**
     * 修改魅族状态栏字体颜色
     */
    public boolean setStatusBarLightModeFlyme(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // getDeclaredField together with setAccessible reaches these fields even when they
                // are not public; the flag is read with getInt(null), which works only for a
                // static field.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only the one bit is set or cleared in a copy of the current flags, so other bits
                // are kept; for example, value 0b0100 with bit 0b0001 becomes 0b0101, and clearing
                // gives 0b0100 again.
                if (darkmode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changes to the params object take effect only once it is passed back through
                // setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Log.e("StatusBar", e.getMessage());
            }
        }
        return result;
    }

    /**
     * Uses the platform flag on API 19 and above, and returns false below that. Each call replaces
     * the decor view's whole visibility value, which clears any other system UI flags set earlier.
     */
    public boolean setStatusBarLightMode(Activity activity, boolean isBlack) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (isBlack) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                //清除黑色字体
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            return true;
        } else {
            return false;
        }
    }

}
