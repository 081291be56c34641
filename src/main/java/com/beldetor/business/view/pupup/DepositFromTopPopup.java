/*
 * Builds a filter drop-down in code: a full-screen shaded layer with a white column of text rows
 * that slides down from the top. Tapping a row recolours the rows so that only that row is
 * highlighted, then reports the row's position to the listener. getOptions() supplies the row
 * texts, so a subclass changes the list by overriding it.
 */
package com.beldetor.business.view.pupup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.library.view.basepopup.BasePopupWindow;

/**
 * 保证金明细的筛选下拉框（控件在代码里建立）：在标题下方从上滑出一列选项，
 * 点一项把它的位置交给 listener（位置即筛选类型），并标出选中项；点下面的阴影关闭。
 */
public class DepositFromTopPopup extends BasePopupWindow {
    private static final int COLOR_SELECTED = Color.parseColor("#FF7A00");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private LinearLayout llOptions;
    private AdapterView.OnItemClickListener onItemClickListener;

    public DepositFromTopPopup(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException; the popup is sized to cover the whole screen.
        super((Activity) context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.onItemClickListener = onItemClickListener;
        setBackPressEnable(false);
        setDismissWhenTouchOuside(true);
        // Starts with position 0 highlighted, which is the first entry of getOptions().
        select(0);
    }

    /**
     * 选项文字，顺序即交给 listener 的位置
     */
    protected String[] getOptions() {
        return new String[]{"全部", "仅收入", "仅支出"};
    }

    @Override
    public View onCreatePopupView() {
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        // The root fills the screen and shows a translucent shade below the list.
        root.setBackgroundColor(Color.parseColor("#80000000"));
        llOptions = new LinearLayout(context);
        llOptions.setOrientation(LinearLayout.VERTICAL);
        llOptions.setBackgroundColor(Color.WHITE);
        String[] options = getOptions();
        for (int i = 0; i < options.length; i++) {
            // Copied into a final local so that each row's click listener keeps its own index.
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(options[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    // The AdapterView argument is null and the id repeats the position, so
                    // listeners should read only the position or the view.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(null, v, position, position);
                }
            });
            // Each row is 45dp tall, so three options make a 135dp list, well inside the 350dp
            // slide distance.
            llOptions.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensUtils.dipToPx(context, 45)));
        }
        root.addView(llOptions, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * Colours every row and highlights only the one at position; an out-of-range position leaves
     * every row in the normal colour.
     */
    private void select(int position) {
        for (int i = 0; i < llOptions.getChildCount(); i++) {
            ((TextView) llOptions.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    public View initAnimaView() {
        return llOptions;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts 350dp above its resting place and decelerates into position over 300ms.
        TranslateAnimation ta = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 350), 0);
        ta.setDuration(300);
        ta.setInterpolator(new DecelerateInterpolator());
        return ta;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 350));
        ta.setDuration(300);
        return ta;
    }
}
