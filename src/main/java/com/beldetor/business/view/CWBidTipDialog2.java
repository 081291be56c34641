/*
 * Shows a tip after a winning bid: three price rows built from the CWASDetailComplete passed in,
 * plus a service-phone row. The constructors only store the context, the entity and the listener.
 * onCreate inflates the layout, and initView then fills every row from the entity, so the entity
 * must be non-null before the dialog is shown. Each price row is an HTML fragment whose font tags
 * colour the amounts. onClick sends the close view to the listener and dismisses, and sends the
 * phone row to a dialer call.
 */
package com.beldetor.business.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.library.util.ArithUtils;
import com.beldetor.library.util.Utils;

public class CWBidTipDialog2 extends Dialog implements View.OnClickListener {

    /**
     * 点击监听事件
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private OnCloseListener listener;

    private String positiveName;

    private String negativeName;
    private String title;
    private String content;
    private TextView tvTitle, tvFirstRowLeft, tvFirstRowRight, tvSecondRowLeft, tvSecondRowRight, tvThirdRowLeft, tvThirdRowRight, tvFourthRowLeft, tvFourthRowRight;
    private TextView tvClose;
    private Context mContext;

    private Context context;

    private CWASDetailComplete detailComplete;

    private int auctionType;

    /**
     * Leaves auctionType at 0. Both constructors store the same context in mContext and in
     * context.
     */
    public CWBidTipDialog2(Context context, CWASDetailComplete detailComplete, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.listener = listener;
        this.detailComplete = detailComplete;
        this.context = context;
    }

    public CWBidTipDialog2(Context context, CWASDetailComplete detailComplete, int auctionType, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.listener = listener;
        this.auctionType = auctionType;
        this.detailComplete = detailComplete;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cw_bid_tip_dialog2);
        // Touches outside the window no longer dismiss it. The back key still cancels, since
        // cancelable keeps its default, and that route does not reach the listener.
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvFirstRowLeft = (TextView) findViewById(R.id.tvFirstRowLeft);
        tvFirstRowRight = (TextView) findViewById(R.id.tvFirstRowRight);
        tvSecondRowLeft = (TextView) findViewById(R.id.tvSecondRowLeft);
        tvSecondRowRight = (TextView) findViewById(R.id.tvSecondRowRight);
        tvThirdRowLeft = (TextView) findViewById(R.id.tvThirdRowLeft);
        tvThirdRowRight = (TextView) findViewById(R.id.tvThirdRowRight);
        tvFourthRowLeft = (TextView) findViewById(R.id.tvFourthRowLeft);
        tvFourthRowRight = (TextView) findViewById(R.id.tvFourthRowRight);
        tvClose = (TextView) findViewById(R.id.tvClose);

        // Combined price row: the bid price first, then in brackets the deal price plus the
        // commission. Prices carry the 万元 unit and the commission 元. The commission is
        // concatenated as is, without floatPrice.
        String dealPrice = "<font color='#ff7901'>" + ArithUtils.floatPrice(detailComplete.getMyBuyPrice()) + "万元</font>（成交价" + ArithUtils.floatPrice(detailComplete.getCurPrice()) + "万元+佣金<font color='#ff7901'>" + detailComplete.getMyCommission() + "元</font>)";
        tvFirstRowLeft.setText("成交车辆合手价：");
        // Html.fromHtml with a flags argument exists only from API 24, so older devices take the
        // one-argument overload, which renders the same font tags.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            tvFirstRowRight.setText(Html.fromHtml(dealPrice, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvFirstRowRight.setText(Html.fromHtml(dealPrice));
        }

        String customerPrice = "<font color='#ff7901'>" + ArithUtils.floatPrice(detailComplete.getCurPrice()) + "万元</font>";
        tvSecondRowLeft.setText("车辆成交价：");
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            tvSecondRowRight.setText(Html.fromHtml(customerPrice, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvSecondRowRight.setText(Html.fromHtml(customerPrice));
        }

        // Service-fee row. Its text notes that the fee is deducted from the bid deposit.
        String poundage = "<font color='#ff7901'>" + detailComplete.getMyPoundage() + "元</font>（从竞价保证金中扣除）";
        tvThirdRowLeft.setText("平台服务费：");
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            tvThirdRowRight.setText(Html.fromHtml(poundage, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvThirdRowRight.setText(Html.fromHtml(poundage));
        }
        // Label and number come from the entity's iName and iTel through Utils.toString. The
        // number view is the only row given a click handler.
        tvFourthRowLeft.setText(Utils.toString(detailComplete.getiName()) + "客服电话：");
        tvFourthRowRight.setText(Utils.toString(detailComplete.getiTel()));
        tvFourthRowRight.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        // title is applied only when non-empty; otherwise the layout's own title text stays.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
    }

    /**
     * One listener serves both clickable views, so the branch is chosen by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvClose) {
            if (listener != null) {
                // confirm is always false here, because closing is the only dismiss path handled.
                listener.onClick(this, false);
            }
            dismiss();

        } else if (id == R.id.tvFourthRowRight) {
            // Dials only when Utils.stringIsValid accepts the number. Hyphens and spaces are
            // stripped first, so "400-123 456" becomes "400123456".
            if (Utils.stringIsValid(detailComplete.getiTel()))
                Utils.call(context, detailComplete.getiTel()
                        .replace("-", "")
                        .replace(" ", ""));


        }
    }
}
