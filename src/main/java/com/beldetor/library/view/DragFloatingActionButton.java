/*
 * Declares nothing beyond three constructors, each passing its arguments unchanged to the matching
 * constructor of the parent view, so every behaviour comes from that parent.
 */
package com.beldetor.library.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beldetor.business.view.auctionnoticeview.DragFloatingActionView;

/**
 * 可拖动的悬浮按钮：拖动后松手贴右边，轻点回调点击监听。行为全部来自DragFloatingActionView。
 */
public class DragFloatingActionButton extends DragFloatingActionView {
    public DragFloatingActionButton(Context context) {
        super(context);
    }

    public DragFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
