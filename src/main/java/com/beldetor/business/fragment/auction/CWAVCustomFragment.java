/*
 * Collects a custom bid price in a bottom-anchored dialog that uses a custom numeric keyboard, and
 * hands a valid price to a listener together with the type and car the dialog was created with.
 * Each text change reruns check silently to color the keyboard's OK key, and pressing OK reruns it
 * with messages before calling the listener. dismiss plays a slide-down animation before the
 * dialog really closes, and a flag drops repeated dismiss calls made while the animation runs.
 */
package com.beldetor.business.fragment.auction;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.view.keyboard.CWKeyboardUtil;
import com.beldetor.business.view.keyboard.CWNumberKeyBoardView;
import com.beldetor.library.util.AnimationUtils;

/**
 *  自定义出价
 */
public class CWAVCustomFragment extends DialogFragment implements View.OnClickListener {
    private View mRootView;
    private TextView tvMsg;
    private EditText etPrice;
    private CWNumberKeyBoardView keyBoardView;

    private OnClickListener mListener;
    private CWKeyboardUtil keyboardUtil;
    private LinearLayout llCustomPrice;

    /**
     * Read from the arguments in onCreateView; type 2 skips the check against the user's previous
     * bid.
     */
    private int type = -1;
    private CWASCarGetPageListComplete car;
    private boolean isAnimation = false;

    public CWAVCustomFragment() {
    }

    public static CWAVCustomFragment newInstance(int type, CWASCarGetPageListComplete car) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("car", car);
        CWAVCustomFragment fragment = new CWAVCustomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));

        // A touch that reaches the decor view's own listener, rather than being consumed by a
        // child view, dismisses the dialog.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why it
        // happens here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        type = getArguments().getInt("type");
        car = (CWASCarGetPageListComplete) getArguments().getSerializable("car");

        mRootView = inflater.inflate(R.layout.cw_fragment_av_custom_price, container, false);
        AnimationUtils.slideToUp(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        llCustomPrice = (LinearLayout) view.findViewById(R.id.llCustomPrice);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        etPrice = (EditText) view.findViewById(R.id.etPrice);
        keyBoardView = (CWNumberKeyBoardView) view.findViewById(R.id.keyboardView);

        // The starting hint repeats the rule that check enforces with its multiple-of-100 test.
        tvMsg.setText("出价金额必须是100的倍数");
        keyboardUtil = new CWKeyboardUtil(getActivity(), view);
        keyboardUtil.setOnOkClick(new CWKeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                // check(true) shows the reason on failure; on success the parse below cannot fail,
                // because check already parsed the same text.
                if (check(true)) {
                    float price = Float.parseFloat(etPrice.getText().toString());
                    if (mListener != null)
                        mListener.click(type, price, car);
                }
            }
        });
        keyboardUtil.setOnCancelClick(new CWKeyboardUtil.onCancelClick() {
            @Override
            public void onCancellClick() {
                dismiss();
            }
        });
        // The keyboard is attached again on every touch, and returning false lets the EditText
        // still handle the touch itself.
        keyboardUtil.attachTo(etPrice);
        etPrice.setFocusable(true);
        etPrice.setFocusableInTouchMode(true);
        etPrice.requestFocus();

        llCustomPrice.setVisibility(View.VISIBLE);
        llCustomPrice.setOnClickListener(this);
        etPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.attachTo(etPrice);
                return false;
            }
        });
        etPrice.addTextChangedListener(etPriceWatcher);
        // Colors the OK key for the starting text before the first edit.
        setKeyBoardView();
    }

    @Override
    public void dismiss() {
        if(isAnimation)
            return;
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                CWAVCustomFragment.super.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.llCustomPrice) {
        }
    }

    /**
     * Rules run in order and the first failure wins: parsable number, not below the starting
     * price, a multiple of 100, and above the user's previous bid unless type is 2.
     */
    private boolean check(boolean showMessage) {
        String price = etPrice.getText().toString();

        float intPrice = 0;
        try {
            intPrice = Float.parseFloat(price);
        }catch (Exception e){
            if(showMessage)
                tvMsg.setText("请输入有效金额哦！");
            return false;
        }

        //起拍价
        if (intPrice < car.getMinPrice()) {
            if(showMessage)
                tvMsg.setText("您的出价小于起拍价哦！");
            return false;
        }
        // Example: 1250 % 100 is 50, so it is rejected, while 1300 passes.
        if (intPrice % 100 != 0) {
            if(showMessage)
                tvMsg.setText("出价金额必须是100的倍数");
            return false;
        }
        //自己的出价
        if (type != 2 && car.getMyBidPrice() >= intPrice) {
            if(showMessage)
                tvMsg.setText("您的本次出价小于您的上次出价哦！");
            return false;
        }


        return true;
    }
    //Key Bord View change
    private Boolean lastCustomPriceOK = null;
    TextWatcher etPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setKeyBoardView();
        }
    };

    /**
     * Sets the background only when validity flips, orange for a valid price and gray otherwise.
     */
    private void setKeyBoardView() {
        Boolean customPriceOK = check(false);
        if (lastCustomPriceOK != customPriceOK) {
            lastCustomPriceOK = customPriceOK;
            int bgResId = lastCustomPriceOK ? R.drawable.cw_bg_keyboard_ok_orange : R.drawable.cw_bg_keyboard_ok_gray;
            keyBoardView.setOKBackground(bgResId);
        }
    }

    //End Key Bord View change

    public interface OnClickListener {
        void click(int type, float price, CWASCarGetPageListComplete car);
    }
}
