/*
 * Fills in the header of an auction vehicle detail screen and keeps it current: car title, tags,
 * info line, coupon and policy rows, VIP reference prices, the status and countdown strip, the
 * price block and the host activity's bottom buttons. The outer class holds the context, the
 * shared drawables, the signed-in account and a single countdown timer. builder wraps a layout in
 * an AuctionHeaderViewHolder, and init on that holder draws the fixed parts and then calls
 * updateTimerAndPrice. That method either draws once, or works out the status from server time and
 * starts a CusCountDownTimer; each tick redraws the timer, price and buttons, and the timer
 * restarts itself while bidding goes on. When a type 3 or 4 auction ends and auto jump is on, the
 * ActionListener is asked to move to the next car; release stops the shared timer.
 */
package com.beldetor.business.util.auction;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.adapter.auction.CWVehicleDetail2Adapter;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.entity.auction.SessionCardTicket;
import com.beldetor.business.entity.common.CWListType;
import com.beldetor.business.fragment.auction.CWAVDetailServicePriceIntroFragment;
import com.beldetor.business.imp.ws.WSHelp;
import com.beldetor.business.util.CWAuctionPublicRecordUtils;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.view.CustomImageSpan;
import com.beldetor.business.view.cardticketmarketing.CWHuoDongUtils;
import com.beldetor.business.view.cardticketmarketing.CWHuodongDialog;
import com.beldetor.business.view.randnumber.TickerUtils;
import com.beldetor.business.view.randnumber.TickerView;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.permission.PermissionUtils;

/**
 * Holds the state shared by every holder it builds, above all countDownTimer. Starting a timer
 * from any holder cancels the one already running, so only one header counts down at a time.
 */
public class CWASDetailHeaderUtils {
	private Context mContext;
	private CWVehicleDetail2Adapter<CWListType> adapter;
	/**
	 * 倒计时结束后是否自动跳转到下一个车辆详情
	 */
	private boolean isAutoJumpNextOfCJP;
	/**
	 * Receives the auto-jump callback from CusCountDownTimer.onFinish. It may stay null, and then
	 * the jump is skipped.
	 */
	private ActionListener mActionListener;
	/**
	 * Returns this so the setters can be chained after the constructor, e.g. new
	 * CWASDetailHeaderUtils(ctx, adapter).setActionListener(l).setAutoJumpNextOfCJP(true).
	 */
	public CWASDetailHeaderUtils setActionListener(ActionListener actionListener){
		this.mActionListener = actionListener;
		return this;
	}
	/**
	 * Read only in onFinish, each time a countdown ends. A change made while a timer runs takes
	 * effect at the next finish.
	 */
	public CWASDetailHeaderUtils setAutoJumpNextOfCJP(boolean isAutoJumpNextOfCJP){
		this.isAutoJumpNextOfCJP = isAutoJumpNextOfCJP;
		return this;
	}
	/**
	 * Loads the two status icons once and takes a snapshot of the current user. mContext is later
	 * cast to CWAuctionVehicleDetailActivity and to FragmentActivity, so it has to be that
	 * activity; an application context would make those casts throw.
	 */
	public CWASDetailHeaderUtils(Context mContext, CWVehicleDetail2Adapter<CWListType> adapter){
		this.mContext = mContext;
		this.adapter = adapter;
		// Both drawables are shared by every holder. setTimer sets their bounds to their minimum
		// size before each use, because setCompoundDrawables draws with whatever bounds the
		// drawable already has.
		drawableTimer = mContext.getResources().getDrawable(R.mipmap.icon_timer);
		drawableResult = mContext.getResources().getDrawable(R.mipmap.icon_auction);
		// Only a snapshot: computeAuctionStatusAndTimer replaces it with a fresh read. init's VIP
		// check and updatePriceInfo's bid section read whatever was stored last, so a login change
		// shows after the next status computation.
		account = UserUtils.getCurrUser(mContext);
		permissionUtils = new PermissionUtils(mContext);
		publicRecordUtils = new CWAuctionPublicRecordUtils(mContext);
	}
	private Drawable drawableTimer;
	private Drawable drawableResult;
	private CWAccount account;
	/**
	 * Used only by the contact phone click, which dials through it.
	 */
	private PermissionUtils permissionUtils;
	/**
	 * Records each contact phone tap, keyed by the auction item id.
	 */
	private CWAuctionPublicRecordUtils publicRecordUtils;
	/**
	 * 所有头部共用的倒计时
	 */
	private AuctionHeaderViewHolder.CusCountDownTimer countDownTimer;

	/**
	 * Created on the first coupon receipt and reused after that. Its callbacks update the
	 * tvCardTicketReceive of the holder passed to the init call that created it.
	 */
	private CWHuodongDialog huodongDialog;//优惠领券弹框
	/**
	 * Built from the first car with a coupon that reaches init, and never rebuilt. Later cars
	 * reuse that car's ticket template, amount, discount type and session id.
	 */
	private CWHuoDongUtils huoDongUtils;//优惠券工具类

	/**
	 * Each call returns a new holder bound to the given root view. The holder looks up its child
	 * views only once, so the view passed in has to contain every header id.
	 */
	public AuctionHeaderViewHolder builder(final View view) {
		return new AuctionHeaderViewHolder(view);
	}

	/**
	 * Binds every header view by id and draws one CWASDetailComplete into them. Its methods also
	 * write to the host activity's intro text, minimum price text and bottom bar.
	 */
	public class AuctionHeaderViewHolder {
		/**
		 * 拍卖时间状态
		 */
		public RelativeLayout rlTimerRoot;
		public TextView tvAuctionStatus;
		public LinearLayout llTimerToday;
		public TextView tvTimerToday1;
		public TextView tvTimerToday2;
		public TextView tvTimerToday3;
		public LinearLayout llTimer;
		public TextView tvTimerIntro;
		public TextView tvTimerHour;
		public TextView tvTimerHourIntro;
		public TextView tvTimerMinute;
		public TextView tvTimerMinuteIntro;
		public TextView tvTimerSeconds;
		public TextView tvTimerSecondsIntro;
		public LinearLayout llTimerText;
		public TextView tvTimerText1;
		public TextView tvTimerText2;
		/**
		 * 拍卖根布局
		 */
		public RelativeLayout rlAuctionRoot;
		/**
		 * 普通拍卖
		 */
		public LinearLayout llNormalAution;
		/**
		 * 联系电话
		 */
		public LinearLayout llContactTel;
		/**
		 * 车名
		 */
		public TextView tvCarName;
		/**
		 * 标签布局
		 */
		public LinearLayout llTags;
		/**
		 * 及售车tag
		 */
		public TextView tvJiShouCheTag;
		/**
		 * 特价车tag
		 */
		public TextView tvTeJiaCheTag;
		/**
		 * 无保留价tag
		 */
		public TextView tvWuBaoLiuJiaTag;
		/**
		 * 认证车tag
		 */
		public TextView tvRenZhengCheTag;
		/**
		 * 免跨级购tag
		 */
		public TextView tvMianKuaJiGouServicePriceTag;
		/**
		 * 汽车信息
		 */
		public TextView tvCarInfo;
		/**
		 * 时钟
		 */
		public TextView tvClock;
		/**
		 * 价格类型
		 */
		public TextView tvStartPriceType;
		/**
		 * 起拍价
		 */
		public TickerView tvStartPrice;
		/**
		 * The characters the price ticker cycles through when rolling from one price to the next;
		 * the constructor applies them to tvStartPrice.
		 */
		private final char[] CURRENCY_LIST = TickerUtils.getDefaultListForUSCurrency();
		/**
		 * 我的出价
		 */
		public TextView tvMyPrice;
		public TextView tvMyPrice2;
		/**
		 * 线上实时灯
		 */
		public TextView tvLamp;
		public TextView tvShowLamp;
		/**
		 * 高出当前最高价
		 */
		public TextView tvMoreThanHighestPrice;
		/**
		 * 佣金
		 */
		public TextView tvServicePrice;
		/**
		 * 平台服务费
		 */
		public TextView tvPlatformPrice;
		public ImageView ivServicePrice;
		public ImageView ivPlatformPrice;
		public LinearLayout llSeeCount;
		public TextView tvSeeCount;
		public TextView tvPriceCount;
		public TextView tvClockCount;
		public TextView tvPriceUnit;
		/**
		 * 联系电话
		 */
		public TextView tvContactTel;
		/**
		 * 过户费
		 */
		public TextView tvTransferFee;
		/**
		 * VIP可见套餐
		 */
		public LinearLayout llCarInfoVip;
		public LinearLayout llLastLiuBiaoMaxPrice;
		public TextView tvLastLiuBiaoMaxPrice;
		public LinearLayout llLastChengJiaoPrice;
		public TextView tvLastChengJiaoPrice;
		public LinearLayout llStartingPrice;
		public TextView tvStartingPrice;
		public TextView tvStartingPriceUnit;
		/**
		 * 定制版浏览数与出价数
		 */
		public LinearLayout llSeeAndBidCount2;
		public LinearLayout llSeeCount2;
		public TextView tvSeeCount2;
		public LinearLayout llAuctionCount2;
		public TextView tvSeeAndBidCount2Split;
		public TextView tvAuctionCount2;
		/**
		 * 出价状态
		 */
		public TextView tvBriceStatus;
		/**
		 * 优惠政策
		 */
		public LinearLayout llPreferentialPolicy;
		public TextView tvPreferentialPolicyTitle;
		public TextView tvPreferentialPolicyContent;
		public View viewPreferentialPolicyBottomLine;
		/**
		 * 优惠券领券
		 */
		public LinearLayout llCardTicket;
		public TextView tvCardTicketTitle;
		public TextView tvCardTicketReceive;

