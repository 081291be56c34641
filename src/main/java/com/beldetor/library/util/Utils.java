/*
 * Groups static helpers used across the app: null-safe conversion of strings and numbers, toasts
 * and dialogs, starting activities and services, app state queries, version checking, image
 * address building and cache sizing. Several helpers hand off to other utility classes, and
 * checkVersion chains a network request into fullAlert and startIntent. All dialog helpers except
 * alertDialog funnel into showAlert or showFullAlert, which differ in button count and in how the
 * close callback is dispatched. The only mutable state is the pair of static fields used by
 * isFastDoubleClick.
 */
package com.beldetor.library.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.util.upgrade.entity.AppUpdateInfo;
import com.beldetor.business.util.upgrade.request.AppUpdateRequest;
import com.beldetor.library.R;
import com.beldetor.library.util.permission.PermissionUtils;
import com.beldetor.library.util.weixinpay.util.MD5;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用静态工具：提示框、加载框、判空与转换、页面跳转、版本与缓存。
 * 已有的工具（IsNullString、FloatUtils、FileUtils、DeviceUtils、PermissionUtils、MD5）直接转交。
 */
public class Utils {

    /**
     * 单按钮提示框点"确定"后回调
     */
    public interface AlertCallback {
        void afterAlert();
    }

    /**
     * 双按钮提示框：确定 / 取消
     */
    public interface AlertFullCallback {
        void okAlert();

        /**
         * Default no-op, so callers that only care about confirmation implement okAlert alone;
         * checkVersion relies on this for its cancel button.
         */
        default void cancelAlert() {
        }
    }

    private static final String ALERT_TITLE = "提示";
    private static final String OK_TEXT = "确定";
    private static final String CANCEL_TEXT = "取消";
    /**
     * Milliseconds within which a second click on the same view counts as a repeat.
     */
    private static final long FAST_CLICK_INTERVAL = 800;

    /**
     * Last click time and view id, shared by every caller of isFastDoubleClick in the process;
     * they start at 0 and NO_ID.
     */
    private static long lastClickTime;
    private static int lastClickViewId = View.NO_ID;

    /*********************** 字符串、数字、集合 ***********************/

    public static String toString(Object obj) {
        // Null becomes "", so helpers built on this never pass null on; any other object uses its
        // own toString.
        return obj == null ? "" : obj.toString();
    }

    public static String isNull(String str) {
        return IsNullString.isNull(str);
    }

    public static String dateSplit(String date) {
        return IsNullString.dateSplit(date);
    }

    public static boolean stringIsValid(String str) {
        // Whitespace-only text counts as invalid here, unlike stringIsNullOrEmpty, which treats "
        // " as non-empty.
        return str != null && str.trim().length() > 0;
    }

