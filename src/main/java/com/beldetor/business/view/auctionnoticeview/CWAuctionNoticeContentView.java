/*
 * Shows a one-line auction notice that slides vertically from one entry of a text map to the next.
 * A vertical inner layout holds three rows, each as tall as this view, and is shifted up by one
 * height so only the middle row shows. A new entry is written into the row below or above, the
 * whole inner layout slides by one height, and then it snaps back while the middle row takes the
 * new text. startAutoScroll posts a repeating runnable that walks the map by index; stopAutoScroll
 * or detaching cancels it.
 */
package com.beldetor.business.view.auctionnoticeview;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;

/**
 * 上滚通知须要的容器
 */
public class CWAuctionNoticeContentView extends LinearLayout {
    private Context mContext;
    private LinearLayout llayout;
    /**
     * Rows of the inner layout: index 0 rests above the visible area, 1 is the visible row, 2
     * rests below it.
     */
    private View[] views = new View[3];
    /**
     * Text and price of the entry most recently animated in; the animation end listener writes
     * curText into the middle row.
     */
    private String curText = null, curTextPrice = null;
    private int mAnimTime = 500;
    private int mStillTime = 2 * 1000;
    /**
     * Key is the title text and value the price; the runnable reads entries by position with keyAt
     * and valueAt.
     */
    private ArrayMap<String, String> mTextList;
    private int currentIndex = 0;
    private OnAuctionNoticeAction onAuctionNoticeAction;

    //向上滚动动画
    public static final int ANIM_MODE_UP = 0;
    //向下滚动动画
    public static final int ANIM_MODE_DOWN = 1;
    //动画模式，默认上滚
    private int animMode = ANIM_MODE_UP;
    //位移动画
    private TranslateAnimation animationUp, animationDown;

    // 在内部定义一个回调接口
    public interface OnAuctionNoticeAction {
        /**
         * Receives 1 when a row's close icon is tapped and 2 when its detail text is tapped, with
         * the tapped view.
         */
        public void setOnAuctionNoticeAction(int i, View v);
    }

