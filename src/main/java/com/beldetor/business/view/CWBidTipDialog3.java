/*
 * Shows payment instructions after a deal: the total owed, an optional platform fee, the bank to
 * pay into and a service phone, all read from the CWASDetailComplete given to the constructor.
 * onCreate inflates the layout and calls initView, which builds each row as an HTML fragment with
 * coloured amounts and wires the clicks. The cancel view notifies the listener and dismisses. The
 * bank-account row copies the account number to the clipboard, and the phone row dials. The entity
 * must be non-null by the time the dialog is shown.
 */
package com.beldetor.business.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.library.util.ArithUtils;
import com.beldetor.library.util.Utils;

public class CWBidTipDialog3 extends Dialog implements View.OnClickListener {

    /** 点击监听事件 */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private OnCloseListener listener;
    /**
     * Of these three views, only cancelTxt gets a click handler. titleTxt is looked up but never
     * written, and contentTxt receives the total line.
     */
    private TextView titleTxt,cancelTxt,contentTxt;
    private Context mContext;

    private CWASDetailComplete detailComplete;

    private Context context;

    public CWBidTipDialog3(Context context, CWASDetailComplete detailComplete, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.listener = listener;
        this.detailComplete = detailComplete;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cw_bid_tip_dialog3);
        // Outside touches do not dismiss the dialog. The back key still cancels it without calling
        // the listener.
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleTxt = findViewById(R.id.title);
        cancelTxt = findViewById(R.id.cancel);
        contentTxt = findViewById(R.id.tvContent);
        TextView tvPoundage = findViewById(R.id.tvPoundage);
        TextView tvBankName = findViewById(R.id.tvBankName);
        TextView tvBankAccount = findViewById(R.id.tvBankAccount);
        TextView tvBankUser = findViewById(R.id.tvBankUser);
        TextView tvIName = findViewById(R.id.tvIName);
        TextView tvITel = findViewById(R.id.tvITel);

        cancelTxt.setOnClickListener(this);

        // Total line: ArithUtils.add sums the deal price and the commission, and floatPrice
        // formats the sum. The breakdown follows in brackets, and the institution name ends the
        // sentence.
        String contentStr = "机构费用合计：<font color='#ff7901'>"+ArithUtils.floatPrice(ArithUtils.add(detailComplete.getCurPrice(),detailComplete.getMyCommission()))
                +"万</font>（成交价<font color='#ff7901'>"+ArithUtils.floatPrice(detailComplete.getCurPrice())
                +"万</font>+佣金<font color='#ff7901'>"+detailComplete.getMyCommission()+"元</font>)交纳给"+detailComplete.getiName();
        // The flagged fromHtml overload exists from API 24; earlier versions use the one-argument
        // form.
        if(android.os.Build.VERSION.SDK_INT >= 24){
            contentTxt.setText(Html.fromHtml(contentStr, Html.FROM_HTML_MODE_COMPACT));
        }else {
            contentTxt.setText(Html.fromHtml(contentStr));
        }

        // The platform-fee row appears only for a positive fee. A zero or negative fee hides it
        // with GONE, so it takes no space.
        if(detailComplete.getMyPoundage()>0) {
            String poundageStr = "平台服务费：<font color='#ff7901'>" + detailComplete.getMyPoundage() + "元</font>";
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                tvPoundage.setText(Html.fromHtml(poundageStr, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvPoundage.setText(Html.fromHtml(poundageStr));
            }
            tvPoundage.setVisibility(View.VISIBLE);
        }else {
            tvPoundage.setVisibility(View.GONE);
        }

        String bankName = "开户银行名称：<font color='#ff7901'>"+Utils.toString(detailComplete.getBankName())+"</font>";
        if(android.os.Build.VERSION.SDK_INT >= 24){
            tvBankName.setText(Html.fromHtml(bankName, Html.FROM_HTML_MODE_COMPACT));
        }else {
            tvBankName.setText(Html.fromHtml(bankName));
        }

        // The account row also carries a coloured "click to copy" hint, which is why the whole row
        // is made clickable.
        String bankAccount = "开户行帐号：<font color='#ff7901'>"+Utils.toString(detailComplete.getBankNo())+"</font> <font color='#469FFF'>点击复制</font>";
        if(android.os.Build.VERSION.SDK_INT >= 24){
            tvBankAccount.setText(Html.fromHtml(bankAccount, Html.FROM_HTML_MODE_COMPACT));
        }else {
            tvBankAccount.setText(Html.fromHtml(bankAccount));
        }
        tvBankAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the raw account number, not the row's HTML text, so the hint and the
                // colour tags stay out of the clipboard. A toast then confirms the copy.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", Utils.toString(detailComplete.getBankNo())));//复制
                Utils.toast(context,"复制成功！");
            }
        });

        String bankUser = "开户姓名：<font color='#ff7901'>"+Utils.toString(detailComplete.getBankKhName())+"</font>";
        if(android.os.Build.VERSION.SDK_INT >= 24){
            tvBankUser.setText(Html.fromHtml(bankUser, Html.FROM_HTML_MODE_COMPACT));
        }else {
            tvBankUser.setText(Html.fromHtml(bankUser));
        }

        tvIName.setText(Utils.toString(detailComplete.getiName())+"客服电话：");
        tvITel.setText(Utils.toString(detailComplete.getiTel()));

        // The click target is the llITel container, so a tap anywhere on the name or the number
        // starts dialing.
        findViewById(R.id.llITel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel passes confirm=false to the listener before dismissing.
        if (id == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this,false);
            }
            dismiss();

        }else if (id == R.id.llITel) {
            // Dials only a number that Utils.stringIsValid accepts, with hyphens and spaces
            // removed.
            if (Utils.stringIsValid(detailComplete.getiTel()))
                Utils.call(context, detailComplete.getiTel()
                        .replace("-", "")
                        .replace(" ", ""));}
    }
}