		/**
		 * Looks up the views with findViewById. An id missing from the layout leaves its field
		 * null, and only tvStartPrice is null-checked, so every other view is used as if present.
		 */
		public AuctionHeaderViewHolder(final View view) {
			/**
			 * 拍卖时间状态
			 */
			rlTimerRoot = (RelativeLayout) view.findViewById(R.id.rlTimerRoot);
			tvAuctionStatus = (TextView) view.findViewById(R.id.tvAuctionStatus);
			llTimerToday = (LinearLayout) view.findViewById(R.id.llTimerToday);
			tvTimerToday1 = (TextView) view.findViewById(R.id.tvTimerToday1);
			tvTimerToday2 = (TextView) view.findViewById(R.id.tvTimerToday2);
			tvTimerToday3 = (TextView) view.findViewById(R.id.tvTimerToday3);
			llTimer = (LinearLayout) view.findViewById(R.id.llTimer);
			tvTimerIntro = (TextView) view.findViewById(R.id.tvTimerIntro);
			tvTimerHour = (TextView) view.findViewById(R.id.tvTimerHour);
			tvTimerHourIntro = (TextView) view.findViewById(R.id.tvTimerHourIntro);
			tvTimerMinute = (TextView) view.findViewById(R.id.tvTimerMinute);
			tvTimerMinuteIntro = (TextView) view.findViewById(R.id.tvTimerMinuteIntro);
			tvTimerSeconds = (TextView) view.findViewById(R.id.tvTimerSeconds);
			tvTimerSecondsIntro = (TextView) view.findViewById(R.id.tvTimerSecondsIntro);
			llTimerText = (LinearLayout) view.findViewById(R.id.llTimerText);
			tvTimerText1 = (TextView) view.findViewById(R.id.tvTimerText1);
			tvTimerText2 = (TextView) view.findViewById(R.id.tvTimerText2);
			/**
			 * 拍卖根布局
			 */
			rlAuctionRoot = (RelativeLayout) view.findViewById(R.id.rlAuctionRoot);
			/**
			 * 普通拍卖
			 */
			llNormalAution = (LinearLayout) view.findViewById(R.id.llNormalAution);
			/**
			 * 联系电话
			 */
			llContactTel = (LinearLayout) view.findViewById(R.id.llContactTel);
			/**
			 * 车名
			 */
			tvCarName = (TextView) view.findViewById(R.id.tvCarName);
			/**
			 * 标签布局
			 */
			llTags = (LinearLayout) view.findViewById(R.id.llTags);
			/**
			 * 及售车tag
			 */
			tvJiShouCheTag = (TextView) view.findViewById(R.id.tvJiShouCheTag);
			/**
			 * 特价车tag
			 */
			tvTeJiaCheTag = (TextView) view.findViewById(R.id.tvTeJiaCheTag);
			/**
			 * 无保留价tag
			 */
			tvWuBaoLiuJiaTag = (TextView) view.findViewById(R.id.tvWuBaoLiuJiaTag);
			/**
			 * 认证车tag
			 */
			tvRenZhengCheTag = (TextView) view.findViewById(R.id.tvRenZhengCheTag);
			/**
			 * 免跨级购tag
			 */
			tvMianKuaJiGouServicePriceTag = (TextView) view.findViewById(R.id.tvMianKuaJiGouServicePriceTag);
			/**
			 * 汽车信息
			 */
			tvCarInfo = (TextView) view.findViewById(R.id.tvCarInfo);
			/**
			 * 时钟
			 */
			tvClock = (TextView) view.findViewById(R.id.tvClock);
			/**
			 * 价格类型
			 */
			tvStartPriceType = (TextView) view.findViewById(R.id.tvStartPriceType);
			/**
			 * 起拍价
			 */
			tvStartPrice = (TickerView) view.findViewById(R.id.tvStartPrice);
			/**
			 * 我的出价
			 */
			tvMyPrice = (TextView) view.findViewById(R.id.tvMyPrice);
			tvMyPrice2 = (TextView) view.findViewById(R.id.tvMyPrice2);
			/**
			 * 线上实时灯
			 */
			tvLamp = (TextView) view.findViewById(R.id.tvLamp);
			tvShowLamp = (TextView) view.findViewById(R.id.tvShowLamp);
			/**
			 * 高出当前最高价
			 */
			tvMoreThanHighestPrice = (TextView) view.findViewById(R.id.tvMoreThanHighestPrice);
			/**
			 * 佣金
			 */
			tvServicePrice = (TextView) view.findViewById(R.id.tvServicePrice);
			/**
			 * 平台服务费
			 */
			tvPlatformPrice = (TextView) view.findViewById(R.id.tvPlatformPrice);
			ivServicePrice = (ImageView)view.findViewById(R.id.ivServicePrice);
			ivPlatformPrice = (ImageView)view.findViewById(R.id.ivPlatformPrice);
			llSeeCount = (LinearLayout) view.findViewById(R.id.llSeeCount);
			tvSeeCount = (TextView) view.findViewById(R.id.tvSeeCount);
			tvPriceCount = (TextView) view.findViewById(R.id.tvPriceCount);
			tvClockCount = (TextView) view.findViewById(R.id.tvClockCount);
			tvPriceUnit = (TextView) view.findViewById(R.id.tvPriceUnit);
			/**
			 * 联系电话
			 */
			tvContactTel = (TextView) view.findViewById(R.id.tvContactTel);
			/**
			 * 过户费
			 */
			tvTransferFee = (TextView) view.findViewById(R.id.tvTransferFee);
			/**
			 * VIP可见套餐
			 */
			llCarInfoVip = (LinearLayout) view.findViewById(R.id.llCarInfoVip);
			llLastLiuBiaoMaxPrice = (LinearLayout) view.findViewById(R.id.llLastLiuBiaoMaxPrice);
			tvLastLiuBiaoMaxPrice = (TextView) view.findViewById(R.id.tvLastLiuBiaoMaxPrice);
			llLastChengJiaoPrice = (LinearLayout) view.findViewById(R.id.llLastChengJiaoPrice);
			tvLastChengJiaoPrice = (TextView) view.findViewById(R.id.tvLastChengJiaoPrice);
			llStartingPrice = (LinearLayout) view.findViewById(R.id.llStartingPrice);
			tvStartingPrice = (TextView) view.findViewById(R.id.tvStartingPrice);
			tvStartingPriceUnit = (TextView) view.findViewById(R.id.tvStartingPriceUnit);
			/**
			 * 定制版浏览数与出价数
			 */
			llSeeAndBidCount2 = (LinearLayout) view.findViewById(R.id.llSeeAndBidCount2);
			llSeeCount2 = (LinearLayout) view.findViewById(R.id.llSeeCount2);
			tvSeeCount2 = (TextView) view.findViewById(R.id.tvSeeCount2);
			llAuctionCount2 = (LinearLayout) view.findViewById(R.id.llAuctionCount2);
			tvSeeAndBidCount2Split = (TextView) view.findViewById(R.id.tvSeeAndBidCount2Split);
			tvAuctionCount2 = (TextView) view.findViewById(R.id.tvAuctionCount2);
			/**
			 * 出价状态
			 */
			tvBriceStatus = (TextView) view.findViewById(R.id.tvBriceStatus);
			/**
			 * 优惠政策
			 */
			llPreferentialPolicy = (LinearLayout) view.findViewById(R.id.llPreferentialPolicy);
			tvPreferentialPolicyTitle = (TextView) view.findViewById(R.id.tvPreferentialPolicyTitle);
			tvPreferentialPolicyContent = (TextView) view.findViewById(R.id.tvPreferentialPolicyContent);
			viewPreferentialPolicyBottomLine = view.findViewById(R.id.viewPreferentialPolicyBottomLine);
			/**
			 * 优惠券领券
			 */
			llCardTicket = (LinearLayout) view.findViewById(R.id.llCardTicket);
			tvCardTicketTitle = (TextView) view.findViewById(R.id.tvCardTicketTitle);
			tvCardTicketReceive = (TextView) view.findViewById(R.id.tvCardTicketReceive);
			// Gives the price ticker its character set and a 500 ms roll, so a price passed with
			// animation on slides to its new digits.
			if (tvStartPrice != null) {
				tvStartPrice.setCharacterList(CURRENCY_LIST);
				tvStartPrice.setAnimationDuration(500L);
			}
		}

