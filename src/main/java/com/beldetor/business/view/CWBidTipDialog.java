/*
 * Shows a bid confirmation summary for one auction car: organisation costs, an optional platform
 * fee, a fee tip and two phone rows. Either constructor only stores its arguments; onCreate
 * inflates the layout, and initView reads every value from the detail object. The tip wording
 * depends on whether the car is cross-organisation and on auctionType, and the fee check decides
 * whether the tip shows at all. The cancel row notifies the listener and closes the dialog; the
 * phone rows dial without closing it.
 */
package com.beldetor.business.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.library.util.ArithUtils;
import com.beldetor.library.util.Utils;

/**
 * 竞拍确认窗口
 *
 *
 */
public class CWBidTipDialog extends Dialog implements
        android.view.View.OnClickListener {
    private TextView titleTxt, contentTxt,
                    cancelTxt;
    private LinearLayout llTel;

    private String title;
    private String content;
    private String positiveName;
    private String negativeName;
    private Context context,mContext;
    private OnCloseListener listener;
    private CWASDetailComplete detailComplete;
    private int auctionType;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * This constructor leaves auctionType at 0, which initView treats like any value other than 1.
     */
    public CWBidTipDialog(Context context, CWASDetailComplete detailComplete, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.context = this.mContext = context;
        this.listener = listener;
        this.detailComplete = detailComplete;
    }

    public CWBidTipDialog(Context context, CWASDetailComplete detailComplete, int auctionType, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.context = this.mContext = context;
        this.listener = listener;
        this.auctionType = auctionType;
        this.detailComplete = detailComplete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cw_bid_tip_dialog);

        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        llTel = findViewById(R.id.llTel);
        contentTxt = findViewById(R.id.tvContent);
        titleTxt = findViewById(R.id.title);
        cancelTxt = findViewById(R.id.cancel);
        TextView tvTel = findViewById(R.id.tvTel);//公司
        TextView tvITel = findViewById(R.id.tvITel);//客服
        TextView tvIName = findViewById(R.id.tvIName);//客服名称
        TextView tvTip = findViewById(R.id.tvTip);//提示
        TextView tvPoundage = findViewById(R.id.tvPoundage);//服务费

        // For cross-organisation cars (flag 1), auctionType 1 selects the packaged-auction deposit
        // wording, and every other value selects the cross-organisation deposit wording.
        if(detailComplete.getIsHKjg() == 1){
            if (auctionType == 1) {
                tvTip.setText("车辆成交后，会在打包拍保证金中扣除对应平台服务费。");
            } else {
                tvTip.setText("车辆成交后，会在跨机构保证金中扣除对应平台服务费。");
            }
        }
        else {
            // 部分定制版本默认不显示提示信息，服务费大于0时才一并显示
            tvTip.setVisibility(CustomizedConfigHelp.isGuangHuiCustomization(context) ? View.GONE : View.VISIBLE);
            // Whatever visibility is set here, the poundage check below sets tvTip's final
            // visibility together with tvPoundage.
            tvTip.setText(CustomizedConfigHelp.isGuangHuiCustomization(context) ? "" : "车辆成交后，在我的-成交的车-点击支付平台服务费，在线交纳给联盟拍。");
        }
        tvTel.setText(Utils.toString(detailComplete.getCyTel()));
        tvITel.setText(Utils.toString(detailComplete.getiTel()));
        tvIName.setText(Utils.toString(detailComplete.getiName()) + "客服电话：");

        // Values come from the detail object and are marked up with font tags; the text is parsed
        // as HTML further down, after the click handlers are set.
        String strContent = "机构费用合计：" + "<font color='#ff7901'>" + ArithUtils.floatPrice(ArithUtils.add(detailComplete.getCurPrice(), detailComplete.getMyCommission())) + "万" +
                "</font>" + "（成交价" +
                "<font color='#ff7901'>" + ArithUtils.floatPrice(detailComplete.getCurPrice()) + "万" +
                "</font>" + "+佣金" + "<font color='#ff7901'>" + detailComplete.getMyCommission() + "元" +
                "</font>)" + "交纳给" + detailComplete.getiName();

        // A fee of 0 or less hides both the fee row and the tip; any positive fee shows both, e.g.
        // 200 shows a fee line of 200 yuan.
        if (detailComplete.getMyPoundage() > 0) {
            String strPoundage = "平台服务费：" + "<font color='#ff7901'>" + detailComplete.getMyPoundage() + "元" + "</font>";

            // Html.fromHtml with a mode flag exists from API 24; older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPoundage.setText(Html.fromHtml(strPoundage, Html.FROM_HTML_MODE_COMPACT));//android 7.0以上处理
            } else {
                tvPoundage.setText(Html.fromHtml(strPoundage));
            }
            tvTip.setVisibility(View.VISIBLE);
            tvPoundage.setVisibility(View.VISIBLE);
        } else {
            tvPoundage.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
        }
        cancelTxt.setOnClickListener(this);
        // The customer service row is always clickable; the company row gets its handler only when
        // it is shown.
        findViewById(R.id.llITel).setOnClickListener(this);
        //部分定制版本不显示公司电话
        if (CustomizedConfigHelp.isDaChangHangCustomization(context) || CustomizedConfigHelp.isNanLingCustomization(context)) {
            llTel.setVisibility(View.GONE);
        } else {
            llTel.setVisibility(View.VISIBLE);
            llTel.setOnClickListener(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentTxt.setText(Html.fromHtml(strContent, Html.FROM_HTML_MODE_COMPACT));//android 7.0以上处理
        } else {
            contentTxt.setText(Html.fromHtml(strContent));
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.cancel) {
            // Only this branch notifies the listener, and always with confirm false.
            if (listener != null)
                listener.onClick(CWBidTipDialog.this, false);
            dismiss();
        } else if (vId == R.id.llITel) {
            if (Utils.stringIsValid(detailComplete.getiTel())) {
                // Dashes and spaces are removed before dialling, e.g. 010-1234 5678 becomes
                // 01012345678; an invalid number does nothing.
                Utils.call(context, detailComplete.getiTel().replace("-", "").replace(" ", ""));
            }
        } else if (vId == R.id.llTel) {
            if (Utils.stringIsValid(detailComplete.getCyTel())) {
                Utils.call(context, detailComplete.getCyTel().replace("-", "").replace(" ", ""));
            }
        }
    }
}
