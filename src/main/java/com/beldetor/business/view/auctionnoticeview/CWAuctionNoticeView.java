/*
 * Provides a floating box, built on RelativeLayout, that the user can drag around the screen and
 * that slides toward the right edge when released. onDraw caches the screen size and the view's
 * own canvas size, and onTouchEvent uses them to keep each drag position on screen.
 * onInterceptTouchEvent records where the finger went down and takes the gesture away from child
 * views once it moves past the touch slop, so the move events reach onTouchEvent. A release
 * without a drag calls the listener saved by setOnClickListener, and View's own click handling is
 * not used.
 */
package com.beldetor.business.view.auctionnoticeview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.martin.animationstudy.util.ScreenUtil;

public class CWAuctionNoticeView extends RelativeLayout {

    /**
     * Status bar height, subtracted from the raw Y during a move so that the view's top is placed
     * below the bar; it stays 0 when the one-argument constructor is used.
     */
    int barHeight = 0;

    public CWAuctionNoticeView(Context context) {
        super(context);
    }

    public CWAuctionNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        barHeight = ScreenUtil.INSTANCE.getStatusHeight(context);
    }

    private View.OnClickListener onClickListener;
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The listener is kept here instead of being passed to super, so View never fires it
        // itself; onTouchEvent calls it on a tap's ACTION_UP.
        this.onClickListener = onClickListener;
    }

    /**
     * The sizes below are filled in only by onDraw, so until the first draw the move bounds are
     * computed with zeros.
     */
    private int screenWidth;
    private int screenHeight;
    private float touchX;
    private float touchY;
    private float downRawX;
    private float downRawY;
    private float width;
    private float height;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The sizes are read again on every draw, so the move bounds follow the latest screen and
        // canvas size.
        screenWidth = ScreenUtil.INSTANCE.getScreenWidth(getContext());
        screenHeight = ScreenUtil.INSTANCE.getScreenHeight(getContext());
        width = canvas.getWidth();
        height = canvas.getHeight();
    }

    boolean isDrag2 = false;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("CWAuctionNoticeView","onInterceptTouchEvent");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag2 = false;
                Log.i("CWAuctionNoticeView","onInterceptTouchEvent ACTION_DOWN");
                // touchX and touchY hold the finger's offset inside the view, which a move
                // subtracts from the raw position so the view's corner keeps that offset under the
                // finger.
                touchX = ev.getX();
                touchY = ev.getY();
                // Every gesture's DOWN passes here first, whichever view then takes it.
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only a move past the touch slop is a drag and takes the gesture from the child.
                isDrag2 = Math.hypot(ev.getX() - touchX, ev.getY() - touchY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                Log.i("CWAuctionNoticeView","onInterceptTouchEvent ACTION_MOVE");
                return isDrag2;
            case MotionEvent.ACTION_UP:
                Log.i("CWAuctionNoticeView","onInterceptTouchEvent ACTION_UP" + (isDrag2 ? "true":"false"));
                return isDrag2;
            default:
                Log.i("CWAuctionNoticeView","onInterceptTouchEvent default result:" + (super.onInterceptTouchEvent(ev) ? "true":"false") );
                return super.onInterceptTouchEvent(ev);
        }
    }

    boolean isDrag = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The default of true consumes DOWN and MOVE, so the rest of the gesture keeps arriving
        // here.
        boolean result = true;
        float offsetX = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isDrag = false;
                Log.i("CWAuctionNoticeView","onTouchEvent ACTION_DOWN");
                clearAnimation();
                touchX = event.getX();
                touchY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moves within the touch slop of the DOWN point still count as a tap.
                if (Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    isDrag = true;
                }
                Log.i("CWAuctionNoticeView","onTouchEvent ACTION_MOVE");
                // Raw (500, 800), touch offset (40, 30) and barHeight 60 give top 710 and left
                // 460.
                float top = event.getRawY() - touchY - barHeight;
                float left = event.getRawX() - touchX;
                offsetX = left;
                // Left is kept in 0 to screenWidth - width. With screenWidth 1080 and width 200, a
                // left of 950 becomes 880.
                if (left < 0) {
                    left = 0;
                } else if (offsetX + width > screenWidth) {
                    left = screenWidth - width;
                }
                // Top is kept in 0 to screenHeight - height in the same way.
                if (top < 0) {
                    top = 0;
                } else if (top + height > screenHeight) {
                    top = screenHeight - height;
                }
                setY(top);
                setX(left);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.i("CWAuctionNoticeView","onTouchEvent ACTION_UP" + (isDrag ? "true":"false"));
                // Every release, tap or drag, slides x to screenWidth - width, pushing
                // the view to the right edge.
                ObjectAnimator animator = ObjectAnimator.ofFloat(this,"x",getX(),screenWidth- width)
                        .setDuration(500);
                animator.start();
                // The listener runs only on a tap's UP. A drag returns false.
                if(!isDrag && onClickListener != null) onClickListener.onClick(this);
                // A drag returns false from UP, and a tap returns true.
                result = !isDrag;
                // The offsets are zeroed so that the next gesture starts from fresh values set on
                // its DOWN.
                touchX = 0;
                touchY = 0;
                break;
            }
            default:{
                Log.i("CWAuctionNoticeView","onTouchEvent default result:" + (super.onTouchEvent(event) ? "true":"false"));
                return super.onTouchEvent(event);
            }

        }
        return result;
    }
}
