/*
 * Shows a full-width dialog pinned to the bottom of the screen. It tells the user that the day's
 * cross-institution bidding quota of carNumber vehicles is used up, and shows the site phone
 * number as a tappable link that places a call. newInstance stores the count in the arguments;
 * onCreateView reads it and inflates the layout with a slide-up animation, and onViewCreated binds
 * the views and builds the styled message. The close button, the OK button and any touch on the
 * window all go through the overridden dismiss, which plays a slide-down animation before the real
 * dismissal.
 */
package com.beldetor.business.fragment.auction;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.library.util.AnimationUtils;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.Utils;

/**
 * 系统出价不成功提示对话框
 */
public class CWAVAutomaticPriceFailFragment extends DialogFragment implements View.OnClickListener {
    private LinearLayout llCustomPrice;
    private ImageView ivClose;
    private TextView tvIntro, tvOk,tvMsg;
    private OnClickListener mListener;//对外监听
    /**
     * True from the first dismiss call until the slide-down animation finishes; while it is set,
     * further dismiss calls return at once.
     */
    private boolean isAnimation = false;
    private View mRootView;//view
    /**
     * carNumber is read from the arguments in onCreateView; siteTel is read from shared
     * preferences under SITE_TEL in onViewCreated and is both shown and dialed.
     */
    private String carNumber, siteTel;

    /**
     * Passing the count through the arguments Bundle lets it survive fragment re-creation, which a
     * constructor parameter would not.
     */
    public static CWAVAutomaticPriceFailFragment newInstance(String carNumber) {
        Bundle args = new Bundle();
        args.putString("carNumber", carNumber);
        CWAVAutomaticPriceFailFragment fragment = new CWAVAutomaticPriceFailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onStart() {//此处配置dialog窗体属性
        super.onStart();
        // Window attributes are set in onStart, after the dialog exists, so the dialog fills the
        // screen from the bottom edge instead of using the default dialog size.
        Window dialogWindow = this.getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;// 底部
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;// 高度
        dialogWindow.setAttributes(lp);
        // A fully transparent background means only the inflated layout is visible, not the
        // default dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Any touch reaching the decor view starts dismissal and is consumed by returning true;
        // the isAnimation guard turns the stream of down, move and up events into a single
        // dismissal.
        dialogWindow.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must run before the dialog's content is set, which is why it sits in onCreateView
        // and not in onStart.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Defaults to an empty string when the argument is absent, for example when the fragment
        // is created without newInstance.
        carNumber = getArguments().getString("carNumber", "");

        mRootView = inflater.inflate(R.layout.cw_fragment_av_automatic_price_fail, container, false);
        AnimationUtils.slideToUp(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindLayout(view);

        llCustomPrice.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        siteTel = CWSharedPreferencesUtils.getValue(getActivity(), "SITE_TEL");

        // Makes the phone-number range tappable: a tap dials siteTel, and updateDrawState paints
        // it orange with no underline instead of the default link style.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                 Utils.call(getActivity(), Utils.toString(siteTel));
            }

            @Override
            public void updateDrawState(TextPaint ds) {

                ds.setColor(getResources().getColor(R.color.font_color_orange));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        };

        // The message is built in three cumulative steps so that msg.length() and msg2.length()
        // mark where the phone number starts and ends; with a 40-character msg and an 11-digit
        // number, the number spans indices 40 to 51 and the closing text starts at 51.
        String msg="您当天跨机构出价车辆额度"+Utils.toString(carNumber)+"台已用完，欢迎下一个拍卖交易日继续拍车或拨打电话";
        String msg2=msg+Utils.toString(siteTel);
        String msg3=msg2+"与客服联系！";
        SpannableString spannableString = new SpannableString(msg3);
        spannableString.setSpan(clickableSpan, (msg.length()), msg2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_blank)), 0, msg.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_orange)), msg.length(), msg2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_blank)), msg2.length(), msg3.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIntro.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // number would not dial.
        tvIntro.setMovementMethod(LinkMovementMethod.getInstance());

        tvMsg.setText("提示");
        tvMsg.setVisibility(View.VISIBLE);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.tvOk) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (isAnimation) return;
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                // The real dismissal happens only in the animation callback, so the dialog stays
                // shown until slideToDown reports completion.
                CWAVAutomaticPriceFailFragment.super.dismiss();
            }
        });
    }

    private void bindLayout(View view) {
        llCustomPrice = view.findViewById(R.id.llCustomPrice);
        ivClose = view.findViewById(R.id.ivClose);
        tvIntro = view.findViewById(R.id.tvIntro);
        tvOk = view.findViewById(R.id.tvOk);
        tvMsg=view.findViewById(R.id.tvMsg);
    }


    public interface OnClickListener {
        void click(CWASDetailComplete detailComplete, float appraisedPrice, float sysBidMoney, float startVehiclePrice);
    }

}
