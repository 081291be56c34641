/*
 * A bottom-sheet dialog that confirms an auction bid. newInstance packs the page source, bid type,
 * base price and car into arguments, and onCreateView reads them back. onViewCreated prepares the
 * reusable request objects and device string, then initLayout starts a fee lookup for types 1 and
 * 2. A successful lookup fills auctionComputeAct, shows the price and fee lines and only then
 * attaches the OK listener. Tapping OK sends the bid with the plusPrice chosen in initLayout,
 * tells the listener on success and closes the sheet through the animated dismiss.
 */
package com.beldetor.business.fragment.auction;

import android.graphics.Color;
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
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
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

public class CWAVAutomaticFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Obtained in onViewCreated; both the fee lookup and the bid submission go through it, so
     * neither can run before the view is created.
     */
    private CWAuctionService service;
    /**
     * One non-cancelable dialog shared by the fee lookup and the bid; each call swaps its message
     * before showing it and hides it in its own onFinish.
     */
    private LoadingDialog progressDialog;

    private View mRootView;
    private ImageView ivClose;
    private TextView tvFirst;
    private TextView tvFirstIntro;
    private TextView tvSecond;
    private TextView tvThird;
    private TextView tvOk;
    private TextView tvMsg;
    private LinearLayout llCustomPrice;

    private CWAccount account;
    /**
     * Wraps subRequest; both are created once and reused, and auctionBidPrice overwrites every
     * field of subRequest before each send.
     */
    private CWParamsRequest<CWAuctionBidPriceRequest> request;
    private CWAuctionBidPriceRequest subRequest;
    /**
     * Wraps auctionBidPriceRequest; setParam runs only when the wrapper is first built, so later
     * lookups work by mutating that same inner object in place.
     */
    private CWParamsRequest<CWAuctionComputeActRequest> commissionRequest;
    private CWAuctionComputeActRequest auctionBidPriceRequest;
    /**
     * Holds the result of the latest fee lookup. It is set back to null when a lookup starts, and
     * onClick refuses to bid while it is null.
     */
    private AuctionComputeAct auctionComputeAct;

    private int pageSource = 0;
    /**
     * 1 bids newPrice plus plusPrice, 2 bids newPrice alone, and any other value skips the fee
     * lookup; it is also sent as the bid price type.
     */
    private int type = -1;
    private float newPrice = 0;

    private CWASCarGetPageListComplete car;
    /**
     * Filled by setDeceiveDetail as "model,sdkInt,release", for example "X1,28,9", and sent as the
     * device detail of the bid.
     */
    private String deceiveRemark = "";
    private OnClickListener mListener;

    /**
     * Stays 0 unless initLayout's type 1 branch sets it, so for type 2 the bid price newPrice +
     * plusPrice equals newPrice.
     */
    private float plusPrice = 0; //加价幅度

    // 是否正在执行隐藏动画
    private boolean isAnimation = false;

    /**
     * Called only after a successful bid, with the buy price and commission from the fee lookup
     * rather than the raw bid price.
     */
    public interface OnClickListener {
        void click(CWASCarGetPageListComplete carEntity, float price, float commission);
    }

    /**
     * If no listener is set, a successful bid only shows a toast and closes the sheet.
     */
    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * The bundle keys must match the ones onCreateView reads. The car goes in with
     * putSerializable, so its class has to be Serializable to survive the bundle.
     */
    public static CWAVAutomaticFragment newInstance(int pageSource,
                                                    int type,
                                                    float newPrice,
                                                    CWASCarGetPageListComplete car) {
        CWAVAutomaticFragment vaf = new CWAVAutomaticFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageSource", pageSource);
        bundle.putInt("type", type);
        bundle.putFloat("newPrice", newPrice);
        bundle.putSerializable("car", car);
        vaf.setArguments(bundle);
        return vaf;
    }

    /**
     * requestWindowFeature has to run before the dialog gets any content, so it comes first.
     * Arguments must come from newInstance, because getArguments() is dereferenced with no null
     * check.
     */
    @SuppressWarnings("deprecation")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        pageSource = getArguments().getInt("pageSource");
        type = getArguments().getInt("type");
        newPrice = getArguments().getFloat("newPrice");
        car = (CWASCarGetPageListComplete) getArguments().getSerializable("car");
        // Created here because onViewCreated, which runs next, may start a fee lookup that shows
        // this dialog at once.
        progressDialog = Utils.createNotCanceledDialog(getActivity(), "加载中...");

        // The root view is kept so dismiss can play the slide-down animation on it; slideToUp
        // plays the matching entry animation.
        mRootView = inflater.inflate(R.layout.cw_fragment_av_automatic_price, container, false);
        AnimationUtils.slideToUp(mRootView);
        return mRootView;
    }

    /**
     * The order matters: views are bound before initLayout touches them, and initLayout sets
     * plusPrice before the warning check below reads it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化布局
        bindLayout(view);

        service = ServiceUtils.getService(getActivity(), CWAuctionService.class);
        account = UserUtils.getCurrUser(getActivity());
        // The null checks keep the existing request objects if the view is created again on the
        // same fragment instance.
        if (subRequest == null) {
            subRequest = new CWAuctionBidPriceRequest();
        }
        if (request == null) {
            request = new CWParamsRequest<>();
            request.setParam(subRequest);
        }

        //设置设备信息
        setDeceiveDetail();

        //设置布局
        initLayout();

        //初始化状态
        if (car.getNewCarPrice() > 0 && ArithUtils.add(newPrice, plusPrice) > car.getNewCarPrice()) {
            // Shown when a guide price exists and the bid exceeds it. For example, a guide price
            // of 20 with newPrice 19.8 and plusPrice 0.3 gives 20.1 > 20, so the warning shows. A
            // guide price of 0 disables the check.
            tvMsg.setText("您的出价已高于新车指导价哦！");
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the message line's space reserved so the layout does not
            // jump when the warning toggles.
            tvMsg.setText(" ");
            tvMsg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing goes through the overridden dismiss, so the slide-down animation plays first.
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.tvOk) {
            // auctionComputeAct is null until a fee lookup succeeds, and also while a new lookup
            // is in flight, so a bid cannot go out without a fee result.
            if (auctionComputeAct == null) {
                Utils.toast(getActivity(), "获取佣金失败，请重新出价！");
                return;
            }
            // Reuses the shared progress dialog; the bid callback's onFinish hides it again.
            progressDialog.setMessage("出价中...");
            progressDialog.show();
            auctionBidPrice();
        }
    }

    /**
     * Repeat calls during the slide-down are ignored. The real DialogFragment dismiss runs only
     * when the animation finishes, which covers the close button, outside touches and the end of a
     * bid.
     */
    @Override
    public void dismiss() {
        if (isAnimation) {
            return;
        }
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                //DialogFragment真正消失
                isAnimation = false;
                CWAVAutomaticFragment.super.dismiss();
            }
        });
    }

    /**
     * Looks up every view the fragment changes later; it must run before initLayout and before any
     * fee callback updates these views.
     */
    private void bindLayout(View view) {
        llCustomPrice = (LinearLayout) view.findViewById(R.id.llCustomPrice);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        tvFirst = (TextView) view.findViewById(R.id.tvFirst);
        tvFirstIntro = (TextView) view.findViewById(R.id.tvFirstIntro);
        tvSecond = (TextView) view.findViewById(R.id.tvSecond);
        tvThird = (TextView) view.findViewById(R.id.tvThird);
        tvOk = (TextView) view.findViewById(R.id.tvOk);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);

    }

    /**
     * The bid type decides whether a fee lookup runs first. For types 1 and 2 the OK listener is
     * attached only in the lookup's success path.
     */
    private void initLayout() {
        if (type == 1) {
            //已登录、已关注且拍卖状态为4时才加上加价幅度
            plusPrice = 0;
            // The increment applies only when the user is logged in, the car is followed
            // (isCollect 1) and the auction time status is 4. For example, newPrice 10 with a fare
            // increase of 0.2 looks up fees at 10.2.
            if (UserUtils.isLogin(getActivity())) {
                if (car.getIsCollect() == 1 && car.getAucitonTimeStatus() == 4) {
                    plusPrice = car.getFareIncreaseAmount();
                }
            }
            getAuctionComputeAct(ArithUtils.add(newPrice, plusPrice));
        } else if (type == 2) {
            getAuctionComputeAct(newPrice);
        } else {
            // Other types attach the OK listener at once without any lookup, so auctionComputeAct
            // stays null and tapping OK only shows the commission-failure toast.
            Utils.isFastDoubleClick(tvOk);
            tvOk.setOnClickListener(this);
        }

        llCustomPrice.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    /**
     * 获取佣金及服务费
     *
     * @param price 出价
     */
    private void getAuctionComputeAct(float price) {
        // The request objects are built lazily and reused; each call only updates the item ID and
        // bid price.
        if (auctionBidPriceRequest == null) {
            auctionBidPriceRequest = new CWAuctionComputeActRequest();
        }
        auctionBidPriceRequest.setAuctionItemID(car.getAuctionItemID());
        auctionBidPriceRequest.setBidPrice(price);
        if (commissionRequest == null) {
            commissionRequest = new CWParamsRequest<>();
            commissionRequest.setParam(auctionBidPriceRequest);
        }
        progressDialog.setMessage("获取佣金中...");
        progressDialog.show();
        // Clearing the old result before the call keeps onClick from bidding on stale fees while
        // this lookup is pending.
        auctionComputeAct = null;
        service.getAuctionComputeAct(commissionRequest, new BussinessCallBack<AuctionComputeAct>() {
            @Override
            public void onSuccess(ResponseInfo<AuctionComputeAct> responseInfo) {
                // The response can arrive after the fragment has detached or its activity is
                // finishing; returning here avoids touching views and resources that are gone.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                if (responseInfo != null && responseInfo.result != null) {
                    auctionComputeAct = responseInfo.result;
                    // Type 1 shows all three lines, including the breakdown of base price plus
                    // increment; type 2 below hides that second line.
                    if (type == 1) {
                        tvFirst.setVisibility(View.VISIBLE);
                        tvSecond.setVisibility(View.VISIBLE);
                        tvThird.setVisibility(View.VISIBLE);

                        String price = ArithUtils.floatPrice(ArithUtils.add(newPrice, plusPrice)) + "万元";
                        tvFirst.setText(price);

                        // The coupon hint shows only when the use_cardticket string resource is
                        // "1"; otherwise the intro line is removed.
                        if("1".equals(getResources().getString(R.string.use_cardticket))) {
                            String msgHead = "";
                            // With no usable coupon, msgHead stays empty, so the whole message is
                            // empty and the spans below cover empty ranges.
                            if (responseInfo.result.getIsShowCoupon() == 1 && responseInfo.result.getCouponAmount() != null && responseInfo.result.getCouponAmount() > 0) {
                                msgHead = "（可用券抵扣服务费";
                            }
                            String couponAmount = Utils.stringIsValid(msgHead) ? responseInfo.result.getCouponAmount() + "元" : "";
                            String msgTail = Utils.stringIsValid(msgHead) ? "）" : "";
                            String msg = msgHead + couponAmount + msgTail;

                            // The whole text is 12sp; the head is gray, the amount orange and the
                            // closing bracket gray. With an amount that prints as "50", the text
                            // "（可用券抵扣服务费50元）" has 13 chars: gray 0–9, orange 9–12, gray 12–13.
                            SpannableString spannableString = new SpannableString(msg);
                            spannableString.setSpan(new AbsoluteSizeSpan(
                                            DisplayUtil.sp2px(getActivity(), 12)),
                                    0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_999999)), 0, msgHead.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_orange)), msgHead.length(), spannableString.length() - msgTail.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_999999)), spannableString.length() - msgTail.length(), spannableString.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvFirstIntro.setVisibility(View.VISIBLE);
                            tvFirstIntro.setText(spannableString);
                        } else {
                            tvFirstIntro.setVisibility(View.GONE);
                        }

                        // newPrice and plusPrice are concatenated as raw floats, so 10 and 0.2
                        // display as "10.0" and "0.2".
                        String second = "您的出价（" + newPrice + "元+" + plusPrice + "元）";
                        tvSecond.setText(second);

                        String third = "";
                        // Each customization check picks its own format string; the ShiFu variant
                        // receives only the buy price and commission, with no poundage argument.
                        if (CustomizedConfigHelp.isGuangHuiCustomization(getActivity())) {
                            third = String.format(getActivity().getString(R.string.service_fee_prompt_message_guanghui),
                                    (ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万"),
                                    (auctionComputeAct.getMyCommission() + "元"),
                                    (auctionComputeAct.getMyPoundage() + "元"));
                        } else if (CustomizedConfigHelp.isJiuYuHuiCustomization(getActivity())) {
                            third = String.format(getActivity().getString(R.string.service_fee_prompt_message_jiuyuhui),
                                    (ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万"),
                                    (auctionComputeAct.getMyCommission() + "元"),
                                    (auctionComputeAct.getMyPoundage() + "元"));
                        }else if(CustomizedConfigHelp.isDaChangHangCustomization(getActivity())){
                            third = String.format(getActivity().getString(R.string.service_fee_prompt_message_dachanghang),
                                    (ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万"),
                                    (auctionComputeAct.getMyCommission() + "元"),
                                    (auctionComputeAct.getMyPoundage() + "元"));
                        }else if(CustomizedConfigHelp.isShiFuCustomization(getActivity())){
                            third = String.format(getActivity().getString(R.string.service_fee_prompt_message_shifu),
                                    (ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万"),
                                    (auctionComputeAct.getMyCommission() + "元"));
                        }else {
                            third = String.format(getActivity().getString(R.string.service_fee_prompt_message),
                                    (ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万"),
                                    (auctionComputeAct.getMyCommission() + "元"),
                                    (auctionComputeAct.getMyPoundage() + "元"));
                        }

                        third = Utils.stringIsNullOrEmpty(third) ? "" : third;
                        // The four tab characters indent the first line of the fee text.
                        tvThird.setText("\t\t\t\t" + third);
                    } else if (type == 2) {
                        tvFirst.setVisibility(View.VISIBLE);
                        tvSecond.setVisibility(View.GONE);
                        tvThird.setVisibility(View.VISIBLE);

                        // Type 2 shows only newPrice, with no increment.
                        String price = ArithUtils.floatPrice(newPrice) + "万元";
                        tvFirst.setText(price);

                        if("1".equals(getResources().getString(R.string.use_cardticket))) {
                            String msgHead = "";
                            if (responseInfo.result.getIsShowCoupon() == 1 && responseInfo.result.getCouponAmount() != null && responseInfo.result.getCouponAmount() > 0) {
                                msgHead = "（可用券抵扣服务费";
                            }
                            String couponAmount = Utils.stringIsValid(msgHead) ? responseInfo.result.getCouponAmount() + "元" : "";
                            String msgTail = Utils.stringIsValid(msgHead) ? "）" : "";
                            String msg = msgHead + couponAmount + msgTail;

                            SpannableString spannableString = new SpannableString(msg);
                            spannableString.setSpan(new AbsoluteSizeSpan(
                                            DisplayUtil.sp2px(getActivity(), 12)),
                                    0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_999999)), 0, msgHead.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_orange)), msgHead.length(), spannableString.length() - msgTail.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_999999)), spannableString.length() - msgTail.length(), spannableString.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvFirstIntro.setVisibility(View.VISIBLE);
                            tvFirstIntro.setText(spannableString);
                        } else {
                            tvFirstIntro.setVisibility(View.GONE);
                        }

                        String third = "";
                        if (CustomizedConfigHelp.isGuangHuiCustomization(getActivity())) {
                            third = String.format(getActivity().getString(R.string.service_fee_prompt_message_guanghui),
                                    (ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万"),
                                    (auctionComputeAct.getMyCommission() + "元"),
                                    (auctionComputeAct.getMyPoundage() + "元"));
                        } else if (CustomizedConfigHelp.isJiuYuHuiCustomization(getActivity())) {
                            third = String.format(getActivity().getString(R.string.service_fee_prompt_message_jiuyuhui),
                                    (ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万"),
                                    (auctionComputeAct.getMyCommission() + "元"),
                                    (auctionComputeAct.getMyPoundage() + "元"));
                        }else if(CustomizedConfigHelp.isDaChangHangCustomization(getActivity())){
                            third = String.format(getActivity().getString(R.string.service_fee_prompt_message_dachanghang),
                                    (ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万"),
                                    (auctionComputeAct.getMyCommission() + "元"),
                                    (auctionComputeAct.getMyPoundage() + "元"));
                        }else if(CustomizedConfigHelp.isShiFuCustomization(getActivity())){
                            third = String.format(getActivity().getString(R.string.service_fee_prompt_message_shifu),
                                    (ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万"),
                                    (auctionComputeAct.getMyCommission() + "元"));
                        }else {
                            third = String.format(getActivity().getString(R.string.service_fee_prompt_message),
                                    (ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice()) + "万"),
                                    (auctionComputeAct.getMyCommission() + "元"),
                                    (auctionComputeAct.getMyPoundage() + "元"));
                        }

                        third = Utils.stringIsNullOrEmpty(third) ? "" : third;
                        tvThird.setText("\t\t\t\t" + third);
                    }
                    // OK becomes clickable only once a fee result has arrived, so a failed lookup
                    // leaves it without a listener on the type 1 and 2 paths.
                    Utils.isFastDoubleClick(tvOk);
                    tvOk.setOnClickListener(CWAVAutomaticFragment.this);
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorMsg) {
                // Only shows the server message; auctionComputeAct stays null, so bidding remains
                // blocked.
                Utils.alert(getActivity(), Utils.toString(errorMsg));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs on both success and failure, so the loading dialog never stays up after the
                // lookup.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fills the subRequest already wrapped in request, then sends it. The bid price is always
     * recomputed as newPrice + plusPrice, and device type is fixed at 1.
     */
    private void auctionBidPrice() {
        CommonNetworksInfo commonNetworksInfo = CommonNetworksHelper.getCommonNetworksInfo(getActivity());
        subRequest.setDealerID(account.getUserID());
        subRequest.setAuctionItemID(car.getAuctionItemID());
        subRequest.setBidPrice(ArithUtils.add(newPrice, plusPrice));
        subRequest.setBidPriceType(type);
        subRequest.setDeviceType(1);
        subRequest.setDeviceTypeDetail(deceiveRemark);
        subRequest.setSourceType(pageSource);
        // When no network info is available, the IP and city are sent as empty strings.
        subRequest.setIp(commonNetworksInfo != null ? commonNetworksInfo.getClientIP() : "");
        subRequest.setCityName(commonNetworksInfo != null ? commonNetworksInfo.getCityName() : "");

        service.auctionBidPrice(request, new BussinessCallBack<Integer>() {
            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                String errorMsg = "";
                int status = 0;
                // The bid counts as successful only when the server returns a positive integer; a
                // null or non-positive result counts as failure.
                if (responseInfo != null && responseInfo.result != null && responseInfo.result > 0) {
                    status = 1;
                    errorMsg = "您出价成功!";
                } else {
                    errorMsg = "您出价失败!";
                }
                // A non-empty error message carried in a TotalCountData tag replaces the default
                // success or failure text.
                if (getUserTag() != null && getUserTag() instanceof TotalCountData) {
                    TotalCountData data = (TotalCountData) getUserTag();
                    if (data != null && Utils.stringIsValid(data.getErrorMsg())) {
                        errorMsg = data.getErrorMsg();
                    }
                }
                Utils.toast(getActivity(), errorMsg);
                // The sheet closes after either outcome; the listener fires only on success and
                // reads prices from the stored fee result.
                if (status != 0 && mListener != null) {
                    mListener.click(car, auctionComputeAct.getMyBuyPrice(), auctionComputeAct.getMyCommission());
                }
                dismiss();
            }

            @Override
            public void onBussinessException(int errorCode, String errorMsg) {
                // Error code -100 opens a separate failure dialog with the server message; other
                // errors show an alert. In both cases this sheet stays open.
                if (errorCode == -100) {
                    CWAVAutomaticPriceFailFragment.newInstance(errorMsg)
                            .show(getActivity().getSupportFragmentManager(), "failDialog");
                } else {
                    Utils.alert(getActivity(), Utils.toString(errorMsg));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the "出价中..." dialog that onClick showed, whatever the outcome.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Each field is appended in its own try block, so if one of them throws, the others are still
     * recorded. With model "X1", SDK 28 and release "9", the result is "X1,28,9".
     */
    private void setDeceiveDetail() {
        try {
            deceiveRemark = deceiveRemark + Build.MODEL + ",";
        } catch (Exception ignored) {
        }

        try {
            deceiveRemark = deceiveRemark + Build.VERSION.SDK_INT + ",";
        } catch (Exception ignored) {
        }

        try {
            deceiveRemark = deceiveRemark + Build.VERSION.RELEASE;
        } catch (Exception ignored) {
        }
    }

    public interface CommissionListener {
        public void resultCallback(Float value);
    }

    /**
     * Window attributes are set in onStart because the dialog's window is ready by then. The
     * window fills the screen and anchors to the bottom, and its background is made transparent so
     * only the inflated layout is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        //调整底部显示
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        //解决背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch that reaches the decor view's own listener, meaning no child view consumed it,
        // closes the sheet. Events later in the same gesture call dismiss again but are ignored
        // while the animation runs.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }
}
