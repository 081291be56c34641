package com.beldetor.business.view.windowmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.beldetor.business.view.windowmanager.WindowController;
import com.martin.animationstudy.util.ScreenUtil;

/**
 * Floating notice that drags its own window. A finger move shifts WindowController's layout
 * params, clamped to the screen, and a touch that stays within the touch slop counts as a click.
 */
public class AuctionNoticeView extends RelativeLayout {
    private OnClickListener onClickListener;
    private int screenWidth;
    private int screenHeight;
    private float width;//当前界面宽
    private float height;//当前界面高
    private float touchX;
    private float touchY;
    private float downRawX;
    private float downRawY;

    /**
     * Subtracted from raw Y, so the window's y is measured below the status height. It is 0 when
     * the view is built without attrs.
     */
    int barHeight;
    public AuctionNoticeView(Context context) {
        super(context);
        barHeight = 0;
    }

    public AuctionNoticeView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        barHeight = ScreenUtil.INSTANCE.getStatusHeight(context);
    }

    /**
     * 当触发点击事件的时候 先判断有没有滑动。当没有滑动时 再执行点击事件
     * @param l
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is kept here and not passed to super. The click fires only from
        // onTouchEvent, on a release with no drag.
        this.onClickListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        screenWidth = ScreenUtil.INSTANCE.getScreenWidth(getContext());
        screenHeight = ScreenUtil.INSTANCE.getScreenHeight(getContext());

        // The drag clamp uses these sizes. They stay zero until the first draw.
        width = canvas.getWidth();
        height = canvas.getHeight();
    }

    private float onInterceptTouchX;
    private float onInterceptTouchY;
    private boolean isDragOfOnInterceptTouchEvent = false;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {//目的事实子view滑动时 父view可以拦截事件 为事件滑动事件准备条件
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                onInterceptTouchX = event.getX();
                onInterceptTouchY = event.getY();
                touchX = event.getX();
                touchY = event.getY();
                // Every gesture's DOWN passes here first, whichever view then takes it.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                isDragOfOnInterceptTouchEvent = false;
                // DOWN is not intercepted, so children still see the start of the gesture.
                return false;
            }
            case MotionEvent.ACTION_MOVE:{
                float currentX = event.getX();
                float currentY = event.getY();
                // A move past the touch slop counts as a drag. The gesture then moves from the child
                // to this view.
                isDragOfOnInterceptTouchEvent = Math.hypot(currentX - onInterceptTouchX, currentY - onInterceptTouchY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                return isDragOfOnInterceptTouchEvent;
            }
            case MotionEvent.ACTION_UP:{
                return isDragOfOnInterceptTouchEvent;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    private boolean isDragOfOnTouchEvent = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(WindowController.getInstance().getWmLayoutParams() == null){
            return super.onTouchEvent(event);
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                isDragOfOnTouchEvent = false;
                clearAnimation();
                touchX = event.getX();
                touchY = event.getY();
                // Returning true is needed to receive the MOVE and UP events that follow.
                return true;
            }
            case MotionEvent.ACTION_MOVE:{
                // Moves within the touch slop of the DOWN point still count as a tap.
                if (Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    isDragOfOnTouchEvent = true;
                }
                try {
                    // Subtracting the touch offset keeps the grab point under the finger. Example:
                    // raw (500, 800), touch (40, 20) and barHeight 60 give x 460 and y 720.
                    float y = event.getRawY() - touchY - barHeight;
                    float x = event.getRawX() - touchX;
                    if( x < 0){
                        x = 0;
                    }else if((x + width) > screenWidth){
                        x = screenWidth - width;
                    }

                    if(y < 0){
                        y = 0;
                    }else if((y + height) > screenHeight){
                        y = screenHeight - height;
                    }
                    WindowController.getInstance().getWmLayoutParams().x = (int)x;
                    WindowController.getInstance().getWmLayoutParams().y = (int)y;
                    WindowController.getInstance().updateWindowLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:{
                // A move past the touch slop marks a drag and suppresses the click.
                if(onClickListener != null && !isDragOfOnTouchEvent)
                    onClickListener.onClick(this);
                touchX = 0;
                touchY = 0;
                return !isDragOfOnTouchEvent;
            }
        }
        return super.onTouchEvent(event);
    }
}
