/*
 * Shows the auction notice layout in a floating system window through WindowManager and handles
 * the permission that such a window needs. init must run first: it inflates the layout, gets the
 * WindowManager, and builds bottom-right, wrap-content, non-focusable parameters. show chooses the
 * path by SDK level. From M up it checks the overlay setting and either adds the view at once or
 * opens a dialog that leads to the system settings. From Lollipop up to M it requests a runtime
 * permission instead. The hosting Activity must pass its onRequestPermissionsResult and
 * onActivityResult calls to the methods here, which add the view once access is granted. A null
 * getWindowId marks a view that is not attached, which stops it from being added twice.
 */
package com.beldetor.business.view.auctionnoticeview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.beldetor.business.R;
import com.beldetor.business.backstage.SysApplication;
import com.beldetor.library.util.Utils;

/**
 * 实时竞价提醒悬浮窗
 */
public class GlobalView {
    private WindowManager wm;
    private WindowManager.LayoutParams mLayoutParams;
    private FrameLayout windowView;
    private RelativeLayout rlAuctionNoticeBox;
    /**
     * Request code for the overlay settings screen; the runtime permission request uses the
     * literal 1.
     */
    private int OVERLAY_PERMISSION_REQ_CODE = 2;
    public WindowManager getWm() {
        return wm;
    }

    public WindowManager.LayoutParams getWmLayoutParams() {
        return mLayoutParams;
    }

    public FrameLayout getWindowView() {
        return windowView;
    }

    /**
     * 销毁实时竞价提醒视图
     */
    public void dismissWindowView() {
        // getWindowId is non-null only while the view is attached, so removeView is skipped for a
        // view that was never added or is already removed.
        if(getWm() != null && getWindowView() != null && getWindowView().getWindowId() != null) {
            wm.removeView(getWindowView());
        }
    }

    /**
     * 初始化实时竞价提醒
     */
    public void init() {
        // Inflated with a null parent, so the root's XML layout params are not applied, and the
        // window size comes from mLayoutParams.
        windowView = (FrameLayout) LayoutInflater.from(SysApplication.getInstance().getApplicationContext())
                .inflate(R.layout.cw_layout_auction_notice, null);
        wm = (WindowManager) SysApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        // TYPE_SYSTEM_ALERT is the default; show replaces it with TYPE_APPLICATION_OVERLAY on O
        // and later before any add.
        mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With this gravity, the window's x and y offsets are measured from the bottom-right
        // corner.
        mLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
    }

    public void show(Context context) {
        //请求权限
        auctionTip(context);
        // auctionTip, called just before, reads windowView, so show throws a NullPointerException
        // if init has not run.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android 6.0
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Android 8.0
                getWmLayoutParams().type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            // The type is changed before this call because it may add the view straight away.
            requestDrawOverLays(context);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The result comes back through the Activity's callback with code 1, which
            // onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions((Activity)context,
                    new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}, 1);
        }
    }

    public void onRequestPermissionsResult(Context context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked; a different code, an empty result or a denial
        // all show the failure toast.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(getWm() != null && getWindowView() != null && getWmLayoutParams() != null && getWindowView().getWindowId() == null) getWm().addView(getWindowView(), getWmLayoutParams());
        } else {
            Toast.makeText(context, "权限申请失败", Toast.LENGTH_SHORT).show();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestDrawOverLays(final Context context) {
        // Without the setting, a dialog offers the system overlay screen for this package. Its
        // result reaches onActivityResult, which adds the view once the setting is on.
        if (!Settings.canDrawOverlays(context)) {
            Utils.AlertFullCallback alertFullCallback = new Utils.AlertFullCallback() {
                @Override
                public void okAlert() {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName()));
                    ((Activity) context).startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                }

                @Override
                public void cancelAlert() {
                    Utils.toast(context, "您还未打开悬浮窗权限，将不能收到实时竞价提醒！");
                }
            };

            Utils.fullAlert(context, String.format("我们需要以下权限，请在设置中为我们开启：\n\n%1$s", "显示悬浮窗"), alertFullCallback);
        } else {
            // The setting is already on, so the view is added here directly unless it is already
            // attached.
            if(getWm() != null && getWindowView().getWindowId() == null) getWm().addView(getWindowView(), getWmLayoutParams());
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the Activity can pass along every result it gets.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (!Settings.canDrawOverlays(context)) {
                Utils.toast(context, "您还未打开悬浮窗权限，将不能收到实时竞价提醒！");
            } else {
                Toast.makeText(context, "设置权限成功", Toast.LENGTH_SHORT).show();
                if(getWm() != null && getWindowView() != null && getWindowView().getWindowId() == null) getWm().addView(getWindowView(), getWmLayoutParams());
            }
        }
    }

    private void auctionTip(Context context) {
        // Looks up the box inside the inflated window view, so init must have run first.
        rlAuctionNoticeBox = getWindowView().findViewById(R.id.rlAuctionNoticeBox);
    }
}
