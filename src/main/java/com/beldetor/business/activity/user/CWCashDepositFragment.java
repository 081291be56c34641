/*
 * Shows a centred, full-width dialog offering two deposit options, each opening
 * CWCashDepositActivity with a different payType extra. onStart styles the dialog window and makes
 * any touch that reaches the window's decor view dismiss it. onViewCreated sets click handlers on
 * the body, the close icon and the two options. newInstance is the factory, and the no-argument
 * constructor stays public as fragment recreation requires.
 */
package com.beldetor.business.activity.user;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class CWCashDepositFragment extends DialogFragment implements View.OnClickListener{

    private View mRootView;
    private LinearLayout llBody;
    private ImageView ivClose;
    private TextView tvNormal;
    private TextView tvVip;
    private ProgressDialog progressDialog;

    public static CWCashDepositFragment newInstance() {
        return new CWCashDepositFragment();
    }

    public CWCashDepositFragment() {}

    public interface OnClickListener{
        void click(int position);
    }
    private OnClickListener mListener;



    public void setListener(OnClickListener listener) {
        mListener = listener;
    }


    /*
     * dialog设定
     * @see android.app.DialogFragment#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();

        // Width MATCH_PARENT with CENTER gravity makes the dialog span the screen width; the
        // changed attributes apply only once passed back through setAttributes.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // dialog的背景透明设定
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With the transparent background, taps outside the visible card land on the decor view
        // and close the dialog; returning true consumes the event.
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
        // The title feature has to be requested before the content view is added, otherwise the
        // dialog shows a default title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.cw_layout_cash_deposit, container, false);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        llBody = (LinearLayout) view.findViewById(R.id.llBody);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        tvNormal = (TextView) view.findViewById(R.id.tvNormal);
        tvVip = (TextView) view.findViewById(R.id.tvVip);

        // Giving llBody a click listener makes it clickable, so touches inside the card are
        // consumed there and never reach the decor-view listener that dismisses the dialog.
        llBody.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvNormal.setOnClickListener(this);
        tvVip.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llBody) {
            //空白区域获取不了焦点;
        } else if (id == R.id.ivClose) {
            //关闭
            dismiss();
        } else if (id == R.id.tvNormal) {
            //标准会员缴纳保证金
            Intent intent = new Intent(getActivity(),CWCashDepositActivity.class);
            // Both options start the same activity and differ only by payType, 1 here and 5 for
            // tvVip; the dialog is not dismissed after starting it.
            intent.putExtra("payType",1);
            startActivity(intent);
        } else if (id == R.id.tvVip) {
            //诚信经销商
            Intent intent = new Intent(getActivity(),CWCashDepositActivity.class);
            intent.putExtra("payType",5);
            startActivity(intent);
        }
    }
}
