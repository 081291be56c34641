/*
 * Shows text that can roll between values. On an animated change, a ValueAnimator drives frame()
 * from 0 to 1, and each frame writes an intermediate string built column by column from the old
 * and new text, aligned on the right. The character list decides which characters can roll and
 * through which neighbours; when the animation ends, the exact target text is written.
 */
package com.beldetor.business.view.randnumber;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字滚动文本：setText(text, true) 时每一位从旧字符按字符表滚动到新字符，
 * 右对齐逐位比较，字符表里没有的字符在动画结束时直接换上。
 */
public class TickerView extends TextView {
    private char[] characterList = TickerUtils.getDefaultListForUSCurrency();
    private long animationDuration = 350;
    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCharacterList(char[] characterList) {
        this.characterList = characterList;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setText(String text, boolean animate) {
        // Cancelling also fires the old animator's onAnimationEnd, which writes the old target
        // first, so that target becomes the starting text here.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final String to = text == null ? "" : text;
        final String from = getText() == null ? "" : getText().toString();
        // Null text counts as empty; a false flag, a non-positive duration or unchanged text sets
        // the text at once.
        if (!animate || animationDuration <= 0 || from.equals(to)) {
            setText(to);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(frame(from, to, (Float) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A shrinking number still has padding spaces on the left at fraction 1 ("10" to
                // "9" gives " 9"); writing the target removes them.
                setText(to);
            }
        });
        animator.start();
    }

    /**
     * fraction 处的中间文字。例如从 "19" 到 "21"：十位 1→2，个位 9 向下滚到 1。
     */
    String frame(String from, String to, float fraction) {
        int length = Math.max(from.length(), to.length());
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // The offsets right-align the two strings: going from "9" to "10", column 0 pairs the
            // padding space with '1' and column 1 pairs '9' with '0'.
            char a = charAt(from, i - (length - from.length()));
            char b = charAt(to, i - (length - to.length()));
            int ia = indexOf(a);
            int ib = indexOf(b);
            // A character that is missing from the list cannot roll, so the old one shows until
            // the fraction reaches 1.
            if (ia < 0 || ib < 0) {
                sb.append(fraction < 1f ? a : b);
            } else {
                // Rounds the linear index: '9' (index 10) to '0' (index 1) at fraction 0.5 gives
                // round(5.5) = 6, which is '5'.
                sb.append(characterList[Math.round(ia + (ib - ia) * fraction)]);
            }
        }
        return sb.toString();
    }

    private char charAt(String s, int i) {
        return i < 0 ? TickerUtils.EMPTY_CHAR : s.charAt(i);
    }

    private int indexOf(char c) {
        for (int i = 0; i < characterList.length; i++) {
            if (characterList[i] == c) return i;
        }
        return -1;
    }
}
