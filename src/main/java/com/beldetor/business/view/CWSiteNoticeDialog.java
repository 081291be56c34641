/*
 * Pops up a site-notice image with a close button. The image loads from the CWSiteAppNotice URL.
 * On its first layout pass it is resized to a square sized from the screen width. A tap on the
 * image calls the listener's go, a tap on the close button calls close, and either path then
 * dismisses the dialog.
 */
package com.beldetor.business.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWSiteAppNotice;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

public class CWSiteNoticeDialog extends Dialog implements View.OnClickListener {
    public interface OnListener {
        void go(Dialog dialog);

        void close(Dialog dialog);
    }

    private OnListener listener;

    private SimpleDraweeView sdvSiteNoticePic;
    private ImageButton ibSiteNoticeClose;
    private LinearLayout llSiteNoticeDialogBox;
    private Context mContext;

    private CWSiteAppNotice mSiteAppNotice;

    /**
     * One-shot flag for the global layout listener, which stays registered and fires on every
     * later layout.
     */
    private boolean hasGetParams;

    public CWSiteNoticeDialog(Context context, CWSiteAppNotice mSiteAppNotice, OnListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mSiteAppNotice = mSiteAppNotice;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cw_sitenotice_dialog);
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        llSiteNoticeDialogBox = (LinearLayout) findViewById(R.id.llSiteNoticeDialogBox);
        sdvSiteNoticePic = (SimpleDraweeView) findViewById(R.id.sdvSiteNoticePic);
        ibSiteNoticeClose = (ImageButton) findViewById(R.id.ibSiteNoticeClose);

        // With a null notice no URI is set, and the view shows whatever the layout defines.
        if (mSiteAppNotice != null) {
            sdvSiteNoticePic.setImageURI(Utils.toString(mSiteAppNotice.getImgUrl()));
        }

        sdvSiteNoticePic.setOnClickListener(this);
        ibSiteNoticeClose.setOnClickListener(this);

        sdvSiteNoticePic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!hasGetParams) {
                    // Set before the params change, because setLayoutParams requests another
                    // layout pass that would otherwise resize the image again each time.
                    hasGetParams = true;

                    int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                    int top = DisplayUtil.dip2px(mContext, 40);
                    // Width is the screen width minus the dip2px value for 40dp, and height equals
                    // width. A 1080px screen with 40dp at 120px gives a 960x960 image.
                    int width = screenWidth - top;
                    int height = width;
                    // The cast assumes the image's parent is a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sdvSiteNoticePic.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;

                    sdvSiteNoticePic.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both handlers call the listener before dismissing.
        if (v.getId() == R.id.sdvSiteNoticePic) {
            if (listener != null) {
                listener.go(this);
            }
            dismiss();
        } else if (v.getId() == R.id.ibSiteNoticeClose) {
            if (listener != null) {
                listener.close(this);
            }
            dismiss();
        }
    }
}
