package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

/**
 * Stand-in for PinnedSectionItemDecoration's OnHeaderClickListener (not served): told about taps
 * on the pinned header, with the adapter position of the first visible row and of the header.
 */
public interface OnHeaderClickListener {

    void onHeaderClick(View view, int itemPosition, int headerPosition);

    void onHeaderLongClick(View view, int itemPosition, int headerPosition);
}
