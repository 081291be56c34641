/*
 * An EditText that shows a right-hand icon, reports taps on that icon and reports Enter presses as
 * a search. init sets the icon and registers the view as its own focus and key listener. onKey
 * hides the soft keyboard before calling OnSearchClickListener, and onTouchEvent hit-tests the
 * icon area before the normal EditText handling. A short sideways shake animation is attached when
 * the view is built.
 */
package com.beldetor.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.beldetor.business.R;

public class SearchEditText extends EditText implements View.OnFocusChangeListener, TextWatcher, View.OnKeyListener {

    private static final String TAG = "SearchEditText";

    private boolean hasFoucs;

    /** 是否左移 **/
    private boolean isLeft = false;

    /**
     * 右边图标的引用
     */
    private Drawable mRightIconDrawable;

    /**
     * Delegating to the three-argument constructor with editTextStyle keeps the platform EditText
     * styling for views inflated from XML.
     */
    public SearchEditText(Context context, AttributeSet attrs) {
        // 这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
        init();
    }

    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private boolean pressSearch = false;

    public interface OnSearchClickListener {
        public void onSearchClick(View view);
    }

    private OnSearchClickListener listener;

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    public interface OnRightImgClickListener {
        public void onRightImgClick(View view);
    }

    private OnRightImgClickListener rightImgClickListener;

    public void setOnRightImgClickListener(OnRightImgClickListener rightImgClickListener) {
        this.rightImgClickListener = rightImgClickListener;
    }

    private void init() {
        // Index 2 is the right drawable in (left, top, right, bottom) order; the voice selector is
        // used only when none was set.
        mRightIconDrawable = getCompoundDrawables()[2];
        if (mRightIconDrawable == null) {
            mRightIconDrawable = getResources().getDrawable(R.drawable.selector_voice);
        }
        // 设置右边图标的边界
        mRightIconDrawable.setBounds(0, 0, mRightIconDrawable.getIntrinsicWidth(),
                mRightIconDrawable.getIntrinsicHeight());
        // 默认显示右边的图标
        setRightIconVisible(true);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 添加软键盘监听
        setOnKeyListener(this);
        // 抖动动画
        setShakeAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Recorded for every key event, so it reflects only the most recent key; onFocusChange
        // reads it.
        pressSearch = keyCode == KeyEvent.KEYCODE_ENTER;
        if (pressSearch && event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }

            // The keyboard is hidden before the callback, and only on key-up of Enter with a
            // listener set.
            listener.onSearchClick(v);
        }
        // Returning false leaves the key to the normal EditText handling as well.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // 判断触摸点是否落在右边图标的水平范围内
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                        (event.getX() < ((getWidth() - getPaddingRight())));

                if (isInnerWidth && rightImgClickListener != null) {
                    rightImgClickListener.onRightImgClick(this);
                }
            }
        }
        // Always passed on, so an icon tap still moves the cursor and focus as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        // isLeft follows focus only while the field is empty and the last key was not Enter.
        if (!pressSearch && TextUtils.isEmpty(getText().toString())) {
            isLeft = hasFocus;
        }
    }

    /**
     * 描述：输入框内容发生变化
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 描述：输入框内容发生变化
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
    }

    /**
     * 描述：设置右边图标的可见性
     *
     * @param visible 是否可见
     */
    protected void setRightIconVisible(boolean visible) {
        Drawable right = visible ? mRightIconDrawable : null;
        // The other three compound drawables are kept. mRightIconDrawable needs the bounds set in
        // init because setCompoundDrawables uses them as given.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
    }

    /**
     * 描述：加载动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 描述：加载动画
     *
     * @param counts 抖动次数
     * @return Animation
     */
    public static Animation shakeAnimation(int counts) {
        // CycleInterpolator scales the 0 to 10 px shift by a sine. The offset swings between -10
        // and +10 px, and with counts 5 over 1000 ms each swing lasts 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