    public static boolean stringIsNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean listIsValid(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean arrayIsValid(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isNumeric(String str) {
        // Needs at least one ASCII digit and nothing else: "", "-3" and "3.5" all return false.
        return str != null && str.matches("[0-9]+");
    }

    /**
     * 转成int，空或非数字为0（常用于View的tag）
     */
    public static int toNumeric(Object obj) {
        // a number (a float price such as 35.0) counts by its whole part
        if (obj instanceof Number) return ((Number) obj).intValue();
        // Text is trimmed before parsing, so " 42 " gives 42, while the string "4.2", "", null and
        // values beyond the int range all give 0.
        try {
            return Integer.parseInt(toString(obj).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int toInteger(String str) {
        return toNumeric(str);
    }

    /**
     * 空返回null；非数字抛出NumberFormatException，由调用方处理
     */
    public static Float toFloat(Object obj) {
        // Whitespace-only text also returns null because it is trimmed before the length check.
        if (obj == null || toString(obj).trim().length() == 0) {
            return null;
        }
        return Float.valueOf(toString(obj).trim());
    }

    public static String isNullInteger(Integer value) {
        // Null is shown as "0", whereas floatIsNull shows it as "".
        return value == null ? "0" : value.toString();
    }

    /**
     * 空返回""，否则去掉多余的0，如 3.0 → "3"
     */
    public static String floatIsNull(Float value) {
        return value == null ? "" : FloatUtils.removeEndZeroOfDecimals(value.floatValue());
    }

    /**
     * 空返回"0"，否则去掉多余的0
     */
    public static String floatIsNullVal(Float value) {
        return FloatUtils.removeEndZeroOfDecimals(value);
    }

    public static String tenThousandYuanConversion(String price) {
        return FloatUtils.tenThousandYuanConversion(price);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → "yyyy-MM-dd HH:mm"，无法解析时原样返回
     */
    public static String formatSeriousDateString2(String date) {
        try {
            // Both formatters are built per call because SimpleDateFormat keeps parse state and is
            // not safe to share between threads.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            return out.format(in.parse(date));
        } catch (Exception e) {
            // Null or unparsable input lands here; null comes back as "" through toString.
            return toString(date);
        }
    }

    /**
     * 从车型分组名（如"2015款"）取出年份，没有四位年份时为0
     */
    public static int formatCarYear(String groupName) {
        // Takes the first run of four digits anywhere in the text: "2015款" gives 2015, "12345"
        // gives 1234, and null or text without four digits gives 0.
        Matcher matcher = Pattern.compile("\\d{4}").matcher(toString(groupName));
        return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
    }

    public static String md5(String str) {
        try {
            // Null input hashes the empty string; the text is encoded as UTF-8 first, and this
            // catch returns "" when that step throws.
            return MD5.getMessageDigest(toString(str).getBytes("UTF-8"));
        } catch (Exception e) {
            return "";
        }
    }

    public static void safeClose(InputStream is) {
        if (is != null) {
            try {
                // Errors while closing are ignored, so this can run in cleanup paths without its
                // own try block.
                is.close();
            } catch (Exception e) {
            }
        }
    }

    public static boolean isFastDoubleClick(View view) {
        long now = System.currentTimeMillis();
        int id = view == null ? View.NO_ID : view.getId();
        // A click is fast only if it hits the same view id as the previous call within 800 ms:
        // clicks at 1000 and 1500 ms on one view return false, then true. Time and id are saved
        // even for a fast click, so steady rapid tapping keeps being rejected, while a click on
        // another view starts over. Views without an id and null views all share NO_ID and count
        // as the same view.
        boolean fast = id == lastClickViewId && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        lastClickViewId = id;
        return fast;
    }

    /*********************** 提示 ***********************/

    public static void toast(Context context, String msg) {
        // A null context is ignored instead of throwing; a null message shows as an empty toast.
        if (context == null) {
            return;
        }
        Toast.makeText(context, toString(msg), Toast.LENGTH_SHORT).show();
    }

    public static Dialog alert(Context context, String msg) {
        return alert(context, msg, null);
    }

    public static Dialog alert(Context context, String msg, final AlertCallback callback) {
        // Cancelable, so the back key can close it, unlike forceAlert, which passes false.
        return showAlert(context, ALERT_TITLE, msg, callback, true);
    }

    public static Dialog forceAlert(Context context, String msg, AlertCallback callback) {
        return forceAlert(context, ALERT_TITLE, msg, callback);
    }

    public static Dialog forceAlert(Context context, String title, String msg, AlertCallback callback) {
        return showAlert(context, title, msg, callback, false);
    }

    public static Dialog forceAlert(Context context, String title, String cancelText, String okText, String msg,
                                    AlertFullCallback callback) {
        // This overload takes cancelText before okText, the reverse of fullAlert; they are put
        // back in order here.
        return showFullAlert(context, title, msg, okText, cancelText, callback, false);
    }

    public static Dialog fullAlert(Context context, String msg, AlertFullCallback callback) {
        return showFullAlert(context, ALERT_TITLE, msg, OK_TEXT, CANCEL_TEXT, callback, true);
    }

    public static Dialog fullAlert(Context context, String title, String msg, String okText, String cancelText,
                                   AlertFullCallback callback) {
        return showFullAlert(context, title, msg, okText, cancelText, callback, true);
    }

    /**
     * 推送消息提示：查看 / 忽略
     */
    public static Dialog fullJPushMsgAlert(Context context, String msg, AlertFullCallback callback) {
        return showFullAlert(context, "消息通知", msg, "查看", "忽略", callback, true);
    }

    public static void alertDialog(Context context, String title, String msg, DialogInterface.OnClickListener okListener) {
        // Uses the platform AlertDialog directly rather than the shared helpers; the cancel button
        // has no listener and simply closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(OK_TEXT, okListener)
                .setNegativeButton(CANCEL_TEXT, null)
                .show();
    }

    private static Dialog showAlert(Context context, String title, String msg, final AlertCallback callback,
                                    boolean cancelable) {
        CWCommomDialog dialog = new CWCommomDialog(context, new CWCommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // With only one button, the callback runs on any close the dialog reports,
                // whatever the confirm flag says.
                if (callback != null) {
                    callback.afterAlert();
                }
            }
        });
        dialog.setTitle(title).setContent(msg).setOnlyShowPositiveButton(OK_TEXT);
        dialog.setCancelable(cancelable);
        // The dialog is already showing when returned, so callers keep it only to dismiss it
        // later.
        dialog.show();
        return dialog;
    }

    private static Dialog showFullAlert(Context context, String title, String msg, String okText, String cancelText,
                                        final AlertFullCallback callback, boolean cancelable) {
        CWCommomDialog dialog = new CWCommomDialog(context, new CWCommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // A null callback still lets the dialog close normally; otherwise confirm picks
                // okAlert and anything else cancelAlert, which does nothing unless overridden.
                if (callback == null) {
                    return;
                }
                if (confirm) {
                    callback.okAlert();
                } else {
                    callback.cancelAlert();
                }
            }
        });
        dialog.setTitle(title).setContent(msg).setPositiveButton(okText).setNegativeButton(cancelText);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * 可取消的加载框（未显示，由调用方show）
     */
    public static LoadingDialog createProgressDialog(Context context, String msg) {
        return createLoadingDialog(context, msg, true);
    }

    /**
     * 不可取消的加载框（未显示，由调用方show）
     */
    public static LoadingDialog createNotCanceledDialog(Context context, String msg) {
        return createLoadingDialog(context, msg, false);
    }

    private static LoadingDialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        // Outside touches never cancel it, so for the cancelable variant only the back key can.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void hideSoftKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing without a view, since the keyboard is hidden through that view's window
        // token.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*********************** 跳转与服务 ***********************/

    public static void startIntent(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; the flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startIntent(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startIntent(context, new Intent(context, cls));
    }

    public static void startService(Context context, Class<?> cls) {
        context.startService(new Intent(context, cls));
    }

    public static void call(Context context, String phone) {
        // A null phone becomes a bare "tel:" URI; placing the call is left to PermissionUtils.
        new PermissionUtils(context).callPhone("tel:" + toString(phone));
    }

    public static void sendEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
        // Routed through startIntent so it also works from a context that is not an activity; the
        // mailto URI names no recipient.
        startIntent(context, Intent.createChooser(intent, "意见反馈"));
    }

    public static void removeCookie(Context context) {
        // createInstance must run before CookieSyncManager.getInstance, which otherwise throws;
        // sync then writes the removal to storage.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 关闭当前任务中的全部页面
     */
    public static void clearTrack(Activity activity) {
        activity.finishAffinity();
    }

    /**
     * 关闭全部页面并结束进程，下次启动重新加载
     */
    public static void clearTrack2(Activity activity) {
        activity.finishAffinity();
        // Killing the process after finishing the activities means the next launch starts fresh
        // with all static state reset, including the click tracking fields.
        Process.killProcess(Process.myPid());
    }

    public static boolean activityIsTopOfTrack(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the single top task; a missing service, an empty list or a task without a
        // top activity all return false.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (!listIsValid(tasks) || tasks.get(0).topActivity == null) {
            return false;
        }
        // Compares fully qualified class names, so any instance of the same activity class on top
        // counts as a match.
        return activity.getClass().getName().equals(tasks.get(0).topActivity.getClassName());
    }

    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (!listIsValid(processes)) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly as the package is checked; if none is listed the
            // result is false.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /*********************** 版本、包名、环境 ***********************/

    public static String getPackageName(Context context) {
        return DeviceUtils.getPackageName(context);
    }

    public static String getVersionName(Context context) {
        return DeviceUtils.getCurrVersionName(context);
    }

    /**
     * 测试版（UAT）的包名含".uat"
     */
    public static boolean isUatApp(Context context) {
        // Lowercased with Locale.ROOT so ".UAT" matches as well; a null context returns false.
        return context != null && context.getPackageName().toLowerCase(Locale.ROOT).contains(".uat");
    }

    /**
     * 检查更新：把本机的版本号和编译号交给服务器（api/PublicData/AppIsUpdate）。有新版本时提示其更新内容，
     * 点"更新"打开下载地址；没有新版本时只在 showTip 为 true 时提示已是最新版本。
     */
    public static void checkVersion(final Context context, final boolean showTip) {
        AppUpdateRequest request = new AppUpdateRequest();
        PackageInfo packageInfo = DeviceUtils.getPackageInfo(context);
        // When package info cannot be read, the request goes out without version or build.
        if (packageInfo != null) {
            request.setVersion(packageInfo.versionName);
            request.setBuild(toString(packageInfo.versionCode));
        }
        new CommonInfoHelper(context).getAppIsUpdate(request, new CommonInfoHelper.CommonCallback<AppUpdateInfo>() {
            @Override
            public void report(ResponseInfo<AppUpdateInfo> entity) {
                // A null response or result shows nothing, even when showTip is true.
                final AppUpdateInfo info = entity == null ? null : entity.result;
                // Only isUpdate equal to 1 counts as a new version; the cancel button falls back
                // to the no-op cancelAlert.
                if (info != null && info.getIsUpdate() == 1) {
                    fullAlert(context, "发现新版本V" + Utils.toString(info.getVersion()), Utils.toString(info.getChangelog()), "更新", CANCEL_TEXT,
                            new AlertFullCallback() {
                                @Override
                                public void okAlert() {
                                    // A null update address becomes "" through toString before it
                                    // is parsed and opened with ACTION_VIEW.
                                    startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.toString(info.getUpdateUrl()))));
                                }
                            });
                } else if (info != null && showTip) {
                    toast(context, "已是最新版本");
                }
            }
        });
    }

