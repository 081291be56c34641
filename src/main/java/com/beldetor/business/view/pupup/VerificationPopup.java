/*
 * Shows a popup with a slide control that, once slid to the end, tells the caller the check passed
 * and then closes. The constructor builds the view through the base class and hooks the slider's
 * completion listener. The callback only ever receives true, and only from a completed slide. Both
 * animations move the panel 350dp above its resting place.
 */
package com.beldetor.business.view.pupup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.beldetor.business.R;
import com.beldetor.library.view.basepopup.BasePopupWindow;
import com.beldetor.library.view.slideview.SlideView;

public class VerificationPopup extends BasePopupWindow {
    private VerificationCallback callback;

    public VerificationPopup(Activity context, VerificationCallback callback) {
        super(context);
        setBackPressEnable(false);
        setDismissWhenTouchOuside(true);
        this.callback = callback;

        SlideView slideToUnlockView = (SlideView) findViewById(R.id.slider1);
        slideToUnlockView.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideView slideView) {
                // A null callback is skipped, yet dismiss still runs, so the popup always closes
                // after a completed slide.
                if (VerificationPopup.this.callback != null) {
                    VerificationPopup.this.callback.completeBack(true);
                }
                dismiss();
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts 350dp above the resting position and settles over 450 ms with a slight overshoot;
        // the exit below runs the same distance upward.
        TranslateAnimation ta = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 350), 0);
        ta.setDuration(450);
        ta.setInterpolator(new OvershootInterpolator(1f));
        return ta;

    }

    @Override
    protected Animation initExitAnimation() {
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
        return createPopupById(R.layout.popup_verification);
    }

    @Override
    public View initAnimaView() {
        // Only the popup_anima container is animated, not the whole popup root.
        return findViewById(R.id.popup_anima);
    }

    public interface VerificationCallback {
        void completeBack(boolean complete);
    }
}
