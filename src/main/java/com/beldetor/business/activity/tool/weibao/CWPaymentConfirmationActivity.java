/*
 * Runs the payment-confirmation screen for a VIN query order, reached from the maintenance-record
 * flow or the car-history flow as chosen by the sourceType extra. init reads the order number,
 * VIN, brand and price from the Intent, then loads the price and the merchant's point balance;
 * getMemberShipByMemberShipID compares the two and pre-checks balance, WeChat or Alipay. On
 * submit, the chosen channel's checkTo method asks the server for an order: balance payment
 * completes on the server, while WeChat and Alipay hand the returned parameters to the local
 * client app. WeChat results come back through wxReceiver and Alipay results through handler, and
 * their success alerts set RESULT_OK and finish. An optional coupon picked in
 * CWCardTicketDialogFragment is sent as cardTicketNo and lowers the displayed total.
 */
package com.beldetor.business.activity.tool.weibao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.AuctionItemWbCreateRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.common.VinRequest;
import com.beldetor.business.dto.pay.MemberShipRequest;
import com.beldetor.business.dto.pay.OrderResultByOrderNoRequest;
import com.beldetor.business.dto.pay.WXUnionOrderStrByOrderNoRequest;
import com.beldetor.business.dto.user.CWGetDealerCardTicketListByAppPayRequest;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.WBQueryUseIntegralAndPrice;
import com.beldetor.business.entity.pay.CBSQueryByAliPay;
import com.beldetor.business.entity.pay.MemberShip;
import com.beldetor.business.entity.pay.WXUnifiedOrderResult;
import com.beldetor.business.entity.user.CWDealerCardTicketList;
import com.beldetor.business.entity.user.CWDealerCardTicketListItem;
import com.beldetor.business.fragment.user.CWCardTicketDialogFragment;
import com.beldetor.business.webapi.common.pay.PayService;
import com.beldetor.business.webapi.user.CWCardTicketService;
import com.beldetor.library.db.Databases;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.PreferenceHelper;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.alipay.AliPayHelper;
import com.beldetor.library.util.alipay.entity.AliPayResult;
import com.beldetor.library.util.weixinpay.CheckWXDisplay;
import com.beldetor.library.util.weixinpay.WeiXinPayHelper;
import com.beldetor.library.util.weixinpay.dto.WeiXinPayReq;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.ResponseInfo;

import java.math.BigDecimal;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 支付页
 */