    public CWAuctionNoticeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    /**
     * The callback is still null here, so addView gives these rows no click listeners; each
     * set-text method binds them for the row it fills.
     */
    private void initViews() {
        llayout = new LinearLayout(mContext);
        llayout.setOrientation(VERTICAL);
        addView(llayout);
        views[0] = addView();
        views[1] = addView();
        views[2] = addView();
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Wraps the index so the cycle restarts: with 3 entries, index 3 becomes 0. The map
            // must be non-empty, which startAutoScroll checks before the first post.
            currentIndex = currentIndex % mTextList.size();
            // Any other animMode animates nothing, but the index still advances and the runnable
            // is still reposted.
            switch (animMode) {
                case ANIM_MODE_UP:
                    setTextUpAnim(mTextList.keyAt(currentIndex), mTextList.valueAt(currentIndex));
                    break;
                case ANIM_MODE_DOWN:
                    setTextDownAnim(mTextList.keyAt(currentIndex), mTextList.valueAt(currentIndex));
                    break;
                default:
                    break;
            }
            currentIndex++;
            // With the defaults an entry slides in over 500 ms and then stays for 2000 ms, so each
            // cycle is 2500 ms.
            postDelayed(runnable, mStillTime + mAnimTime);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    /**
     * 此处需要指定item的高度
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setViewsHeight();
    }

    private void setViewsHeight() {
        for (View v : views) {
            android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) v.getLayoutParams();
            layoutParams.height = this.getHeight();
            layoutParams.width = this.getWidth();
            v.setLayoutParams(layoutParams);
        }
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) llayout.getLayoutParams();
        // For a 40 px tall view with three rows the inner layout is 120 px tall; the -40 px top
        // margin puts row 0 above the top edge, row 1 at 0 to 40 and row 2 below the bottom edge.
        layoutParams.height = this.getHeight() * llayout.getChildCount();
        layoutParams.setMargins(0, -this.getHeight(), 0, 0);
        llayout.setLayoutParams(layoutParams);
        llayout.setBackgroundColor(mContext.getResources().getColor(R.color.green));
    }

    private View addView() {
        View view = inflate(mContext, R.layout.cw_layout_auction_notice_content, null);
        if (onAuctionNoticeAction != null) {
            view.findViewById(R.id.ivAuctionNoticeClose).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAuctionNoticeAction.setOnAuctionNoticeAction(1, v);
                }
            });
            view.findViewById(R.id.tvAuctionNoticeGoDetail).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAuctionNoticeAction.setOnAuctionNoticeAction(2, v);
                }
            });
        }
        llayout.addView(view);
        return view;
    }

    /**
     * Sets the middle row directly, without animating, and binds its click listeners if a callback
     * is set.
     */
    public void setText(String text, String price) {
        curText = text;
        curTextPrice = price;
        ((TextView) views[1].findViewById(R.id.tvAuctionNoticeTitle)).setText(curText);
        if (onAuctionNoticeAction != null) {
            views[1].findViewById(R.id.ivAuctionNoticeClose).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAuctionNoticeAction.setOnAuctionNoticeAction(1, v);
                }
            });
            views[1].findViewById(R.id.tvAuctionNoticeGoDetail).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAuctionNoticeAction.setOnAuctionNoticeAction(2, v);
                }
            });
        }
    }

    public void startAutoScroll() {
        // An empty map gives nothing to cycle, and the runnable's modulo needs a non-zero size.
        if (mTextList == null || mTextList.size() == 0) {
            return;
        }
        // Stopping first keeps repeated calls from posting a second copy of the runnable.
        stopAutoScroll();
        // The first slide waits only the still time; later cycles add the slide time.
        postDelayed(runnable, mStillTime);
    }

    public void stopAutoScroll() {
        llayout.clearAnimation();
        removeCallbacks(runnable);
    }

    /**
     * Fills the row below the visible one and slides it up into view; when the slide ends the
     * listener copies the text into the middle row and resets the offset.
     */
    public void setTextUpAnim(String text, String price) {
        curText = text;
        curTextPrice = price;
        TextView tv = ((TextView) views[2].findViewById(R.id.tvAuctionNoticeTitle));
        tv.setText(curText);
        if (onAuctionNoticeAction != null) {
            views[2].findViewById(R.id.ivAuctionNoticeClose).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAuctionNoticeAction.setOnAuctionNoticeAction(1, v);
                }
            });
            views[2].findViewById(R.id.tvAuctionNoticeGoDetail).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAuctionNoticeAction.setOnAuctionNoticeAction(2, v);
                }
            });
        }
        up();
    }

    /**
     * Same as setTextUpAnim but fills the row above and slides down.
     */
    public void setTextDownAnim(String text, String price) {
        curText = text;
        curTextPrice = price;
        ((TextView) views[0].findViewById(R.id.tvAuctionNoticeTitle)).setText(curText);
        //btn点击监听
        if (onAuctionNoticeAction != null) {
            views[0].findViewById(R.id.ivAuctionNoticeClose).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAuctionNoticeAction.setOnAuctionNoticeAction(1, v);
                }
            });
            views[0].findViewById(R.id.tvAuctionNoticeGoDetail).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAuctionNoticeAction.setOnAuctionNoticeAction(2, v);
                }
            });
        }
        down();
    }

    public void setDuring(int during) {
        this.mAnimTime = during;
    }

    /**
     * 设置tranta,使其自动滚动
     */
    private void up() {
        llayout.clearAnimation();
        if (animationUp == null) {
            // The distance is taken from the height at the first call and reused by later slides.
            animationUp = new TranslateAnimation(0f, 0f, 0f, -getHeight());
        }
        animationUp.setDuration(mAnimTime);
        animationUp.setFillAfter(true);// 保持动画结束时的状态
        animationUp.setFillEnabled(true);// 不设置的话fillafter不起作用
        llayout.startAnimation(animationUp);
        animationUp.setAnimationListener(listener);
    }

    /**
     * 设置tranta,使其自动滚动
     */
    public void down() {
        llayout.clearAnimation();
        if (animationDown == null) {
            animationDown = new TranslateAnimation(0f, 0f, 0f, getHeight());
        }
        animationDown.setDuration(mAnimTime);
        // No fill-after is set here, so the layout drops the translation as soon as the slide
        // ends.
        llayout.startAnimation(animationDown);
        animationDown.setAnimationListener(listener);
    }

    /**
     * 动画监听事件(动画结束后清除动画并刷新当前文字)
     */
    private Animation.AnimationListener listener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            //清空动画
            llayout.clearAnimation();
            // clearAnimation returns the rows to their resting place, so the new text must go into
            // the middle row to stay on screen.
            setText(curText, curTextPrice);
        }
    };

    public int getAnimTime() {
        return mAnimTime;
    }

    public void setAnimTime(int mAnimTime) {
        this.mAnimTime = mAnimTime;
    }

    public int getStillTime() {
        return mStillTime;
    }

    public void setStillTime(int mStillTime) {
        this.mStillTime = mStillTime;
    }

    public ArrayMap<String, String> getTextList() {
        return mTextList;
    }

    public void setTextList(ArrayMap<String, String> mTextList) {
        this.mTextList = mTextList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Values at or above the map size are wrapped by the runnable before use.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getAnimMode() {
        return animMode;
    }

    public void setAnimMode(int animMode) {
        this.animMode = animMode;
    }

    /**
     * 给接口赋值的方法
     */
    public void setOnAuctionNoticeAction(OnAuctionNoticeAction onAuctionNoticeAction) {
        // Rows filled before this call keep no click listeners until a set-text method fills them
        // again.
        this.onAuctionNoticeAction = onAuctionNoticeAction;
    }
}
