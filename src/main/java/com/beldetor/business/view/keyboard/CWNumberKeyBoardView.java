/*
 * Builds a number keypad in code: a grid of digit, dot and delete keys on the left, and a cancel
 * key above a tall confirm key on the right. Each key is a TextView whose click goes to the single
 * OnKeyListener. Digits and the dot are sent as text, delete as onDelete. A press with no listener
 * set is ignored.
 */
package com.beldetor.business.view.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 出价用数字键盘（控件在代码里建立）：左边 1-9、小数点、0、删除，右边“收起”和“确定”。
 * 按键交给 OnKeyListener，由 CWKeyboardUtil 写入输入框。
 */
public class CWNumberKeyBoardView extends LinearLayout {
    private static final String KEY_DELETE = "删除";
    /**
     * Four rows of three keys; each key's label is also the text it sends, except the delete
     * label.
     */
    private static final String[][] ROWS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", KEY_DELETE}};

    interface OnKeyListener {
        void onText(String text);

        void onDelete();

        void onOk();

        void onCancel();
    }

    private OnKeyListener onKeyListener;
    private TextView tvOk;

    public CWNumberKeyBoardView(Context context) {
        this(context, null);
    }

    public CWNumberKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        int gap = dp(1);
        // The 1dp padding shows the background colour around the edge of the keys.
        setPadding(gap, gap, gap, gap);

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        for (String[] row : ROWS) {
            LinearLayout line = new LinearLayout(context);
            for (final String key : row) {
                TextView tv = key(key, Color.WHITE, Color.parseColor("#333333"));
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onKeyListener == null) return;
                        // The label is compared to pick delete; every other key sends its own
                        // label as input.
                        if (KEY_DELETE.equals(key)) onKeyListener.onDelete();
                        else onKeyListener.onText(key);
                    }
                });
                // Weight 1 with zero width splits each row evenly into three 50dp-high keys.
                line.addView(tv, new LayoutParams(0, dp(50), 1));
            }
            left.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The left grid takes 3 of 4 width shares; the right column takes the last one.
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        TextView tvCancel = key("收起", Color.WHITE, Color.parseColor("#333333"));
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onKeyListener != null) onKeyListener.onCancel();
            }
        });
        right.addView(tvCancel, new LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
        tvOk = key("确定", Color.parseColor("#FF7A00"), Color.WHITE);
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onKeyListener != null) onKeyListener.onOk();
            }
        });
        // 150dp here plus the 50dp cancel key equals the left grid's four 50dp rows, so both
        // columns end at the same height.
        right.addView(tvOk, new LayoutParams(LayoutParams.MATCH_PARENT, dp(150)));
        addView(right, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Package-private, so only code in this package such as CWKeyboardUtil can receive keys; a new
     * listener replaces the old one.
     */
    void setOnKeyListener(OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    /**
     * “确定”键的背景（如可出价和不可出价时不同颜色）
     */
    public void setOKBackground(int resId) {
        tvOk.setBackgroundResource(resId);
    }

    private TextView key(String text, int background, int textColor) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(textColor);
        tv.setBackgroundColor(background);
        return tv;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel; for example, 1dp at density 2.75 gives 2.75 + 0.5, which
        // truncates to 3.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
