/*
 * Offers one check of whether a RecyclerView's content exceeds its visible height.
 */
package com.beldetor.library.view.xrefreshview.utils;

import android.support.v7.widget.RecyclerView;

public class Utils {
    /**
     * RecyclerView的内容是否已超出一屏（能向上或向下滚动即为超出）
     */
    public static boolean isRecyclerViewFullscreen(RecyclerView recyclerView) {
        // Direction 1 is down and -1 is up.
        return recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1);
    }
}
