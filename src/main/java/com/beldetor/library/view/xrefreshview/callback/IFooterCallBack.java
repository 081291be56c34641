/*
 * Lists the calls XRefreshView makes to a load-more footer as loading moves through ready,
 * refreshing, release-to-load, finished and complete, plus queries for visibility and height.
 */
package com.beldetor.library.view.xrefreshview.callback;

import com.beldetor.library.view.xrefreshview.XRefreshView;

/**
 * 加载更多footer的回调。XRefreshView在加载更多的各个状态下调用这些方法。
 */
public interface IFooterCallBack {
    /**
     * 关闭自动加载更多时调用，footer可在这里设置点击加载（xRefreshView.notifyLoadMore()）
     */
    void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

    /** 准备加载（点击加载） */
    void onStateReady();

    /** 正在加载 */
    void onStateRefreshing();

    /** 上拉超过footer高度，松开即加载 */
    void onReleaseToLoadMore();

    /** 加载结束 */
    void onStateFinish(boolean hideFooter);

    /** 已全部加载，没有更多数据 */
    void onStateComplete();

    void show(boolean show);

    boolean isShowing();

    int getFooterHeight();
}
