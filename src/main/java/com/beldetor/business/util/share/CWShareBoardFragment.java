/*
 * Shows a full-screen, transparent dialog whose bottom-anchored panel slides up and offers share
 * buttons and a cancel button. newInstance stores three values in the arguments, onCreateView
 * copies them into fields, and onViewCreated then binds the views, so the fields are already set
 * when bindLayout decides whether the mini-program button is shown. Each share button reports a
 * fixed platform number together with those three values to the listener given through
 * setListener; the fragment does no sharing itself. The cancel button and touches outside the
 * panel both close through the overridden dismiss, which plays a slide-down animation before the
 * dialog is really removed.
 */
package com.beldetor.business.util.share;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.util.AnimationUtils;

public class CWShareBoardFragment extends DialogFragment implements View.OnClickListener {
    // 是否动画中
    private boolean isAnimation = false;

    /**
     * Copied from the arguments in onCreateView and handed back unchanged with every share click.
     */
    private int shareType;
    private int shareObjID;
    private boolean isOpenCcbj;

    private View mRootView;
    private LinearLayout llCShareBoard;
    private TextView tvCShareBoardCancel;
    private TextView tvCShareBoardTitle;
    private TextView tvCShareBoardWXMiniProgram;
    private TextView tvCShareBoardWXCircle;
    private TextView tvCShareBoardWX;

    private OnClickListener mListener;

    /**
     * Receives platform 1 for tvCShareBoardWXMiniProgram, 2 for tvCShareBoardWXCircle and 3 for
     * tvCShareBoardWX.
     */
    public interface OnClickListener {
        void onClick(int platform, int shareType, int shareObjID, boolean isOpenCcbj);
    }

    public static CWShareBoardFragment newInstance(int shareType, int shareObjID, boolean isOpenCcbj) {
        Bundle args = new Bundle();
        args.putInt("shareType", shareType);
        args.putInt("shareObjID", shareObjID);
        args.putBoolean("isOpenCcbj", isOpenCcbj);
        CWShareBoardFragment fragment = new CWShareBoardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content view is set, which is why it happens here rather
        // than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getArguments();
        // Keys are read only when present, so a fragment created without newInstance keeps 0, 0
        // and false.
        if (bundle != null) {
            if (bundle.containsKey("shareType")) {
                shareType = bundle.getInt("shareType", 0);
            }
            if (bundle.containsKey("shareObjID")) {
                shareObjID = bundle.getInt("shareObjID", 0);
            }
            if (bundle.containsKey("isOpenCcbj")) {
                isOpenCcbj = bundle.getBoolean("isOpenCcbj", false);
            }
        }
        mRootView = inflater.inflate(R.layout.cw_fragment_share_board, container, false);
        // Starts the slide-up entry animation on the freshly inflated panel.
        AnimationUtils.slideToUp(mRootView);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindLayout(view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only cancel closes the dialog; share buttons leave it open, and with no listener set
        // they do nothing.
        if (id == R.id.tvCShareBoardCancel) {
            dismiss();
        } else if (id == R.id.tvCShareBoardWXMiniProgram) {
            if (mListener != null) {
                mListener.onClick(1, shareType, shareObjID, isOpenCcbj);
            }
        } else if (id == R.id.tvCShareBoardWXCircle) {
            if (mListener != null) {
                mListener.onClick(2, shareType, shareObjID, isOpenCcbj);
            }
        } else if (id == R.id.tvCShareBoardWX) {
            if (mListener != null) {
                mListener.onClick(3, shareType, shareObjID, isOpenCcbj);
            }
        }
    }

    @Override
    public void dismiss() {
        // A second call during the slide-down, such as a cancel tap followed by an outside touch,
        // returns here instead of starting another animation.
        if (isAnimation) return;
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                // The real DialogFragment dismiss runs only after the animation, so the panel
                // stays visible while it slides out.
                CWShareBoardFragment.super.dismiss();
            }
        });
    }

    private void bindLayout(View view) {
        llCShareBoard = (LinearLayout) view.findViewById(R.id.llCShareBoard);
        tvCShareBoardCancel = (TextView) view.findViewById(R.id.tvCShareBoardCancel);
        tvCShareBoardTitle = (TextView) view.findViewById(R.id.tvCShareBoardTitle);
        tvCShareBoardWXMiniProgram = (TextView) view.findViewById(R.id.tvCShareBoardWXMiniProgram);
        tvCShareBoardWXCircle = (TextView) view.findViewById(R.id.tvCShareBoardWXCircle);
        tvCShareBoardWX = (TextView) view.findViewById(R.id.tvCShareBoardWX);

        // The mini-program button is hidden and given no listener unless isOpenCcbj is true.
        tvCShareBoardWXMiniProgram.setVisibility(isOpenCcbj ? View.VISIBLE : View.GONE);
        tvCShareBoardWXMiniProgram.setOnClickListener(isOpenCcbj ? this : null);
        // The panel's click matches no branch in onClick; being clickable lets it consume touches
        // so they never reach the decor view's dismiss handler set in onStart.
        llCShareBoard.setOnClickListener(this);
        tvCShareBoardCancel.setOnClickListener(this);
        tvCShareBoardWXCircle.setOnClickListener(this);
        tvCShareBoardWX.setOnClickListener(this);
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();

        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity, full-screen size and a transparent background make the whole screen the
        // dialog window, so taps outside the panel land on the decor view.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //设置dialog宽度为屏幕的宽度
        params.height = WindowManager.LayoutParams.MATCH_PARENT; //设置dialog高度为屏幕的高度
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return true;
            }
        });
    }
}
