/*
 * An EditText that shows a right-hand clear icon only while it holds text and empties itself when
 * that icon is tapped. init picks the icon once at construction, onTextChanged shows or hides it
 * through setRightIconVisible, and onTouchEvent treats a finger lift inside the icon's horizontal
 * band as a clear.
 */
package com.beldetor.business.util.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.beldetor.business.R;

/**
 * 带一键删除的editextview
 */
public class ClearEditText extends EditText {

    /**
     * Kept even while hidden so the icon can be put back; its bounds are set once in init because
     * setCompoundDrawables draws with the drawable's own bounds.
     */
    private Drawable mRightIconDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }


    public ClearEditText(Context context,AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化，获取EditText的DrawableRight,如果没有设置就使用默认的图片,获取图片后，还需要设置图片的边界
     */
    private void init() {
        // Index 2 is the right compound drawable, so a right icon given in the layout is kept in
        // place of the default one.
        mRightIconDrawable = getCompoundDrawables()[2];
        if(mRightIconDrawable == null){
            mRightIconDrawable = getResources().getDrawable(R.mipmap.btn_login_delete);
        }
        mRightIconDrawable.setBounds(0, 0,mRightIconDrawable.getIntrinsicWidth(), mRightIconDrawable.getIntrinsicHeight());
        setRightIconVisible(false);
    }

    /**
     * 设置删除图片的显示或移除
     */
    private void setRightIconVisible(boolean show) {
        Drawable rightIcon = show ? mRightIconDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1], rightIcon, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The band starts where the right padding plus drawable area begins and ends where
                // the plain right padding starts, so only a lift over the icon itself counts.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())&& (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing the text fires onTextChanged with length 0, which hides the icon
                    // again.
                    setText("");
                }
            }
        }
        // The event still reaches the superclass, so focus and cursor handling go on after a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * 此处在文本发生变化时隐藏删除按钮
     * 当文字长度大于0的时候显示删除图标，否则隐藏
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,int lengthAfter) {
        setRightIconVisible(text.length() > 0);
    }
}
