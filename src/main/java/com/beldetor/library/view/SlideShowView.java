/*
 * Stacks a ViewPager with a CircleIndicator along its bottom and fills the pager from image URLs
 * or resource IDs. Both setView overloads build one view per image and pass them to setPages,
 * which wires click callbacks by position, installs a new adapter and rebinds the indicator.
 * Automatic paging is a self-reposting Runnable that starts with restartPlay, stops with stopPlay,
 * pauses while detached and resumes on attach if playing is still set.
 */
package com.beldetor.library.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beldetor.library.adapter.ViewPagerAdapter;
import com.beldetor.library.view.circle_indicator.CircleIndicator;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片页：图片来自网址（setView(String[])）或资源（setView(Integer[])），
 * 底部圆点指示当前页，点击页面回调OnPageItemClickListener。
 */
public class SlideShowView extends FrameLayout {
    /** 自动翻页间隔(ms) */
    private static final int PLAY_INTERVAL = 4000;

    private final ViewPager viewPager;
    private final CircleIndicator indicator;
    private final List<View> pages = new ArrayList<>();
    private OnPageItemClickListener onPageItemClickListener;
    /**
     * Whether auto-paging was requested; it stays set across detach so onAttachedToWindow and
     * setPages can resume paging.
     */
    private boolean playing = false;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // Advances one page and wraps: with three pages, item 2 goes to (2 + 1) % 3 = 0.
                // With one page or none nothing moves, but the Runnable still reposts itself.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            }
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new CircleIndicator(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator, lp);
    }

    /**
     * 以网址图片作为各页
     */
    public void setView(String[] imageUrls) {
        List<View> views = new ArrayList<>();
        for (String url : imageUrls) {
            SimpleDraweeView view = new SimpleDraweeView(getContext());
            view.setImageURI(url);
            views.add(view);
        }
        setPages(views);
    }

    /**
     * 以图片资源作为各页
     */
    public void setView(Integer[] imageResIds) {
        List<View> views = new ArrayList<>();
        for (Integer resId : imageResIds) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageResource(resId);
            views.add(view);
        }
        setPages(views);
    }

    /**
     * 各页的链接，按位置放进对应页视图的tag（点击回调里的View可取到）
     */
    public void setUrl(String[] urls) {
        // Tags only as many pages as both arrays cover, and only the current views, so it must
        // follow setView; a later setView builds new views without these tags.
        for (int i = 0; i < pages.size() && i < urls.length; i++) {
            pages.get(i).setTag(urls[i]);
        }
    }

    public void setOnPageItemClickListener(OnPageItemClickListener listener) {
        this.onPageItemClickListener = listener;
    }

    private void setPages(List<View> views) {
        pages.clear();
        pages.addAll(views);
        for (int i = 0; i < pages.size(); i++) {
            // Each listener captures its own index, which is reported together with the clicked
            // view.
            final int position = i;
            pages.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageItemClickListener != null) {
                        onPageItemClickListener.onPageItemClick(v, position);
                    }
                }
            });
        }
        viewPager.setAdapter(new ViewPagerAdapter(new ArrayList<>(pages)));
        // 换页面时去掉上一组圆点的翻页监听
        viewPager.clearOnPageChangeListeners();
        // Rebinding rebuilds the dots for the new page count and adds a fresh page listener to the
        // pager.
        indicator.setViewPager(viewPager);
        // Restarting resets the timer so the new set of pages gets a full interval before the
        // first flip.
        if (playing) restartPlay();
    }

    /**
     * 从现在起重新计时自动翻页
     */
    public void restartPlay() {
        // Removes any pending post first so repeated calls don't stack several timers.
        removeCallbacks(playNext);
        playing = true;
        postDelayed(playNext, PLAY_INTERVAL);
    }

    public void stopPlay() {
        playing = false;
        removeCallbacks(playNext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted Runnable while detached but leaves playing set.
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    public interface OnPageItemClickListener {
        void onPageItemClick(View v, int position);
    }
}
