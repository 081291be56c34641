/*
 * Asks the user to read the bidding instructions for one auction car and reports the choice to the
 * caller. The constructor only stores the car and the listener. onCreate inflates the layout and
 * initView fills the message, so the views exist only after the dialog is first shown. Both
 * buttons call the listener with the car and a confirm flag, then dismiss.
 */
package com.beldetor.business.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.util.help.CustomizedConfigHelp;

/**
 * 竞拍车辆竞拍说明窗口
 *
 *
 */
public class CWBidInstructionsDialog extends Dialog implements
        android.view.View.OnClickListener {
    private TextView tvTitle,tvContent,
                    tvCancel, tvOk;

    private Context context,mContext;
    private OnCloseListener listener;
    private CWASDetailComplete car;

    public interface OnCloseListener {
        void onClick(Dialog dialog, CWASDetailComplete car, boolean confirm);
    }

    public CWBidInstructionsDialog(Context context, CWASDetailComplete car, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.context = this.mContext = context;
        this.listener = listener;
        this.car = car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cw_bid_instructions_dialog);

        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvOk = findViewById(R.id.tvOk);

        SpannableString sp;
        // The car name is wrapped in full-width brackets, e.g. the name ABC gives （ABC）, five
        // characters long.
        String carNameStr = String.format("（%s）",car.getiName());
        // The customised build leaves out the car name and colours the whole text grey; other
        // builds colour the prefix, the name and the suffix separately.
        if(CustomizedConfigHelp.isJiuYuHuiCustomization(context)) {
            sp = new SpannableString(String.format("%s%s", "\t\t\t\t为了更好了解","拍卖竞价规则，请先查看竞拍说明！"));
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_535353)), 0, "\t\t\t\t为了更好了解".length() + "拍卖竞价规则，请先查看竞拍说明！".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            // Span offsets come from the fixed prefix length: four tabs plus six characters make
            // 10. With （ABC）, grey covers 0 to 10, orange covers 10 to 15, and grey runs again
            // from 15 to the end.
            sp = new SpannableString(String.format("%s%s%s", "\t\t\t\t为了更好了解",carNameStr,"拍卖竞价规则，请先查看竞拍说明！"));
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_535353)), 0, "\t\t\t\t为了更好了解".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_orange)), "\t\t\t\t为了更好了解".length(),"\t\t\t\t为了更好了解".length()+ carNameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_535353)), "\t\t\t\t为了更好了解".length()+ carNameStr.length(), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvContent.setText(sp);

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tvCancel) {
            if (listener != null)
                listener.onClick(CWBidInstructionsDialog.this, car, false);
            dismiss();
        } else if (vId == R.id.tvOk) {
            if (listener != null)
                listener.onClick(CWBidInstructionsDialog.this, car, true);
            dismiss();
        }
    }
}