public class CWPaymentConfirmationActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Values of the sourceType Intent extra. init falls back to SOURCE_TYPE_WEIBAO when the extra
	 * is absent, and the server calls pick their endpoint and request fields by comparing against
	 * these two.
	 */
	public static final int SOURCE_TYPE_WEIBAO = 1;//来源为平台维保
	public static final int SOURCE_TYPE_CHEPU = 2;//来源为车谱

	private LinearLayout layoutBalancePayChannel, layoutWeixinPayChannel, layoutAlipayPayChannel; //支付方式

	private TextView tvTitle;
	private ImageView ivTitleBack;

	/**
	 * onCheckedChanged keeps these mutually exclusive, so at most one is checked. onClick reads
	 * them in the order balance, WeChat, Alipay to pick payChannel.
	 */
	private CheckBox checkboxBalancePay, checkboxWeixin, checkboxAlipay;
	private TextView tvPoints, tvServicePrice, tvVinCode;
	private LinearLayout layoutBrand;
	private SimpleDraweeView ivBrandImg;
	private TextView tvBrandName;
	private TextView tvPayTotalIntro;
	private TextView tvPayTotal;
	private Button btnPaymentCommit;

	private LinearLayout llMyCarTicket;
	private TextView tvMyCardTicket;
	/**
	 * Local database opened in onCreate. init reads CWCarBrand rows from it when the Intent lacks
	 * a brand name or image.
	 */
	private DbManager dbUtils;
	/**
	 * progressDialog covers the price and balance lookups, and payProgressDialog covers an order
	 * request.
	 */
	private LoadingDialog progressDialog, payProgressDialog;

	private PayService payService;
	private CWAccount userNameInfo;
	private boolean isVinForm; //是否包含VIN码
	private String vin;
	/**
	 * Merchant account loaded by getMemberShipByMemberShipID. onClick refuses to pay while it is
	 * null, and the WeChat and balance requests read its member ID.
	 */
	private MemberShip memberShip;
	/**
	 * Price returned for the VIN by getWBQueryUseIntegralAndPrice. It is preferred over
	 * memberShip's price when comparing points, and over the servicePrice extra when computing the
	 * coupon total. A null result leaves the previous value in place.
	 */
	private WBQueryUseIntegralAndPrice wbQueryUseIntegralAndPrice;
	/**
	 * Required together with vin: without both extras, init alerts and finishes. Every pay request
	 * sends it.
	 */
	private String orderNo;
	/**
	 * Price text from the Intent. It is shown in tvServicePrice and tvPayTotal, compared with
	 * points in the car-history flow, and used for the coupon total when no queried price exists.
	 */
	private String servicePrice;
	/**
	 * Read only in the car-history flow, and sent with each of its order requests.
	 */
	private String servicePriceNO;
	/**
	 * Set in onClick before the confirm dialog and read again in its okAlert callback, so the
	 * callback uses the channel fixed at submit time.
	 */
	private EnumConst.PayChannel payChannel;
	private boolean callbackShowResult;
	/**
	 * Preference file beldetor_wx_pay, shared with the WeChat pay flow. The "source" key written
	 * in onCreate is what wxReceiver checks before acting on a result.
	 */
	private PreferenceHelper helper;

	/**
	 * Read once in init. onBackPressed, onRestart and every pay method branch on it.
	 */
	private int sourceType;///数据来源

	//获取用户卡券列表
	private CWGetDealerCardTicketListByAppPayRequest cardTicketListByAppPayRequest;
	private CWCardTicketService cardTicketService;
	/**
	 * Also passed to CWCardTicketDialogFragment, so the count request and the coupon list ask for
	 * the same type.
	 */
	private final String CARDTICKET_TYPE_WEIBAO_PRICE = "CT00002"; //平台维保卡券类型编码
	private CWCardTicketDialogFragment cardTicketDialogFragment;
	/**
	 * Null means no coupon is chosen. Each pay request sends its card number or null, and balance
	 * payment is refused while a coupon is set.
	 */
	private CWDealerCardTicketListItem selCardTicketItem;//选中的卡券

	private View viewWeiXinLine;


	/**
	 * Receives the Alipay result: callLocalAlipay passes this Handler to AliPayHelper.alipayReq.
	 * Only what 2017 is handled, and its obj is cast to AliPayResult; any other message is
	 * ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 2017: {

				AliPayResult payResult = (AliPayResult) msg.obj;
				// A null result, or one not marked as paid, takes the failure alert and leaves the
				// screen open.
				if (payResult != null && payResult.isHasPaid()) {
					Utils.alert(CWPaymentConfirmationActivity.this, "亲，支付宝支付成功", new Utils.AlertCallback() {
						@Override
						public void afterAlert() {
							//来源为平台维保
							if (sourceType == SOURCE_TYPE_WEIBAO) {
								if (!isVinForm) {
									setResult(RESULT_OK);
									finish();
								} else {
									setResult(RESULT_OK);
									finish();
								}
								//来源为车谱
							} else if (sourceType == SOURCE_TYPE_CHEPU) {
								setResult(RESULT_OK);
								finish();
							}
						}
					});
				} else {
					Utils.alert(CWPaymentConfirmationActivity.this, "亲，支付宝支付失败");
				}
			}
			break;
			default:
				break;
			}
		}
	};

	/**
	 * The receiver is registered and the "source" preference written before any payment can start,
	 * so a WeChat result broadcast reaches wxReceiver and passes its source check. dbUtils,
	 * payService and userNameInfo are set before init, which uses them. initLayout also runs
	 * before init, since init writes into the views initLayout looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cw_payment_confirmation);
		registerNewReceiver(wxReceiver, "code_wx_pay_callback");//注册微信支付回调receiver
		if (helper == null) {
			helper = new PreferenceHelper(CWPaymentConfirmationActivity.this,
					"beldetor_wx_pay");
		}
		// If another screen later writes a different value under this key, wxReceiver ignores
		// WeChat results until this screen's onCreate runs again.
		helper.setPrefString("source", "weibao");//标记当前调用微信支付的模块为平台维保

		progressDialog = Utils.createNotCanceledDialog(CWPaymentConfirmationActivity.this, "查询余额中...");
		payProgressDialog = Utils.createNotCanceledDialog(CWPaymentConfirmationActivity.this, "支付中");
		dbUtils = Databases.create(this);
		payService = ServiceUtils.getService(this, PayService.class);
		// May be null. getMemberShipByMemberShipID then only toasts, and auctionItemWbCreate sends
		// dealer ID 0.
		userNameInfo = UserUtils.getCurrUser(this);
		initLayout();
		init();
	}

	@Override
	public void onBackPressed() {
		// In the maintenance flow, back goes through closeActivity, which may open the history
		// screen first. In the car-history flow it is the default back.
		if (sourceType == SOURCE_TYPE_WEIBAO) {//来源为平台维保时，按关闭页面处理
			closeActivity();
		} else if (sourceType == SOURCE_TYPE_CHEPU) {
			super.onBackPressed();
		}
	}

	/**
	 * Binds the views and listeners, then decides which rows show. The coupon row and total follow
	 * the use_cardticket resource being "1", and the WeChat row shows only when CheckWXDisplay
	 * allows it and WeChat is installed. It also sets showWeiXinPay, which
	 * getMemberShipByMemberShipID later reads to choose the fallback channel.
	 */
	private void initLayout() {
		layoutBalancePayChannel = (LinearLayout) findViewById(R.id.layoutBalancePayChannel);
		viewWeiXinLine = findViewById(R.id.viewWeiXinLine);
		layoutWeixinPayChannel = (LinearLayout) findViewById(R.id.layoutWeixinPayChannel);
		layoutAlipayPayChannel = (LinearLayout) findViewById(R.id.layoutAlipayPayChannel);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("支付确认");

		ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		ivTitleBack.setOnClickListener(this);

		checkboxBalancePay = (CheckBox) findViewById(R.id.checkboxBalancePay);
		checkboxBalancePay.setOnCheckedChangeListener(this);
		checkboxWeixin = (CheckBox) findViewById(R.id.checkboxWeixin);
		checkboxWeixin.setOnCheckedChangeListener(this);
		checkboxAlipay = (CheckBox) findViewById(R.id.checkboxAlipay);
		checkboxAlipay.setOnCheckedChangeListener(this);

		tvPoints = (TextView) findViewById(R.id.tvPoints);
		tvServicePrice = (TextView) findViewById(R.id.tvServicePrice);
		tvVinCode = (TextView) findViewById(R.id.tvVinCode);
		layoutBrand = (LinearLayout) findViewById(R.id.layoutBrand);
		ivBrandImg = (SimpleDraweeView) findViewById(R.id.ivBrandImg);
		tvBrandName = (TextView) findViewById(R.id.tvBrandName);
		tvPayTotalIntro = (TextView) findViewById(R.id.tvPayTotalIntro);
		tvPayTotal = (TextView) findViewById(R.id.tvPayTotal);

		btnPaymentCommit = (Button) findViewById(R.id.btnPaymentCommit);
		btnPaymentCommit.setOnClickListener(this);

		llMyCarTicket = (LinearLayout) findViewById(R.id.llMyCarTicket);
		tvMyCardTicket = (TextView) findViewById(R.id.tvMyCardTicket);
		// Any resource value other than "1" hides the coupon row, the total label and the total
		// amount.
		boolean useCardTicket = "1".equals(getResources().getString(R.string.use_cardticket));
		llMyCarTicket.setVisibility(useCardTicket ? View.VISIBLE : View.GONE);

		//不使用现金券时，隐藏实付总价
		tvPayTotalIntro.setVisibility(useCardTicket ? View.VISIBLE : View.GONE);
		tvPayTotal.setVisibility(useCardTicket ? View.VISIBLE : View.GONE);

		if (useCardTicket) {
			// Fetched only when coupons are enabled. It fills the hint of tvMyCardTicket with the
			// count of usable coupons.
			getCanUsedCountByMyCardTicket();
			//显示我的卡券列表
			llMyCarTicket.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showMyCarTicketList();
				}
			});
		}
		// Checking WeChat here unchecks the other two through onCheckedChanged. The balance lookup
		// may change the choice again once the points are known.
		if (CheckWXDisplay.isSupportWXPayOfWeiBao(CWPaymentConfirmationActivity.this)) {
			WeiXinPayHelper weiXinPayHelper = new WeiXinPayHelper(this, getString(R.string.weixin_app_id));
			if (weiXinPayHelper.getMsgApi().isWXAppInstalled()) {
				//微信支付
				showWeiXinPay = true;
				checkboxWeixin.setChecked(true);
			} else {
				showWeiXinPay = false;
				viewWeiXinLine.setVisibility(View.GONE);
				layoutWeixinPayChannel.setVisibility(View.GONE);
				checkboxWeixin.setChecked(false);
			}
		} else {
			showWeiXinPay = false;
			//不满足微信支付条件：渠道过滤
			viewWeiXinLine.setVisibility(View.GONE);
			layoutWeixinPayChannel.setVisibility(View.GONE);
			checkboxWeixin.setChecked(false);
		}

		// Tapping anywhere on a row forwards to its checkbox, so onCheckedChanged runs just as for
		// a direct tap.
		layoutBalancePayChannel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkboxBalancePay.performClick();
			}
		});

		layoutWeixinPayChannel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkboxWeixin.performClick();
			}
		});

		layoutAlipayPayChannel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkboxAlipay.performClick();
			}
		});
	}

	/**
	 * True only when the WeChat row is visible. initLayout sets it before
	 * getMemberShipByMemberShipID reads it.
	 */
	private boolean showWeiXinPay = false;

	/**
	 * Reads the Intent for the active source type, shows the brand, and starts the price and
	 * balance requests. Without both vin and orderNo it closes the screen after an alert. The
	 * price labels are filled last, from servicePrice.
	 */
	private void init() {
		Intent intent = getIntent();
		this.sourceType = intent.getIntExtra("sourceType", SOURCE_TYPE_WEIBAO);//默认数据来源于平台维保

		String brandName = null, brandImg = null;
		int brandId = 0;
		if (sourceType == SOURCE_TYPE_WEIBAO) {
			this.isVinForm = intent.getBooleanExtra("isVinForm", false);
			this.isFromWBQuery = intent.getBooleanExtra("isFromWBQuery", false);
			// Put as an int by the query screens and as the page's string by the work-order link.
			this.servicePrice = intent.getExtras() != null ? Utils.toString(intent.getExtras().get("servicePrice")) : null;
			brandId = intent.getIntExtra("brandId", 0);

			brandImg = intent.getStringExtra("brandImg");
			brandName = intent.getStringExtra("brandName");
		} else if (sourceType == SOURCE_TYPE_CHEPU) {
			brandImg = getIntent().getStringExtra("brandImg");
			brandName = getIntent().getStringExtra("brandName");
			brandId = intent.getIntExtra("brandId", 0);
			auctionItemID = getIntent().getIntExtra("auctionItemID", 0);
			// The car-history flow reads the price as an int extra, defaulting to 0, and turns it
			// into text.
			servicePrice = Utils.toString(getIntent().getIntExtra("servicePrice", 0));
			servicePriceNO = getIntent().getStringExtra("servicePriceNO");
		}

		// The brand row starts hidden. It becomes visible only with a brand name from the Intent,
		// or with a name or image found by brandId.
		layoutBrand.setVisibility(View.GONE);
		ivBrandImg.setVisibility(View.GONE);

		// A name from the Intent wins and the database is not touched. The image is shown only if
		// its URL string is valid.
		if (Utils.stringIsValid(brandName)) {
			layoutBrand.setVisibility(View.VISIBLE);
			ivBrandImg.setVisibility(Utils.stringIsValid(brandImg) ? View.VISIBLE : View.GONE);
			ivBrandImg.setImageURI(Utils.toString(brandImg));
			tvBrandName.setText(Utils.toString(brandName));
		} else if (brandId > 0) {
			if (Utils.stringIsNullOrEmpty(brandImg) || Utils.stringIsNullOrEmpty(brandName)) {
				try {
					// Looks up the brand by id in the local CWCarBrand table. A missing row, or a
					// DbException that is only printed, leaves the Intent values as they were.
					CWCarBrand currCarBrand = dbUtils.selector(CWCarBrand.class).where("id", "=", Utils.toString(brandId)).findFirst();
					if (currCarBrand != null) {
						layoutBrand.setVisibility(View.VISIBLE);
						brandImg = currCarBrand.getImgUrl();
						brandName = currCarBrand.getName();
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}

			// For example, a database row with a name but no image URL shows the row with the name
			// and hides the image.
			layoutBrand.setVisibility(Utils.stringIsValid(brandImg) || Utils.stringIsValid(brandName) ? View.VISIBLE : View.GONE);
			ivBrandImg.setVisibility(Utils.stringIsValid(brandImg) ? View.VISIBLE : View.GONE);
			ivBrandImg.setImageURI(Utils.toString(brandImg));
			tvBrandName.setText(Utils.toString(brandName));
		}

		// Both extras are required. vin is sent with the price query and with auctionItemWbCreate;
		// orderNo goes with every pay request.
		if (intent.hasExtra("vin") && intent.hasExtra("orderNo")) {
			vin = intent.getStringExtra("vin");
			orderNo = intent.getStringExtra("orderNo");
			tvVinCode.setText("本次查询VIN码：" + vin);

			// The maintenance flow loads the queried price first and then the balance. The
			// car-history flow registers the order with auctionItemWbCreate and loads the balance
			// directly.
			if (sourceType == SOURCE_TYPE_WEIBAO) {
				getWBQueryUseIntegralAndPrice();
			} else if (sourceType == SOURCE_TYPE_CHEPU) {
				auctionItemWbCreate();
				getMemberShipByMemberShipID();
			}
		} else {
			// No request is started on this path; the alert's callback finishes the screen.
			Utils.alert(CWPaymentConfirmationActivity.this, "亲，查询条件不足，请返回~", new Utils.AlertCallback() {

				@Override
				public void afterAlert() {
					finish();
				}
			});
		}

		// Example: servicePrice "80" shows "80积分" and "80元". When Utils.stringIsNullOrEmpty
		// reports the price missing, both show "--".
		String servicePriceText = Utils.stringIsNullOrEmpty(servicePrice) ? "--" : servicePrice;
		tvServicePrice.setText(servicePriceText + "积分");
		tvPayTotal.setText(servicePriceText + "元");
	}

	/**
	 * Handles the pay button and the title back arrow. For the pay button it resolves the checked
	 * channel, refuses a coupon combined with balance payment, and requires memberShip before
	 * asking for confirmation. Only okAlert starts a payment.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnPaymentCommit) {
			payChannel = null;
			if (checkboxBalancePay.isChecked()) {
				payChannel = EnumConst.PayChannel.BALANCE_PAY;
			} else if (checkboxWeixin.isChecked()) {
				payChannel = EnumConst.PayChannel.WEIXIN_PAY;
			} else if (checkboxAlipay.isChecked()) {
				payChannel = EnumConst.PayChannel.ALIPAY;
			}
			if (payChannel == null) {
				Utils.toast(CWPaymentConfirmationActivity.this, "请选择支付方式");
				return;
			}

			// A selected coupon is accepted only with WeChat or Alipay. The toast returns before
			// any request is sent.
			if (selCardTicketItem != null && payChannel == EnumConst.PayChannel.BALANCE_PAY) {
				Utils.toast(CWPaymentConfirmationActivity.this, "亲，抵用券暂不支持卡券支付，请选择微信或支付宝支付。");
				return;
			}

			// Without merchant info it alerts and reloads the price and then the balance through
			// getWBQueryUseIntegralAndPrice, for either source type. The user must tap again once
			// memberShip is set.
			if (memberShip == null) {
				Utils.alert(CWPaymentConfirmationActivity.this, "商户信息为空");
				getWBQueryUseIntegralAndPrice();
			} else {
				Utils.fullAlert(CWPaymentConfirmationActivity.this, "亲，你确认支付吗？", new Utils.AlertFullCallback() {
					@Override
					public void okAlert() {
						// Each checkTo method first shows payProgressDialog and disables the
						// button until its request finishes.
						if (payChannel == EnumConst.PayChannel.BALANCE_PAY) {
							checkToBalancePay();
						} else if (payChannel == EnumConst.PayChannel.WEIXIN_PAY) {
							checkToWeixinPay();
						} else if (payChannel == EnumConst.PayChannel.ALIPAY) {
							checkToAliPay();
						}
					}

					@Override
					public void cancelAlert() {

					}
				});
			}
		} else if (v.getId() == R.id.ivTitleBack) {
			closeActivity();
		}
	}

	/**
	 * Keeps the three boxes exclusive. Checking one unchecks the other two, and those
	 * setChecked(false) calls re-enter this method with isChecked false, which only refreshes the
	 * button. Example: with WeChat checked, tapping Alipay unchecks WeChat and the button stays
	 * enabled. Tapping the checked Alipay again leaves none checked, and setPayLayout greys the
	 * button out.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (buttonView.getId() == R.id.checkboxBalancePay) {
				checkboxWeixin.setChecked(!isChecked);
				checkboxAlipay.setChecked(!isChecked);
			} else if (buttonView.getId() == R.id.checkboxWeixin) {
				checkboxAlipay.setChecked(!isChecked);
				checkboxBalancePay.setChecked(!isChecked);
			} else if (buttonView.getId() == R.id.checkboxAlipay) {
				checkboxWeixin.setChecked(!isChecked);
				checkboxBalancePay.setChecked(!isChecked);
			}
		}
		setPayLayout();
	}

	/**
	 * Reloads the balance whenever the screen returns from the stopped state, such as after the
	 * WeChat or Alipay app, so the points text is refreshed. The default channel is then chosen
	 * again from the new balance.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		//来源为平台维保
		if (sourceType == SOURCE_TYPE_WEIBAO) {
			getWBQueryUseIntegralAndPrice();
		}
		//来源为车谱
		else if (sourceType == SOURCE_TYPE_CHEPU) {
			getMemberShipByMemberShipID();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (wxReceiver != null) unregisterReceiver(wxReceiver);//注销微信支付回调receiver
	}


	/**
	 * Handles the WeChat pay result broadcast with action code_wx_pay_callback, reading the
	 * outcome from the boolean extra key_wx_pay_result. The "source" preference must read
	 * "weibao"; otherwise the broadcast is dropped. An intent without the result extra is ignored
	 * too.
	 */
	private BroadcastReceiver wxReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (helper == null) {
				helper = new PreferenceHelper(CWPaymentConfirmationActivity.this,
						"beldetor_wx_pay");
			}
			String source = helper.getPrefString("source", "");
			//剔除非模块调用微信支付的case
			if (!"weibao".equals(source)) {
				return;
			}
			if (intent != null && "code_wx_pay_callback".equals(intent.getAction()) && intent.hasExtra("key_wx_pay_result")) {
				//微信支付成功
				if (intent.getBooleanExtra("key_wx_pay_result", false)) {
					Utils.alert(CWPaymentConfirmationActivity.this, "亲，微信支付成功", new Utils.AlertCallback() {
						@Override
						public void afterAlert() {
							//来源为平台维保
							if (sourceType == SOURCE_TYPE_WEIBAO) {
								if (!isVinForm) {
									CWPaymentConfirmationActivity.this.setResult(RESULT_OK);
									finish();
								} else {
									CWPaymentConfirmationActivity.this.setResult(RESULT_OK);
									finish();
								}
								//来源为车谱
							} else if (sourceType == SOURCE_TYPE_CHEPU) {
								CWPaymentConfirmationActivity.this.setResult(RESULT_OK);
								finish();
							}
						}
					});
				}
				//微信支付失败
				else {
					Utils.alert(CWPaymentConfirmationActivity.this, "亲，微信支付失败");
				}
			}
		}
	};

	/**
	 * Set from the Intent only in the maintenance flow, and read only by closeActivity.
	 */
	private boolean isFromWBQuery; //是否来自维保查询

	/**
	 * Fetches the price for vin, storing it only when the result is non-null. It starts
	 * getMemberShipByMemberShipID from onFinish rather than onSuccess, so the balance lookup does
	 * not depend on a price having been stored. progressDialog is shown here and dismissed by the
	 * membership call.
	 */
	private void getWBQueryUseIntegralAndPrice() {

		progressDialog.show();
		// With balance cleared and disabled here, getMemberShipByMemberShipID checks it again only
		// when the points cover the price.
		checkboxBalancePay.setChecked(false);
		checkboxBalancePay.setEnabled(false);

		payService.getWBQueryUseIntegralAndPrice(new VinRequest(vin), new BussinessCallBack<WBQueryUseIntegralAndPrice>() {

			@Override
			public void onSuccess(ResponseInfo<WBQueryUseIntegralAndPrice> responseInfo) {
				if (responseInfo.result != null) {
					wbQueryUseIntegralAndPrice = responseInfo.result;
				}
			}

			@Override
			public void onBussinessException(int code, String message) {
				Utils.toast(CWPaymentConfirmationActivity.this, message);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				getMemberShipByMemberShipID();
			}

		});
	}

	/**
	 * When the screen was opened from the maintenance query, it opens CWWeibaoHistoryActivity
	 * before finishing; otherwise it only finishes.
	 */
	private void closeActivity() {
		if (isFromWBQuery) {
			Intent intent = new Intent(CWPaymentConfirmationActivity.this, CWWeibaoHistoryActivity.class);
			startActivity(intent);
		}
		finish();
	}

	/**
	 * Requests a balance-paid order with pay type "1205"; the server settles it, so no local app
	 * is involved. Both flows send the member ID, order number, user group as order source, app ID
	 * and coupon number; the car-history flow also sends servicePriceNO and uses its own endpoint.
	 * Success codes 1 and 2 finish with RESULT_OK, and 0 shows the server's error code and
	 * description. Any other code, or an empty response, shows a generic failure.
	 */
	private void checkToBalancePay() {
		payProgressDialog.show();
		// Disabled until onFinish so repeat taps do not resend the order during the request.
		btnPaymentCommit.setEnabled(false);

		//来源为平台维保
		if (sourceType == SOURCE_TYPE_WEIBAO) {
			WXUnionOrderStrByOrderNoRequest param = new WXUnionOrderStrByOrderNoRequest();

			param.setMemberShipID(Utils.toString(memberShip.getMemberID()));
			param.setOrderNo(orderNo);
			param.setOrderSorce(Utils.toString(UserUtils.getUserGroupID(CWPaymentConfirmationActivity.this)));

			// The literal "APPID" is sent only for a UAT build whose weixin_app_id resource is
			// empty; otherwise the resource value is sent.
			String appid = Utils.isUatApp(CWPaymentConfirmationActivity.this) && Utils.stringIsNullOrEmpty(getString(R.string.weixin_app_id)) ?
					"APPID" : getString(R.string.weixin_app_id);
			param.setAppid(appid);
			param.setPayType("1205"); //余额支付
			param.setCardTicketNo(selCardTicketItem != null ? selCardTicketItem.getCardTicketNo() : null);
			payService.getUnionOrderStrByOrderNo(param, new BussinessCallBack<WXUnifiedOrderResult>() {

				@Override
				public void onSuccess(ResponseInfo<WXUnifiedOrderResult> responseInfo) {
					if (responseInfo != null && responseInfo.result != null) {
						final WXUnifiedOrderResult resultData = responseInfo.result;
						//1：成功，2：后台成功，0：失败
						if (resultData.getSuccess() == 2) {
							Utils.alert(CWPaymentConfirmationActivity.this, "亲，支付完成", new Utils.AlertCallback() {
								@Override
								public void afterAlert() {
									if (!isVinForm) {
										setResult(RESULT_OK);
										finish();
									} else {
										setResult(RESULT_OK);
										finish();
									}
								}
							});
						} else if (resultData.getSuccess() == 1) {
							Utils.alert(CWPaymentConfirmationActivity.this, "支付成功", new Utils.AlertCallback() {
								@Override
								public void afterAlert() {
									if (!isVinForm) {
										setResult(RESULT_OK);
										finish();
									} else {
										setResult(RESULT_OK);
										finish();
									}
								}
							});
						} else if (resultData.getSuccess() == 0) {
							Utils.alert(CWPaymentConfirmationActivity.this, resultData.getErr_code() + "\t" + resultData.getErr_code_des());
						} else {
							Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
						}
					} else {
						Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
					}
				}

				@Override
				public void onBussinessException(int code, String message) {
					Utils.toast(CWPaymentConfirmationActivity.this, Utils.toString(message));
				}

				@Override
				public void onFinish() {
					super.onFinish();
					payProgressDialog.dismiss();
					btnPaymentCommit.setEnabled(true);
				}
			});
		}
		//来源为车谱
		else if (sourceType == SOURCE_TYPE_CHEPU) {
			WXUnionOrderStrByOrderNoRequest param = new WXUnionOrderStrByOrderNoRequest();

			param.setMemberShipID(Utils.toString(memberShip.getMemberID()));
			param.setOrderNo(orderNo);
			param.setServicePriceNO(servicePriceNO);
			param.setOrderSorce(String.valueOf(UserUtils.getUserGroupID(CWPaymentConfirmationActivity.this)));
			String appid = Utils.isUatApp(CWPaymentConfirmationActivity.this) && Utils.stringIsNullOrEmpty(getString(R.string.weixin_app_id)) ?
					"APPID" : getString(R.string.weixin_app_id);
			param.setAppid(appid);
			param.setPayType("1205"); //余额支付
			param.setCardTicketNo(selCardTicketItem != null ? selCardTicketItem.getCardTicketNo() : null);
			payService.getGPJCarHistoryUnionOrderStrByOrderNo(param, new BussinessCallBack<WXUnifiedOrderResult>() {

				@Override
				public void onSuccess(ResponseInfo<WXUnifiedOrderResult> responseInfo) {
					if (responseInfo != null && responseInfo.result != null) {
						final WXUnifiedOrderResult resultData = responseInfo.result;
						//1：成功，2：后台成功，0：失败
						if (resultData.getSuccess() == 2) {
							Utils.alert(CWPaymentConfirmationActivity.this, "亲，支付完成", new Utils.AlertCallback() {
								@Override
								public void afterAlert() {
									setResult(RESULT_OK);
									finish();
								}
							});
						} else if (resultData.getSuccess() == 1) {
							Utils.alert(CWPaymentConfirmationActivity.this, "支付成功", new Utils.AlertCallback() {
								@Override
								public void afterAlert() {
									setResult(RESULT_OK);
									finish();
								}
							});
						} else if (resultData.getSuccess() == 0) {
							Utils.alert(CWPaymentConfirmationActivity.this, Utils.toString(resultData.getErr_code()) + "\t" + Utils.toString(resultData.getErr_code_des()));
						} else {
							Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
						}
					} else {
						Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
					}
				}

				@Override
				public void onBussinessException(int code, String message) {
					Utils.toast(CWPaymentConfirmationActivity.this, Utils.toString(message));
				}

				@Override
				public void onFinish() {
					super.onFinish();
					payProgressDialog.dismiss();
					btnPaymentCommit.setEnabled(true);
				}
			});
		}
	}

	/**
	 * Builds the same request as checkToBalancePay but with pay type "1202". Code 2 means the
	 * server already completed the payment, and the screen finishes. Code 1 returns prepay data
	 * that callLocalWeixinPay hands to the WeChat app; that payment's result arrives later through
	 * wxReceiver, not here.
	 */
	private void checkToWeixinPay() {
		payProgressDialog.show();
		btnPaymentCommit.setEnabled(false);

		//来源为平台维保
		if (sourceType == SOURCE_TYPE_WEIBAO) {
			WXUnionOrderStrByOrderNoRequest param = new WXUnionOrderStrByOrderNoRequest();

			param.setMemberShipID(Utils.toString(memberShip.getMemberID()));
			param.setOrderNo(orderNo);
			param.setOrderSorce(Utils.toString(UserUtils.getUserGroupID(CWPaymentConfirmationActivity.this)));

			String appid = Utils.isUatApp(CWPaymentConfirmationActivity.this) && Utils.stringIsNullOrEmpty(getString(R.string.weixin_app_id)) ?
					"APPID" : getString(R.string.weixin_app_id);
			param.setAppid(appid);
			param.setPayType("1202");//微信支付
			param.setCardTicketNo(selCardTicketItem != null ? selCardTicketItem.getCardTicketNo() : null);
			payService.getUnionOrderStrByOrderNo(param, new BussinessCallBack<WXUnifiedOrderResult>() {

				@Override
				public void onSuccess(ResponseInfo<WXUnifiedOrderResult> responseInfo) {
					if (responseInfo != null && responseInfo.result != null) {
						final WXUnifiedOrderResult resultData = responseInfo.result;
						//1：调用成功，2：微信支付成功，0：失败
						if (resultData.getSuccess() == 2) {
							Utils.alert(CWPaymentConfirmationActivity.this, "亲，支付完成", new Utils.AlertCallback() {
								@Override
								public void afterAlert() {
									if (!isVinForm) {
										setResult(RESULT_OK);
										finish();
									} else {
										setResult(RESULT_OK);
										finish();
									}
								}
							});
						} else if (resultData.getSuccess() == 1) {
							callLocalWeixinPay(resultData);
						} else if (resultData.getSuccess() == 0) {
							Utils.alert(CWPaymentConfirmationActivity.this, resultData.getErr_code() + "\t" + resultData.getErr_code_des());
						} else {
							Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
						}
					} else {
						Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
					}
				}

				@Override
				public void onBussinessException(int code, String message) {
					Utils.toast(CWPaymentConfirmationActivity.this, Utils.toString(message));
				}

				@Override
				public void onFinish() {
					super.onFinish();
					payProgressDialog.dismiss();
					btnPaymentCommit.setEnabled(true);
				}
			});
		}
		//来源为车谱
		else if (sourceType == SOURCE_TYPE_CHEPU) {
			WXUnionOrderStrByOrderNoRequest param = new WXUnionOrderStrByOrderNoRequest();

			param.setMemberShipID(Utils.toString(memberShip.getMemberID()));
			param.setOrderNo(orderNo);
			param.setServicePriceNO(servicePriceNO);
			param.setOrderSorce(String.valueOf(UserUtils.getUserGroupID(CWPaymentConfirmationActivity.this)));
			String appid = Utils.isUatApp(CWPaymentConfirmationActivity.this) && Utils.stringIsNullOrEmpty(getString(R.string.weixin_app_id)) ?
					"APPID" : getString(R.string.weixin_app_id);
			param.setAppid(appid);
			param.setPayType("1202");//微信支付
			param.setCardTicketNo(selCardTicketItem != null ? selCardTicketItem.getCardTicketNo() : null);
			payService.getGPJCarHistoryUnionOrderStrByOrderNo(param, new BussinessCallBack<WXUnifiedOrderResult>() {

				@Override
				public void onSuccess(ResponseInfo<WXUnifiedOrderResult> responseInfo) {
					if (responseInfo != null && responseInfo.result != null) {
						final WXUnifiedOrderResult resultData = responseInfo.result;
						//1：调用成功，2：后台成功，0：失败
						if (resultData.getSuccess() == 2) {
							Utils.alert(CWPaymentConfirmationActivity.this, "亲，支付完成", new Utils.AlertCallback() {
								@Override
								public void afterAlert() {
									setResult(RESULT_OK);
									finish();
								}
							});
						} else if (resultData.getSuccess() == 1) {
							callLocalWeixinPay(resultData);
						} else if (resultData.getSuccess() == 0) {
							Utils.alert(CWPaymentConfirmationActivity.this, resultData.getErr_code() + "\t" + resultData.getErr_code_des());
						} else {
							Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
						}
					} else {
						Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
					}
				}

				@Override
				public void onBussinessException(int code, String message) {
					Utils.toast(CWPaymentConfirmationActivity.this, Utils.toString(message));
				}

				@Override
				public void onFinish() {
					super.onFinish();
					payProgressDialog.dismiss();
					btnPaymentCommit.setEnabled(true);
				}
			});
		}
	}

	/**
	 * Copies the server's prepay fields into a WeiXinPayReq and sends it through WeiXinPayHelper.
	 * It only toasts when WeChat is not installed or payReq returns false; neither case sets a
	 * result or finishes.
	 */
	private void callLocalWeixinPay(WXUnifiedOrderResult resultData) {
		WeiXinPayHelper weiXinPayHelper = new WeiXinPayHelper(this, getString(R.string.weixin_app_id));
		if (weiXinPayHelper.getMsgApi().isWXAppInstalled()) {
			WeiXinPayReq req = new WeiXinPayReq();
			req.setAppId(resultData.getAppid());
			req.setNonceStr(resultData.getNonce_str());
			req.setPackageValue(resultData.getPackageParms());
			req.setPartnerId(resultData.getMch_id());
			req.setPrepayId(resultData.getPrepay_id());
			req.setSign(resultData.getSign());
			req.setTimeStamp(resultData.getTimestamp());

			WeiXinPayHelper weiXinPayHelper1 = new WeiXinPayHelper(this, getString(R.string.weixin_app_id));
			boolean bln = weiXinPayHelper1.payReq(req);
			if (!bln) {
				Utils.toast(this, "亲，调用微信支付失败~请重试");
			}
		} else {
			Utils.toast(this, "亲，未检测到您安装微信客户端，请换其他支付方式！");
		}
	}

	/**
	 * Asks the server for Alipay order parameters for orderNo and the coupon. Code 2 means the
	 * server finished the payment. Otherwise, a result with isError false goes to callLocalAlipay,
	 * and one with isError true shows its message. The car-history flow also sends servicePriceNO
	 * and calls its own endpoint.
	 */
	private void checkToAliPay() {
		payProgressDialog.show();
		btnPaymentCommit.setEnabled(false);

		//来源为平台维保
		if (sourceType == SOURCE_TYPE_WEIBAO) {
			OrderResultByOrderNoRequest param = new OrderResultByOrderNoRequest();

			param.setLocalOrderNo(orderNo);
			param.setCardTicketNo(selCardTicketItem != null ? selCardTicketItem.getCardTicketNo() : null);
			payService.getAliPayparmsByOrderNo(param, new BussinessCallBack<CBSQueryByAliPay>() {

				@Override
				public void onSuccess(ResponseInfo<CBSQueryByAliPay> responseInfo) {
					if (responseInfo != null && responseInfo.result != null) {
						final CBSQueryByAliPay resultData = responseInfo.result;
						//2：后台成功
						if (resultData.getSuccess() == 2) {
							Utils.alert(CWPaymentConfirmationActivity.this, "亲，支付完成", new Utils.AlertCallback() {
								@Override
								public void afterAlert() {
									if (!isVinForm) {
										setResult(RESULT_OK);
										finish();
									} else {
										setResult(RESULT_OK);
										finish();
									}
								}
							});
						} else if (!resultData.isError()) {
							callLocalAlipay(resultData);
						} else if (resultData.isError()) {
							Utils.alert(CWPaymentConfirmationActivity.this, resultData.getMessage());
						} else {
							Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
						}
					} else {
						Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
					}
				}

				@Override
				public void onBussinessException(int code, String message) {
					Utils.toast(CWPaymentConfirmationActivity.this, Utils.toString(message));
				}

				@Override
				public void onFinish() {
					super.onFinish();
					payProgressDialog.dismiss();
					btnPaymentCommit.setEnabled(true);
				}
			});
		}
		//来源为车谱
		else if (sourceType == SOURCE_TYPE_CHEPU) {
			OrderResultByOrderNoRequest param = new OrderResultByOrderNoRequest();

			param.setLocalOrderNo(orderNo);
			param.setServicePriceNO(servicePriceNO);
			param.setCardTicketNo(selCardTicketItem != null ? selCardTicketItem.getCardTicketNo() : null);
			payService.getGPJCarHistoryAliPayparmsByOrderNo(param, new BussinessCallBack<CBSQueryByAliPay>() {

				@Override
				public void onSuccess(ResponseInfo<CBSQueryByAliPay> responseInfo) {
					if (responseInfo != null && responseInfo.result != null) {
						final CBSQueryByAliPay resultData = responseInfo.result;
						//2：后台成功
						if (resultData.getSuccess() == 2) {
							Utils.alert(CWPaymentConfirmationActivity.this, "亲，支付完成", new Utils.AlertCallback() {
								@Override
								public void afterAlert() {
									setResult(RESULT_OK);
									finish();
								}
							});
						} else if (!resultData.isError()) {
							callLocalAlipay(resultData);
						} else if (resultData.isError()) {
							Utils.alert(CWPaymentConfirmationActivity.this, Utils.toString(resultData.getMessage()));
						} else {
							Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
						}
					} else {
						Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
					}
				}

				@Override
				public void onBussinessException(int code, String message) {
					Utils.toast(CWPaymentConfirmationActivity.this, Utils.toString(message));
				}

				@Override
				public void onFinish() {
					super.onFinish();
					payProgressDialog.dismiss();
					btnPaymentCommit.setEnabled(true);
				}
			});
		}
	}

	/**
	 * Passes the server's order string to AliPayHelper together with handler, which is where the
	 * payment result is shown.
	 */
	private void callLocalAlipay(final CBSQueryByAliPay resultData) {
		AliPayHelper alipayHelper = new AliPayHelper(CWPaymentConfirmationActivity.this);
		alipayHelper.alipayReq(resultData.getOrderStr(), handler);
	}

	/**
	 * Set from the car-history Intent, and 0 when absent. Only auctionItemWbCreate reads it.
	 */
	private int auctionItemID = 0;

	/**
	 * Links the query order to the auction item for the car-history flow. It sends orderNo, vin,
	 * wbType 1 and the current user's ID as dealer, or 0 when there is no user. The response and
	 * any error are ignored, and init starts getMemberShipByMemberShipID right after without
	 * waiting for it.
	 */
	private void auctionItemWbCreate() {
		CWParamsRequest<AuctionItemWbCreateRequest> param = new CWParamsRequest<AuctionItemWbCreateRequest>();
		AuctionItemWbCreateRequest value = new AuctionItemWbCreateRequest();

		value.setAuctionItemID(auctionItemID);
		value.setWbOrderNo(orderNo);
		value.setWbType(1);
		value.setVin(Utils.toString(vin));
		value.setDealerID(userNameInfo != null ? userNameInfo.getUserID() : 0);

		param.setParam(value);
		payService.auctionItemWbCreate(param, new BussinessCallBack<Integer>() {

			@Override
			public void onSuccess(ResponseInfo<Integer> responseInfo) {

			}

			@Override
			public void onBussinessException(int code, String message) {

			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * This needs the current user and its merchant ID. If either is missing, it only shows a
	 * toast and closes any open loading dialog, without changing the checkboxes.
	 */
	private void getMemberShipByMemberShipID() {
		if (userNameInfo == null) {
			Utils.toast(CWPaymentConfirmationActivity.this, "用户为空");
			progressDialog.dismiss();
			return;
		} else if (userNameInfo.getBeldetorPersonMerchantID() == null) {
			Utils.toast(CWPaymentConfirmationActivity.this, "商户id为空");
			progressDialog.dismiss();
			return;
		}

		progressDialog.show();

		//来源为平台维保
		if (sourceType == SOURCE_TYPE_WEIBAO) {
			payService.getMemberShipByMemberShipID(new MemberShipRequest(Utils.toString(userNameInfo.getBeldetorPersonMerchantID())), new BussinessCallBack<MemberShip>() {

				@Override
				public void onSuccess(ResponseInfo<MemberShip> responseInfo) {
					// The maintenance flow stores the result even when it is null, replacing any
					// earlier memberShip. The car-history flow below keeps the earlier one
					// instead.
					memberShip = responseInfo.result;

					boolean flag = false;
					if (memberShip != null) {
						if (wbQueryUseIntegralAndPrice != null) {
							// The queried price is preferred, with memberShip's own price as the
							// fallback. Example: 50 points against a price of 100 leaves flag
							// false and appends 余额不足 to the points. It then checks WeChat if its
							// row is shown, else Alipay. 120 points against 100 checks balance.
							flag = Utils.toNumeric(memberShip.getCurrentPoint()) >= Utils.toNumeric(wbQueryUseIntegralAndPrice.getServicePrice());
						} else {
							flag = Utils.toNumeric(memberShip.getCurrentPoint()) >= Utils.toNumeric(memberShip.getServicePrice());
						}

						tvPoints.setText(Utils.toNumeric(memberShip.getCurrentPoint()) + "积分" + (flag ? "" : "\t余额不足"));
					} else {
						tvPoints.setText("余额不足");
					}

					// Checking one box replaces whatever was checked before, since
					// onCheckedChanged unchecks the others.
					if (!flag) {
						if (showWeiXinPay) {
							checkboxWeixin.setChecked(true);
						} else {
							checkboxAlipay.setChecked(true);
						}
					} else {
						checkboxBalancePay.setChecked(true);
					}

					setPayLayout();
				}

				@Override
				public void onBussinessException(int code, String message) {
					Utils.toast(CWPaymentConfirmationActivity.this, Utils.toString(message));
				}

				@Override
				public void onFinish() {
					super.onFinish();
					progressDialog.dismiss();
				}
			});

		}
		//来源为车谱
		else if (sourceType == SOURCE_TYPE_CHEPU) {
			// As in getWBQueryUseIntegralAndPrice, balance is cleared and disabled, so it is
			// checked again only when the points cover servicePrice.
			checkboxBalancePay.setChecked(false);
			checkboxBalancePay.setEnabled(false);

			payService.getGPJMemberShipByMemberShipID(new MemberShipRequest(Utils.toString(userNameInfo.getBeldetorPersonMerchantID())), new BussinessCallBack<MemberShip>() {

				@Override
				public void onSuccess(ResponseInfo<MemberShip> responseInfo) {
					if (responseInfo != null && responseInfo.result != null) {
						memberShip = responseInfo.result;
					}

					boolean flag = false;
					if (memberShip != null) {
						// Compares against the servicePrice extra, since this flow has no queried
						// price.
						flag = Utils.toNumeric(memberShip.getCurrentPoint()) >= Utils.toNumeric(servicePrice);

						tvPoints.setText(Utils.toNumeric(memberShip.getCurrentPoint()) + "积分" + (flag ? "" : "\t余额不足"));
					} else {
						tvPoints.setText("余额不足");
					}

					if (!flag) {
						if (showWeiXinPay) {
							checkboxWeixin.setChecked(true);
						} else {
							checkboxAlipay.setChecked(true);
						}
					} else {
						checkboxBalancePay.setChecked(true);
					}

					setPayLayout();
				}

				@Override
				public void onBussinessException(int code, String message) {
					Utils.toast(CWPaymentConfirmationActivity.this, Utils.toString(message));
				}

				@Override
				public void onFinish() {
					super.onFinish();
					progressDialog.dismiss();
				}
			});

		}
	}

	/**
	 * The submit button is orange and enabled while any channel is checked, and grey and disabled
	 * when none is.
	 */
	private void setPayLayout() {
		if (checkboxWeixin.isChecked() || checkboxAlipay.isChecked() || checkboxBalancePay.isChecked()) {
			btnPaymentCommit.setBackgroundColor(getResources().getColor(R.color.bg_orange));
			btnPaymentCommit.setEnabled(true);
		} else {
			btnPaymentCommit.setBackgroundColor(getResources().getColor(R.color.gray));
			btnPaymentCommit.setEnabled(false);
		}
	}


	/**
	 * 我的卡券列表（可用卡券数量）
	 */
	protected void getCanUsedCountByMyCardTicket() {
		// The service and request are created once and reused. The request fields are reset on
		// every call.
		if (cardTicketService == null) {
			cardTicketService = ServiceUtils.getService(this, CWCardTicketService.class);
		}
		if (cardTicketListByAppPayRequest == null) {
			cardTicketListByAppPayRequest = new CWGetDealerCardTicketListByAppPayRequest();
		}

		// Asks for the first page of 10 coupons of the maintenance type. Only getCanUsedCount is
		// taken from the result; the list itself is not used.
		cardTicketListByAppPayRequest.setPageSize(10);
		cardTicketListByAppPayRequest.setPageNo(1);
		cardTicketListByAppPayRequest.setCardTicketType(CARDTICKET_TYPE_WEIBAO_PRICE);
		cardTicketListByAppPayRequest.setAuctionSessionID(null);

		cardTicketService.getDealerCardTicketListByAppPay(cardTicketListByAppPayRequest, new BussinessCallBack<CWDealerCardTicketList>() {

			// Carries the count from onSuccess or onBussinessException to onFinish, which writes
			// the hint. If neither stored a value, it stays 0.
			private int canUsedCount = 0;

			@Override
			public void onSuccess(ResponseInfo<CWDealerCardTicketList> responseInfo) {

				if (responseInfo != null && responseInfo.result != null) {
					canUsedCount = responseInfo.result.getCanUsedCount();
				} else {
					canUsedCount = 0;
				}
			}

			@Override
			public void onBussinessException(int code, String message) {
				canUsedCount = 0;
				Utils.toast(CWPaymentConfirmationActivity.this, message);
			}

			@Override
			public void onFinish() {

				super.onFinish();
				// Example: a count of 3 gives the hint "有3张可用", and 0 gives "请选择抵用券". Only the
				// hint is set, so text from a chosen coupon takes its place on screen.
				String cardTicketcountStr = canUsedCount > 0 ? "有" + canUsedCount + "张可用" : "请选择抵用券";
				tvMyCardTicket.setHint(cardTicketcountStr);
			}
		});
	}

	/**
	 * 展示我的卡券列表
	 */
	private void showMyCarTicketList() {
		String defCardTicketNo = "";
		if (selCardTicketItem != null) {
			defCardTicketNo = selCardTicketItem.getCardTicketNo();
		}

		// The dialog and its listener are built once. Later opens reuse them and only update the
		// preselected card number.
		if (cardTicketDialogFragment == null) {
			cardTicketDialogFragment = CWCardTicketDialogFragment
					.newInstance(CARDTICKET_TYPE_WEIBAO_PRICE, null, 0, defCardTicketNo);
			cardTicketDialogFragment.setListener(new CWCardTicketDialogFragment.OnListener() {
				@Override
				public void click(CWDealerCardTicketListItem cardTicketItem) {
					selCardTicketItem = cardTicketItem;
					// The base for the total is the price returned by
					// getWBQueryUseIntegralAndPrice, or the servicePrice extra read in init when
					// that price is missing.
					float servicePrice = wbQueryUseIntegralAndPrice != null ? wbQueryUseIntegralAndPrice.getServicePrice()
							: (float) Utils.toNumeric(CWPaymentConfirmationActivity.this.servicePrice);
					// A null item clears the coupon and shows the undiscounted price again.
					if (selCardTicketItem == null) {
						tvMyCardTicket.setText("");
						tvPayTotal.setText(Utils.toString(servicePrice) + "元");

					} else {
						//折扣类型为1时按折数显示，否则按金额显示
						if (cardTicketItem.getDiscountType() == 1) {
							tvMyCardTicket.setText("- " + FloatUtils.removeEndZeroOfDecimals(cardTicketItem.getCardTicketAmount()) + "折");
						} else {
							tvMyCardTicket.setText("- " + FloatUtils.removeEndZeroOfDecimals(cardTicketItem.getCardTicketAmount()) + "元");
						}

						// A null amount skips the arithmetic, and the undiscounted price is shown
						// as the total.
						if (cardTicketItem.getCardTicketAmount() != null) {
							if (cardTicketItem.getDiscountType() == 1) {
								// For discount type 1, the total becomes price minus 0.1 × price ×
								// amount. Example: price 100 and amount 2 give i = 200;
								// subtracting 20 leaves 80.
								double i = servicePrice * cardTicketItem.getCardTicketAmount();
								// Both operands pass through String.valueOf into BigDecimal, so
								// the subtraction works on the printed decimal values rather than
								// on float arithmetic.
								servicePrice = new BigDecimal(String.valueOf(servicePrice)).subtract(new BigDecimal(String.valueOf((float) (0.1 * i)))).floatValue();
							} else {
								// Other types subtract a fixed amount: price 100 with amount 30
								// gives 70.
								servicePrice = new BigDecimal(String.valueOf(servicePrice)).subtract(new BigDecimal(String.valueOf(cardTicketItem.getCardTicketAmount()))).floatValue();
							}
							// A coupon worth more than the price clamps the total to 0; for
							// example, 100 minus 150 shows 0 rather than -50.
							servicePrice = servicePrice > 0 ? servicePrice : 0;
						}
						tvPayTotal.setText(FloatUtils.formatFloatPrice(servicePrice) + "元");
					}

					// selCardTicketItem keeps the choice after the dialog closes, and the next pay
					// request sends it.
					cardTicketDialogFragment.dismiss();
				}
			});
		} else {
			// Only defCheckedCardTicketNo changes in the reused arguments; the listener from first
			// creation stays in place.
			Bundle bundle = cardTicketDialogFragment.getArguments();
			bundle.putString("defCheckedCardTicketNo", defCardTicketNo);
			cardTicketDialogFragment.setArguments(bundle);
		}
		cardTicketDialogFragment.show(this.getSupportFragmentManager(), "dialog");
	}
}
