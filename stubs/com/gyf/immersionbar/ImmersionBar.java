package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for ImmersionBar (served only as an AndroidX build): collects status-bar settings for
 * an activity's window (a fragment's: its activity's) and applies them in init(): the status-bar
 * colour (a colour resource) or a transparent bar that the content draws under, dark status-bar
 * icons (API 23+; below that the bar is darkened by the given alpha instead), fitsSystemWindows on
 * the content view, and the soft-input mode when the keyboard handling is enabled.
 */
public class ImmersionBar {

    private final Activity activity;
    private int statusBarColorRes;
    private boolean transparentStatusBar;
    private boolean darkFont;
    private float darkFontAlpha;
    private Boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private int keyboardMode;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Back to the defaults: nothing is changed on init(). */
    public ImmersionBar reset() {
        statusBarColorRes = 0;
        transparentStatusBar = false;
        darkFont = false;
        darkFontAlpha = 0f;
        fitsSystemWindows = null;
        keyboardEnable = false;
        keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont, 0f);
    }

    /** alpha: how much black darkens the bar where dark icons are not available (0 to 1). */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        this.darkFontAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColorRes = colorRes;
        this.transparentStatusBar = false;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        this.transparentStatusBar = true;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /** Also colours the status bar with the colour resource. */
    public ImmersionBar fitsSystemWindows(boolean fits, int statusBarColorRes) {
        fitsSystemWindows(fits);
        return statusBarColor(statusBarColorRes);
    }

    /** With true, init() sets the keyboard mode (adjustResize unless keyboardMode says otherwise). */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /** A WindowManager.LayoutParams.SOFT_INPUT_* mode. */
    public ImmersionBar keyboardMode(int mode) {
        this.keyboardMode = mode;
        return this;
    }

    /** Navigation-bar tinting on Android 4.4; this stand-in does not tint it. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color = window.getStatusBarColor();
            if (transparentStatusBar) {
                color = Color.TRANSPARENT;
            } else if (statusBarColorRes != 0) {
                color = ContextCompat.getColor(activity, statusBarColorRes);
            }
            boolean darkIcons = Build.VERSION.SDK_INT >= 23;
            if (darkFont && !darkIcons && darkFontAlpha > 0) {
                float keep = 1 - darkFontAlpha;
                color = Color.argb(Color.alpha(color) + (int) ((255 - Color.alpha(color)) * darkFontAlpha),
                        (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
            }
            window.setStatusBarColor(color);

            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            int underBar = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            flags = transparentStatusBar ? flags | underBar : flags & ~underBar;
            if (darkIcons) {
                flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        if (fitsSystemWindows != null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            View root = content == null ? null : content.getChildAt(0);
            if (root != null) {
                root.setFitsSystemWindows(fitsSystemWindows);
                ViewCompat.requestApplyInsets(root);
            }
        }
        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
        }
    }
}
