/*
 * Wraps a PopupWindow whose content view a subclass supplies, with optional show and exit
 * animations on one chosen child view. The constructor calls the subclass hooks in a fixed order:
 * content view, animated view, dismiss view, then the two animations. Every close, including one
 * the platform starts through the inner PopupWindow's dismiss, is routed to this class's dismiss,
 * which asks the listener, plays the exit animation if there is one, and only then closes the real
 * window through superDismiss.
 */
package com.beldetor.library.view.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 弹窗基类。子类给出弹窗视图（onCreatePopupView）、做动画的视图（initAnimaView）和点击即关闭的视图
 * （getClickToDismissView），可选地给出显示/退出动画。视图在构造时创建，子类构造里即可findViewById。
 */
public abstract class BasePopupWindow {
    private final Activity mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final InnerPopupWindow mPopupWindow;
    private final Animation mShowAnimation;
    private final Animation mExitAnimation;
    private OnDismissListener mOnDismissListener;
    /**
     * True from the start of the exit animation until the window really closes, so repeated
     * dismiss calls during the animation do nothing.
     */
    private boolean isExitAnimaPlaying = false;

    public BasePopupWindow(Activity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Activity context, int w, int h) {
        mContext = context;
        // These hooks run inside this constructor, before the subclass constructor body, so they
        // can't use fields that the subclass assigns there.
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new InnerPopupWindow(mPopupView, w, h);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable lets the popup take the back key; setBackPressEnable changes this later.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // 点击这个视图关闭弹窗；动画视图消费自己的点击，点内容不会关闭
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (mAnimaView != null && mAnimaView != dismissView) {
            mAnimaView.setClickable(true);
        }
        // The animations are built after the views exist, so these hooks may look up views with
        // findViewById.
        mShowAnimation = initShowAnimation();
        mExitAnimation = initExitAnimation();
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    /**
     * 显示时作用在动画视图上的动画，默认无
     */
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * 退出时作用在动画视图上的动画，放完才真正关闭，默认无
     */
    protected Animation initExitAnimation() {
        return null;
    }

    public View createPopupById(int resId) {
        // 借一个父布局解析，保留根视图的布局参数
        return LayoutInflater.from(mContext).inflate(resId, new FrameLayout(mContext), false);
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * false时返回键不由弹窗处理（弹窗不取焦点，返回键交给Activity）
     */
    public void setBackPressEnable(boolean enable) {
        mPopupWindow.setFocusable(enable);
    }

    public void setDismissWhenTouchOuside(boolean dismiss) {
        mPopupWindow.setOutsideTouchable(dismiss);
    }

    /**
     * 显示在anchor下方；已显示时不重复显示
     */
    public void showPopupWindow(View anchor) {
        // Returns early when already showing, so the show animation isn't restarted.
        if (isShowing()) return;
        mPopupWindow.showAsDropDown(anchor);
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.clearAnimation();
            // Any animation still attached is cleared so the show animation starts from its
            // beginning.
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * 先问OnDismissListener.onBeforeDismiss，返回false则不关闭；有退出动画时放完再关闭
     */
    public void dismiss() {
        if (!isShowing() || isExitAnimaPlaying) return;
        // A listener can veto the close by returning false from onBeforeDismiss; nothing else
        // happens then.
        if (mOnDismissListener != null && !mOnDismissListener.onBeforeDismiss()) return;
        if (mAnimaView != null && mExitAnimation != null) {
            isExitAnimaPlaying = true;
            mExitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 动画结束回调里不能直接移除视图，放到下一帧
                    mPopupView.post(new Runnable() {
                        @Override
                        public void run() {
                            isExitAnimaPlaying = false;
                            // superDismiss closes the real window, after which the platform calls
                            // the onDismiss of the listener set in setOnDismissListener.
                            mPopupWindow.superDismiss();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mExitAnimation);
        } else {
            // With no animated view or no exit animation the window closes at once.
            mPopupWindow.superDismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        // One object fills both roles: the platform calls onDismiss after the window has closed,
        // while onBeforeDismiss is asked by dismiss above.
        mPopupWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * 关闭回调；onBeforeDismiss在开始关闭前调用，返回false则不关闭
     */
    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }

    /**
     * 点外部、按返回键等由系统发起的关闭也走BasePopupWindow.dismiss()
     */
    private class InnerPopupWindow extends PopupWindow {
        InnerPopupWindow(View contentView, int width, int height) {
            super(contentView, width, height);
        }

        @Override
        public void dismiss() {
            // With this override, the underlying window only really closes through superDismiss.
            BasePopupWindow.this.dismiss();
        }

        void superDismiss() {
            super.dismiss();
        }
    }
}
