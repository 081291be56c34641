/*
 * Tells which customised build of the app is running by checking the installed package name for
 * fixed suffixes, plus one flag read from a string resource. Every package check reads the name
 * through SysApplication.getInstance(), so the Context argument that the per-build methods take is
 * not read. The checks are plain substring tests, so a suffix matches wherever it appears in the
 * name, and more than one check can be true for the same name.
 */
package com.beldetor.business.util.help;

import android.content.Context;

import com.beldetor.business.R;
import com.beldetor.business.backstage.SysApplication;
import com.beldetor.library.util.DeviceUtils;

/**
 * 自定义配置 帮助类
 */
public class CustomizedConfigHelp {

    /**
     * 包名是否含 .guanghui
     */
    public static boolean isGuangHuiCustomization(Context context) {
        if (DeviceUtils.getPackageName(SysApplication.getInstance()).contains(".guanghui")) {
            return true;
        }
        return false;
    }

    /**
     * 包名是否含 .dch
     */
    public static boolean isDaChangHangCustomization(Context context) {
        // Because contains matches anywhere, a name such as com.a.dchx also counts, since it holds
        // ".dch".
        if (DeviceUtils.getPackageName(SysApplication.getInstance()).contains(".dch")) {
            return true;
        }
        return false;
    }

    /**
     * 包名是否含 .zhixin
     */
    public static boolean isZhiXinCustomization(Context context) {
        if (DeviceUtils.getPackageName(SysApplication.getInstance()).contains(".zhixin")) {
            return true;
        }
        return false;
    }

    /**
     * 包名是否含 .jiuyuhui
     */
    public static boolean isJiuYuHuiCustomization(Context context) {
        if (DeviceUtils.getPackageName(SysApplication.getInstance()).contains(".jiuyuhui")) {
            return true;
        }
        return false;

    }

    /**
     * 包名是否含 .renfu
     */
    public static boolean isRenFuCustomization(Context context) {
        // This suffix is counted by isSpecialAppOfEight but not by isSpecialAppOfFive, and the
        // same is true of the ".fengtian" check below.
        if (DeviceUtils.getPackageName(SysApplication.getInstance()).contains(".renfu")) {
            return true;
        }
        return false;
    }

    /**
     * 包名是否含 .nanling
     */
    public static boolean isNanLingCustomization(Context context) {
        if (DeviceUtils.getPackageName(SysApplication.getInstance()).contains(".nanling")) {
            return true;
        }
        return false;
    }

    /**
     * 包名是否含 .shifu
     */
    public static boolean isShiFuCustomization(Context context) {
        if (DeviceUtils.getPackageName(SysApplication.getInstance()).contains(".shifu")) {
            return true;
        }
        return false;
    }

    /**
     * 包名是否含 .changjiu
     */
    public static boolean isChangJiuCustomization(Context context) {
        if (DeviceUtils.getPackageName(SysApplication.getInstance()).contains(".changjiu")) {
            return true;
        }
        return false;
    }

    /**
     * 包名是否含 .pangda
     */
    public static boolean isPangDaCustomization(Context context) {
        if (DeviceUtils.getPackageName(SysApplication.getInstance()).contains(".pangda")) {
            return true;
        }
        return false;
    }

    /**
     * 包名是否含 .fengtian
     */
    public static boolean isFengtianCustomization(Context context) {
        if (DeviceUtils.getPackageName(SysApplication.getInstance()).contains(".fengtian")) {
            return true;
        }
        return false;
    }

    /**
     * 是否属于5个特殊定制版之一
     */
    public static boolean isSpecialAppOfFive() {
        boolean isSpecial = false;
        String packageName = DeviceUtils.getPackageName(SysApplication.getInstance());
        // True when the name holds any one of these five suffixes; each of them also has its own
        // check method above.
        if (packageName.contains(".guanghui")
                || packageName.contains(".dch")
                || packageName.contains(".zhixin")
                || packageName.contains(".jiuyuhui")
                || packageName.contains(".shifu")) {
            isSpecial = true;
        }
        return isSpecial;
    }

    /**
     * 是否属于8个特殊定制版之一
     */
    public static boolean isSpecialAppOfEight() {
        boolean isSpecial = false;
        String packageName = DeviceUtils.getPackageName(SysApplication.getInstance());
        // Adds three suffixes to the five-suffix test; ".baoaijie" has no single check method in
        // this class, so this is the only place it is tested.
        if (packageName.contains(".guanghui")
                || packageName.contains(".dch")
                || packageName.contains(".zhixin")
                || packageName.contains(".jiuyuhui")
                || packageName.contains(".shifu")
                || packageName.contains(".fengtian")
                || packageName.contains(".baoaijie")
                || packageName.contains(".renfu")) {
            isSpecial = true;
        }
        return isSpecial;
    }

    /**
     * 使用不登录状态浏览（配置 use_nologin_browsing 为 1 时开启）
     */
    public static boolean useNoLoginBrowsing(Context context) {
        // Only the exact string "1" turns the feature on; "true", " 1" or an empty value all give
        // false. Unlike the package checks, this reads the resource through the passed Context.
        if(context.getString(R.string.use_nologin_browsing).equals("1")){
            return true;
        }else {
            return false;
        }
    }
}