		/**
		 * aHolder is the holder whose views are filled, normally this one. The coupon, VIP and
		 * policy rows are set once per call; timer, price and bottom bar go through
		 * updateTimerAndPrice and are redrawn on every tick.
		 */
		public void init(final AuctionHeaderViewHolder aHolder, final CWASDetailComplete car) {
			//活动营销
			String useCardTicketMarketing = mContext.getResources().getString(R.string.use_cardticket_marketing);
			boolean isHoinChoose = "1".equals(useCardTicketMarketing);
			if(isHoinChoose && car.getIsActivity()==1){
				// A leading space and a three-space gap separate the icon, the auction type name
				// and the car name.
				String carName = " "+car.getAuctionTypeName()+"   "+Utils.toString(car.getCarName());
				// The seven characters of "[smile]" are a placeholder; the image span covering
				// indexes 0 to 7 draws the activity icon in their place. The text after it is
				// shown unchanged.
				SpannableString sstext = new  SpannableString("[smile]"+carName);
				sstext.setSpan(new CustomImageSpan(mContext, R.mipmap.cw_ic_huodong_car, 2), 0, "[smile]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				aHolder.tvCarName.setText(sstext);
			}else{
				String carName = car.getAuctionTypeName()+"   "+Utils.toString(car.getCarName());
				aHolder.tvCarName.setText(carName);
			}
			/**
			 * 标签布局
			 */
			aHolder.llTags.setVisibility((car.getIsJsc() == 1 || car
					.getIsTjc() == 1 || car.getIsWbpj() == 1 || car
					.getIsAuthentication() == 1 || car
					.getIsMkjg() == 1) ? View.VISIBLE : View.GONE);
			/**
			 * 及售车tag
			 */
			aHolder.tvJiShouCheTag.setVisibility(car.getIsJsc() == 1 ? View.VISIBLE : View.GONE);
			/**
			 * 特价车tag
			 */
			aHolder.tvTeJiaCheTag.setVisibility(car.getIsTjc() == 1 ? View.VISIBLE : View.GONE);
			/**
			 * 无保留价tag
			 */
			aHolder.tvWuBaoLiuJiaTag.setVisibility(car.getIsWbpj() == 1 ? View.VISIBLE : View.GONE);
			/**
			 * 认证车tag
			 */
			aHolder.tvRenZhengCheTag.setVisibility(car.getIsAuthentication() == 1 ? View.VISIBLE : View.GONE);
			/**
			 * 免跨级购服务费
			 */
			aHolder.tvMianKuaJiGouServicePriceTag.setVisibility(car.getIsMkjg() == 1 ? View.VISIBLE : View.GONE);
			/**
			 * 汽车信息
			 */
			String sPlateFirstDate = DateUtil.format(car.getPlateFirstDate(),DateUtil.FORMAT_YM_2,202);
			// A missing date formats to "未" (tip 202), so the line reads "未上牌".
			sPlateFirstDate = Utils.stringIsNullOrEmpty(sPlateFirstDate)?"-":sPlateFirstDate + "上牌";
			// The km value is formatted by FloatUtils.floatKM and followed by the "万公里" unit.
			String sKM = FloatUtils.floatKM(String.valueOf(car.getKm())) + "万公里";
			// A missing plate becomes "-", so the line always has its three " | "-separated parts:
			// registration, mileage and plate.
			String sPlate =  Utils.stringIsNullOrEmpty(car.getPlate())?"-":car.getPlate();
			aHolder.tvCarInfo.setText(sPlateFirstDate + " | " + sKM + " | " + sPlate);
			// The guide price is added only when it is positive. A zero or negative price leaves
			// the line at three parts.
			if(car.getNewCarPrice() > 0 ){
				String newCarPrice =  FloatUtils.floatPrice(car.getNewCarPrice());
				aHolder.tvCarInfo.append(" | 指导价"+newCarPrice+"万");
			}
			//优惠券营销
			boolean isHoinChoose2 = "1".equals(useCardTicketMarketing)  && car.getIsActivity()==1 && car.getCardTicketTemplateID() > 0 ;
			// The coupon row needs all three conditions: marketing on, the car in an activity, and
			// a positive template id. Otherwise the row is hidden and the rest of this block is
			// skipped.
			aHolder.llCardTicket.setVisibility(isHoinChoose2? View.VISIBLE : View.GONE);
			if(isHoinChoose2){
				aHolder.tvCardTicketTitle.setText(Utils.toString(car.getCardTicketRemark()));
				// An existing instance is reused, so its ticket data is not refreshed from this
				// car.
				if(huoDongUtils == null){
					SessionCardTicket sessionCardTicket = new SessionCardTicket();
					sessionCardTicket.setIsActivity(car.getIsActivity());
					sessionCardTicket.setCardTicketTemplateID(car.getCardTicketTemplateID());
					sessionCardTicket.setCardTicketAmount(car.getCardTicketAmount());
					sessionCardTicket.setDiscountType(car.getDiscountType());
					sessionCardTicket.setCardTicketRemark(car.getCardTicketRemark());
					sessionCardTicket.setSid(car.getAuctionSessionID());
					huoDongUtils =  new CWHuoDongUtils(mContext, sessionCardTicket);
				}
				// Replaced on every init call. When onReceived is called with a ticket, the result
				// dialog is shown; the dialog is built on first use.
				huoDongUtils.setOnCloseListener(new CWHuoDongUtils.OnCloseListener() {
					@Override
					public void onReceived(SessionCardTicket sessionCardTicket2) {
						// Built once and reused, so the dialog keeps the ticket from the first
						// onReceived call, and its callbacks keep the aHolder of that call.
						if(huodongDialog == null){
							huodongDialog = new CWHuodongDialog(mContext,sessionCardTicket2,new CWHuodongDialog.OnCloseListener() {

								@Override
								public void toUse(Dialog dialog,SessionCardTicket sessionCardTicket) {
									// Both dialog callbacks switch the button to its received
									// state: label "已领取", arrow and its padding removed, and the
									// click cleared so the ticket cannot be asked for again.
									aHolder.tvCardTicketReceive.setText("已领取");
									aHolder.tvCardTicketReceive.setCompoundDrawablePadding(0);
									aHolder.tvCardTicketReceive.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
									aHolder.tvCardTicketReceive.setOnClickListener(null);
								}

								@Override
								public void onReceived(Dialog dialog,boolean isSuccess,SessionCardTicket sessionCardTicket) {
									aHolder.tvCardTicketReceive.setText("已领取");
									aHolder.tvCardTicketReceive.setCompoundDrawablePadding(0);
									aHolder.tvCardTicketReceive.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
									aHolder.tvCardTicketReceive.setOnClickListener(null);
								}
							});
							huodongDialog.setActionTxtOfReceived("我知道了");
						}
						huodongDialog.show();
					}
				});
				// The starting state comes from huoDongUtils. Received shows "已领取" with no arrow
				// and no click. Not received shows "立即领券" with a right arrow 5 dp from the text
				// and a click that asks huoDongUtils to receive the ticket.
				boolean isHasReceived = huoDongUtils.hasReceived();
				aHolder.tvCardTicketReceive.setText(isHasReceived?"已领取":"立即领券");
				aHolder.tvCardTicketReceive.setCompoundDrawablePadding(isHasReceived ? 0 : DisplayUtil.dip2px(mContext,5));
				aHolder.tvCardTicketReceive.setCompoundDrawablesWithIntrinsicBounds(0,0, isHasReceived ? 0 : R.mipmap.cw_icon_arrow_toright_red, 0);
				aHolder.tvCardTicketReceive.setOnClickListener(isHasReceived?null:(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The button text does not change here; only the dialog callbacks above
						// change it.
						huoDongUtils.receiveCardTicket();
					}
				}));
			}

			//车辆详情状态
			updateTimerAndPrice(mContext, aHolder, car);

			//vip套餐
			boolean isVip = account != null && account.getDealer() != null && account.getDealer().getIsVip() == 1;
			// VIP status is read from the stored account's dealer. A missing account or dealer
			// counts as non-VIP and hides the whole block.
			aHolder.llCarInfoVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
			if(isVip){
				// Each reference price row is hidden when its price is not positive, so the "--万"
				// text built for that case is set but never visible.
				String LastLiuBiaoMaxPrice1 = (car.getLastLpPrice() > 0?(FloatUtils.floatPrice(car.getLastLpPrice())):"--")+"万";
				aHolder.llLastLiuBiaoMaxPrice.setVisibility(car.getLastLpPrice() > 0 ? View.VISIBLE : View.GONE);
				aHolder.tvLastLiuBiaoMaxPrice.setText(LastLiuBiaoMaxPrice1);
				String lastChengJiaoPrice1 = (car.getLastSucPrice() > 0?(FloatUtils.floatPrice(car.getLastSucPrice())):"--")+"万";
				aHolder.llLastChengJiaoPrice.setVisibility(car.getLastSucPrice() > 0 ? View.VISIBLE : View.GONE);
				aHolder.tvLastChengJiaoPrice.setText(lastChengJiaoPrice1);
			}
			/**
			 * 优惠政策
			 */
			aHolder.viewPreferentialPolicyBottomLine.setVisibility(isHoinChoose && car.getIsActivity()==1 && Utils.stringIsValid(car.getActivityRemark()) ?  View.VISIBLE : View.GONE);
			// The bottom line and the policy row share one condition: marketing on, the car in an
			// activity, and a non-empty activity remark.
			aHolder.llPreferentialPolicy.setVisibility(isHoinChoose && car.getIsActivity()==1 && Utils.stringIsValid(car.getActivityRemark()) ?  View.VISIBLE : View.GONE);
			aHolder.tvPreferentialPolicyTitle.setText("优惠政策");
			// The content is emptied when marketing is off or the car is not in an activity, so a
			// reused holder shows no old remark.
			aHolder.tvPreferentialPolicyContent.setText((isHoinChoose && car.getIsActivity()==1)?Utils.toString(car.getActivityRemark()):"");
		}

		/**
		 * Takes one of two paths. When the car's countdown is disabled, the stored status is drawn
		 * once and any running timer is stopped. Otherwise the status is recomputed from server
		 * time and a new timer counts down car.getLocalSeconds(), after the old timer is
		 * cancelled.
		 */
		private void updateTimerAndPrice(Context context, AuctionHeaderViewHolder aHolder,
										 final CWASDetailComplete car) {
			Log.i("CusCountDownTimerAAAA",
					"updateTimerAndPrice: LocalStatus:"
							+ car.getLocalStatus()
							+ " LocalSeconds:"
							+ car.getLocalSeconds()
							+ " isDisableCountDownTimer:"
							+ (car.isDisableCountDownTimer() ? "true" : "false"));
			// Draws from the fields already on car, without consulting CWASStateTransition, so
			// those fields must already be up to date.
			if (car.isDisableCountDownTimer()) {
				setTimer(mContext, aHolder, car);
				updatePriceInfo(mContext, aHolder, car);
				setBootom(mContext,car);
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			} else {
				// The computation runs first so LocalSeconds holds the fresh remaining time the
				// timer uses. The timer is started even if the computation has just disabled the
				// countdown; onTick then keeps the date label, and onFinish does not restart the
				// timer.
				computeAuctionStatusAndTimer(aHolder, car);
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				// Seconds become milliseconds with one tick per second, e.g. 90 s gives 90000 ms
				// and about 90 ticks. With 0 seconds, Android's CountDownTimer calls onFinish
				// directly from start.
				countDownTimer = new CusCountDownTimer(aHolder, car,(car.getLocalSeconds()*1000), 1000);
				countDownTimer.start();
			}
		}

