/*
 * Shows a promotional dialog for one session card ticket and switches between an unclaimed and a
 * claimed layout. onCreate inflates the layout and calls initView, which formats the amount as a
 * cash value or a discount. initView also creates a CWHuoDongUtils for the same ticket. On the
 * first global layout it fixes the content box size and picks the layout from the stored received
 * flag. The OK button claims the ticket through the helper; once the ticket is claimed, it reports
 * toUse and closes. The listener's onReceived gets receivedNow true after a fresh claim and false
 * when the dialog opens already claimed.
 */
package com.beldetor.business.view.cardticketmarketing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.SessionCardTicket;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;

public class CWHuodongDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private LinearLayout llDialogBox;
    private RelativeLayout rlContentBox;
    private TextView tvTitle;
    private TextView tvAmount;
    private TextView tvContent;
    private TextView tvOk;
    private ImageButton ibClose;

    private SessionCardTicket mSessionCardTicket;

    private OnCloseListener listener;

    /**
     * Both callbacks receive this dialog so the caller can act on it. toUse is called just before
     * the dialog dismisses itself.
     */
    public interface OnCloseListener {
        void onReceived(Dialog dialog, boolean receivedNow, SessionCardTicket sessionCardTicket);

        void toUse(Dialog dialog, SessionCardTicket sessionCardTicket);
    }

    private CWHuoDongUtils huoDongUtils;

    public CWHuodongDialog(Context context, SessionCardTicket mSessionCardTicket, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.listener = listener;
        this.mSessionCardTicket = mSessionCardTicket;
    }

    /**
     * The global layout listener is never removed and fires on every layout pass. This flag limits
     * the resize and the initial layout choice to the first pass. Without it, each pass would run
     * them again and call onReceived again.
     */
    private boolean hasGetParams = false;
    /**
     * Button text for the claimed state. It is read in receiveSuccessLayout, so a value set later
     * only shows the next time that layout is applied.
     */
    private String actionTxtOfReceived = "去使用";

    public void setActionTxtOfReceived(String actionTxtOfReceived) {
        this.actionTxtOfReceived = actionTxtOfReceived;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cw_huodong_dialog);
        this.setCanceledOnTouchOutside(false);//点击屏幕不消失，点击返回键消失
        initView();
    }

    private void initView() {
        llDialogBox = (LinearLayout) findViewById(R.id.llDialogBox);
        rlContentBox = (RelativeLayout) findViewById(R.id.rlContentBox);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvOk = (TextView) findViewById(R.id.tvOk);
        ibClose = (ImageButton) findViewById(R.id.ibClose);

        //设置透明背景
        rlContentBox.getBackground().mutate().setAlpha(0);

        String amountStr = FloatUtils.removeEndZeroOfDecimals(mSessionCardTicket.getCardTicketAmount());
        SpannableString directSpannableString = null;
        int funIndex = 0, endIndex = 0;
        // Type 0 is shown as cash: the yen sign is drawn at 20sp and the digits at 38sp. For
        // example, "¥50" gets spans [0,1) and [1,3).
        if (mSessionCardTicket.getDiscountType() == 0) {
            directSpannableString = new SpannableString("\u00A5" + amountStr);
            funIndex = 1;
            endIndex = directSpannableString.length();
            directSpannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 20)), 0, funIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            directSpannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 38)), funIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Other types are shown as a discount with a suffix. For "8.5折": dot index 1, so
            // funIndex=1 and endIndex=3. "8" [0,1) is drawn at 38sp, ".5" [1,3) at 20sp, and the
            // suffix [3,4) at 20sp.
            amountStr = amountStr + "折";
            // When there is no dot, funIndex is the suffix position. For "8折" that is 1, so "8" is
            // drawn at 38sp and the line below sizes the suffix [1,2) at 20sp.
            funIndex = amountStr.indexOf(".") > 0 ? amountStr.indexOf(".") : amountStr.length() - 1;
            endIndex = amountStr.length() - 1;
            directSpannableString = new SpannableString(amountStr);
            if (amountStr.indexOf(".") > 0) {
                directSpannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 38)), 0, funIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                directSpannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 20)), amountStr.indexOf("."), endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                directSpannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 38)), 0, funIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            directSpannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 20)), amountStr.length() - 1, amountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvAmount.setText(directSpannableString);

        // The helper shares this ticket. Its callback moves to the claimed layout with receivedNow
        // true, whether the claim is new or the server reports it was already claimed.
        huoDongUtils = new CWHuoDongUtils(mContext, mSessionCardTicket);
        huoDongUtils.setOnCloseListener(new CWHuoDongUtils.OnCloseListener() {
            @Override
            public void onReceived(SessionCardTicket sessionCardTicket) {
                receiveSuccessLayout(true);
            }
        });

        tvOk.setOnClickListener(this);
        ibClose.setOnClickListener(this);

        // Width and height are only known after layout, so the size pinning and the first state
        // choice wait for this callback.
        rlContentBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!hasGetParams) {
                    hasGetParams = true;

                    // Replaces the layout params with the first measured width and height. The
                    // later background and margin changes then happen inside a box of fixed size.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlContentBox.getLayoutParams();
                    layoutParams.width = rlContentBox.getWidth();
                    layoutParams.height = rlContentBox.getHeight();
                    rlContentBox.setLayoutParams(layoutParams);
                    // 若有其他涉及大小的属性（如padding==）也需要设置
                    rlContentBox.invalidate(); // 若为了获取大小并重新设置，记得invalidate一下

                    // The initial state comes from the stored flag. Passing false tells the
                    // listener the ticket was already claimed before this dialog opened.
                    if (huoDongUtils.hasReceived()) {
                        receiveSuccessLayout(false);
                    } else {
                        receiveLayout();
                    }
                }
            }
        });
    }

    /**
     * 未领取状态的布局
     */
    private void receiveLayout() {
        // Unclaimed state: title hidden, amount without a top margin, remark 10dp below it, and
        // the claim button 15dp above the bottom.
        llDialogBox.setBackgroundResource(R.mipmap.icon_vehicle_huodong_bg);

        tvTitle.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvAmount.getLayoutParams();
        layoutParams1.setMargins(0, 0, 0, 0);
        tvAmount.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams2.setMargins(0, DisplayUtil.dip2px(mContext, 10), 0, 0);
        tvContent.setLayoutParams(layoutParams2);
        tvContent.setTextSize(14);
        tvContent.setText(Utils.toString(mSessionCardTicket.getCardTicketRemark()));

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tvOk.getLayoutParams();
        layoutParams3.setMargins(0, 0, 0, DisplayUtil.dip2px(mContext, 15));
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvOk.setLayoutParams(layoutParams3);
        tvOk.setText("立即领取");
    }

    /**
     * Claimed state: reverses the margins of the unclaimed layout, shows the title, and puts the
     * configurable action text on the button.
     */
    private void receiveSuccessLayout(boolean receivedNow) {
        llDialogBox.setBackgroundResource(R.mipmap.icon_vehicle_huodong_yijing_bg);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setTextSize(20);
        tvTitle.setText("恭喜您领到");

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvAmount.getLayoutParams();
        layoutParams1.setMargins(0, DisplayUtil.dip2px(mContext, 10), 0, 0);
        tvAmount.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams2.setMargins(0, 0, 0, 0);
        tvContent.setLayoutParams(layoutParams2);
        tvContent.setTextSize(14);
        tvContent.setText(Utils.toString(mSessionCardTicket.getCardTicketRemark()));

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tvOk.getLayoutParams();
        layoutParams3.setMargins(0, 0, 0, DisplayUtil.dip2px(mContext, 15));
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvOk.setLayoutParams(layoutParams3);
        tvOk.setText(actionTxtOfReceived);

        // Fires each time this layout is applied, that is, at open when already claimed and again
        // after a claim succeeds.
        if (listener != null) {
            listener.onReceived(this, receivedNow, mSessionCardTicket);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvOk) {
            // Reads the stored flag, so after a claim the same button changes from claiming to
            // using.
            if (huoDongUtils.hasReceived()) {
                if (listener != null) {
                    listener.toUse(this, mSessionCardTicket);
                }

                dismiss();
            } else {
                // The result is asynchronous. The layout only changes in the helper callback; on
                // other errors it stays unclaimed and the helper shows the alert.
                huoDongUtils.receiveCardTicket();
            }
        } else if (id == R.id.ibClose) {
            // Closing dismisses the dialog without calling either listener method.
            dismiss();
        }
    }
}
