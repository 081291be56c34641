/*
 * Provides a floating box, built on RelativeLayout, that follows the finger by laying itself out
 * again on each move and that stays within the screen, with a margin on most sides. After a drag,
 * ACTION_UP animates its translation so it slides to the right edge, minus the margin. The next
 * ACTION_DOWN cancels that animation and folds the translation back into the layout. init caches
 * the screen and bar sizes, and its casts require an Activity context. The stored click listener
 * fires when no single move step in the gesture exceeded 2 pixels on either axis.
 */
package com.beldetor.business.view.auctionnoticeview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.beldetor.library.util.DisplayUtil;

public class DragFloatingActionView extends RelativeLayout {
    /**
     * The raw position of the previous event; each move shifts the view by the change since then,
     * not by the change since DOWN.
     */
    private int lastX;
    private int lastY;
    private boolean isDrag;
    private int screenWidth;
    private int screenHeight;
    private int screenWidthHalf;
    private int statusHeight;
    private int NavigationBarHeight;
    /**
     * A 20dp gap, converted to pixels, that the clamps keep from the left and right edges and
     * apply when they pull the top or bottom back.
     */
    private int margin;



    public DragFloatingActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DragFloatingActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragFloatingActionView(Context context) {
        super(context);
        init();
    }

    private void init() {
        margin = DisplayUtil.dip2px(getContext(), 20);
        screenWidth = DisplayUtil.getScreenWidth(getContext());
        Log.e("屏幕宽度", screenWidth + "");
        screenWidthHalf = screenWidth / 2;

        // 获取屏幕的高度
        screenHeight = DisplayUtil.getScreenHeight(getContext());
        Log.e("屏幕高度度", screenHeight + "");

        // 获取系统顶部状态栏的高度
        statusHeight = DisplayUtil.getStatusHeight((Activity) getContext());
        Log.e("状态栏宽度", statusHeight + "");

        // 获取底部的导航栏高度的方法
        NavigationBarHeight = DisplayUtil.getNavigationBarHeight((Activity) getContext());
        Log.e("导航栏宽度", NavigationBarHeight + "");

    }

    private View.OnClickListener onClickListener;
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        // Clickable, so ACTION_DOWN is consumed and the UP that fires the listener arrives.
        setClickable(true);
    }

    /**
     * The largest single step seen in the current gesture, not the total distance; both are reset
     * on UP.
     */
    private int maxX = 0;
    private int maxY = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                isDrag = false;
                // The last snap moved the view by translation. It is folded into the layout here,
                // so the bounds below apply to where the view is drawn.
                animate().cancel();
                offsetLeftAndRight((int) getTranslationX());
                setTranslationX(0);
                // This stops the parent from intercepting the moves that follow, so it cannot take
                // over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                break;
            }

            // 开始移动
            case MotionEvent.ACTION_MOVE: {
                isDrag = true;
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                if(Math.abs(dx) > maxX) maxX = Math.abs(dx);
                if(Math.abs(dy) > maxY) maxY = Math.abs(dy);
                Log.e("maxmax", "maxY=" + maxY + ",maxX=" + maxX);

                // The four edges move by the same delta; a clamp on one edge rebuilds the opposite
                // edge from the view's current size.
                int left = getLeft() + dx;
                int bottom = getBottom() + dy;
                int right = getRight() + dx;
                int top = getTop() + dy;

                if (left < margin) {
                    left = margin;
                    right = left + getWidth();
                }

                // A top above 0 is set to margin, not to 0, and a bottom past screenHeight is set
                // to screenHeight - margin.
                if (top < 0) {
                    top = margin;
                    bottom = top + getHeight();
                }

                // With screenWidth 1080, margin 60 and width 200, a right edge of 1050 becomes
                // 1020, and left becomes 820.
                if (right > screenWidth - margin) {
                    right = screenWidth - margin;
                    left = right - getWidth();
                }

                if (bottom > screenHeight) {
                    bottom = screenHeight - margin;
                    top = bottom - getHeight();
                }

                layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                postInvalidate();
                break;
            }

            // 手指弹起后靠边,好看
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    setPressed(false);
                    // getX includes any translation, so the distance brings x to screenWidth -
                    // width - margin. With 1080, 200, 60 and x 300, it moves by 520 and ends at
                    // 820.
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(200)
                            .xBy(screenWidth - getWidth() - getX() - margin).start();
                }

                // Any move sets isDrag, so a gesture with only tiny steps can both slide to the
                // edge and fire the listener.
                if(maxX < 3 && maxY < 3) {
                    if(onClickListener != null) onClickListener.onClick(this);
                }

                maxX = 0;
                maxY = 0;
                break;
        }

        // 返回 true 否则 action_up 无效
        return isDrag || super.onTouchEvent(event);
    }



}