		/**
		 * Recomputes the car's status from server time and the user id through
		 * CWASStateTransition, and writes the result back onto car. The returned array is read as
		 * [0] status code, [1] status name, [2] remaining seconds, [3] a time string formatted for
		 * display.
		 */
		private void computeAuctionStatusAndTimer(AuctionHeaderViewHolder aHolder,
												  CWASDetailComplete car) {
			// The user is read again each time, so the id used for status, and the account that
			// init and updatePriceInfo read, follow the current login. 0 stands for no user.
			account = UserUtils.getCurrUser(mContext);
			int uid = account == null ? 0 : account.getUserID();
			long serverNowTime = WSHelp.getInstance().getServerNowTime();
			// With no car, or no positive auction item id, car is left unchanged, and the caller
			// still draws and times with its old values.
			if (car == null) {
				return;
			}
			if (car.getAuctionItemID() <= 0) {
				return;
			}
			String[] status = CWASStateTransition.getVehicleDetailAucitonTimeStatus(
					car, serverNowTime, uid);

			// Status [0] and seconds [2] are parsed with Integer.parseInt and Long.parseLong,
			// which throw NumberFormatException on text that is not a number.
			int aucitonTimeStatus = Integer.parseInt(status[0]);
			// A type 3 or 4 car whose stored status is 3 or lower and that now computes as 3 is
			// frozen. Its countdown is disabled, its seconds set to 0, its name taken from
			// vehicleTimeStatus(3), and its label set to the formatted time string instead of a
			// countdown.
			if (car.getAucitonTimeStatus() <= 3
					&& (car.getAuctionType() == 3 || car.getAuctionType() == 4)
					&& aucitonTimeStatus == 3) {
				car.setDisableCountDownTimer(true);
				car.setAucitonTimeStatus(3);
				car.setLocalStatus(3);
				car.setLocalStatusName(CWASStateTransition
						.vehicleTimeStatus(3));
				car.setLocalSeconds(0);
				car.setLocalSecondsName(DateUtil.format(status[3],
						DateUtil.FORMAT_MDHMS));
			} else {
				// The normal case: status, name and remaining seconds come straight from the
				// array, and the countdown stays on.
				car.setDisableCountDownTimer(false);
				car.setAucitonTimeStatus(aucitonTimeStatus);
				car.setLocalStatus(aucitonTimeStatus);
				car.setLocalStatusName(Utils
						.toString(status[1]));
				car.setLocalSeconds(Long.parseLong(status[2]));
				// hour holds whole days: seconds × 1000 / 86 400 000. For 90 000 s it is 1, so the
				// label is the formatted date. For 3 600 s it is 0, so the label becomes a running
				// countdown string.
				long hour = car.getLocalSeconds() * 1000
						/ (1000 * 60 * 60 * 24);
				if (hour >= 1) {
					car.setLocalSecondsName(DateUtil.format(
							status[3], DateUtil.FORMAT_MDHMS));
				} else {
					car.setLocalSecondsName(DateUtil.convertToTimeSeconds(car.getLocalSeconds()*1000, hour));
				}
			}
			// Only types 3 and 4 change the bid price type: 2 while the status is 1 or 2, and 1 at
			// status 3 or 4. Later statuses keep the value already set.
			if ((car.getAuctionType() == 3 || car.getAuctionType() == 4)) {
				if (aucitonTimeStatus == 1 || aucitonTimeStatus == 2) {
					car.setBidPriceType(2);
				} else if (aucitonTimeStatus == 3 || aucitonTimeStatus == 4) {
					car.setBidPriceType(1);
				}
			}
			// The animate count moves up only once it is above zero, e.g. 1 becomes 2 at the next
			// computation, and 0 stays 0. updatePriceInfo's last branch animates only while the
			// count is exactly 1.
			if (car.getPriceAnimateCount() > 0) {
				car.setPriceAnimateCount(car.getPriceAnimateCount() + 1);
			}
		}

		/**
		 * Tied to one holder and one car. Each tick changes the car's seconds and label; on finish
		 * it recomputes the status and may replace itself in the shared countDownTimer field.
		 */
		private class CusCountDownTimer extends CountDownTimer{

			private AuctionHeaderViewHolder aHolder;
			private CWASDetailComplete car;
			public CusCountDownTimer(AuctionHeaderViewHolder aHolder,
									 CWASDetailComplete car, long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
				this.aHolder = aHolder;
				this.car = car;
			}

			@Override
			public void onTick(long remainingSeconds) {
				car.setLocalSeconds((remainingSeconds / 1000));
				Log.i("CusCountDownTimerAAAA",
						"onTick: LocalStatus:" + car.getLocalStatus()
								+ " LocalSeconds:" + car.getLocalSeconds());
				long time = car.getLocalSeconds() * 1000;
				// Whole days again: 86 399 s gives 0 and 86 400 s gives 1.
				long hour = time / (1000 * 60 * 60 * 24);
				// The countdown label is rebuilt only below one day and while the countdown is on.
				// Otherwise the date label set by computeAuctionStatusAndTimer stays.
				if (!(hour >= 1 || car.isDisableCountDownTimer())) {
					String localSecondsName = DateUtil.convertToTimeSeconds(time, hour);
					car.setLocalSecondsName(localSecondsName);
				}
				// Every tick redraws the strip, the price block and the bottom bar, so all three
				// follow the seconds and status now stored on car.
				setTimer(mContext, aHolder, car);
				updatePriceInfo(mContext, aHolder, car);
				setBootom(mContext,car);
			}

			@Override
			public void onFinish() {
				Log.i("CusCountDownTimerAAAA",
						"onFinish: LocalStatus:" + car.getLocalStatus()
								+ " LocalSeconds:" + car.getLocalSeconds());
				// Status is recomputed from server time on finish rather than trusted from the
				// last tick, because a phase change (for example from waiting to bidding) only
				// shows up in the fresh result. If the timer is disabled, or the status is not 4
				// and no seconds remain, no new timer is started. Status 4 always gets a new
				// timer, lasting at least one tick interval at zero seconds, so finish runs again
				// and the status is re-read.
				computeAuctionStatusAndTimer(aHolder, car);
				setTimer(mContext, aHolder, car);
				updatePriceInfo(mContext, aHolder, car);
				setBootom(mContext,car);
				Log.i("CusCountDownTimerAAAA",
						"onFinish2: LocalStatus:" + car.getLocalStatus()
								+ " LocalSeconds:" + car.getLocalSeconds());
				// The timer stops when the countdown is disabled, or when a status other than 4
				// has no seconds left. Otherwise the else branch starts a new timer.
				if (car.isDisableCountDownTimer()
						|| (car.getLocalStatus() != 4 && car
						.getLocalSeconds() <= 0)) {
					// Auto jump needs the flag, no seconds left, a type 3 or 4 auction and a
					// status of 4 or above. With no listener set, nothing happens.
					if(isAutoJumpNextOfCJP
							&& car.getLocalSeconds() <= 0
							&& (car.getAuctionType() == 3 || car.getAuctionType() == 4)
							&& car.getAucitonTimeStatus() >= 4){
						if(mActionListener  != null){
							Log.i("CusCountDownTimerAAAA",
									"onFinish3: LocalStatus:" + car.getLocalStatus()
											+ " LocalSeconds:" + car.getLocalSeconds()
											+ " toNextCarOfCJP");
							mActionListener.toNextCarOfCJP(car);
						}
					}
				}else{
					if (countDownTimer != null) {
						countDownTimer.cancel();
					}
					// Math.max keeps the new timer at one 1000 ms interval or longer, e.g. 0 s
					// left gives 1000 ms and 42 s gives 42 000 ms.
					countDownTimer = new CusCountDownTimer(aHolder, car,Math.max(car.getLocalSeconds()*1000, 1000), 1000);
					countDownTimer.start();
				}
			}
		}

