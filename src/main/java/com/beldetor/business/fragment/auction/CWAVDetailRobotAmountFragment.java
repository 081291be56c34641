/*
 * Bottom-sheet dialog in which a dealer sets a ceiling for automatic (robot) bidding on one
 * auction car. newInstance stores the page source, a type and the car in the arguments, and
 * onCreateView reads them and slides the view up. onStart pins the window to the bottom at full
 * width, and onViewCreated computes the current price before initLayout wires a custom numeric
 * keyboard. Each edit re-runs check(false) to recolour the OK key, while OK runs check(true),
 * fetches the public config and sends the robot-bid request. A successful bid notifies the
 * registered OnClickListener, and dismissal goes through a slide-down animation.
 */
package com.beldetor.business.fragment.auction;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.auction.CWAuctionRobotBidPriceRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.entity.common.PublicConfig;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.view.keyboard.CWKeyboardUtil;
import com.beldetor.business.view.keyboard.CWNumberKeyBoardView;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.entity.CommonNetworksInfo;
import com.beldetor.library.helper.CommonNetworksHelper;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.AnimationUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 拍卖详情-自动出价Fragment
 */
public class CWAVDetailRobotAmountFragment extends DialogFragment implements View.OnClickListener {

    private View mRootView;
    /**
     * Set while the slide-down animation runs, so repeated dismiss calls, such as several outside
     * touches, start it only once.
     */
    private boolean isAnimation = false;

    private int pageSource = 0;
    private int type = -1;

    private LoadingDialog progressDialog;
    private CWAccount account;
    private CWASDetailComplete car;
    /**
     * The price a bid has to beat, taken from getCurPrice; it is zeroed just before a bid is sent
     * and recomputed in the request's onFinish.
     */
    private float curPrice = 0f;
    private CWAuctionService service;
    private CWAuctionRobotBidPriceRequest subRequest;
    private CWParamsRequest<CWAuctionRobotBidPriceRequest> request;

    private LinearLayout llCustomPrice;
    private ImageView ivClose;
    private TextView tvPlusIntro;
    private TextView tvMsg;
    private EditText etPrice;
    private CWNumberKeyBoardView keyBoardView;

    /**
     * Null until the first setKeyBoardView call, so that call always sets an OK background; after
     * that the background changes only when validity flips.
     */
    private Boolean lastCustomPriceOK;

    private OnClickListener mListener;

    /**
     * The ceiling actually sent, kept in a field so the success callback can pass it to the
     * listener.
     */
    private float resultPrice;

    public static CWAVDetailRobotAmountFragment newInstance(int pageSource, int type, CWASDetailComplete car) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageSource", pageSource);
        bundle.putInt("type", type);
        bundle.putSerializable("car", car);
        CWAVDetailRobotAmountFragment fragment = new CWAVDetailRobotAmountFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Any touch that reaches the decor view dismisses the dialog and consumes the event.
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
        // A window feature has to be requested before the dialog's content is set, which is why
        // this runs first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Relies on the arguments from newInstance; without them getArguments() is null and these
        // reads throw.
        pageSource = getArguments().getInt("pageSource");
        type = getArguments().getInt("type");
        car = (CWASDetailComplete) getArguments().getSerializable("car");

