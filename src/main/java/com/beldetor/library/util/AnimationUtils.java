/*
 * Builds translate animations measured in multiples of the view's own size, all lasting DURATION:
 * a slide in from the bottom edge, a slide out to it, and a slide to the right. The two slide
 * methods start the animation on the given view; moveToViewRight only returns it for the caller to
 * run.
 */
package com.beldetor.library.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 底部弹出面板的滑入滑出动画
 */
public class AnimationUtils {

    /**
     * Milliseconds, shared by all three animations.
     */
    private static final long DURATION = 300;

    public interface AnimationListener {
        void onFinish();
    }

    /**
     * 从底部滑入
     */
    public static void slideToUp(View view) {
        // Y goes from one full view height below its place to 0; fillAfter keeps the end position
        // once the animation is done.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(DURATION);
        slide.setFillAfter(true);
        view.startAnimation(slide);
    }

    /**
     * 向底部滑出，结束后回调。如同视图动画：视图已不再显示（如页面已关闭）时动画不再走完，也就没有回调。
     */
    public static void slideToDown(final View view, final AnimationListener listener) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        slide.setDuration(DURATION);
        // Keeps the view drawn one height lower after the slide; its layout position itself does
        // not change.
        slide.setFillAfter(true);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null && view.isShown()) {
                    listener.onFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(slide);
    }

    /**
     * 向右滑出自身宽度
     */
    public static TranslateAnimation moveToViewRight() {
        // fillAfter is not set, so the view is drawn back in place once this animation ends.
        TranslateAnimation move = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        move.setDuration(DURATION);
        return move;
    }
}
