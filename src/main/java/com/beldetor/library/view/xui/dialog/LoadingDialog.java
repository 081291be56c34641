/*
 * Builds a loading dialog entirely in code: a rounded, dark vertical box holding a spinner and an
 * optional message, shown in a window with a transparent background. setMessage can be called
 * while the dialog is showing to change or hide the text. isLoading just reports Dialog.isShowing.
 */
package com.beldetor.library.view.xui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：深色圆角框里一个进度圈和一行提示文字
 */
public class LoadingDialog extends Dialog {
    private final TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, since window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density; at density 2.0 this gives 40px padding, a 220px
        // minimum width and a 16px corner radius.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setMinimumWidth((int) (110 * density));
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        content.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setPadding(0, padding / 2, 0, 0);
        content.addView(tvMessage);
        // Null hides the message until a caller sets one.
        setMessage(null);

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // Clears the default window background so only the rounded box is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * 更新提示文字，空时不显示文字
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the view.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /**
     * 是否正在显示
     */
    public boolean isLoading() {
        return isShowing();
    }
}