        mRootView = inflater.inflate(R.layout.cw_fragment_av_detail_robot_price, container, false);
        AnimationUtils.slideToUp(mRootView);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        curPrice = getCurPrice();
        initLayout(view);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.ivClose) {
            dismiss();

        } else if (id == R.id.llCustomPrice) {

        }
    }

    @Override
    public void dismiss() {
        // The real DialogFragment dismissal runs only in the animation's onFinish.
        if (isAnimation) {
            return;
        }
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                CWAVDetailRobotAmountFragment.super.dismiss();
            }
        });
    }

    private void initLayout(View view) {
        service = ServiceUtils.getService(getActivity(), CWAuctionService.class);
        account = UserUtils.getCurrUser(getActivity());

        // Both objects are created once. request holds subRequest as its param, so the fields that
        // auctionBidPrice sets on subRequest change the payload that gets sent.
        if (subRequest == null) {
            subRequest = new CWAuctionRobotBidPriceRequest();
        }
        if (request == null) {
            request = new CWParamsRequest<>();
            request.setParam(subRequest);
        }

        progressDialog = Utils.createNotCanceledDialog(getActivity(), "加载中...");

        llCustomPrice = (LinearLayout) view.findViewById(R.id.llCustomPrice);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        tvPlusIntro = (TextView) view.findViewById(R.id.tvPlusIntro);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        etPrice = (EditText) view.findViewById(R.id.etPrice);
        keyBoardView = (CWNumberKeyBoardView) view.findViewById(R.id.keyboardView);

        tvPlusIntro.setText("每次加价" + car.getFareIncreaseAmount() + "元");
        tvMsg.setText("请填写机器人加价全额上限");
        keyBoardView.setVisibility(View.GONE);

        final CWKeyboardUtil keyboardUtil = new CWKeyboardUtil(getActivity(), view);
        keyboardUtil.setOnOkClick(new CWKeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                // check(true) writes the first failure to tvMsg and blocks the bid. The amount is
                // parsed before the config call because the callback runs later, and a missing
                // config arrives as null.
                if (check(true)) {
                    progressDialog.setMessage("出价中...");
                    progressDialog.show();
                    // Zeroing curPrice here makes resultPrice in auctionBidPrice equal to the
                    // entered amount, e.g. 60000 is sent as 60000 rather than added to the current
                    // price.
                    curPrice = 0f;
                    final float newPrice = Float.parseFloat(etPrice.getText().toString());
                    new CommonInfoHelper(getActivity()).getPublicConfig(true,
                            new CommonInfoHelper.CommonCallback<PublicConfig>() {

                                @Override
                                public void report(ResponseInfo<PublicConfig> responseInfo) {
                                    PublicConfig config = null;
                                    if (responseInfo != null && responseInfo.result != null) {
                                        config = responseInfo.result;
                                    }
                                    auctionBidPrice(config, newPrice);
                                }
                            });
                }
            }
        });
        keyboardUtil.setOnCancelClick(new CWKeyboardUtil.onCancelClick() {
            @Override
            public void onCancellClick() {
                dismiss();
            }
        });
        etPrice.setFocusable(true);
        etPrice.setFocusableInTouchMode(true);

        llCustomPrice.setOnClickListener(this);

        // Re-attaches the custom keyboard on every touch; returning false lets the EditText still
        // handle the touch for focus and the cursor.
        etPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.attachTo(etPrice);
                return false;
            }
        });
        ivClose.setOnClickListener(this);

        etPrice.addTextChangedListener(etPriceWatcher);
        setKeyBoardView();
    }

    /**
     * Fills the shared subRequest and posts it, using "" for IP and city when no network info
     * exists. A positive result toasts success, reports resultPrice to the listener with 0 as the
     * anonymous price, and dismisses. Any other success response toasts failure and also
     * dismisses. Business exceptions leave the dialog open: code -100 opens
     * CWAVAutomaticPriceFailFragment with the server message, and other codes toast it.
     */
    private void auctionBidPrice(PublicConfig config, float newPrice) {
        CommonNetworksInfo info = CommonNetworksHelper.getCommonNetworksInfo(getActivity());
        resultPrice = curPrice + newPrice;
        subRequest.setDealerID(account.getUserID());
        subRequest.setAuctionItemID(car.getAuctionItemID());  //拍卖车标识
        subRequest.setBidMaxPrice(resultPrice);  //机器人价格  当前价格+输入的机器人价格
        subRequest.setBidEachPrice(car.getFareIncreaseAmount());  //每次加价
        subRequest.setDeviceType(1);   //设备类型：1手机（安卓）
        subRequest.setDeviceTypeDetail(getDeceiveDetail());
        subRequest.setSourceType(pageSource);
        subRequest.setIp(info != null ? info.getClientIP() : "");
        subRequest.setCityName(info != null ? info.getCityName() : "");

        service.auctionRobotBidPrice(request, new BussinessCallBack<Integer>() {
            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                if (responseInfo != null && responseInfo.result != null && responseInfo.result > 0) {
                    Utils.toast(getActivity(), "您出价成功!");
                    if (mListener != null) {
                        mListener.click(car, resultPrice, 0);
                    }

                } else {
                    Utils.toast(getActivity(), "您出价失败!");
                }
                dismiss();
            }

            @Override
            public void onBussinessException(int code, String msg) {
                if (code == -100) {
                    CWAVAutomaticPriceFailFragment.newInstance(msg)
                            .show(getActivity().getSupportFragmentManager(), "failDialog");

                } else {
                    Utils.toast(getActivity(), Utils.toString(msg));
                }
            }

            @Override
            public void onFinish() {
                // The progress dialog is closed here for success and error alike, and the current
                // price is restored for the next check.
                super.onFinish();
                progressDialog.dismiss();
                curPrice = getCurPrice();
            }
        });
    }


    private float getCurPrice() {
        float startPrice = 0f;
        // Chooses the base price from the auction time status. Statuses 1 and 2 use the minimum
        // price, and 3 and 4 use the larger of max and min. Other statuses do the same unless
        // auctionType is 2, which uses the minimum. Example: status 3, min 50000 and max 52000
        // give 52000.
        switch (car.getAucitonTimeStatus()) {
            case 1:
            case 2:
                startPrice = car.getMinPrice();
                break;
            case 3:
            case 4:
                startPrice = car.getMaxPrice() > car.getMinPrice() ? car.getMaxPrice() : car.getMinPrice();
                break;
            default:
                if (car.getAuctionType() == 2) {
                    startPrice = car.getMinPrice();
                } else {
                    startPrice = car.getMaxPrice() > car.getMinPrice() ? car.getMaxPrice() : car.getMinPrice();
                }
                break;
        }

        return startPrice;
    }

    /**
     * Produces "model,sdkInt,release"; each part has its own try, so one failure does not drop the
     * others.
     */
    private String getDeceiveDetail() {
        String deviceInfo = "";
        try {
            deviceInfo += Build.MODEL + ",";//手机型号
        } catch (Exception ex) {
        }
        try {
            deviceInfo += Build.VERSION.SDK_INT + ",";//API等级
        } catch (Exception ex) {
        }
        try {
            deviceInfo += Build.VERSION.RELEASE;//发行版本号
        } catch (Exception ex) {
        }
        return deviceInfo;
    }

    /**
     * 检查错误
     */
    private boolean check(boolean showError) {
        // Applies the rules in order and stops at the first failure, writing its message only when
        // showError is true. A bid fails if the text is unparsable (including empty), if the price
        // is not above the minimum price or is not a multiple of 100 (5050 leaves 50 and fails),
        // if it is not above the dealer's previous bid, or if it is below curPrice plus two
        // increments.
        String priceStr = etPrice.getText().toString();
        float price = 0;
        try {
            price = Float.parseFloat(priceStr);
        } catch (Exception ex) {
            if (showError) {
                tvMsg.setText("请输入有效金额哦！");
            }
            return false;
        }

        if (price <= car.getMinPrice()) {
            if (showError) {
                tvMsg.setText("您的出价小于起拍价哦！");
            }
            return false;
        }

        if (price % 100 != 0) {
            if (showError) {
                tvMsg.setText("出价金额必须是100的倍数");
            }
            return false;
        }

        // 仅提示，不阻止出价
        if (car.getNewCarPrice() > 0 && price > car.getNewCarPrice()) {
            if (showError) {
                tvMsg.setText("您的出价已高于新车指导价哦！");
            }
        }

        if (car.getMyBidPrice() >= price) {
            if (showError) {
                tvMsg.setText("您的本次出价小于您的上次出价哦！");
            }
            return false;
        }

        // Example: curPrice 52000 with an increment of 200 requires at least 52400, so 52300 is
        // rejected and the message shows 52400.0, since the sum is a float.
        if (price < (curPrice + (car.getFareIncreaseAmount()) * 2)) {
            if (showError) {
                tvMsg.setText("您的本次出价不能低于" + (curPrice + (car.getFareIncreaseAmount()) * 2) + "元哦！");
            }
            return false;
        }

        return true;
    }

    TextWatcher etPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setKeyBoardView();
        }
    };

    private void setKeyBoardView() {
        // Autoboxing check(false) yields the cached Boolean.TRUE or Boolean.FALSE, so the identity
        // comparison with lastCustomPriceOK works as a value comparison.
        Boolean customPriceOK = check(false);
        if (lastCustomPriceOK != customPriceOK) {
            lastCustomPriceOK = customPriceOK;
            int drawableId = lastCustomPriceOK == true
                    ? R.drawable.cw_bg_keyboard_ok_blue
                    : R.drawable.cw_bg_keyboard_ok_gray;
            keyBoardView.setOKBackground(drawableId);
        }
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Callback for a successful robot bid; this dialog passes the sent ceiling as auctionPrice and
     * 0 as anonymousPrice.
     */
    public interface OnClickListener {

        void click(CWASDetailComplete car, float auctionPrice, float anonymousPrice);
    }
}
