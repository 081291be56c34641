/*
 * Shows a bottom-anchored dialog that confirms an automatic bid on one auction car: it loads the
 * commission and service fee for the bid, shows them, and on confirmation submits the bid. The
 * caller builds it with newInstance, which stores the arguments in a Bundle that onCreateView
 * reads back. onViewCreated builds the request objects and starts getAuctionComputeAct, whose
 * success handler fills the fee text, stores auctionComputeAct and only then wires the confirm
 * button. Confirming refreshes the public config and then calls auctionBidPrice, which reports
 * success to the OnClickListener and closes the dialog through the animated dismiss.
 */
package com.beldetor.business.fragment.auction;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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
import com.beldetor.business.dto.auction.CWAuctionBidPriceRequest;
import com.beldetor.business.dto.auction.CWAuctionComputeActRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.auction.AuctionComputeAct;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.entity.common.PublicConfig;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.entity.CommonNetworksInfo;
import com.beldetor.library.entity.TotalCountData;
import com.beldetor.library.helper.CommonNetworksHelper;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.AnimationUtils;
import com.beldetor.library.util.ArithUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 车辆详情-自动出价
 */
public class CWAVDetailAutomaticFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; dismiss animates it down before the dialog really closes.
     */
    private View mRootView;
    private LinearLayout llCustomPrice;
    private ImageView ivClose;
    private TextView tvFirst, tvFirstIntro, tvSecond, tvThird, tvOk, tvMsg;
    /**
     * Receives the fee figures after a successful bid; may stay null, in which case a success only
     * shows a toast.
     */
    private OnClickListener mListener;
    /**
     * One not-cancelable progress dialog shared by the fee request and the bid request; each
     * request's onFinish hides it.
     */
    private LoadingDialog progressDialog;

    private CWAuctionService service;
    private CWAccount account;

    /**
     * The bid body; it is wrapped once by request in onViewCreated, so the fields auctionBidPrice
     * sets on it are what request sends.
     */
    private CWAuctionBidPriceRequest subRequest;
    private CWParamsRequest<CWAuctionBidPriceRequest> request;

    /**
     * Car read from the "car" argument; its auction item ID keys both requests and its new car
     * price drives the warning in onViewCreated.
     */
    private CWASDetailComplete car;

    /**
     * Fee result from the server; it stays null until getAuctionComputeAct succeeds, and onClick
     * refuses to bid while it is null.
     */
    private AuctionComputeAct auctionComputeAct;
    /**
     * Fee request body; it is wrapped once by commissionRequest, and its item ID and bid price are
     * reset on every fee request.
     */
    private CWAuctionComputeActRequest auctionBidPriceRequest;
    private CWParamsRequest<CWAuctionComputeActRequest> commissionRequest;

    //页面来源
    private int pageSource = 0;
    // 出价类型，-1：未设置
    private int type = -1;
    /**
     * The bid sent is newPrice plus plusPrice, summed with ArithUtils.add in every place that
     * needs it.
     */
    private float newPrice = 0;
    private float plusPrice = 0;
    /**
     * Device text built by setDeceiveDetail and sent as the device detail of the bid.
     */
    private String deceiveRemark = "";

    /**
     * True while the slide-down animation runs, so repeated dismiss calls start no second
     * animation.
     */
    private boolean isAnimation = false;

    /**
     * Each value goes into the arguments Bundle rather than into fields, so onCreateView can read
     * it back from getArguments.
     */
    public static CWAVDetailAutomaticFragment newInstance(int pageSource, int type, float newPrice, float plusPrice, CWASDetailComplete car) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageSource", pageSource);
        bundle.putInt("type", type);
        bundle.putFloat("newPrice", newPrice);
        bundle.putFloat("plusPrice", plusPrice);
        bundle.putSerializable("car", car);
        CWAVDetailAutomaticFragment newFragment = new CWAVDetailAutomaticFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback for a successful bid; the values it receives come from the server's fee result, not
     * from the raw bid sum.
     */
    public interface OnClickListener {
        /**
         * newPrice receives getMyBuyPrice, commission receives getMyCommission and poundage
         * receives getMyPoundage.
         */
        public void click(CWASDetailComplete car, float newPrice, float commission, float poundage);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the window settings below are applied again each time the dialog
        // becomes visible.
        Window window = this.getDialog().getWindow();  //得到dialog的window对象
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;  //设置对话框置底显示
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;  //设置高度
        window.setAttributes(windowParams);
        // A color of 0 is fully transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The decor view gets only touches that no child view consumes, so a tap on an empty area
        // closes the dialog through the animated dismiss.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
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
        // The title feature must be requested before the dialog's content is set, which is why it
        // is done first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // All five arguments must have been set through newInstance; car is used without a null
        // check in onViewCreated.
        pageSource = getArguments().getInt("pageSource");
        type = getArguments().getInt("type");
        newPrice = getArguments().getFloat("newPrice");
        plusPrice = getArguments().getFloat("plusPrice");
        car = (CWASDetailComplete) getArguments().getSerializable("car");

        //加载中...
        progressDialog = Utils.createNotCanceledDialog(getActivity(), "加载中...");

        mRootView = inflater.inflate(R.layout.cw_fragment_av_automatic_price, container, false);
        // Slides the content up on open; dismiss plays the matching slide-down.
        AnimationUtils.slideToUp(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindLayout(view);

        service = ServiceUtils.getService(getActivity(), CWAuctionService.class);
        account = UserUtils.getCurrUser(getActivity());

        //请求参数
        if (subRequest == null) {
            subRequest = new CWAuctionBidPriceRequest();
        }
        if (request == null) {
            request = new CWParamsRequest<>();
            request.setParam(subRequest);
        }
        setDeceiveDetail();

        // Starts the fee request; tvOk has no click listener until that request succeeds.
        getAuctionComputeAct();

        llCustomPrice.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // The warning shows only when a new car price is known, that is greater than zero, and the
        // bid sum exceeds it. For example, a new car price of 10 with newPrice 9.5 and plusPrice
        // 0.8 gives 10.3, so the message appears.
        if (car.getNewCarPrice() > 0 && ArithUtils.add(newPrice, plusPrice) > car.getNewCarPrice()) {
            tvMsg.setText("您的出价已高于新车指导价哦！");
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
            // between the two cases.
            tvMsg.setText(" ");
            tvMsg.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.tvOk) {
            // Bids need the fee figures, because the listener reports them after a successful bid.
            if (auctionComputeAct == null) {
                Utils.toast(getActivity(), "获取佣金、平台服务费失败，请重新出价！");
                return;
            }

            progressDialog.setMessage("出价中...");
            progressDialog.show();

            CommonInfoHelper infoHelper = new CommonInfoHelper(getActivity());
            // The bid starts from the config callback whatever that response holds; the progress
            // dialog already shows "出价中..." meanwhile.
            infoHelper.getPublicConfig(true, new CommonInfoHelper.CommonCallback<PublicConfig>() {
                @Override
                public void report(ResponseInfo<PublicConfig> responseInfo) {
                    auctionBidPrice();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // Close, the outside touch and the end of a bid all call dismiss; while the slide-down
        // runs, further calls return at once.
        if (isAnimation) {
            return;
        }
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                // The real dialog dismissal happens only after the animation ends; the flag is
                // cleared first.
                CWAVDetailAutomaticFragment.super.dismiss();
            }
        });
    }

    private void bindLayout(View view) {
        llCustomPrice = view.findViewById(R.id.llCustomPrice);
        ivClose = view.findViewById(R.id.ivClose);
        tvFirst = view.findViewById(R.id.tvFirst);
        tvFirstIntro = view.findViewById(R.id.tvFirstIntro);
        tvSecond = view.findViewById(R.id.tvSecond);
        tvThird = view.findViewById(R.id.tvThird);
        tvOk = view.findViewById(R.id.tvOk);
        tvMsg = view.findViewById(R.id.tvMsg);
    }

    /**
     * 获取佣金、平台服务费
     */
    private void getAuctionComputeAct() {
        // The request objects are built once, but the item ID and bid price are reassigned on each
        // call.
        if (auctionBidPriceRequest == null) {
            auctionBidPriceRequest = new CWAuctionComputeActRequest();
        }
        auctionBidPriceRequest.setAuctionItemID(car.getAuctionItemID());
        auctionBidPriceRequest.setBidPrice(ArithUtils.add(newPrice, plusPrice));
        if (commissionRequest == null) {
            commissionRequest = new CWParamsRequest<>();
            commissionRequest.setParam(auctionBidPriceRequest);
        }

        progressDialog.setMessage("获取佣金中...");
        progressDialog.show();

        service.getAuctionComputeAct(commissionRequest, new BussinessCallBack<AuctionComputeAct>() {
            @Override
            public void onBussinessException(int errCode, String errMsg) {
                Utils.alert(getActivity(), Utils.toString(errMsg));
            }

            @Override
            public void onSuccess(ResponseInfo<AuctionComputeAct> responseInfo) {
                // The callback can arrive after the fragment has left its activity; returning
                // early avoids touching resources and views that are gone.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                if (responseInfo != null && responseInfo.result != null) {
                    auctionComputeAct = responseInfo.result;
                    // textSecond holds only the coupon hint; textFirst is reused for both the
                    // short price line and the breakdown line.
                    String textFirst = "", textSecond, textThird = "", firstIntro = "";

                    // Type 1 shows three rows, including a breakdown of the base price and the
                    // increment; type 2 hides that breakdown row. Any other type leaves the rows
                    // as they are but still enables tvOk below.
                    if (type == 1) {
                        tvFirst.setVisibility(View.VISIBLE);
                        tvSecond.setVisibility(View.VISIBLE);
                        tvThird.setVisibility(View.VISIBLE);

                        //您的出价（万元）
                        textFirst = ArithUtils.floatPrice(ArithUtils.add(newPrice, plusPrice)) + "万元";
                        tvFirst.setText(textFirst);
                        //可用券抵扣服务费提示
                        if ("1".equals(getResources().getString(R.string.use_cardticket))) {
                            // The hint text is set only when the server flags the coupon as shown
                            // and gives a positive amount; otherwise every part is empty and the
                            // spans below cover zero length.
                            firstIntro = responseInfo.result.getIsShowCoupon() == 1 && responseInfo.result.getCouponAmount() != null && responseInfo.result.getCouponAmount() > 0
                                    ? "（可用券抵扣服务费" : "";
                            String couponUnitStr = Utils.stringIsValid(firstIntro) ? responseInfo.result.getCouponAmount() + "元" : "";
                            String couponEnuStr = Utils.stringIsValid(firstIntro) ? "）" : "";
                            textSecond = firstIntro + couponUnitStr + couponEnuStr;
                            SpannableString ss = new SpannableString(textSecond);
                            AbsoluteSizeSpan spWordSize = new AbsoluteSizeSpan(DisplayUtil.sp2px(getActivity(), 12));
                            ss.setSpan(spWordSize, 0, textSecond.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.c_999999));
                            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.font_color_orange));
                            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.c_999999));

                            // Three color ranges are laid out end to end: the intro in grey, the
                            // coupon amount with its "元" in orange, and the closing bracket in
                            // grey. Their bounds add up to textSecond.length().
                            ss.setSpan(colorSpan1, 0, firstIntro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(colorSpan2, firstIntro.length(), firstIntro.length() + couponUnitStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(colorSpan3, firstIntro.length() + couponUnitStr.length(), textSecond.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvFirstIntro.setVisibility(View.VISIBLE);
                            tvFirstIntro.setText(ss);
                        } else {
                            tvFirstIntro.setVisibility(View.GONE);
                        }
                        //您的出价（xx元+xx元）
                        if (plusPrice > 0.0f) {
                            textFirst = "您的出价（" + newPrice + "元+" + plusPrice + "元）";
                        } else {
                            textFirst = "您的出价（" + newPrice + "元）";
                        }
                        tvSecond.setText(textFirst);
                        // The branches are checked in order and the first matching customization
                        // picks the format string; the ShiFu format gets no poundage argument.
                        if (CustomizedConfigHelp.isGuangHuiCustomization(getActivity())) {
                            textThird = String.format(getActivity().getString(R.string.service_fee_prompt_message_guanghui), ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万",
                                    +auctionComputeAct.getMyCommission() + "元", auctionComputeAct.getMyPoundage() + "元");
                        } else if (CustomizedConfigHelp.isJiuYuHuiCustomization(getActivity())) {
                            textThird = String.format(getActivity().getString(R.string.service_fee_prompt_message_jiuyuhui), ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万",
                                    +auctionComputeAct.getMyCommission() + "元", auctionComputeAct.getMyPoundage() + "元");
                        } else if (CustomizedConfigHelp.isDaChangHangCustomization(getActivity())) {
                            textThird = String.format(getActivity().getString(R.string.service_fee_prompt_message_dachanghang), ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万",
                                    +auctionComputeAct.getMyCommission() + "元", auctionComputeAct.getMyPoundage() + "元");
                        } else if (CustomizedConfigHelp.isShiFuCustomization(getActivity())) {
                            textThird = String.format(getActivity().getString(R.string.service_fee_prompt_message_shifu), ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万",
                                    +auctionComputeAct.getMyCommission() + "元");
                        } else {
                            textThird = String.format(getActivity().getString(R.string.service_fee_prompt_message), ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万",
                                    +auctionComputeAct.getMyCommission() + "元", auctionComputeAct.getMyPoundage() + "元");
                        }
                        if (Utils.stringIsNullOrEmpty(textThird)) {
                            textThird = "";
                        }
                        // Four leading tabs indent the fee text inside its row.
                        tvThird.setText("\t\t\t\t" + textThird);
                    } else if (type == 2) {
                        tvFirst.setVisibility(View.VISIBLE);
                        tvSecond.setVisibility(View.GONE);
                        tvThird.setVisibility(View.VISIBLE);

                        //您的出价（万元）
                        textFirst = ArithUtils.floatPrice(ArithUtils.add(newPrice, plusPrice)) + "万元";
                        tvFirst.setText(textFirst);
                        //可用券抵扣服务费提示
                        if ("1".equals(getResources().getString(R.string.use_cardticket))) {
                            firstIntro = responseInfo.result.getIsShowCoupon() == 1 && responseInfo.result.getCouponAmount() != null && responseInfo.result.getCouponAmount() > 0
                                    ? "（可用券抵扣服务费" : "";
                            String couponUnitStr = Utils.stringIsValid(firstIntro) ? responseInfo.result.getCouponAmount() + "元" : "";
                            String couponEnuStr = Utils.stringIsValid(firstIntro) ? "）" : "";
                            textSecond = firstIntro + couponUnitStr + couponEnuStr;
                            SpannableString ss = new SpannableString(textSecond);
                            AbsoluteSizeSpan spWordSize = new AbsoluteSizeSpan(DisplayUtil.sp2px(getActivity(), 12));
                            ss.setSpan(spWordSize, 0, textSecond.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.c_999999));
                            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.font_color_orange));
                            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.c_999999));

                            ss.setSpan(colorSpan1, 0, firstIntro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(colorSpan2, firstIntro.length(), firstIntro.length() + couponUnitStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(colorSpan3, firstIntro.length() + couponUnitStr.length(), textSecond.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvFirstIntro.setVisibility(View.VISIBLE);
                            tvFirstIntro.setText(ss);
                        } else {
                            tvFirstIntro.setVisibility(View.GONE);
                        }

                        // Builds the same fee text as the type 1 branch, with the same order of
                        // customization checks.
                        if (CustomizedConfigHelp.isGuangHuiCustomization(getActivity())) {
                            textThird = String.format(getActivity().getString(R.string.service_fee_prompt_message_guanghui), ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万",
                                    +auctionComputeAct.getMyCommission() + "元", auctionComputeAct.getMyPoundage() + "元");
                        } else if (CustomizedConfigHelp.isJiuYuHuiCustomization(getActivity())) {
                            textThird = String.format(getActivity().getString(R.string.service_fee_prompt_message_jiuyuhui), ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万",
                                    +auctionComputeAct.getMyCommission() + "元", auctionComputeAct.getMyPoundage() + "元");
                        } else if (CustomizedConfigHelp.isDaChangHangCustomization(getActivity())) {
                            textThird = String.format(getActivity().getString(R.string.service_fee_prompt_message_dachanghang), ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万",
                                    +auctionComputeAct.getMyCommission() + "元", auctionComputeAct.getMyPoundage() + "元");
                        } else if (CustomizedConfigHelp.isShiFuCustomization(getActivity())) {
                            textThird = String.format(getActivity().getString(R.string.service_fee_prompt_message_shifu), ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万",
                                    +auctionComputeAct.getMyCommission() + "元");
                        } else {
                            textThird = String.format(getActivity().getString(R.string.service_fee_prompt_message), ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万",
                                    +auctionComputeAct.getMyCommission() + "元", auctionComputeAct.getMyPoundage() + "元");
                        }
                        if (Utils.stringIsNullOrEmpty(textThird)) {
                            textThird = "";
                        }
                        tvThird.setText("\t\t\t\t" + textThird);
                    }

                    // The confirm button is wired only here, after the fee data is stored, so a
                    // bid cannot start before auctionComputeAct is set.
                    Utils.isFastDoubleClick(tvOk);
                    tvOk.setOnClickListener(CWAVDetailAutomaticFragment.this);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the progress dialog never stays open after this
                // request.
                progressDialog.dismiss();
            }
        });
    }

    private void auctionBidPrice() {
        // Network info may be missing; the IP and city fields then fall back to empty strings.
        CommonNetworksInfo commonNetworksInfo = CommonNetworksHelper.getCommonNetworksInfo(getActivity());

        // These setters fill subRequest, which request already wraps, so request carries the new
        // values without being rebuilt.
        subRequest.setDealerID(account.getUserID());
        subRequest.setAuctionItemID(car.getAuctionItemID());
        subRequest.setBidPrice(ArithUtils.add(newPrice, plusPrice));
        subRequest.setBidPriceType(type);
        subRequest.setDeviceType(1);
        subRequest.setDeviceTypeDetail(deceiveRemark);
        subRequest.setSourceType(pageSource);
        subRequest.setIp(commonNetworksInfo != null ? commonNetworksInfo.getClientIP() : "");
        subRequest.setCityName(commonNetworksInfo != null ? commonNetworksInfo.getCityName() : "");
        service.auctionBidPrice(request, new BussinessCallBack<Integer>() {

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                int code = 0;
                String message = "";
                // A bid counts as successful only when the server returns a positive integer; a
                // null response or a result of 0 or less is a failure.
                if (responseInfo != null && responseInfo.result != null && responseInfo.result > 0) {
                    code = 1;
                    message = "您出价成功!";
                } else {
                    code = 0;
                    message = "您出价失败!";
                }
                // A non-empty error message attached through the user tag replaces the default
                // text, even when the bid succeeded.
                if (getUserTag() instanceof TotalCountData) {
                    TotalCountData totalCount = (TotalCountData) getUserTag();
                    if (totalCount != null && Utils.stringIsValid(totalCount.getErrorMsg())) {
                        message = totalCount.getErrorMsg();
                    }
                }
                Utils.toast(getActivity(), message);
                if (code != 0 && mListener != null) {
                    // auctionComputeAct cannot be null here, because onClick starts the bid only
                    // after that check.
                    mListener.click(car, auctionComputeAct.getMyBuyPrice(), auctionComputeAct.getMyCommission(), auctionComputeAct.getMyPoundage());
                }
                // The dialog closes after both success and failure; the toast above tells the user
                // the outcome.
                dismiss();
            }

            @Override
            public void onBussinessException(int errCode, String errMsg) {
                // Error code -100 opens a separate failure dialog with the server message; every
                // other code shows a plain alert and leaves this dialog open.
                if (errCode == -100) {
                    CWAVAutomaticPriceFailFragment failFragment = CWAVAutomaticPriceFailFragment.newInstance(errMsg);
                    failFragment.show(getActivity().getSupportFragmentManager(), "failDialog");
                } else {
                    Utils.alert(getActivity(), Utils.toString(errMsg));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    //设置设备信息
    private void setDeceiveDetail() {
        try {
            deceiveRemark += android.os.Build.MODEL + ",";//手机型号
        } catch (Exception e) {
        }

        try {
            deceiveRemark += android.os.Build.VERSION.SDK_INT + ",";//系统SDK版本
        } catch (Exception e) {
        }

        try {
            deceiveRemark += android.os.Build.VERSION.RELEASE;//系统版本号
        } catch (Exception e) {
        }
    }
}
