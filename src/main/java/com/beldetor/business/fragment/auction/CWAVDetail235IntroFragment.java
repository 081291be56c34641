/*
 * Shows one of three explanatory layouts, chosen by type, in a full-screen dialog anchored to the
 * bottom that slides up on open and down on close. The close icon, or a touch that no child view
 * consumes, calls dismiss. dismiss ignores repeat calls until the slide-down animation finishes
 * and the dialog really closes.
 */
package com.beldetor.business.fragment.auction;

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
import android.widget.ImageView;

import com.beldetor.business.R;
import com.beldetor.library.util.AnimationUtils;

/**
 * 车辆详情信息-235说明
 */
public class CWAVDetail235IntroFragment extends DialogFragment implements View.OnClickListener {
    private View mRootView;
    private ImageView ivClose;

    private OnClickListener mListener;

    private int type = -1;
    private boolean isAnimation = false;

    public CWAVDetail235IntroFragment() {
    }

    /**
     * The type is stored in the arguments and read back in onCreateView to pick the layout.
     */
    public static CWAVDetail235IntroFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);

        CWAVDetail235IntroFragment fragment = new CWAVDetail235IntroFragment();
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
        // Unlike a bottom sheet, the height also fills the screen, so the window covers
        // everything.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));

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
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        type = getArguments().getInt("type");
        int layoutId = 0;
        // Only types 1, 2 and 3 map to a layout; any other value leaves layoutId at 0.
        switch (type) {
            case 1:
                layoutId = R.layout.cw_fragment_av_235_wg_intro;
                break;
            case 2:
                layoutId = R.layout.cw_fragment_av_235_gj_intro;
                break;
            case 3:
                layoutId = R.layout.cw_fragment_av_235_ns_intro;
                break;
        }

        mRootView = inflater.inflate(layoutId, container, false);
        AnimationUtils.slideToUp(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindLayout(view);
        ivClose.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (isAnimation)
            return;
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                CWAVDetail235IntroFragment.super.dismiss();
            }
        });
    }

    /**
     * Each of the three layouts has to contain ivClose, because onViewCreated sets its click
     * listener right after this lookup.
     */
    private void bindLayout(View view){
        ivClose = (ImageView)view.findViewById(R.id.ivClose);
    }

    public interface OnClickListener {
        void click();
    }
}