		/**
		 * Draws the status strip from car.getLocalStatus(). Each case shows at most one of three
		 * layouts: the text row llTimerToday, the hour/minute/second boxes llTimer, or the result
		 * text llTimerText; the default case shows none. The activity's intro text is set to
		 * match, and every case sets the background color and status icon.
		 */
		private void setTimer(Context context, AuctionHeaderViewHolder aHolder, CWASDetailComplete car) {
			aHolder.tvAuctionStatus.setVisibility(View.VISIBLE);
			switch (car.getLocalStatus()) {
				case 1:
				// Statuses 1 and 3 show a start time: gray background, timer icon and a three-part
				// "prefix + time + 开始" line.
				case 3: {
					String timerStatus1 = null;
					aHolder.rlTimerRoot.setBackgroundColor(context.getResources()
							.getColor(R.color.font_color_tab_select));
					drawableTimer.setBounds(0, 0,
							drawableTimer.getMinimumWidth(),
							drawableTimer.getMinimumHeight());
					aHolder.tvAuctionStatus.setCompoundDrawables(
							drawableTimer, null, null, null);
					aHolder.tvAuctionStatus.setText(car.getLocalStatusName());
					aHolder.llTimerToday.setVisibility(View.VISIBLE);
					aHolder.llTimer.setVisibility(View.GONE);
					aHolder.llTimerText.setVisibility(View.GONE);
					String timerStatus2 = "";
					String timerStatus3 = "开始";
					// Types 3 and 4 at status 3 show "预计" before the date label that was set when
					// the countdown was frozen.
					if ((car.getAuctionType() == 3
							|| car.getAuctionType() == 4) && car.getLocalStatus() == 3) {
						timerStatus1 = "预计";
						timerStatus2 = car.getLocalSecondsName();
						aHolder.tvTimerToday1.setVisibility(View.VISIBLE);
						aHolder.tvTimerToday1.setText(timerStatus1);
						aHolder.tvTimerToday2.setText(timerStatus2);
						aHolder.tvTimerToday3.setText("开始");
					}else{
						// Otherwise, under one day shows "剩余" and the countdown label. One day or
						// more hides the prefix and shows only the date label.
						long hour = car.getLocalSeconds() * 1000
								/ (1000 * 60 * 60 * 24);
						if (hour < 1) {
							timerStatus1 = "剩余";
							timerStatus2 = car.getLocalSecondsName();
							aHolder.tvTimerToday1.setVisibility(View.VISIBLE);
							aHolder.tvTimerToday1.setText(timerStatus1);
							aHolder.tvTimerToday2.setText(timerStatus2);
							aHolder.tvTimerToday3.setText("开始");
						} else {
							timerStatus2 = car.getLocalSecondsName();
							aHolder.tvTimerToday1.setVisibility(View.GONE);
							aHolder.tvTimerToday2.setText(timerStatus2);
							aHolder.tvTimerToday3.setText("开始");
						}
					}
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setText(Utils.toString(timerStatus1)
									+ Utils.toString(timerStatus2)
									+ Utils.toString(timerStatus3));
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setTextColor(
									context.getResources().getColor(
											R.color.font_color_tab_select));
				}
				break;
				// Bidding: a green background above 30 seconds left and orange at 30 or fewer,
				// e.g. 31 s is green and 30 s is orange.
				case 2: {
					aHolder.rlTimerRoot.setBackgroundColor(context.getResources()
							.getColor((car.getLocalSeconds() > 30) ? R.color.font_color_gree
									: R.color.bg_orange));
					drawableTimer.setBounds(0, 0,
							drawableTimer.getMinimumWidth(),
							drawableTimer.getMinimumHeight());
					aHolder.tvAuctionStatus.setCompoundDrawables(
							drawableTimer, null, null, null);
					aHolder.tvAuctionStatus.setText(car.getLocalStatusName());
					String timerStatus1;
					String timerStatus2;
					long hour = car.getLocalSeconds() * 1000
							/ (1000 * 60 * 60 * 24);
					if (hour < 1) {
						aHolder.llTimerToday.setVisibility(View.GONE);
						aHolder.llTimer.setVisibility(View.VISIBLE);
						aHolder.llTimerText.setVisibility(View.GONE);
						String timeStr = Utils.toString(car.getLocalSecondsName());
						// The countdown label is split on ":" into the hour, minute and second
						// boxes, e.g. "00:05:09" fills 00, 05 and 09. With fewer than three parts,
						// the boxes and the intro keep their previous text.
						String[] timerStatus3 = timeStr.split(":");
						if (timerStatus3.length >= 3) {
							aHolder.tvTimerIntro.setText("剩余");
							aHolder.tvTimerHour.setText(timerStatus3[0]);
							aHolder.tvTimerMinute.setText(timerStatus3[1]);
							aHolder.tvTimerSeconds.setText(timerStatus3[2]);
							((CWAuctionVehicleDetailActivity) context)
									.getTvIntro().setText(
											"剩余" + timerStatus3[0] + "时"
													+ timerStatus3[1] + "分"
													+ timerStatus3[2] + "秒");
						}
					} else {
						// One day or more left shows the date label followed by "结束".
						aHolder.llTimerToday.setVisibility(View.VISIBLE);
						aHolder.llTimer.setVisibility(View.GONE);
						aHolder.llTimerText.setVisibility(View.GONE);
						timerStatus1 = car.getLocalSecondsName();
						timerStatus2 = "结束";
						aHolder.tvTimerToday1.setVisibility(View.GONE);
						aHolder.tvTimerToday2.setText(timerStatus1);
						aHolder.tvTimerToday3.setText(timerStatus2);
						((CWAuctionVehicleDetailActivity) context).getTvIntro()
								.setText(timerStatus1 + timerStatus2);
					}
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setTextColor(
									context.getResources().getColor(
											R.color.font_color_orange));

				}
				break;
				// Status 4 is drawn exactly like status 2.
				case 4: {
					aHolder.rlTimerRoot.setBackgroundColor(context.getResources()
							.getColor((car.getLocalSeconds() > 30) ? R.color.font_color_gree
									: R.color.bg_orange));
					drawableTimer.setBounds(0, 0,
							drawableTimer.getMinimumWidth(),
							drawableTimer.getMinimumHeight());
					aHolder.tvAuctionStatus.setCompoundDrawables(
							drawableTimer, null, null, null);
					aHolder.tvAuctionStatus.setText(car.getLocalStatusName());
					String timerStatus1;
					String timerStatus2;
					long hour = car.getLocalSeconds() * 1000
							/ (1000 * 60 * 60 * 24);
					if (hour < 1) {
						aHolder.llTimerToday.setVisibility(View.GONE);
						aHolder.llTimer.setVisibility(View.VISIBLE);
						aHolder.llTimerText.setVisibility(View.GONE);
						String timeStr = Utils.toString(car.getLocalSecondsName());
						String[] timerStatus3 = timeStr.split(":");
						if (timerStatus3.length >= 3) {
							aHolder.tvTimerIntro.setText("剩余");
							aHolder.tvTimerHour.setText(timerStatus3[0]);
							aHolder.tvTimerMinute.setText(timerStatus3[1]);
							aHolder.tvTimerSeconds.setText(timerStatus3[2]);
							((CWAuctionVehicleDetailActivity) context)
									.getTvIntro().setText(
											"剩余" + timerStatus3[0] + "时"
													+ timerStatus3[1] + "分"
													+ timerStatus3[2] + "秒");
						}
					} else {
						aHolder.llTimerToday.setVisibility(View.VISIBLE);
						aHolder.llTimer.setVisibility(View.GONE);
						aHolder.llTimerText.setVisibility(View.GONE);
						timerStatus1 = car.getLocalSecondsName();
						timerStatus2 = "结束";
						aHolder.tvTimerToday1.setVisibility(View.GONE);
						aHolder.tvTimerToday2.setText(timerStatus1);
						aHolder.tvTimerToday3.setText(timerStatus2);
						((CWAuctionVehicleDetailActivity) context).getTvIntro()
								.setText(timerStatus1 + timerStatus2);
					}
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setTextColor(
									context.getResources().getColor(
											R.color.font_color_orange));

				}
				break;
				// Statuses 5 to 8 are final states. Each shows the result icon, a fixed two-part
				// message and "00:00:00" as the intro text; only the background color and the
				// message differ.
				case 5: {
					aHolder.rlTimerRoot.setBackgroundColor(context.getResources()
							.getColor(R.color.bg_orange));
					drawableResult.setBounds(0, 0,
							drawableResult.getMinimumWidth(),
							drawableResult.getMinimumHeight());
					aHolder.tvAuctionStatus.setCompoundDrawables(
							drawableResult, null, null, null);
					aHolder.tvAuctionStatus.setText(car.getLocalStatusName());
					String timerStatus1;
					String timerStatus2;
					aHolder.llTimerToday.setVisibility(View.GONE);
					aHolder.llTimer.setVisibility(View.GONE);
					aHolder.llTimerText.setVisibility(View.VISIBLE);
					timerStatus1 = "已结束";
					timerStatus2 = " 结标处理中";
					aHolder.tvTimerText1.setText(timerStatus1);
					aHolder.tvTimerText2.setText(timerStatus2);
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setText("00:00:00");
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setTextColor(
									context.getResources().getColor(
											R.color.font_color_tab_select));

				}
				break;
				case 6: {
					aHolder.rlTimerRoot.setBackgroundColor(context.getResources()
							.getColor(R.color.font_color_tab_select));
					drawableResult.setBounds(0, 0,
							drawableResult.getMinimumWidth(),
							drawableResult.getMinimumHeight());
					aHolder.tvAuctionStatus.setCompoundDrawables(
							drawableResult, null, null, null);
					aHolder.tvAuctionStatus.setText(car.getLocalStatusName());
					String timerStatus1;
					String timerStatus2;
					aHolder.llTimerToday.setVisibility(View.GONE);
					aHolder.llTimer.setVisibility(View.GONE);
					aHolder.llTimerText.setVisibility(View.VISIBLE);
					timerStatus1 = "已结束";
					timerStatus2 = " 您未中标";
					aHolder.tvTimerText1.setText(timerStatus1);
					aHolder.tvTimerText2.setText(timerStatus2);
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setText("00:00:00");
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setTextColor(
									context.getResources().getColor(
											R.color.font_color_tab_select));

				}
				break;
				case 7: {
					aHolder.rlTimerRoot.setBackgroundColor(context.getResources()
							.getColor(R.color.font_color_gree));
					drawableResult.setBounds(0, 0,
							drawableResult.getMinimumWidth(),
							drawableResult.getMinimumHeight());
					aHolder.tvAuctionStatus.setCompoundDrawables(
							drawableResult, null, null, null);
					aHolder.tvAuctionStatus.setText(car.getLocalStatusName());
					String timerStatus1;
					String timerStatus2;
					aHolder.llTimerToday.setVisibility(View.GONE);
					aHolder.llTimer.setVisibility(View.GONE);
					aHolder.llTimerText.setVisibility(View.VISIBLE);
					timerStatus1 = "恭喜您！";
					timerStatus2 = " 已中标";
					aHolder.tvTimerText1.setText(timerStatus1);
					aHolder.tvTimerText2.setText(timerStatus2);
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setText("00:00:00");
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setTextColor(
									context.getResources().getColor(
											R.color.font_color_tab_select));

				}
				break;
				case 8: {
					aHolder.rlTimerRoot.setBackgroundColor(context.getResources()
							.getColor(R.color.font_color_tab_select));
					drawableResult.setBounds(0, 0,
							drawableResult.getMinimumWidth(),
							drawableResult.getMinimumHeight());
					aHolder.tvAuctionStatus.setCompoundDrawables(
							drawableResult, null, null, null);
					aHolder.tvAuctionStatus.setText(car.getLocalStatusName());
					String timerStatus1;
					String timerStatus2;
					aHolder.llTimerToday.setVisibility(View.GONE);
					aHolder.llTimer.setVisibility(View.GONE);
					aHolder.llTimerText.setVisibility(View.VISIBLE);
					timerStatus1 = "已结束";
					timerStatus2 = " 您未中标";
					aHolder.tvTimerText1.setText(timerStatus1);
					aHolder.tvTimerText2.setText(timerStatus2);
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setText("00:00:00");
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setTextColor(
									context.getResources().getColor(
											R.color.font_color_tab_select));

				}
				break;

				// Any other status hides all three timer layouts and leaves only the status name.
				default:
					aHolder.rlTimerRoot.setBackgroundColor(context.getResources()
							.getColor(R.color.font_color_tab_select));
					drawableResult.setBounds(0, 0,
							drawableResult.getMinimumWidth(),
							drawableResult.getMinimumHeight());
					aHolder.tvAuctionStatus.setCompoundDrawables(
							drawableResult, null, null, null);
					aHolder.tvAuctionStatus.setText(car.getLocalStatusName());
					aHolder.llTimerToday.setVisibility(View.GONE);
					aHolder.llTimer.setVisibility(View.GONE);
					aHolder.llTimerText.setVisibility(View.GONE);
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setText("00:00:00");
					((CWAuctionVehicleDetailActivity) context).getTvIntro()
							.setTextColor(
									context.getResources().getColor(
											R.color.font_color_tab_select));

					break;
			}
		}