    /**
     * 图片完整地址：绝对地址原样返回；相对地址加图片服务器前缀。
     * kind 1 车辆图（car/mobile/），3 车辆大图（car/pc/），其余（证件、头像等）为图片根目录。
     */
    public static String getValidImagePath(Context context, String path, int kind) {
        String p = toString(path).trim();
        // Empty input, or any address containing "://", is returned as is, already trimmed.
        if (p.length() == 0 || p.contains("://")) {
            return p;
        }
        String mobilePath = context.getString(isUatApp(context) ? R.string.image_mobile_path_uat : R.string.image_mobile_path);
        // A single leading slash is dropped before the relative path is appended.
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (kind == 1) {
            return mobilePath + p;
        }
        // For kinds other than 1 the prefix is cut right after its first "/images/", matched
        // case-insensitively: "a/Images/car/mobile/" gives root "a/Images/", so kind 3 yields
        // "a/Images/car/pc/" plus the path and other kinds "a/Images/" plus the path. Without
        // "/images/" the whole prefix is the root.
        int index = mobilePath.toLowerCase(Locale.ROOT).indexOf("/images/");
        String root = index >= 0 ? mobilePath.substring(0, index + "/images/".length()) : mobilePath;
        return root + (kind == 3 ? "car/pc/" : "") + p;
    }

    /*********************** 缓存 ***********************/

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // The external cache is added only while external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        // Bytes to megabytes with one decimal, so 1572864 bytes gives "1.5M"; Locale.ROOT keeps
        // the decimal separator a dot.
        return String.format(Locale.ROOT, "%.1fM", size / 1024f / 1024f);
    }

    /**
     * Recursively sums file lengths; a null or missing path counts 0, and a directory that cannot
     * be listed adds 0.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    public static void clearAllCache(Context context) {
        FileUtils.deleteDirectory(context.getCacheDir());
        // Mirrors getTotalCacheSize: the external cache is touched only while storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            FileUtils.deleteDirectory(context.getExternalCacheDir());
        }
    }
}
