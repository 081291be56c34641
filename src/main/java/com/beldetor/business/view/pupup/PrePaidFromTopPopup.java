/*
 * Shows a full-width, content-height panel of four payment choices that drops in from above and
 * lets the caller react to whichever one is tapped. The constructor builds the view through the
 * base class, points each row's clicks at this object's onClick, and caches the four check-mark
 * images. onClick first forwards the tapped view to the caller's listener and then shows only that
 * row's image. Both animations move the panel 350dp above its resting place.
 */
package com.beldetor.business.view.pupup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldetor.business.R;
import com.beldetor.library.view.basepopup.BasePopupWindow;

public class PrePaidFromTopPopup extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout llWeChat;
    private LinearLayout llAlipay;
    private LinearLayout llBankTransfer;
    private LinearLayout llOther;
    private ImageView ivAlipay;
    private ImageView ivWeChat;
    private ImageView ivOther;
    private ImageView ivBankTransfer;

    /**
     * Receives every row tap before the check marks change; it is called without a null check, so
     * a null listener makes any row tap throw a NullPointerException.
     */
    private View.OnClickListener onClickListener;

    public PrePaidFromTopPopup(Activity context, View.OnClickListener onClickListener) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.onClickListener = onClickListener;
        setBackPressEnable(false);
        setDismissWhenTouchOuside(true);

        llWeChat = (LinearLayout) findViewById(R.id.llWeChat);
        llAlipay = (LinearLayout) findViewById(R.id.llAlipay);
        llBankTransfer = (LinearLayout) findViewById(R.id.llBankTransfer);
        llOther = (LinearLayout) findViewById(R.id.llOther);

        llWeChat.setOnClickListener(this);
        llBankTransfer.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        llOther.setOnClickListener(this);

        ivAlipay = (ImageView) findViewById(R.id.ivAlipay);
        ivWeChat = (ImageView) findViewById(R.id.ivWeChat);
        ivOther = (ImageView) findViewById(R.id.ivOther);
        ivBankTransfer = (ImageView) findViewById(R.id.ivBankTransfer);
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts 350dp above the final position and ends there over 450 ms; a tension of 1 lets
        // the panel pass its resting point slightly before settling back.
        TranslateAnimation ta = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 350), 0);
        ta.setDuration(450);
        ta.setInterpolator(new OvershootInterpolator(1f));
        return ta;

    }

    @Override
    protected Animation initExitAnimation() {
        // Reverses the show movement upward; with tension -4 the overshoot curve dips below zero
        // early (about -0.05 of the distance at 10% of the duration), so the panel nudges down
        // briefly before sliding away.
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 350));
        ta.setDuration(450);
        ta.setInterpolator(new OvershootInterpolator(-4f));
        return ta;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_pre_paid_select_from_top);
    }

    @Override
    public View initAnimaView() {
        // Only the llPrePaid container is animated, not the whole popup root.
        return findViewById(R.id.llPrePaid);
    }

    @Override
    public void onClick(View view) {
        // Each branch makes exactly one of the four images visible, so the check mark always sits
        // on the last tapped row; clicks from any other view match no branch and change nothing.
        int id = view.getId();
        if (id == R.id.llWeChat) {
            onClickListener.onClick(view);
            ivOther.setVisibility(View.INVISIBLE);
            ivBankTransfer.setVisibility(View.INVISIBLE);
            ivAlipay.setVisibility(View.INVISIBLE);
            ivWeChat.setVisibility(View.VISIBLE);
        } else if (id == R.id.llAlipay) {
            onClickListener.onClick(view);
            ivOther.setVisibility(View.INVISIBLE);
            ivBankTransfer.setVisibility(View.INVISIBLE);
            ivAlipay.setVisibility(View.VISIBLE);
            ivWeChat.setVisibility(View.INVISIBLE);
        } else if (id == R.id.llBankTransfer) {
            onClickListener.onClick(view);
            ivOther.setVisibility(View.INVISIBLE);
            ivBankTransfer.setVisibility(View.VISIBLE);
            ivAlipay.setVisibility(View.INVISIBLE);
            ivWeChat.setVisibility(View.INVISIBLE);
        } else if (id == R.id.llOther) {
            onClickListener.onClick(view);
            ivOther.setVisibility(View.VISIBLE);
            ivBankTransfer.setVisibility(View.INVISIBLE);
            ivAlipay.setVisibility(View.INVISIBLE);
            ivWeChat.setVisibility(View.INVISIBLE);
        }
    }
}
