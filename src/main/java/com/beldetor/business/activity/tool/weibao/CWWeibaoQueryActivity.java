/*
 * Lets the user type a VIN on a custom letter and digit keyboard, decode it, see the brand and the
 * points price, and then pay for a maintenance-record query from their points account. Each edit
 * of the VIN clears the earlier results and parses the text again. A successful parse looks up the
 * brand in the local database and asks for the service price. The points account loads when the
 * screen is created and again whenever it restarts. The query button reads this shared state,
 * which the async callbacks fill in: parse result, price, brand and account. It creates an order,
 * records it against the auction item and opens the payment confirmation page, which can close
 * this screen by returning RESULT_OK.
 */
package com.beldetor.business.activity.tool.weibao;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.activity.treasure.CWMyIntegralActivity;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.dto.common.AuctionItemWbCreateRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.common.VinRequest;
import com.beldetor.business.dto.pay.MemberShipRequest;
import com.beldetor.business.dto.pay.WXCreateOrderRequest;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.VinCodeInfo;
import com.beldetor.business.entity.common.WBQueryUseIntegralAndPrice;
import com.beldetor.business.entity.pay.MemberShip;
import com.beldetor.business.entity.pay.WXCreatePayOrderAPPData;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.webapi.common.pay.PayService;
import com.beldetor.library.db.Databases;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.customkeyboardview.tools.LettersDigitKeyboardUtil;
import com.beldetor.library.view.xrefreshview.utils.LogUtils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 维保信息查询页
 *
 */
