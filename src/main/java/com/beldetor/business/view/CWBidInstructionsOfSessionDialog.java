/*
 * Makes the user accept an auction session's trading rules before taking part, and reports the
 * result to the caller. onCreate inflates the layout, and initView sets all texts and starts the
 * agreement box unticked. The rules link opens a web page and cancel reports false. The agree
 * button reports true only once the box is ticked. Both reporting paths then dismiss.
 */
package com.beldetor.business.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonWebActivity;
import com.beldetor.business.entity.auction.CWASHallGetPageListComplete;
import com.beldetor.business.util.html.local.impl.HtmlModel;
import com.beldetor.library.util.Utils;

/**
 * 竞拍专场竞拍说明窗口
 *
 *
 */
public class CWBidInstructionsOfSessionDialog extends Dialog implements
        android.view.View.OnClickListener {
    private TextView tvTitle,tvContent, tvAgreeAgreement,
                    tvCancel, tvOk;
    private CheckBox cbAgree;
    private TextView tvAgreeIntro;

    private Context context,mContext;
    private OnCloseListener listener;
    private CWASHallGetPageListComplete session;

    public interface OnCloseListener {
        void onClick(Dialog dialog, CWASHallGetPageListComplete session, boolean confirm);
    }

    public CWBidInstructionsOfSessionDialog(Context context, CWASHallGetPageListComplete session, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.context = this.mContext = context;
        this.listener = listener;
        this.session = session;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cw_bid_instructionsof_session_dialog);

        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        cbAgree = findViewById(R.id.cbAgree);
        tvAgreeIntro = findViewById(R.id.tvAgreeIntro);
        tvAgreeAgreement = findViewById(R.id.tvAgreeAgreement);
        tvCancel = findViewById(R.id.tvCancel);
        tvOk = findViewById(R.id.tvOk);

        tvTitle.setText("提示");
        tvContent.setText("\t\t\t\t参与该区域拍卖，请先阅读该区域的交易规则并同意；否则不能参拍！");
        // The box starts unticked, so agreement has to be given each time the dialog is built.
        cbAgree.setChecked(false);
        tvAgreeIntro.setText("已阅读并同意该区域的");
        tvAgreeAgreement.setText("《交易规则》");
        tvCancel.setText("取消");
        tvOk.setText("同意");

        // Only the rules link and the two buttons get click handlers; the check box toggles on its
        // own.
        tvAgreeAgreement.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if(vId == R.id.tvAgreeAgreement){
            // The rules page opens as a separate activity while the dialog is not dismissed, and
            // the current tick state travels along as isAgree.
            String url = new HtmlModel(context).biddingInstructions();
            // businessId is the session ID as a string, or empty when no session was given;
            // agreementType is fixed at 3 for this dialog.
            Intent intent = new Intent(context, CWCommonWebActivity.class)
                    .putExtra("url", url)
                    .putExtra("isGoneTitle", false)
                    .putExtra("isAgreementRecord", true)
                    .putExtra("businessId",session != null ? Utils.toString(session.getAuctionSessionID()):"")
                    .putExtra("agreementType", 3)
                    .putExtra("versionNo", "")
                    .putExtra("isAgree", cbAgree.isChecked());
            context.startActivity(intent);
        }
        else if (vId == R.id.tvCancel) {
            if (listener != null)
                listener.onClick(CWBidInstructionsOfSessionDialog.this, session,false);
            dismiss();
        } else if (vId == R.id.tvOk) {
            // Without the tick the user only gets a toast; the dialog stays open and the listener
            // is not called.
            if(!cbAgree.isChecked()){
                Utils.toast(context, "亲，请先阅读并同意该区域的交易规则！");
                return;
            }
            if (listener != null)
                listener.onClick(CWBidInstructionsOfSessionDialog.this, session, true);
            dismiss();
        }
    }
}
