/*
 * Shows a confirm dialog with a title, content text and one or two buttons, and its settings can
 * be made before or after the views exist. Each setter stores its value in a field and applies it
 * at once if onCreate has already found the views. initView then applies every stored field when
 * the layout is created. A button click reports confirm true or false to the OnCloseListener and
 * then dismisses the dialog unless setCanClose(false) was called.
 */
package com.beldetor.library.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beldetor.library.R;

public class CWCommomDialog extends Dialog implements View.OnClickListener {
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView titleTxt;
    private TextView contentTxt;
    private View vSplitLine;
    private String positiveName;
    private String negativeName;
    private String title;
    private CharSequence content;
    /**
     * Zero means no color was set, so the layout's own text color is kept; the same holds for both
     * button colors.
     */
    @ColorInt
    private int contentColor;

    /**
     * Content is left-aligned unless a setContent overload supplies another gravity.
     */
    private int contentGravity = Gravity.LEFT;
    @ColorInt
    private int submitBtnColor;
    @ColorInt
    private int cancelBtnColor;

    private Context mContext;
    private OnCloseListener listener;
    /**
     * When true, the cancel button and the divider line are hidden, leaving only the submit
     * button.
     */
    private boolean onlyShowPositiveButton = false;
    /**
     * When false, clicks still notify the listener but leave the dialog open.
     */
    private boolean canClose = true;

    public CWCommomDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    public CWCommomDialog(Context context, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * This constructor sets no OnCloseListener, so clicks only dismiss the dialog.
     */
    public CWCommomDialog(Context context, boolean isCancelable,
                          DialogInterface.OnCancelListener cancelListener) {
        super(context, isCancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * A title rejected by Utils.stringIsValid is stored but not applied to a live view; initView
     * later shows any non-empty stored title.
     */
    public CWCommomDialog setTitle(String title) {
        this.title = title;
        if (Utils.stringIsValid(title) && titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }

    /**
     * Defaults to the darker_gray color resource and left gravity.
     */
    public CWCommomDialog setContent(CharSequence content) {
        return setContent(content, mContext.getResources().getColor(R.color.darker_gray));
    }

    public CWCommomDialog setContent(CharSequence content, @ColorInt int contentColor) {
        return setContent(content, contentColor, Gravity.LEFT);
    }

    /**
     * A null content is stored but leaves a live view untouched. Unlike initView, an empty string
     * here still sets the text and makes the view visible.
     */
    public CWCommomDialog setContent(CharSequence content, @ColorInt int contentColor, int gravity) {
        this.content = content;
        this.contentColor = contentColor;
        this.contentGravity = gravity;
        if (content != null && contentTxt != null) {
            this.contentTxt.setGravity(contentGravity);
            this.contentTxt.setText(content);
            if (this.contentColor != 0) {
                contentTxt.setTextColor(contentColor);
            }
            contentTxt.setVisibility(View.VISIBLE);
        }
        return this;
    }


    /**
     * Defaults to the font_color_orange color resource.
     */
    public CWCommomDialog setPositiveButton(String text) {
        return setPositiveButton(text, mContext.getResources().getColor(R.color.font_color_orange));
    }

    public CWCommomDialog setPositiveButton(String text, @ColorInt int btnColor) {
        this.positiveName = text;
        this.submitBtnColor = btnColor;
        if (Utils.stringIsValid(this.positiveName) && submitTxt != null) {
            this.submitTxt.setText(this.positiveName);
            if (this.submitBtnColor != 0) {
                submitTxt.setTextColor(submitBtnColor);
            }
        }
        return this;
    }

    /**
     * Defaults to the font_color_tab_select color resource.
     */
    public CWCommomDialog setNegativeButton(String text) {
        return setNegativeButton(text, mContext.getResources().getColor(R.color.font_color_tab_select));
    }

    public CWCommomDialog setNegativeButton(String text, @ColorInt int btnColor) {
        this.negativeName = text;
        this.cancelBtnColor = btnColor;
        if (Utils.stringIsValid(this.negativeName) && cancelTxt != null) {
            this.cancelTxt.setText(this.negativeName);
            if (this.cancelBtnColor != 0) {
                cancelTxt.setTextColor(cancelBtnColor);
            }
        }
        return this;
    }

    /**
     * Hides the cancel button and the divider, and the flag makes initView hide them again if the
     * views are created later. The submit button keeps its current color.
     */
    public CWCommomDialog setOnlyShowPositiveButton(String text) {
        this.positiveName = text;
        this.onlyShowPositiveButton = true;
        if (cancelTxt != null) {
            this.cancelTxt.setVisibility(View.GONE);
        }
        if (vSplitLine != null) {
            this.vSplitLine.setVisibility(View.GONE);
        }
        if (Utils.stringIsValid(this.positiveName) && submitTxt != null) {
            this.submitTxt.setText(this.positiveName);
        }
        return this;
    }

    public CWCommomDialog setCanClose(boolean canClose) {
        this.canClose = canClose;
        return this;
    }

    /**
     * Touching outside does not close the dialog. The views exist only after initView, so setters
     * called earlier take effect there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_commom);

        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Must run after setContentView, because findViewById looks up views in that layout.
     */
    private void initView() {
        contentTxt = (TextView) this.findViewById(R.id.tvContent);
        titleTxt = (TextView) this.findViewById(R.id.title);
        submitTxt = (TextView) this.findViewById(R.id.submit);
        cancelTxt = (TextView) this.findViewById(R.id.cancel);
        vSplitLine = findViewById(R.id.vSplitLine);
        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
        contentTxt.setGravity(contentGravity);

        if (contentColor != 0) {
            contentTxt.setTextColor(contentColor);
        }

        if (!TextUtils.isEmpty(content)) {
            contentTxt.setText(content);
            contentTxt.setVisibility(View.VISIBLE);
        }

        if (submitBtnColor != 0) {
            submitTxt.setTextColor(submitBtnColor);
        }
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (cancelBtnColor != 0) {
            cancelTxt.setTextColor(cancelBtnColor);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        if (onlyShowPositiveButton) {
            cancelTxt.setVisibility(View.GONE);
            vSplitLine.setVisibility(View.GONE);
        }

        // LinkMovementMethod makes links in the content clickable, and the transparent highlight
        // hides the pressed-link background.
        contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
        contentTxt.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The listener is told before the dismiss, so a listener that calls setCanClose(false) keeps
     * the dialog open on that same click.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            if(canClose) {
                this.dismiss();
            }

        } else if (i == R.id.submit) {
            if (listener != null) {
                listener.onClick(this, true);
            }
            if(canClose) {
                this.dismiss();
            }
        }
    }

    /**
     * Receives the dialog, with true for the submit button and false for cancel.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