public class CWWeibaoQueryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the payment confirmation page. onActivityResult closes this screen only
     * when that page returns this code with RESULT_OK.
     */
    private final int REQUEST_CODE_FINISH = 100;

    private ImageView ivBrand;
    private TextView tvBrandName;
    private Button btnQueryCheck;
    private LinearLayout layoutFadongji, layoutVin;
    private EditText etVin, etFadongji;

    /**
     * VIN taken from the "vin" intent extra. When it is present, initLayout puts it into etVin, so
     * it is parsed right away through the text watcher.
     */
    private String vin;
    private CWAccount userNameInfo;
    private LoadingDialog progressDialog, vinProgressDialog;
    private LettersDigitKeyboardUtil lettersDigitKeyboardUtil;
    private DbManager dbUtils;
    private AsyncImageLoader imageLoader;
    /**
     * Set only by a VIN parse callback and cleared on every edit, so null means there is no usable
     * VIN for an order.
     */
    private VinCodeInfo vinCodeInfo;
    /**
     * Local brand row matched by the parsed brand id. It stays null when there is no numeric id,
     * no matching row or a database error, and the order is then sent without a brand id.
     */
    private CWCarBrand carBrand;
    /**
     * Points account. It is null until getMemberShipByMemberShipID succeeds, and onClick will not
     * create an order while it is null.
     */
    private MemberShip memberShip;
    private TextView tvWeibaoIntegral;
    /**
     * Price and engine rule for the current VIN, set by getWBQueryUseIntegralAndPrice. Both
     * onClick and the order callback treat null as a VIN that has not been parsed.
     */
    private WBQueryUseIntegralAndPrice wbQueryUseIntegralAndPrice;

    private PayService payService;
    /**
     * Defaults to 0 when the intent has no "AuctionItemID". It is passed as is to
     * auctionItemWbCreate.
     */
    private int auctionItemID;
    private List<String> lingmuVincodes;
    private List<String> nazhijieVincodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibao_query);
        vin = getIntent().getStringExtra("vin");
        auctionItemID = getIntent().getIntExtra("AuctionItemID", 0);
        // init must run before initLayout. initLayout may set the prefilled VIN, which starts
        // parseVIN, and that needs vinProgressDialog, dbUtils and imageLoader to exist.
        init();
        initLayout();

        // Uses progressDialog and userNameInfo, so it also depends on init having run first.
        getMemberShipByMemberShipID();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnQueryCheck) {
            // Both values are null while a parse is pending or after it failed, and both are
            // cleared again by any later edit of the VIN.
            if (vinCodeInfo == null || wbQueryUseIntegralAndPrice == null) {
                Utils.toast(this, "请输入正确的vin码");
                return;
            }
            // The engine number is required only when the price response sets IsRequiredEngine to
            // 1 and the engine row is visible. A value of only spaces counts as empty because the
            // text is trimmed first.
            if (wbQueryUseIntegralAndPrice.getIsRequiredEngine() == 1 && layoutFadongji.getVisibility() == View.VISIBLE && !Utils.stringIsValid(etFadongji.getText().toString().trim())) {
                Utils.toast(this, "亲，发动机号不能为空哦~");
                return;
            }
            // The order is charged to the points account, which loads only for a stored user. Until
            // it has loaded, the lookup runs again and shows why it fails.
            if (memberShip == null) {
                getMemberShipByMemberShipID();
                return;
            }

            WXCreateOrderRequest wxCreateOrderRequest = new WXCreateOrderRequest();
            // userNameInfo is non-null here: memberShip can only be set after the lookup, and the
            // lookup returns early when there is no user.
            wxCreateOrderRequest.setCreateUser(userNameInfo.getUserLoginName() + "");
            wxCreateOrderRequest.setEngine(etFadongji.getText().toString().trim());
            wxCreateOrderRequest.setLicensePlate("");
            wxCreateOrderRequest.setVin(etVin.getText().toString().trim());
            wxCreateOrderRequest.setMemberShipID(Utils.toString(memberShip.getMemberID()));
            // The brand id is optional, but the brand name always comes from the parse result.
            if (carBrand != null) {
                wxCreateOrderRequest.setBrandID(carBrand.getId());
            }
            wxCreateOrderRequest.setBrandName(vinCodeInfo.getBrandName());
            wxCreateOrderRequest.setOrderSorce(UserUtils.getUserGroupID(CWWeibaoQueryActivity.this));
            wxCreateOrderRequest.setServicePriceNo(wbQueryUseIntegralAndPrice.getServicePriceNo());
            createOrderToPay(wxCreateOrderRequest);
        } else if (id == R.id.btnAddIntegral) {
            // The "amount" extra for the points screen is the account's service price as a float.
            // It is 0 when the account or its price is missing.
            Float servicePrice = 0f;
            if (memberShip != null && memberShip.getServicePrice() != null) {
                servicePrice = memberShip.getServicePrice().floatValue();
            }
            Intent intent = new Intent(this, CWMyIntegralActivity.class);
            intent.putExtra("amount", servicePrice);
            Utils.startIntent(this, intent);
        } else if (id == R.id.tvTitleRight) {
            // Reached through the header's right-hand text, because initLayout passes this
            // activity to the header helper as the click listener.
            Utils.startActivity(this, CWWeibaoHistoryActivity.class);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads the balance on return, for example after topping up on the points screen.
        getMemberShipByMemberShipID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FINISH && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void init() {
        // Two separate non-cancelable dialogs: one for account and order calls, and one passed to
        // VIN parsing, so one request never dismisses the other's dialog.
        progressDialog = Utils.createNotCanceledDialog(this, "加载中...");
        vinProgressDialog = Utils.createNotCanceledDialog(this, "解析中");

        dbUtils = Databases.create(this);
        imageLoader = AsyncImageLoaderFactory.getImageLoader(this);
        payService = ServiceUtils.getService(this, PayService.class);
        // May be null. In that case the account lookup only shows a toast, memberShip stays null
        // and the query button never creates an order.
        userNameInfo = UserUtils.getCurrUser(this);
    }

    private void initLayout() {
        new CWActivityHeaderHelper(this).initHeader("维保信息查询", true, "查询记录", this);

        ImageView ivWeibaoBanner = (ImageView) findViewById(R.id.ivWeibaoBanner);
        ivBrand = (ImageView) findViewById(R.id.ivBrand);
        tvBrandName = (TextView) findViewById(R.id.tvBrandName);
        btnQueryCheck = (Button) findViewById(R.id.btnQueryCheck);
        btnQueryCheck.setOnClickListener(this);

        tvWeibaoIntegral = (TextView) findViewById(R.id.tvWeibaoIntegral);
        Button btnAddIntegral = (Button) findViewById(R.id.btnAddIntegral);
        btnAddIntegral.setOnClickListener(this);

        layoutVin = (LinearLayout) findViewById(R.id.layoutVin);
        layoutFadongji = (LinearLayout) findViewById(R.id.layoutFadongji);
        etVin = (EditText) findViewById(R.id.etVin);
        etFadongji = (EditText) findViewById(R.id.etFadongji);

        // The watcher is attached before the prefill so that setText itself starts the first
        // parse.
        etVin.addTextChangedListener(vinTextWatcher);
        if (Utils.stringIsValid(vin)) {
            etVin.setText(vin);
        }

        //加载软键盘
        LinearLayout llKeyboard = (LinearLayout) findViewById(R.id.llKeyboard);
        TextView tvCloseKeyboard = (TextView) findViewById(R.id.tvCloseKeyboard);
        KeyboardView keyboardView = (KeyboardView) findViewById(R.id.keyboardView);
        lettersDigitKeyboardUtil = new LettersDigitKeyboardUtil(this, llKeyboard, tvCloseKeyboard, keyboardView, etVin);
        lettersDigitKeyboardUtil.setOnKeyBoardClick(new LettersDigitKeyboardUtil.OnKeyBoardClick() {
            @Override
            public void onClickOk(String str) {
                // OK parses the current text again even though the watcher has already parsed it
                // on each change. A null Editable is treated as empty, which only clears the
                // state.
                String value = etVin.getText() == null ? "" : etVin.getText().toString();
                parseVIN(value);
            }
        });
        tvCloseKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lettersDigitKeyboardUtil.hideKeyboard();
            }
        });
        // While etVin has focus, the system input method is suppressed and the custom keyboard is
        // shown; losing focus hides it.
        etVin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    lettersDigitKeyboardUtil.hideKeyboard();
                } else {
                    lettersDigitKeyboardUtil.hideSoftInputMethod(etVin);
                    lettersDigitKeyboardUtil.showKeyboard();
                }
            }
        });
        // Touching the field shows the custom keyboard even when etVin already has focus, since no
        // focus change fires then.
        etVin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lettersDigitKeyboardUtil.hideSoftInputMethod(etVin);
                lettersDigitKeyboardUtil.showKeyboard();
                // Returning false lets the EditText still handle the touch itself, for cursor
                // placement and focus.
                return false;
            }
        });
    }

    /**
     * Each call first clears the previous parse result, service price, brand and brand views. This
     * way an edited or invalid VIN never leaves old data behind for the query button.
     */
    private void parseVIN(final String vin) {
        vinCodeInfo = null;
        wbQueryUseIntegralAndPrice = null;
        ivBrand.setVisibility(View.GONE);
        tvBrandName.setVisibility(View.GONE);
        carBrand = null;
        // Empty text, or text that does not match the VIN pattern such as a partly typed code,
        // stops here with all state cleared, so the query button refuses it.
        if (!Utils.stringIsValid(vin) || !ValueConst.vincodePattern.matcher(vin).matches()) {
            return;
        }

        // The parse runs asynchronously with vinProgressDialog. Everything below runs in its
        // callback and only when the result is non-null.
        parseVinCode2(etVin, new CommonInfoHelper.CommonCallback<VinCodeInfo>() {
            @Override
            public void report(ResponseInfo<VinCodeInfo> responseInfo) {
                lettersDigitKeyboardUtil.hideKeyboard();
                vinCodeInfo = responseInfo.result;
                if (vinCodeInfo != null) {
                    if (Utils.stringIsValid(vinCodeInfo.getBrandName())) {
                        tvBrandName.setVisibility(View.VISIBLE);
                        tvBrandName.setText(Utils.isNull(vinCodeInfo.getBrandName()));
                    }

                    //获取维保使用积分
                    getWBQueryUseIntegralAndPrice();

                    // The brand lookup runs only for a numeric brand id. It takes the first local
                    // CWCarBrand row with that id, and the logo is shown only if its drawable
                    // loads.
                    if (Utils.isNumeric(vinCodeInfo.getBrandID())) {
                        try {
                            carBrand = (CWCarBrand) dbUtils.selector(CWCarBrand.class).where("id", "=", Utils.toString(vinCodeInfo.getBrandID())).findFirst();
                            if (carBrand != null) {
                                imageLoader.loadDrawable(carBrand.getImgUrl(), new AsyncImageLoader.ImageCallback() {
                                    @Override
                                    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                                        if (imageDrawable != null) {
                                            ivBrand.setVisibility(View.VISIBLE);
                                            ivBrand.setImageDrawable(imageDrawable);
                                        }
                                    }
                                }, null);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }
        }, vinProgressDialog);
    }

    /**
     * Every change, including the prefill and keyboard input, leads to a full parseVIN. That reset
     * is what keeps the stored state in step with the field.
     */
    private TextWatcher vinTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String vin = "";
            if (s != null) {
                vin = s.toString();
            }
            parseVIN(vin);
        }
    };

    /**
     * 创建订单并跳转到支付确认页
     *
     * @param request 订单请求
     */
    private void createOrderToPay(final WXCreateOrderRequest request) {
        // The button stays disabled while the order request is in flight, so repeated taps cannot
        // create duplicate orders. onFinish enables it again and dismisses the dialog.
        progressDialog.setMessage("准备查询中...");
        btnQueryCheck.setEnabled(false);
        progressDialog.show();
        payService.createOrder(request, new BussinessCallBack<WXCreatePayOrderAPPData>() {
            @Override
            public void onBussinessException(int errorCode, String errorMsg) {
                Utils.toast(CWWeibaoQueryActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(ResponseInfo<WXCreatePayOrderAPPData> responseInfo) {
                final WXCreatePayOrderAPPData result = responseInfo.result;
                if (result != null && Utils.stringIsValid(result.getOrderNo())) {
                    // The auction-item record is sent as soon as an order number exists, before
                    // the price check below. Its outcome is only logged and does not affect
                    // navigation.
                    auctionItemWbCreate(result.getOrderNo());

                    // The price can be cleared by a VIN edit while the order request is pending.
                    // In that case the order exists but the user only gets an alert and stays on
                    // this screen.
                    if (wbQueryUseIntegralAndPrice == null) {
                        Utils.alert(CWWeibaoQueryActivity.this, "亲，Vin解析异常，请重试！");
                        return;
                    }

                    Intent intent = new Intent(CWWeibaoQueryActivity.this, CWPaymentConfirmationActivity.class);
                    intent.putExtra("brandId", Utils.toNumeric(request.getBrandID()));
                    intent.putExtra("brandName", Utils.toString(request.getBrandName()));
                    intent.putExtra("vin", etVin.getText().toString().trim());
                    intent.putExtra("orderNo", result.getOrderNo());
                    intent.putExtra("isVinForm", true);
                    intent.putExtra("isFromWBQuery", true);
                    // The servicePrice extra carries the points cost from the price response, not
                    // the account's service price.
                    intent.putExtra("servicePrice", Utils.toNumeric(wbQueryUseIntegralAndPrice.getServicePoint()));
                    // Started for a result, so that an RESULT_OK answer from the confirmation page
                    // closes this screen too.
                    startActivityForResult(intent, REQUEST_CODE_FINISH);

                } else {
                    Utils.alert(CWWeibaoQueryActivity.this, "亲，查询失败,请重试");
                    return;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
                btnQueryCheck.setEnabled(true);
            }
        });
    }

    /**
     * 维保车辆信息查询中心买车记录
     *
     * @param wbOrderNo 维保订单号
     */
    private void auctionItemWbCreate(String wbOrderNo) {
        CWParamsRequest<AuctionItemWbCreateRequest> paramsRequest = new CWParamsRequest<AuctionItemWbCreateRequest>();
        AuctionItemWbCreateRequest paramRequest = new AuctionItemWbCreateRequest();
        paramRequest.setAuctionItemID(auctionItemID);
        paramRequest.setWbOrderNo(wbOrderNo);
        // The record type is fixed at 0, and the VIN is the trimmed field text at the time the
        // order succeeded.
        paramRequest.setWbType(0);
        paramRequest.setVin(Utils.toString(etVin.getText().toString().trim()));
        // Reads the current user again instead of using the field. The dealer id is left unset
        // when no user is stored.
        CWAccount userNameInfo2 = UserUtils.getCurrUser(this);
        if (userNameInfo2 != null) {
            paramRequest.setDealerID(userNameInfo2.getUserID());
        }
        paramsRequest.setParam(paramRequest);

        payService.auctionItemWbCreate(paramsRequest, new BussinessCallBack<Integer>() {
            @Override
            public void onBussinessException(int errorCode, String errorMsg) {
                LogUtils.e(Utils.toString(errorMsg));
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                if (responseInfo != null) {
                    LogUtils.i("记录成功");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 根据用户ID获取积分账户
     */
    private void getMemberShipByMemberShipID() {
        if (userNameInfo == null) {
            Utils.toast(this, "用户为空");
            return;
        }

        progressDialog.setMessage("查询积分中...");
        progressDialog.show();

        // The account is looked up by the user's merchant id, converted to a string.
        MemberShipRequest request = new MemberShipRequest(Utils.toString(userNameInfo.getBeldetorPersonMerchantID()));
        payService.getMemberShipByMemberShipID(request, new BussinessCallBack<MemberShip>() {
            @Override
            public void onBussinessException(int errorCode, String errorMsg) {
                Utils.toast(CWWeibaoQueryActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(ResponseInfo<MemberShip> responseInfo) {
                // A null result clears memberShip and shows 0 points, so the next query tap
                // repeats this lookup instead of ordering.
                memberShip = responseInfo.result;
                if (memberShip != null) {
                    // A current point value of 120, for example, is shown as a tab followed by
                    // "120分".
                    tvWeibaoIntegral.setText("\t" + Utils.toNumeric(memberShip.getCurrentPoint()) + "分");

                } else {
                    tvWeibaoIntegral.setText("\t" + 0 + "分");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 获取维保使用积分
     */
    private void getWBQueryUseIntegralAndPrice() {
        VinRequest request = new VinRequest();
        // Brand and manufacturer names are sent only when a parse result exists. The VIN is always
        // the trimmed field text.
        if (vinCodeInfo != null) {
            request.setBrandName(vinCodeInfo.getBrandName());
            request.setCatalogName(vinCodeInfo.getManufactoryName());
        }
        request.setVin(etVin.getText().toString().trim());
        payService.getWBQueryUseIntegralAndPrice(request, new BussinessCallBack<WBQueryUseIntegralAndPrice>() {
            @Override
            public void onBussinessException(int errorCode, String errorMsg) {
                Utils.toast(CWWeibaoQueryActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(ResponseInfo<WBQueryUseIntegralAndPrice> responseInfo) {
                // An empty result leaves the price unset, so the query is refused, and keeps the
                // button text. There is no onFinish handler because this call shows no dialog.
                if (responseInfo.result != null) {
                    wbQueryUseIntegralAndPrice = responseInfo.result;
                    btnQueryCheck.setText((wbQueryUseIntegralAndPrice.getServicePoint()) + "积分立即查询");
                }
            }
        });
    }

}