		/**
		 * 更新当前价信息
		 */
		private void updatePriceInfo(Context context, AuctionHeaderViewHolder aHolder, CWASDetailComplete car){
			// Picks the label and the price for the price block from aucitonTimeStatus, starting
			// from the start price label with no animation. The same pass then fills the bid, fee,
			// count, lamp, contact and transfer fee views.
			float minPrice = 0f;
			String minPriceIntro = "起拍价";
			boolean isNeedAnimate = false;
			// Statuses 3 and 4 show the max price as "当前价" once it exceeds the min, otherwise the
			// min as "起拍价". Animation is passed as on for each redraw.
			if (car.getAucitonTimeStatus() == 3
					|| car.getAucitonTimeStatus() == 4) {
				if(car.getMaxPrice() > car.getMinPrice()){
					minPriceIntro = "当前价";
					minPrice = car.getMaxPrice();
				}else{
					minPriceIntro = "起拍价";
					minPrice = car.getMinPrice();
				}
				isNeedAnimate = true;
			} else if (car.getAucitonTimeStatus() == 1
					|| car.getAucitonTimeStatus() == 2) {
				minPriceIntro = "起拍价";
				minPrice = car.getMinPrice();
			} else if (car.getAucitonTimeStatus() == 6
					|| car.getAucitonTimeStatus() == 7) {
				// Statuses 6 and 7 show the deal price from getCurPrice.
				minPriceIntro = "成交价";
				minPrice = car.getCurPrice();
			}else {
				// Every other status: type 2 shows the start price, and other types show the max
				// price once it exceeds the min. Animation runs only while the animate count is
				// exactly 1.
				if(car.getAuctionType() == 2){
					minPriceIntro = "起拍价";
					minPrice = car.getMinPrice();
				}else{
					if(car.getMaxPrice() > car.getMinPrice()){
						minPriceIntro = "当前价";
						minPrice =car.getMaxPrice();
					}else{
						minPriceIntro = "起拍价";
						minPrice = car.getMinPrice();
					}
				}
				isNeedAnimate = car.getPriceAnimateCount() == 1;
			}
			// In the GuangHui build any "起拍价" choice becomes "当前价" with the max price, even when
			// the max is not above the min.
			if(CustomizedConfigHelp.isGuangHuiCustomization(mContext) && minPriceIntro.equals("起拍价")){
				minPriceIntro = "当前价";
				minPrice = car.getMaxPrice();
			}
			aHolder.tvStartPriceType.setText(minPriceIntro);
			// The first argument always comes from getMinPrice, whichever label was chosen above;
			// update shows it in the starting price row.
			aHolder.update(FloatUtils.floatPrice(car.getMinPrice()), FloatUtils.floatPrice(minPrice),
					isNeedAnimate, car.getShowPriceType(), car.getAucitonTimeStatus());
			((CWAuctionVehicleDetailActivity) mContext).getTvMinPriceIntro().setText(minPriceIntro);
			// Lead or behind is shown only in the GuangHui build, for types 1 and 4, once the user
			// has bid. The user leads when the bid equals the max price exactly, and is behind
			// otherwise.
			int newStatus = 0;//1：领先，2：落后
			if(CustomizedConfigHelp.isGuangHuiCustomization(mContext) && (car.getAuctionType()==1 || car.getAuctionType()==4) && car.getMyBidPrice() > 0 ){
				if(car.getMyBidPrice() == car.getMaxPrice()){
					newStatus = 1;
				}else{
					newStatus = 2;
				}
			}
			switch(newStatus){
				case 1:
					aHolder.tvBriceStatus.setText("领先");
					aHolder.tvBriceStatus.setTextColor(mContext.getResources().getColor(R.color.red_ff3030));
					aHolder.tvBriceStatus.setBackgroundResource(R.drawable.cw_bg_white_border_red);
					aHolder.tvBriceStatus.setVisibility(View.VISIBLE);
					break;
				case 2:
					aHolder.tvBriceStatus.setText("落后");
					aHolder.tvBriceStatus.setTextColor(mContext.getResources().getColor(R.color.blue_5991EF));
					aHolder.tvBriceStatus.setBackgroundResource(R.drawable.cw_bg_white_border_blue2);
					aHolder.tvBriceStatus.setVisibility(View.VISIBLE);
					break;
				default:
					aHolder.tvBriceStatus.setVisibility(View.GONE);
					break;
			}
			String mePrice = "--";
			String mePrice2 = "--";
			String servicePrice = "佣金：";
			String platformPrice = "平台服务费：";
			// No user, a user id of 0 or less, or no bid shows "--" for both bid texts. The
			// DaChangHang build also shows dashes for commission; other builds show commission by
			// the car's commission type.
			if (account == null || account.getUserID() <= 0
					|| car.getMyBidPrice() <= 0) {
				if(CustomizedConfigHelp.isDaChangHangCustomization(mContext)){
					mePrice = "--";
					mePrice2 = "--";
					servicePrice = "佣金：--";
					platformPrice = "平台服务费：--";
				}else{
					mePrice = "--";
					mePrice2 = "--";
					// Commission type 1 shows the fixed amount in 元, 2 the activity label, 3 the
					// tiered label. Any other value leaves only "佣金：".
					switch (car.getCt()) {
						case 1:
							servicePrice = "佣金：" + FloatUtils.removeEndZeroOfDecimals(car.getCfv()) + "元";
							break;
						case 2:
							servicePrice = "佣金：";
							servicePrice += "活动佣金";
							break;
						case 3:
							servicePrice = "佣金：";
							servicePrice += "阶梯佣金";
							break;
					}
					platformPrice = "平台服务费：--";
				}
			} else {
				// The total cost in 万 is bid plus commission plus fee, divided by 10 000, e.g. 123
				// 000 + 1 500 + 500 = 125 000 gives 12.5. The text is then padded to two decimals:
				// one decimal gets "0" (12.5 → 12.50), no decimal gets ".00" (12 → 12.00), and two
				// or more stay as they are.
				String myBidPrice = Utils.toString(((car.getMyBidPrice() + car.getMyCommission() + car.getMyPoundage()) / 10000.0F));
				if (myBidPrice.contains(".")) {
					int lastIndex = myBidPrice.indexOf(".");
					if (myBidPrice.substring(lastIndex + 1).length() == 1) {
						myBidPrice += "0";
					}
				} else {
					myBidPrice += ".00";
				}
				mePrice2 = myBidPrice + "万";
				// DaChangHang type 2 adds the bid rank only when it is positive.
				if (CustomizedConfigHelp.isDaChangHangCustomization(context) && car.getAuctionType() == 2) {
					mePrice = (FloatUtils.floatPrice(car.getMyBidPrice()))
							+ "万" + (car.getMyBidPriceRank()> 0 ? ("（第" + car.getMyBidPriceRank() + "名）") :"");
				}else{
					// In other cases, a type 2 bid after status 4 always carries its rank, even 0.
					// All other cases show only the amount.
					if (car.getAucitonTimeStatus() > 4) {
						if( car.getAuctionType() == 2){
							mePrice = (FloatUtils.floatPrice(car.getMyBidPrice()))
									+ "万（第"+car.getMyBidPriceRank()+"名）";
						}else{
							mePrice =(FloatUtils.floatPrice(car.getMyBidPrice()))
									+ "万";
						}
					}else{
						mePrice = (FloatUtils.floatPrice(car.getMyBidPrice()))
								+ "万";
					}
				}
				// With a bid, commission and fee show the user's own amounts in 元, each followed
				// by a trailing space.
				servicePrice = "佣金：" + FloatUtils.removeEndZeroOfDecimals(car.getMyCommission()) + "元 ";
				platformPrice = "平台服务费：" + FloatUtils.removeEndZeroOfDecimals(car.getMyPoundage()) + "元 ";
			}
			aHolder.tvMyPrice.setText(mePrice);
			if(CustomizedConfigHelp.isDaChangHangCustomization(mContext)){
				// DaChangHang wraps the total in an orange font tag. Html.fromHtml renders the
				// tag, and renders the plain text the same way in other builds.
				mePrice2 = "<font color='#ff7901'>"+mePrice2+"</font>";
			}
			aHolder.tvMyPrice2.setText(Html.fromHtml(mePrice2));
			// Both listeners are set again on each redraw and capture this car. The commission
			// icon passes 1 and the platform fee icon passes 2 to the intro dialog, which is shown
			// through the activity's support fragment manager.
			aHolder.ivServicePrice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CWAVDetailServicePriceIntroFragment fragment = new CWAVDetailServicePriceIntroFragment();
					fragment.newInstance(1, car).show(((FragmentActivity)mContext).getSupportFragmentManager(), "dialog");
				}
			});
			aHolder.ivPlatformPrice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CWAVDetailServicePriceIntroFragment fragment = new CWAVDetailServicePriceIntroFragment();
					fragment.newInstance(2, car).show(((FragmentActivity)mContext).getSupportFragmentManager(), "dialog");
				}
			});
			aHolder.tvServicePrice.setText(servicePrice);
			if(CustomizedConfigHelp.isDaChangHangCustomization(mContext)){
				// The orange font tag is inserted right after the label, so only the amount is
				// colored, e.g. in "平台服务费：500元 " only "500元 " turns orange.
				platformPrice = platformPrice.replace("平台服务费：", "平台服务费：<font color='#ff7901'>")+"</font>";
			}
			aHolder.tvPlatformPrice.setText(Html.fromHtml(platformPrice));
			// GuangHui hides the first counts row and shows the second one instead.
			aHolder.llSeeCount.setVisibility(CustomizedConfigHelp.isGuangHuiCustomization(mContext) ? View.GONE : View.VISIBLE);
			aHolder.tvSeeCount.setText(String.valueOf(car.getHitsCount()));
			aHolder.tvPriceCount.setText(String.valueOf(car.getBidPriceCount()));
			aHolder.tvClockCount.setText(String.valueOf(car.getSubscribeCount()));
			// The bid count in the second row appears only in the GuangHui build for types 1 and
			// 4, and the views count is then centered. Otherwise the views count stands alone,
			// aligned left.
			boolean isShowLp = CustomizedConfigHelp.isGuangHuiCustomization(mContext) && (car.getAuctionType() == 1 || car.getAuctionType() == 4);
			aHolder.llSeeAndBidCount2.setVisibility(CustomizedConfigHelp.isGuangHuiCustomization(mContext)?View.VISIBLE : View.GONE);
			aHolder.llSeeCount2.setGravity(isShowLp?Gravity.CENTER:(Gravity.LEFT|Gravity.CENTER_VERTICAL));
			aHolder.tvSeeCount2.setText(Utils.toString(car.getHitsCount()));
			aHolder.tvSeeAndBidCount2Split.setVisibility(isShowLp?View.VISIBLE:View.GONE);
			aHolder.llAuctionCount2.setVisibility(isShowLp?View.VISIBLE:View.GONE);
			aHolder.tvAuctionCount2.setText(Utils.toString(car.getMpBidCount()));
			// Sets lamp and rank visibility per auction type; types outside 1 to 4 leave these
			// views as they were. The tvLamp and tvShowLamp visibility set here is replaced right
			// after by the lamp location switch; only llNormalAution and tvMoreThanHighestPrice
			// keep what is set here.
			if (car.getAuctionType() == 1) {
				aHolder.tvShowLamp.setVisibility(View.VISIBLE);
				aHolder.llNormalAution.setVisibility(View.VISIBLE);
				aHolder.tvLamp.setVisibility(View.GONE);
				aHolder.tvMoreThanHighestPrice.setVisibility(View.GONE);
			} else if (car.getAuctionType() == 2) {
				aHolder.tvShowLamp.setVisibility(View.GONE);
				aHolder.llNormalAution.setVisibility(View.VISIBLE);
				aHolder.tvLamp.setVisibility(View.VISIBLE);
				aHolder.tvMoreThanHighestPrice.setVisibility(View.GONE);
			} else if (car.getAuctionType() == 3) {
				// Type 3 before status 3 uses the inline lamp. From status 3 on, it shows the rank
				// intro text when that text is non-empty.
				if (car.getAucitonTimeStatus() < 3) {
					aHolder.tvShowLamp.setVisibility(View.GONE);
					aHolder.llNormalAution.setVisibility(View.VISIBLE);
					aHolder.tvLamp.setVisibility(View.VISIBLE);
					aHolder.tvMoreThanHighestPrice.setVisibility(View.GONE);
				} else {
					aHolder.tvShowLamp.setVisibility(View.GONE);
					aHolder.llNormalAution.setVisibility(View.VISIBLE);
					aHolder.tvLamp.setVisibility(View.GONE);
					aHolder.tvMoreThanHighestPrice.setVisibility(Utils
							.stringIsValid(car.getLocalCjpMpPriceRankIntro()) ? View.VISIBLE : View.GONE);
					aHolder.tvMoreThanHighestPrice.setText(Utils.toString(car.getLocalCjpMpPriceRankIntro()));
				}
			} else if (car.getAuctionType() == 4) {
				if (car.getAucitonTimeStatus() < 3) {
					aHolder.tvShowLamp.setVisibility(View.GONE);
					aHolder.llNormalAution.setVisibility(View.VISIBLE);
					aHolder.tvLamp.setVisibility(View.VISIBLE);
					aHolder.tvMoreThanHighestPrice.setVisibility(View.GONE);
				} else {
					aHolder.tvShowLamp.setVisibility(View.VISIBLE);
					aHolder.llNormalAution.setVisibility(View.VISIBLE);
					aHolder.tvLamp.setVisibility(View.GONE);
					aHolder.tvMoreThanHighestPrice.setVisibility(View.GONE);
				}
			}
			// Final lamp visibility: location 1 shows tvShowLamp, location 2 shows tvLamp, and any
			// other value hides both.
			switch(car.getLocalWarningLampLocation()){
				case 1:
					aHolder.tvLamp.setVisibility(View.GONE);
					aHolder.tvShowLamp.setVisibility(View.VISIBLE);
					break;
				case 2:
					aHolder.tvShowLamp.setVisibility(View.GONE);
					aHolder.tvLamp.setVisibility(View.VISIBLE);
					break;
				default:
					aHolder.tvLamp.setVisibility(View.GONE);
					aHolder.tvShowLamp.setVisibility(View.GONE);
					break;
			}
			// Lamp value 1 is red "below reserve", 2 is orange "near reserve", 3 is green "above
			// reserve". Any other value leaves both lamps' text, color and icon unchanged.
			if (car.getWarningLamp() == 1) {
				aHolder.tvLamp.setText("低于保留价");
				aHolder.tvLamp.setTextColor(context.getResources()
						.getColor(R.color.dark_red));
				aHolder.tvLamp.setCompoundDrawablesWithIntrinsicBounds(
						R.mipmap.cw_icon_red_lamp, 0, 0, 0);
				aHolder.tvShowLamp.setText("低于保留价");
				aHolder.tvShowLamp.setTextColor(context.getResources()
						.getColor(R.color.dark_red));
				aHolder.tvShowLamp.setCompoundDrawablesWithIntrinsicBounds(
						R.mipmap.cw_icon_red_lamp, 0, 0, 0);
			} else if (car.getWarningLamp() == 2) {
				aHolder.tvLamp.setText("接近保留价");
				aHolder.tvLamp.setTextColor(context.getResources()
						.getColor(R.color.font_color_orange));
				aHolder.tvLamp.setCompoundDrawablesWithIntrinsicBounds(
						R.mipmap.cw_icon_yellow_lamp, 0, 0, 0);
				aHolder.tvShowLamp.setText("接近保留价");
				aHolder.tvShowLamp.setTextColor(context.getResources()
						.getColor(R.color.font_color_orange));
				aHolder.tvShowLamp.setCompoundDrawablesWithIntrinsicBounds(
						R.mipmap.cw_icon_yellow_lamp, 0, 0, 0);
			} else if (car.getWarningLamp() == 3) {
				aHolder.tvLamp.setText("超过保留价");
				aHolder.tvLamp.setTextColor(context.getResources().getColor(
						R.color.green));
				aHolder.tvLamp.setCompoundDrawablesWithIntrinsicBounds(
						R.mipmap.cw_icon_green_lamp, 0, 0, 0);
				aHolder.tvShowLamp.setText("超过保留价");
				aHolder.tvShowLamp.setTextColor(context.getResources().getColor(
						R.color.green));
				aHolder.tvShowLamp
						.setCompoundDrawablesWithIntrinsicBounds(
								R.mipmap.cw_icon_green_lamp, 0, 0, 0);
			}
			// The JiuYuHui build always hides the contact row.
			if (CustomizedConfigHelp.isJiuYuHuiCustomization(context)) {
				aHolder.llContactTel.setVisibility(View.GONE);
			} else {
				// The row shows when either the contact name or the phone is non-empty; its text
				// is the two values joined after passing through Utils.isNull.
				if (Utils.stringIsValid(car.getChkContacts()) || Utils.stringIsValid(car.getChkContactsTel())) {
					aHolder.llContactTel.setVisibility(View.VISIBLE);
					aHolder.tvContactTel.setText(Utils.isNull(car.getChkContacts()) + Utils.isNull(car.getChkContactsTel()));
					if (Utils.stringIsValid(car.getChkContactsTel())) {
						// The dial click is attached only when the phone is valid; with no phone,
						// no listener is set here.
						aHolder.tvContactTel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Dials a "tel:" URI through PermissionUtils and records the call
								// against the auction item id.
								permissionUtils.callPhone("tel:" + Utils.toString(car.getChkContactsTel()));
								publicRecordUtils.recordCallPhone(Utils.toString(car.getAuctionItemID()));
							}
						});
					}
				} else {
					aHolder.llContactTel.setVisibility(View.GONE);
				}
			}
			// Transfer fee type 1 shows the in-city and move-out fees, type 2 shows the in-city
			// fee in 元 with styled spans, and any other type hides the row. Missing values become
			// "--".
			if (car.getShowGhfType() == 1) {
				aHolder.tvTransferFee.setText("过户费：市内"
						+ (Utils.stringIsValid(car.getBsta()) ? car.getBsta() :"--")+"  外迁"
						+ (Utils.stringIsValid(car.getWqta()) ? car.getWqta() :"--"));
				aHolder.tvTransferFee.setVisibility(View.VISIBLE);
			}else if (car.getShowGhfType() == 2) {
				SpannableString transferFee = new SpannableString("过户费：" + (Utils.stringIsValid(car.getBsta()) ? car.getBsta() :"--") + "元");
				// Indexes 0 to 4 cover "过户费：" at 12 sp in the tab color; the rest is 14 sp orange,
				// e.g. in "过户费：300元" the part "300元" runs from index 4 to 8.
				transferFee.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 12)),0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				transferFee.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14)),4,transferFee.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				transferFee.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_tab_select)),0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				transferFee.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_orange)),4,transferFee.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				aHolder.tvTransferFee.setText(transferFee);
				aHolder.tvTransferFee.setVisibility(View.VISIBLE);
			}else{
				aHolder.tvTransferFee.setVisibility(View.GONE);
			}
		}

		/**
		 * Shows the price in three places: the ticker with its unit, the starting price row, and
		 * the activity's minimum price text. Price types 1 and 2 replace all three with a notice;
		 * otherwise the prices show, masked as "***" in DaChangHang at status 6.
		 */
		private void update(final String startingPrice, final String minPrice, final boolean isNeedAnimate,
							final int showPriceType, final int aucitonTimeStatus) {
			// The starting price row is visible only in the GuangHui build.
			llStartingPrice.setVisibility(CustomizedConfigHelp.isGuangHuiCustomization(mContext) ? View.VISIBLE : View.GONE);
			if(showPriceType == 1){//仅认证会员可见
				tvStartPrice.setVisibility(View.GONE);
				tvPriceUnit.setTextSize(15);
				tvPriceUnit.setText("仅认证会员可见");
				tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

				tvStartingPrice.setVisibility(View.GONE);
				tvStartingPriceUnit.setText("仅认证会员可见");
				tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

				((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setTextSize(12);
				((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setText("仅认证会员可见");
			}else if(showPriceType == 2){//保证金不足
				tvStartPrice.setVisibility(View.GONE);
				tvPriceUnit.setTextSize(15);
				tvPriceUnit.setText("保证金不足");
				tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

				tvStartingPrice.setVisibility(View.GONE);
				tvStartingPriceUnit.setText("保证金不足");
				tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

				((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setTextSize(12);
				((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setText("保证金不足");
			}else{
				// The mask replaces only the ticker; the starting price row below still shows the
				// start price.
				if(CustomizedConfigHelp.isDaChangHangCustomization(mContext) && aucitonTimeStatus == 6){
					tvStartPrice.setVisibility(View.GONE);
					tvPriceUnit.setTextSize(15);
					tvPriceUnit.setText("***");
					tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
				}else{
					tvStartPrice.setVisibility(View.VISIBLE);
					// isNeedAnimate decides whether the ticker animates to minPrice or shows it at
					// once.
					tvStartPrice.setText(minPrice, isNeedAnimate);
					tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
					tvPriceUnit.setText("万");
					tvPriceUnit.setTextSize(24);
				}

				tvStartingPrice.setVisibility(View.VISIBLE);
				tvStartingPrice.setText(startingPrice);
				tvStartingPriceUnit.setText("万");
				tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
				// The activity text is set to size 20 in both cases; only its content differs.
				if(CustomizedConfigHelp.isDaChangHangCustomization(mContext) && aucitonTimeStatus == 6){
					((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setTextSize(20);
					((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setText("***");
				}else{
					((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setTextSize(20);
					((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setText(minPrice
						+ "万");
				}

			}
		}
		/**
		 * Sets the activity's three bottom buttons and the divider from aucitonTimeStatus and the
		 * deposit status: clickable state, text, colors, weights and visibility. Statuses outside
		 * 1 to 8 change nothing.
		 */
		public void setBootom(Context context, CWASDetailComplete car){
			((CWAuctionVehicleDetailActivity)mContext).getLlBootom();
			TextView tvBottomFirst = ((CWAuctionVehicleDetailActivity)mContext).getTvBottomFirst();
			TextView tvBottomSecond = ((CWAuctionVehicleDetailActivity)mContext).getTvBottomSecond();
			TextView tvBottomThird = ((CWAuctionVehicleDetailActivity)mContext).getTvBottomThird();
			View viewSecondLine = ((CWAuctionVehicleDetailActivity)mContext).getViewSecondLine();
			switch (car.getAucitonTimeStatus()) {
				case 1:
					setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);
					// Deposit status 0 gets the normal button for the phase. Statuses 1 to 3 get a
					// deposit button built from getDepositBtnText. Other values leave the third
					// button's text and colors as they were.
					if(car.getDepositStatus() == 0){
						tvBottomThird.setClickable(false);
						tvBottomThird.setText("等待开始");
						tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
						tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
					}else{
						if(car.getDepositStatus() == 1 || car.getDepositStatus() == 2 || car.getDepositStatus() == 3){
							tvBottomThird.setClickable(true);
							tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
							tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
							// The spans size "参与投标" (indexes 0 to 4) at 14 sp and the bracketed
							// deposit text, from index 5, at 10 sp. The newline at index 4 keeps
							// the default size.
							Spannable span = new SpannableString("参与投标\n（"+car.getDepositBtnText()+"）");
							span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10)), 5, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							tvBottomThird.setText(span);
						}
					}
					tvBottomFirst.setVisibility(View.GONE);
					tvBottomSecond.setVisibility(View.GONE);
					tvBottomThird.setVisibility(View.VISIBLE);
					viewSecondLine.setVisibility(View.GONE);
					break;
				case 2:
					setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);
					if(car.getDepositStatus() == 0){
						// The button always reads "我要出价". It is clickable and orange only while
						// the remaining bid count is above zero; otherwise it is gray and not
						// clickable.
						if(car.getApBidPriceSurplusCount() > 0){
							tvBottomThird.setClickable(true);
							tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
							tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
						}else{
							tvBottomThird.setClickable(false);
							tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
							tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
						}
						tvBottomThird.setText("我要出价");
					}else{
						if(car.getDepositStatus() == 1 || car.getDepositStatus() == 2  || car.getDepositStatus() == 3){
							tvBottomThird.setClickable(true);
							tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
							tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
							Spannable span = new SpannableString("参与投标\n（"+car.getDepositBtnText()+"）");
							span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10)), 5, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							tvBottomThird.setText(span);
						}
					}
					tvBottomFirst.setVisibility(View.GONE);
					tvBottomSecond.setVisibility(View.GONE);
					tvBottomThird.setVisibility(View.VISIBLE);
					viewSecondLine.setVisibility(View.GONE);
					break;
				// Status 3 mirrors status 1, except that the deposit button reads "参与竞价" and the
				// visibility is set inside each branch, so deposit values outside 0 to 3 change
				// nothing.
				case 3:
					setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);
					if(car.getDepositStatus() == 0){
						tvBottomThird.setClickable(false);
						tvBottomThird.setText("等待开始");
						tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
						tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));

						tvBottomFirst.setVisibility(View.GONE);
						tvBottomSecond.setVisibility(View.GONE);
						tvBottomThird.setVisibility(View.VISIBLE);
						viewSecondLine.setVisibility(View.GONE);
					}else{
						if(car.getDepositStatus() == 1 || car.getDepositStatus() == 2  || car.getDepositStatus() == 3){
							tvBottomThird.setClickable(true);
							tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
							tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
							Spannable span = new SpannableString("参与竞价\n（"+car.getDepositBtnText()+"）");
							span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10)), 5, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							tvBottomThird.setText(span);
							tvBottomFirst.setVisibility(View.GONE);
							tvBottomSecond.setVisibility(View.GONE);
							tvBottomThird.setVisibility(View.VISIBLE);
							viewSecondLine.setVisibility(View.GONE);
						}
					}
					break;
				// Status 4 with deposit status 0 shows all three buttons: bid history, the robot
				// toggle and the bid button.
				case 4:
					setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);
					if(car.getDepositStatus() == 0){
						tvBottomFirst.setClickable(true);
						tvBottomSecond.setClickable(true);
						tvBottomThird.setClickable(true);
						tvBottomFirst.setText("出价记录");
						// A flag value of 1 shows the cancel text on the darker blue. Any other
						// value shows the robot bid text on the normal blue.
						if(car.getIsBtnRobotDisabled() == 1){
							//取消机器人出价
							tvBottomSecond.setText("取消机器人出价");
							tvBottomSecond.setBackgroundColor(context.getResources().getColor(R.color.font_color_blue_2));
						}else{
							//机器人出价
							tvBottomSecond.setText("机器人出价");
							tvBottomSecond.setBackgroundColor(context.getResources().getColor(R.color.font_color_blue));
						}
						tvBottomThird.setText("我要出价");
						tvBottomFirst.setTextColor(context.getResources().getColor(R.color.font_color_tab_select));
						tvBottomSecond.setTextColor(context.getResources().getColor(R.color.pure_white));
						tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
						tvBottomFirst.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter_gray));
						tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
						tvBottomFirst.setVisibility(View.VISIBLE);
						tvBottomSecond.setVisibility(View.VISIBLE);
						tvBottomThird.setVisibility(View.VISIBLE);
						viewSecondLine.setVisibility(View.GONE);
					}else{
						if(car.getDepositStatus() == 1 || car.getDepositStatus() == 2  || car.getDepositStatus() == 3){
							tvBottomThird.setClickable(true);
							tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
							tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
							Spannable span = new SpannableString("参与竞价\n（"+car.getDepositBtnText()+"）");
							span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10)), 5, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							tvBottomThird.setText(span);
							tvBottomFirst.setVisibility(View.GONE);
							tvBottomSecond.setVisibility(View.GONE);
							tvBottomThird.setVisibility(View.VISIBLE);
							viewSecondLine.setVisibility(View.GONE);
						}
					}
					break;
				// Ended auctions: type 2 keeps one gray bid button that cannot be clicked. Other
				// types show all three buttons, none clickable, plus the divider.
				case 5:
				case 6:
				case 7:
				case 8:
					if(car.getAuctionType() == 2){
						setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);
						tvBottomThird.setClickable(false);
						tvBottomThird.setText("我要出价");
						tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
						tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));

						tvBottomFirst.setVisibility(View.GONE);
						tvBottomSecond.setVisibility(View.GONE);
						tvBottomThird.setVisibility(View.VISIBLE);
						viewSecondLine.setVisibility(View.GONE);
					}else{
						// Weights 2:1:1 give the first button half of the space the weights share,
						// and each of the other two a quarter.
						setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 2, 1, 1);
						tvBottomFirst.setClickable(false);
						tvBottomSecond.setClickable(false);
						tvBottomThird.setClickable(false);
						tvBottomFirst.setText("出价记录");
						tvBottomSecond.setText("机器人出价");
						tvBottomThird.setText("出价");
						tvBottomFirst.setTextColor(context.getResources().getColor(R.color.font_color_tab_select));
						tvBottomSecond.setTextColor(context.getResources().getColor(R.color.darker2_gray));
						tvBottomThird.setTextColor(context.getResources().getColor(R.color.darker2_gray));
						tvBottomFirst.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter_gray));
						tvBottomSecond.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter2_gray));
						tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter2_gray));
						viewSecondLine.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter_gray));
						tvBottomFirst.setVisibility(View.VISIBLE);
						tvBottomSecond.setVisibility(View.VISIBLE);
						tvBottomThird.setVisibility(View.VISIBLE);
						viewSecondLine.setVisibility(View.VISIBLE);
					}
					break;
				default:
					break;
			}
		}
		/**
		 * Casts each button's layout params to LinearLayout.LayoutParams, so the buttons have to
		 * sit directly in a LinearLayout. Calling setLayoutParams triggers a new layout with the
		 * new weights.
		 */
		private void setBottomWeight(TextView tvBottomFirst, TextView tvBottomSecond, TextView tvBottomThird,
									 float weight1, float weight2, float weight3){
			LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tvBottomFirst.getLayoutParams();
			layoutParams1.weight = weight1;
			tvBottomFirst.setLayoutParams(layoutParams1);
			LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tvBottomSecond.getLayoutParams();
			layoutParams2.weight = weight2;
			tvBottomSecond.setLayoutParams(layoutParams2);
			LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tvBottomThird.getLayoutParams();
			layoutParams3.weight = weight3;
			tvBottomThird.setLayoutParams(layoutParams3);
		}

		/**
		 * Stops the shared timer so ticks stop writing into the views and the activity. Clearing
		 * the field lets the next updateTimerAndPrice start from nothing.
		 */
		public void release() {
			if (countDownTimer != null) {
				try {
					countDownTimer.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				countDownTimer = null;
			}
		}
	}

	/**
	 * Called from onFinish when a type 3 or 4 auction has ended and auto jump is on; it receives
	 * the car that ended.
	 */
	public interface ActionListener{
		public void toNextCarOfCJP(CWASDetailComplete item);
	}
}
