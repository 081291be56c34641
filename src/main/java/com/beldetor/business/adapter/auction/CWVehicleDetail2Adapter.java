/*
 * Binds the rows of one vehicle's auction detail page. The rows are a header image, a countdown, a
 * price and bidding panel, inspection ratings, key-value text sections and cards for other cars.
 * Each item's type flag picks a layout and a holder class, and convert casts the item to the
 * entity class that flag expects. The timer, price and bottom-button code also writes into views
 * that the host CWAuctionVehicleDetailActivity exposes, so the context must be that activity.
 * Timer and auction holders are kept with their bound positions, so notifyData or a
 * NOTIFY_TIMER_AND_STATUS payload can rerun setTimer, updatePriceInfo and setBootom without a full
 * rebind.
 */
package com.beldetor.business.adapter.auction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.entity.auction.CWASDetailImg;
import com.beldetor.business.entity.auction.CWASDetailMoreCar;
import com.beldetor.business.entity.auction.SessionCardTicket;
import com.beldetor.business.entity.common.CWListType;
import com.beldetor.business.fragment.auction.CWAVDetail235IntroFragment;
import com.beldetor.business.fragment.auction.CWAVDetailServicePriceIntroFragment;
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
import com.beldetor.library.view.ExpandableTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Item rows come from getData(), and each item's flag must match one registered with addItemType
 * in the constructor. Flags that share an entity class (FLAG_TIMER, FLAG_AUCTION, FLAG_CHECK_LEVEL
 * and FLAG_CHECK_LEVEL_235 all take CWASDetailComplete) differ only in the layout and holder they
 * get.
 */
public class CWVehicleDetail2Adapter<T extends CWListType> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

	/**
	 * One character list is shared by the TickerView in AuctionViewHolder and in CTViewHolder, so
	 * both price tickers roll through the same set of characters.
	 */
	private final static char[] CURRENCY_LIST = TickerUtils.getDefaultListForUSCurrency();

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Holds every TimerViewHolder and AuctionViewHolder that convert has bound, each added once.
	 * Nothing here removes them, so notifyData walks every such holder ever bound, using the
	 * position each one last recorded.
	 */
	private List<Object> mViewHolders = new ArrayList<Object>();
	private PermissionUtils permissionUtils;
	private CWAuctionPublicRecordUtils publicRecordUtils;
	/**
	 * Read once in the constructor. The bid display in updatePriceInfo and the VIP rows in convert
	 * use this snapshot, not a fresh lookup.
	 */
	private CWAccount account;
	/**
	 * Created lazily from the first car that shows a card ticket and reused for every later bind.
	 * Its data therefore reflects that first car.
	 */
	private CWHuoDongUtils huoDongUtils;
	/**
	 * Flags 1-9 and 11-15 key both the layouts registered with addItemType and the holder cases in
	 * onCreateDefViewHolder. The value 10 is not used as an item type in this group.
	 */
	public final static int FLAG_HEADER = 1;
	public final static int FLAG_TIMER = 2;
	public final static int FLAG_AUCTION = 3;
	public final static int FLAG_CHECK_TITLE = 4;
	public final static int FLAG_CHECK_LEVEL = 5;
	public final static int FLAG_CHECK_INTRO = 6;
	public final static int FLAG_CHECK_SUBTITLE = 7;
	public final static int FLAG_MAINTENANCE_RECORD_ENQUIRIES = 8;// 保养记录、询价
	public final static int FLAG_KEY_ARRANGEMENT = 9;
	public final static int FLAG_CHECK_INTRO2 = 11;
	public final static int FLAG_NONE = 12;
	public final static int FLAG_PRICEINTRO = 13;
	public final static int FLAG_MORE_CAR = 14;
	public final static int FLAG_CHECK_LEVEL_235 = 15;

	/**
	 * Shares the value 10 with no item-type flag, so it cannot be confused with a row type.
	 */
	public static final int VIEW_REPORT = 10; // 查看估价报告

	/**
	 * Payload value checked in onBindViewHolder. Passing it with a partial notify refreshes only
	 * the timer and auction rows, not the whole row content.
	 */
	public final static int NOTIFY_TIMER_AND_STATUS = 10000;
	/**
	 * The two status icons are single Drawable instances shared by every timer holder. setTimer
	 * sets their bounds again before each use.
	 */
	private Drawable drawableTimer;
	private Drawable drawableResult;
	/**
	 * Header image height in pixels, computed once in the constructor and applied by
	 * HeaderViewHolder when each header holder is built.
	 */
	private int imgHeight;
	/**
	 * Built on the first card-ticket callback and then only shown again, so its close callbacks
	 * stay tied to the holder captured when it was first built.
	 */
	private CWHuodongDialog huodongDialog;

	/**
	 * Registers a layout for every flag, caches the user, helpers and icons, and derives
	 * imgHeight. The cast to Activity means aContext must be an Activity or construction fails
	 * with ClassCastException.
	 */
	public CWVehicleDetail2Adapter(List<T> data, Context aContext) {
		super(data);
		this.addItemType(FLAG_HEADER, R.layout.cw_item_vehicledetail_img);
		this.addItemType(FLAG_TIMER, R.layout.cw_item_vehicledetail_timer);
		this.addItemType(FLAG_AUCTION, R.layout.cw_item_vehicledetail_auction);
		this.addItemType(FLAG_CHECK_TITLE, R.layout.cw_item_vehicledetail_title);
		this.addItemType(FLAG_CHECK_LEVEL, R.layout.cw_item_vehicledetail_level);
		this.addItemType(FLAG_CHECK_LEVEL_235, R.layout.cw_item_vehicledetail_level_235);

		this.addItemType(FLAG_CHECK_INTRO, R.layout.cw_item_vehicledetail_intro);
		this.addItemType(FLAG_CHECK_SUBTITLE, R.layout.cw_item_vehicledetail_subtitle);
		this.addItemType(FLAG_MAINTENANCE_RECORD_ENQUIRIES, R.layout.cw_item_maintenance_record_enquiries);
		this.addItemType(FLAG_CHECK_INTRO2, R.layout.cw_item_vehicledetail_intro2);
		// FLAG_NONE has a layout but no case in onCreateDefViewHolder or convert, so it gets the
		// base holder and its layout is shown unchanged.
		this.addItemType(FLAG_NONE, R.layout.cw_item_vehicledetail_none);
		this.addItemType(FLAG_PRICEINTRO, R.layout.cw_item_avd_price_intro_multi);
		this.addItemType(FLAG_MORE_CAR, R.layout.cw_item_vehicledetail_car);

		mContext = aContext;
		mInflater = LayoutInflater.from(aContext);
		// Both helpers built here take the same context. permissionUtils is used for the phone
		// call in updatePriceInfo, and publicRecordUtils records that call.
		this.account = UserUtils.getCurrUser(aContext);
		this.permissionUtils = new PermissionUtils(mContext);
		this.publicRecordUtils = new CWAuctionPublicRecordUtils(mContext);
		drawableTimer = mContext.getResources().getDrawable(R.mipmap.icon_timer);
		drawableResult = mContext.getResources().getDrawable(R.mipmap.icon_auction);
		// The height is the display width divided by 1.33, truncated to int. For example, a
		// 1080-pixel-wide display gives 1080 / 1.33 = 812.03, so the height is 812.
		this.imgHeight = (int) (((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth()/1.33);
	}

	/**
	 * Rebinds only the live parts of remembered holders from current data. Timer holders get
	 * setTimer; auction holders get updatePriceInfo and then setBootom. A holder is skipped unless
	 * the item at its recorded position is a CWASDetailComplete with a positive auction item ID.
	 */
	public void notifyData() {
		for (int i = 0; i < mViewHolders.size(); i++) {
			if (mViewHolders.get(i) instanceof CWVehicleDetail2Adapter.TimerViewHolder) {
				TimerViewHolder holder = (TimerViewHolder) mViewHolders.get(i);
				int position = holder.getBindPosition();
				// The recorded position is the layout position stored in convert, so it indexes
				// getItems() as of that bind.
				if (position >= 0) {
					Object object = getItems().get(position);
					if (object instanceof CWASDetailComplete) {
						CWASDetailComplete car = (CWASDetailComplete) object;
						if (car != null && car.getAuctionItemID() > 0) {
							setTimer(mContext, holder, car);
						}
					}
				}
			} else if (mViewHolders.get(i) instanceof CWVehicleDetail2Adapter.AuctionViewHolder) {
				AuctionViewHolder holder = (AuctionViewHolder) mViewHolders.get(i);
				int position = holder.getBindPosition();
				if (position >= 0 ) {
					Object object = getItems().get(position);
					if (object instanceof CWASDetailComplete) {
						CWASDetailComplete car = (CWASDetailComplete) object;
						if (car != null && car.getAuctionItemID() > 0) {
							updatePriceInfo(mContext, holder, car);
							setBootom(mContext, holder, car);
						}
					}
				}
			}
		}
	}

	/**
	 * Chooses the background colour, status icon and one of three timer layouts (llTimerToday,
	 * llTimer, llTimerText) from getLocalStatus(). It also mirrors a summary into the activity's
	 * intro text view, and every case sets all three layouts' visibility so a recycled holder
	 * shows only one.
	 */
	public void setTimer(Context context, TimerViewHolder holder, CWASDetailComplete car) {
		holder.tvAuctionStatus.setVisibility(View.VISIBLE);
		String start = null;
		String seconds = null;

		// Statuses 1 and 3 use the "starts at" form, 2 and 4 the counting-down form, and 5 to 8 a
		// fixed end message. Any other value hides all three timer layouts.
		switch (car.getLocalStatus()) {
			case 1:
			case 3:

				// 未开始
				holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
				// setCompoundDrawables draws a Drawable at the bounds it already has, so the
				// bounds are set to its minimum size first. The same applies before each later use
				// of drawableTimer or drawableResult.
				drawableTimer.setBounds(0, 0, drawableTimer.getMinimumWidth(), drawableTimer.getMinimumHeight());
				holder.tvAuctionStatus.setCompoundDrawables(drawableTimer, null, null, null);
				holder.tvAuctionStatus.setText(car.getLocalStatusName());

				holder.llTimerToday.setVisibility(View.VISIBLE);
				holder.llTimer.setVisibility(View.GONE);
				holder.llTimerText.setVisibility(View.GONE);
				// The "预计" prefix is used only when auction type is 3 or 4 and the local status is
				// exactly 3. Status 1 of those types falls through to the time-left check below.
				if ((car.getAuctionType() == 3 || car.getAuctionType() == 4) && car.getLocalStatus() == 3) {
					// 待竞价的预计
					start = "预计";
					seconds = car.getLocalSecondsName();
				
					holder.tvTimerToday1.setVisibility(View.VISIBLE);
					holder.tvTimerToday1.setText("预计");
					holder.tvTimerToday2.setText(seconds);
				}
				else {
					// The quotient is below 1 only when fewer than 86400 seconds (one day) remain.
					// For example, 3600 seconds gives 3,600,000 / 86,400,000 = 0 and takes the
					// "剩余" branch, while 90000 seconds gives 1 and shows the name with no prefix.
					if (car.getLocalSeconds() * 1000 / 86400000 < 1) {
						start = "剩余";
						seconds = car.getLocalSecondsName();

						holder.tvTimerToday1.setVisibility(View.VISIBLE);
						holder.tvTimerToday1.setText("剩余");
						holder.tvTimerToday2.setText(seconds);
					} else {
						// start stays null on this path, and the activity's intro text below
						// passes it through Utils.toString together with seconds and "开始".
						seconds = car.getLocalSecondsName();

						holder.tvTimerToday1.setVisibility(View.GONE);
						holder.tvTimerToday2.setText(seconds);
					}
				}
				// All three prefix branches end with "开始". The activity's intro line that follows
				// joins start, seconds and "开始" in the same order.
				holder.tvTimerToday3.setText("开始");

				((CWAuctionVehicleDetailActivity) mContext).getTvIntro()
						.setText(Utils.toString(start) + Utils.toString(seconds) + Utils.toString("开始"));
				((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(
						mContext.getResources().getColor(R.color.font_color_tab_select));
				break;
			// In progress: the background is green while more than 30 seconds remain and orange at
			// 30 or fewer. Below one day the hour, minute and second boxes are used; otherwise a
			// single "…结束" line is shown.
			case 2:
			case 4:

				// 进行中
				if (car.getLocalSeconds() > 30) {
					holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_gree));
				}
				else {
					holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.bg_orange));
				}
				drawableTimer.setBounds(0, 0, drawableTimer.getMinimumWidth(), drawableTimer.getMinimumHeight());
				holder.tvAuctionStatus.setCompoundDrawables(drawableTimer, null, null, null);
				holder.tvAuctionStatus.setText(car.getLocalStatusName());
					
				if (car.getLocalSeconds() * 1000 / 86400000 < 1) 
				{
					

					holder.llTimerToday.setVisibility(View.GONE);
					holder.llTimer.setVisibility(View.VISIBLE);
					holder.llTimerText.setVisibility(View.GONE);
					String secondsStr = car.getLocalSecondsName();
					// getLocalSecondsName() is expected as "HH:MM:SS". For example, "01:25:09"
					// fills the boxes with 01, 25 and 09 and sets the activity intro to
					// "剩余01时25分09秒".
					String[] sps = Utils.toString(secondsStr).split(":");
					// With fewer than three parts the boxes and the activity intro keep their
					// previous text, though the layout is still switched to llTimer.
					if (sps.length >= 3) {
						holder.tvTimerIntro.setText("剩余");
						holder.tvTimerHour.setText(sps[0]);
						holder.tvTimerMinute.setText(sps[1]);
						holder.tvTimerSeconds.setText(sps[2]);

						((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText(
								"剩余" + sps[0] + "时" + sps[1] + "分" + sps[2] + "秒");
					}
				} else {
					holder.llTimerToday.setVisibility(View.VISIBLE);
					holder.llTimer.setVisibility(View.GONE);
					holder.llTimerText.setVisibility(View.GONE);
					seconds = car.getLocalSecondsName();

					holder.tvTimerToday1.setVisibility(View.GONE);
					holder.tvTimerToday2.setText(seconds);
					holder.tvTimerToday3.setText("结束");

					((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText(seconds + "结束");
				}
				((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(
						mContext.getResources().getColor(R.color.font_color_orange));
				break;
			// Statuses 5 to 8 differ only in background colour and the two end texts. Each one
			// resets the activity intro to "00:00:00".
			case 5:
				// 结束
				holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.bg_orange));
				drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
				holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
				holder.tvAuctionStatus.setText(car.getLocalStatusName());

				holder.llTimerToday.setVisibility(View.GONE);
				holder.llTimer.setVisibility(View.GONE);
				holder.llTimerText.setVisibility(View.VISIBLE);
				holder.tvTimerText1.setText("已结束");
				holder.tvTimerText2.setText(" 结标处理中");

				((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText("00:00:00");
				((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(
						mContext.getResources().getColor(R.color.font_color_tab_select));
				break;
			case 6:
				// 结束
				holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
				drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
				holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
				holder.tvAuctionStatus.setText(car.getLocalStatusName());

				holder.llTimerToday.setVisibility(View.GONE);
				holder.llTimer.setVisibility(View.GONE);
				holder.llTimerText.setVisibility(View.VISIBLE);
				holder.tvTimerText1.setText("已结束");
				holder.tvTimerText2.setText(" 您未中标");

				((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText("00:00:00");
				((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(
						mContext.getResources().getColor(R.color.font_color_tab_select));
				break;
			case 7:
				// 结束
				holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_gree));
				drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
				holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
				holder.tvAuctionStatus.setText(car.getLocalStatusName());

				holder.llTimerToday.setVisibility(View.GONE);
				holder.llTimer.setVisibility(View.GONE);
				holder.llTimerText.setVisibility(View.VISIBLE);
				holder.tvTimerText1.setText("恭喜您！");
				holder.tvTimerText2.setText(" 已中标");

				((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText("00:00:00");
				((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(
						mContext.getResources().getColor(R.color.font_color_tab_select));
				break;
			case 8:
				// 结束
				holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
				drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
				holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
				holder.tvAuctionStatus.setText(car.getLocalStatusName());

				holder.llTimerToday.setVisibility(View.GONE);
				holder.llTimer.setVisibility(View.GONE);
				holder.llTimerText.setVisibility(View.VISIBLE);
				holder.tvTimerText1.setText("已结束");
				holder.tvTimerText2.setText(" 您未中标");

				((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText("00:00:00");
				((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(
						mContext.getResources().getColor(R.color.font_color_tab_select));
				break;
			// Unknown statuses still set the colour, icon and status name but hide all three timer
			// layouts, so only tvAuctionStatus remains.
			default:
				// 结束
				holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
				drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
				holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
				holder.tvAuctionStatus.setText(car.getLocalStatusName());

				holder.llTimerToday.setVisibility(View.GONE);
				holder.llTimer.setVisibility(View.GONE);
				holder.llTimerText.setVisibility(View.GONE);

				((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText("00:00:00");
				((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(
						mContext.getResources().getColor(R.color.font_color_tab_select));
				break;
		}
	}

	/**
	 * Picks the price label, the price and whether the ticker animates from
	 * getAucitonTimeStatus(). It then fills the leading/behind badge, the user's bid and fees,
	 * counters, warning lamps, contact phone and transfer fee. It is called from convert,
	 * notifyData and the payload path, so every view it touches must be set on each call.
	 */
	public void updatePriceInfo(final Context context, final AuctionViewHolder holder, final CWASDetailComplete car) {
		// 价格显示
		String priceType;
		boolean animate;
		float price;
		// Statuses 3 and 4 always animate. The label is "当前价" with the max price only when max
		// exceeds min; for example, min 50000 and max 52000 show 52000, while equal values show
		// "起拍价" with 50000.
		if (car.getAucitonTimeStatus() == 3 || car.getAucitonTimeStatus() == 4) {
			// 拍卖中
			animate = true;
			if (car.getMaxPrice() > car.getMinPrice()) {
				// 当前价
				priceType = "当前价";
				price = car.getMaxPrice();
			} else {
				// 最小价
				priceType = "起拍价";
				price = car.getMinPrice();
			}
		} else if (car.getAucitonTimeStatus() == 1 || car.getAucitonTimeStatus() == 2) {
			// 未开拍
			animate = false;

			price = car.getMinPrice();
			priceType = "起拍价";
		} else {
			// Statuses 6 and 7 show the transaction price from getCurPrice(). Every status not
			// listed here (for example 0, 5 or 8) takes the inner branch.
			if (car.getAucitonTimeStatus() == 6 || car.getAucitonTimeStatus() == 7) {
				// 已拍卖
				animate = false;
				price = car.getCurPrice();
				priceType = "成交价";
			} else {
				// 其它情况
				if (car.getAuctionType() == 2) {
					priceType = "起拍价";
					price = car.getMinPrice();
				}
				else {
					if (car.getMaxPrice() > car.getMinPrice()) {
						priceType = "当前价";
						price = car.getMaxPrice();
					} else {
						priceType = "起拍价";
						price = car.getMinPrice();
					}
				}
				// In the other statuses, animation is on only when getPriceAnimateCount() is
				// exactly 1, so the ticker rolls once rather than on every refresh.
				animate = car.getPriceAnimateCount() == 1 ? true : false;
			}
		}

		// Under the GuangHui customization a "起拍价" label is always replaced by "当前价" with the max
		// price, even when max does not exceed min.
		if (CustomizedConfigHelp.isGuangHuiCustomization(mContext) && priceType.equals("起拍价")) {
			priceType = "当前价";
			price = car.getMaxPrice();
		}
		holder.tvStartPriceType.setText(priceType);
		// The first argument is the formatted min price for the starting-price row. The second is
		// the price chosen above, despite the parameter being named minPrice in
		// AuctionViewHolder.update.
		holder.update(FloatUtils.floatPrice(car.getMinPrice()), FloatUtils.floatPrice(price), animate,
				car.getShowPriceType(), car.getAucitonTimeStatus());
		((CWAuctionVehicleDetailActivity)mContext).getTvMinPriceIntro().setText(priceType);

		// 领先OR落后
		int priceRank = CustomizedConfigHelp.isGuangHuiCustomization(mContext)&&
				(car.getAuctionType() == 1 || car.getAuctionType() == 4) && car.getMyBidPrice() > 0 ? 
				car.getMyBidPrice() == car.getMaxPrice() ? 1 : 2 : 0;
		// priceRank is 0 unless the GuangHui customization is on, auction type is 1 or 4 and the
		// user has bid. It is then 1 when the user's bid equals the max price and 2 otherwise; 0
		// hides the badge.
		switch (priceRank) {
			case 1:
				holder.tvBriceStatus.setText("领先");
				holder.tvBriceStatus.setTextColor(mContext.getResources().getColor(R.color.red_ff3030));
				holder.tvBriceStatus.setBackgroundResource(R.drawable.cw_bg_white_border_red);
				holder.tvBriceStatus.setVisibility(View.VISIBLE);
				break;
			case 2:
				holder.tvBriceStatus.setText("落后");
				holder.tvBriceStatus.setTextColor(mContext.getResources().getColor(R.color.blue_5991EF));
				holder.tvBriceStatus.setBackgroundResource(R.drawable.cw_bg_white_border_blue2);
				holder.tvBriceStatus.setVisibility(View.VISIBLE);
				break;
			default:
				holder.tvBriceStatus.setVisibility(View.GONE);
				break;
		}

		// 我的出价
		String myPrice = "";
		// myPrice fills tvMyPrice, myPrice2 (the bid plus both fees) fills tvMyPrice2 as HTML, and
		// the other two strings fill the fee lines. Each of the three branches below assigns all
		// four.
		String myPrice2 = "";

		String myServicePrice = "";
		String myPlatformPrice = "";
		// Only a logged-in user with a positive bid sees real amounts. An account with user ID 0
		// or less, or a bid of 0, falls to the placeholder branches.
		if (account != null && account.getUserID() > 0
				&& (car.getMyBidPrice() > 0)) {
			// 出价不为0，优先显示出价的价格
			myPrice2 = Utils.toString((car.getMyBidPrice() + car.getMyCommission() + car.getMyPoundage()) / 10000.0F);
			// The yuan total is divided by 10000 and padded to two decimals. For example, 125000 +
			// 500 + 300 gives "12.58", while text such as "12.5" becomes "12.50" and text with no
			// point gets ".00", before "万" is appended.
			if(myPrice2.contains(".")){
				if(myPrice2.substring(myPrice2.indexOf(".")+1).length() == 1){
					myPrice2 += "0" ;
				}
			}else {
				myPrice2 += ".00" ;
			}
			myPrice2 += "万";
			// For DaChangHang and auction type 2, the rank suffix is added only when the rank is
			// positive. In the general branch below it is added whenever status is above 4 and
			// type is 2, even for rank 0.
			if (CustomizedConfigHelp.isDaChangHangCustomization(context)
					&& car.getAuctionType() == 2) {
				StringBuilder builder = new StringBuilder();
				builder.append(FloatUtils.floatPrice(car.getMyBidPrice())).append("万")
						.append(car.getMyBidPriceRank() > 0 ? "（第" + car.getMyBidPriceRank() + "名）" : "");
				myPrice = builder.toString();
			} else {
				myPrice = (car.getAucitonTimeStatus() <= 4 || car.getAuctionType() != 2)
						? (FloatUtils.floatPrice(car.getMyBidPrice()) + "万")
						: (FloatUtils.floatPrice(car.getMyBidPrice()) + "万（第" + car.getMyBidPriceRank() + "名）");
			}

			// Fees use FloatUtils.removeEndZeroOfDecimals, and each fee line ends with a trailing
			// space.
			myServicePrice = "佣金：" + FloatUtils.removeEndZeroOfDecimals(car.getMyCommission()) + "元 " ;
			myPlatformPrice = "平台服务费：" + FloatUtils.removeEndZeroOfDecimals(car.getMyPoundage()) + "元 ";
		} else if (CustomizedConfigHelp.isDaChangHangCustomization(mContext)){
			myPrice = "--";
			myPrice2 = "--";
			myServicePrice = "佣金：--";
			myPlatformPrice = "平台服务费：--";
		} else {
			myPrice = "--";
			myPrice2 = "--";
			myServicePrice = "佣金：";
			// getCt() picks the commission text shown before any bid: 1 shows the fixed amount
			// from getCfv(), 2 and 3 show fixed labels, and any other value leaves just "佣金：".
			switch (car.getCt()) {
				case 1:
					myServicePrice = "佣金：" + FloatUtils.removeEndZeroOfDecimals(car.getCfv()) + "元";
					break;
				case 2:
					myServicePrice = "佣金：" +"活动佣金";
					break;
				case 3:
					myServicePrice = "佣金：" +"阶梯佣金";
					break;
				default:
					break;
			}
			
			myPlatformPrice = "平台服务费：--";
		}

		holder.tvMyPrice.setText(myPrice);

		// The colour is added as an HTML font tag, so myPrice2 goes through Html.fromHtml below
		// even when no tag was added.
		if (CustomizedConfigHelp.isDaChangHangCustomization(mContext)) {
			myPrice2 = "<font color='#ff7901'>" + myPrice2 + "</font>";
		}
		holder.tvMyPrice2.setText(Html.fromHtml(myPrice2));
		// Both info icons open CWAVDetailServicePriceIntroFragment for this car, with 1 for the
		// commission and 2 for the platform fee. The cast requires the context to be a
		// FragmentActivity.
		holder.ivServicePrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CWAVDetailServicePriceIntroFragment.newInstance(1, car)
						.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
			}
		});
		holder.ivPlatformPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CWAVDetailServicePriceIntroFragment.newInstance(2, car)
						.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
			}
		});
		
		
		holder.tvServicePrice.setText(myServicePrice);

		if (CustomizedConfigHelp.isDaChangHangCustomization(mContext)) {
			// The font tag opens right after the label and closes at the end, so only the amount
			// part is coloured.
			myPlatformPrice = myPlatformPrice.replace("平台服务费：", "平台服务费：<font color='#ff7901'>") + "</font>";
		}
		holder.tvPlatformPrice.setText(Html.fromHtml(myPlatformPrice));

		// isGh first means only the GuangHui customization: it hides the default counter row. It
		// is reassigned below to also require auction type 1 or 4.
		boolean isGh = CustomizedConfigHelp.isGuangHuiCustomization(mContext);
		holder.llSeeCount.setVisibility(isGh ? View.GONE : View.VISIBLE);
		// 浏览、出价、关注
		holder.tvSeeCount.setText(String.valueOf(car.getHitsCount()));
		holder.tvPriceCount.setText(String.valueOf(car.getBidPriceCount()));
		holder.tvClockCount.setText(String.valueOf(car.getSubscribeCount()));
		isGh = CustomizedConfigHelp.isGuangHuiCustomization(mContext) && (car.getAuctionType() == 1 || car.getAuctionType() == 4);
		// The second counter row is shown for every GuangHui car. The bid-count part and its
		// splitter appear only for types 1 and 4, and the view count is centred only in that case.
		holder.llSeeAndBidCount2.setVisibility(CustomizedConfigHelp.isGuangHuiCustomization(mContext) ? View.VISIBLE : View.GONE);
		holder.llSeeCount2.setGravity(isGh ? Gravity.CENTER : Gravity.LEFT|Gravity.CENTER_VERTICAL);
		holder.tvSeeCount2.setText(Utils.toString(car.getHitsCount()));
		holder.tvSeeAndBidCount2Split.setVisibility(isGh ? View.VISIBLE : View.GONE);
		holder.llAuctionCount2.setVisibility(isGh ? View.VISIBLE : View.GONE);
		holder.tvAuctionCount2.setText(Utils.toString(car.getMpBidCount()));

		// 设置是否显示警示灯
		if (car.getAuctionType() == 1) {
			// 普通拍卖，显示右上方的警示灯，底部不显示警示灯
			holder.tvShowLamp.setVisibility(View.VISIBLE);
			// The four auction-type branches set initial lamp visibility, but the location switch
			// below sets both tvLamp and tvShowLamp in each of its cases. From this block, only
			// llNormalAution and tvMoreThanHighestPrice keep their values.
			holder.llNormalAution.setVisibility(View.VISIBLE);
			holder.tvLamp.setVisibility(View.GONE);
			holder.tvMoreThanHighestPrice.setVisibility(View.GONE);
		} else if (car.getAuctionType() == 2) {
			holder.tvShowLamp.setVisibility(View.GONE);
			holder.llNormalAution.setVisibility(View.VISIBLE);
			holder.tvLamp.setVisibility(View.VISIBLE);
			holder.tvMoreThanHighestPrice.setVisibility(View.GONE);
		} else if (car.getAuctionType() == 3) {
			if (car.getAucitonTimeStatus() < 3) {
				// 拍卖未开始，显示底部的警示灯
				holder.tvShowLamp.setVisibility(View.GONE);
				holder.llNormalAution.setVisibility(View.VISIBLE);
				holder.tvLamp.setVisibility(View.VISIBLE);
				holder.tvMoreThanHighestPrice.setVisibility(View.GONE);
			} else {
				holder.tvShowLamp.setVisibility(View.GONE);
				holder.llNormalAution.setVisibility(View.VISIBLE);
				holder.tvLamp.setVisibility(View.GONE);
				// For auction type 3 once status is 3 or more, the rank line is shown only when
				// getLocalCjpMpPriceRankIntro() is a valid string. The text is set in either case.
				holder.tvMoreThanHighestPrice.setVisibility(Utils.stringIsValid(car.getLocalCjpMpPriceRankIntro()) ? View.VISIBLE : View.GONE);
				holder.tvMoreThanHighestPrice.setText(Utils.toString(car.getLocalCjpMpPriceRankIntro()));
			}
		} else if (car.getAuctionType() == 4) {
			if (car.getAucitonTimeStatus() < 3) {
				// 拍卖未开始，显示底部的警示灯
				holder.tvShowLamp.setVisibility(View.GONE);
				holder.llNormalAution.setVisibility(View.VISIBLE);
				holder.tvLamp.setVisibility(View.VISIBLE);
				holder.tvMoreThanHighestPrice.setVisibility(View.GONE);
			} else {
				holder.tvShowLamp.setVisibility(View.VISIBLE);
				holder.llNormalAution.setVisibility(View.VISIBLE);
				holder.tvLamp.setVisibility(View.GONE);
				holder.tvMoreThanHighestPrice.setVisibility(View.GONE);
			}
		}

		// 根据警示灯位置及类型设置警示灯及对应的警示文字
		switch (car.getLocalWarningLampLocation()) {
			// Location 1 shows the top-right lamp, 2 the bottom lamp, and any other value hides
			// both.
			case 1:
				// 显示右上角的警示灯
				holder.tvLamp.setVisibility(View.GONE);
				holder.tvShowLamp.setVisibility(View.VISIBLE);
				break;
			case 2:
				// 显示底部的警示灯
				holder.tvShowLamp.setVisibility(View.GONE);
				holder.tvLamp.setVisibility(View.VISIBLE);
				break;
			default:
				holder.tvLamp.setVisibility(View.GONE);
				holder.tvShowLamp.setVisibility(View.GONE);
				break;
		}

		// Lamp values 1, 2 and 3 set text, colour and icon on both lamp views identically. Other
		// values leave whatever a previous bind set on a recycled holder.
		if (car.getWarningLamp() == 1) {
			// 设为保留价以下
			holder.tvLamp.setText("低于保留价");
			holder.tvLamp.setTextColor(mContext.getResources().getColor(R.color.dark_red));
			holder.tvLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_red_lamp, 0, 0, 0);
			holder.tvShowLamp.setText("低于保留价");
			holder.tvShowLamp.setTextColor(mContext.getResources().getColor(R.color.dark_red));
			holder.tvShowLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_red_lamp, 0, 0, 0);
		} else if (car.getWarningLamp() == 2) {
			// 设为接近保留价
			holder.tvLamp.setText("接近保留价");
			holder.tvLamp.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
			holder.tvLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_yellow_lamp, 0, 0, 0);
			holder.tvShowLamp.setText("接近保留价");
			holder.tvShowLamp.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
			holder.tvShowLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_yellow_lamp, 0, 0, 0);
		} else if (car.getWarningLamp() == 3) {
			// 设为超过保留价
			holder.tvLamp.setText("超过保留价");
			holder.tvLamp.setTextColor(mContext.getResources().getColor(R.color.green));
			holder.tvLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_green_lamp, 0, 0, 0);
			holder.tvShowLamp.setText("超过保留价");
			holder.tvShowLamp.setTextColor(mContext.getResources().getColor(R.color.green));
			holder.tvShowLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_green_lamp, 0, 0, 0);
		}

		// 定制化版本不展示联系电话
		if (CustomizedConfigHelp.isJiuYuHuiCustomization(context)){
			// When the JiuYuHui customization is on, the contact row is hidden whatever contact
			// data the car has.
			holder.llContactTel.setVisibility(View.GONE);
		} else {
			// The row appears if either the contact name or the phone is valid. The shown text is
			// the two values concatenated through Utils.isNull, with no separator.
			if (Utils.stringIsValid(car.getChkContacts()) || Utils.stringIsValid(car.getChkContactsTel())) {
				holder.llContactTel.setVisibility(View.VISIBLE);
				holder.tvContactTel.setText(Utils.isNull(car.getChkContacts()) + Utils.isNull(car.getChkContactsTel()));
				// A click handler is attached only when a phone number is present. A tap places
				// the call through permissionUtils with a "tel:" prefix and then records the call
				// against the auction item ID.
				if(Utils.stringIsValid(car.getChkContactsTel())){
					holder.tvContactTel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							permissionUtils.callPhone("tel:" + Utils.toString(car.getChkContactsTel()));
							publicRecordUtils.recordCallPhone(Utils.toString(car.getAuctionItemID()));
						}
					});
				}
			} else {
				holder.llContactTel.setVisibility(View.GONE);
			}
		}

		// 是否显示过户费
		if (car.getShowGhfType() == 1) {
			// 过户费：市内0.8元/次  外迁0.8元/次
			StringBuilder builder = new StringBuilder();
			// Type 1 shows both the in-city and the moving-out fee, with "--" standing in for an
			// invalid value. For example, "0.8" and an empty value give "过户费：市内0.8  外迁--".
			builder.append("过户费：")
					.append("市内").append(Utils.stringIsValid(car.getBsta()) ? car.getBsta() : "--") //过户费
					.append("  ")
					.append("外迁").append(Utils.stringIsValid(car.getWqta()) ? car.getWqta() : "--"); //外迁过户费
			holder.tvTransferFee.setText(builder.toString());
			holder.tvTransferFee.setVisibility(View.VISIBLE);
		} else if (car.getShowGhfType() == 2) {
			// 过户费：0.8元
			SpannableString s = new SpannableString("过户费：" + (Utils.stringIsValid(car.getBsta()) ? car.getBsta() : "--") + "元");
			// The label "过户费：" is four characters, so span 0-4 styles the label at 12sp in grey
			// and span 4-end styles the amount and "元" at 14sp in orange.
			s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext,12)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
			s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext,14)), 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
			s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_tab_select)), 0, 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
			s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_orange)), 4, s.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
			holder.tvTransferFee.setText(s);
			holder.tvTransferFee.setVisibility(View.VISIBLE);
		} else {
			// Any getShowGhfType() other than 1 or 2 hides the fee line.
			holder.tvTransferFee.setVisibility(View.GONE);
		}
	}

	/**
	 * Configures the activity's three bottom buttons and their separator from
	 * getAucitonTimeStatus() and getDepositStatus(). It sets weights, text, colours, clickability
	 * and visibility. Status values outside 1 to 8 leave the buttons as they were.
	 */
	public void setBootom(final Context context, final AuctionViewHolder holder, final CWASDetailComplete car) {
		((CWAuctionVehicleDetailActivity) mContext).getLlBootom();
		// The buttons live in the host activity, not in the holder. The holder parameter is not
		// read in this method.
		TextView tvBottomFirst = ((CWAuctionVehicleDetailActivity) mContext).getTvBottomFirst();
		TextView tvBottomSecond = ((CWAuctionVehicleDetailActivity) mContext).getTvBottomSecond();
		TextView tvBottomThird = ((CWAuctionVehicleDetailActivity) mContext).getTvBottomThird();
		View viewSecondLine = ((CWAuctionVehicleDetailActivity) mContext).getViewSecondLine();

		switch (car.getAucitonTimeStatus()) {
			// Status 1 shows only the third button. Deposit 0 makes it a disabled "等待开始", deposits
			// 1 to 3 make it an enabled button with getDepositBtnText() under the label, and other
			// deposit values keep its previous text and colours.
			case 1:

				setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);
				if (car.getDepositStatus() == 0) {
					tvBottomThird.setClickable(false);
					tvBottomThird.setText("等待开始");
					tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
					tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
				} else if (car.getDepositStatus() == 1 || car.getDepositStatus() == 2
						|| car.getDepositStatus() == 3) {
					tvBottomThird.setClickable(true);
					tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
					tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
					// "参与投标" is four characters and index 4 is the newline, so span 0-4 sets the
					// label at 14sp and span 5-end sets the bracketed deposit text at 10sp.
					SpannableString s = new SpannableString("参与投标\n（"+car.getDepositBtnText()+"）");
					s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext,14)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
					s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext,10)), 5, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
					tvBottomThird.setText(s);
				} 
			
				tvBottomFirst.setVisibility(View.GONE);
				tvBottomSecond.setVisibility(View.GONE);
				tvBottomThird.setVisibility(View.VISIBLE);
				viewSecondLine.setVisibility(View.GONE);
				break;

			// Status 2 with deposit 0 always shows "我要出价", but it is clickable and orange only
			// while getApBidPriceSurplusCount() is above 0; otherwise it is greyed and disabled.
			case 2:

				// 未开始可以竞价
				setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);
				if (car.getDepositStatus() == 0) {

					if (car.getApBidPriceSurplusCount() > 0) {
						tvBottomThird.setClickable(true);
						tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
						tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
					} else {
						tvBottomThird.setClickable(false);
						tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
						tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
					}
					tvBottomThird.setText("我要出价");
				
				}  else if (car.getDepositStatus() == 1 || car.getDepositStatus() == 2
						|| car.getDepositStatus() == 3) {
					tvBottomThird.setClickable(true);
					tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
					tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
					SpannableString s = new SpannableString("参与投标\n（"+car.getDepositBtnText()+"）");
					s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext,14)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
					s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext,10)), 5, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
					tvBottomThird.setText(s);
				}
				
			
				tvBottomFirst.setVisibility(View.GONE);
				tvBottomSecond.setVisibility(View.GONE);
				tvBottomThird.setVisibility(View.VISIBLE);
				viewSecondLine.setVisibility(View.GONE);
				break;

			// Status 3 sets visibility only inside the deposit branches. A deposit value outside 0
			// to 3 changes the weights and nothing else.
			case 3:

				setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);
				if (car.getDepositStatus() == 0) {

					tvBottomThird.setClickable(false);
					tvBottomThird.setText("等待开始");
					tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
					tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
					tvBottomFirst.setVisibility(View.GONE);
					tvBottomSecond.setVisibility(View.GONE);
					tvBottomThird.setVisibility(View.VISIBLE);
					viewSecondLine.setVisibility(View.GONE);
				}  else if (car.getDepositStatus() == 1 || car.getDepositStatus() == 2
						|| car.getDepositStatus() == 3) {
					tvBottomThird.setClickable(true);
					tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
					tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
					SpannableString s = new SpannableString("参与竞价\n（"+car.getDepositBtnText()+"）");
					s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext,14)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
					s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext,10)), 5, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
					tvBottomThird.setText(s);
					
					tvBottomFirst.setVisibility(View.GONE);
					tvBottomSecond.setVisibility(View.GONE);
					tvBottomThird.setVisibility(View.VISIBLE);
					viewSecondLine.setVisibility(View.GONE);
				} 
				break;

			// Status 4 with deposit 0 shows all three buttons: bid history, the robot toggle and
			// "我要出价". When getIsBtnRobotDisabled() is 1, the middle button offers cancelling the
			// robot bid with the darker blue.
			case 4:

				// 保证金满足可以出价
				setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);
				if (car.getDepositStatus() == 0) {
					tvBottomFirst.setClickable(true);
					tvBottomSecond.setClickable(true);
					tvBottomThird.setClickable(true);

					tvBottomFirst.setText("出价记录");
					tvBottomSecond.setText(car.getIsBtnRobotDisabled() == 1 ? "取消机器人出价" : "机器人出价");
					tvBottomThird.setText("我要出价");

					tvBottomFirst.setTextColor(context.getResources().getColor(R.color.font_color_tab_select));
					tvBottomSecond.setTextColor(context.getResources().getColor(R.color.pure_white));
					tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));

					tvBottomFirst.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter_gray));
					tvBottomSecond.setBackgroundColor(car.getIsBtnRobotDisabled() == 1? context.getResources().getColor(R.color.font_color_blue_2):context.getResources().getColor(R.color.font_color_blue));
					tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));

					tvBottomFirst.setVisibility(View.VISIBLE);
					tvBottomSecond.setVisibility(View.VISIBLE);
					tvBottomThird.setVisibility(View.VISIBLE);
					viewSecondLine.setVisibility(View.GONE);
				} else if (car.getDepositStatus() == 1 || car.getDepositStatus() == 2
						|| car.getDepositStatus() == 3) {
					tvBottomThird.setClickable(true);
					tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
					tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
					SpannableString s = new SpannableString("参与竞价\n（"+car.getDepositBtnText()+"）");
					s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext,14)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
					s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext,10)), 5, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
					tvBottomThird.setText(s);
					
					tvBottomFirst.setVisibility(View.GONE);
					tvBottomSecond.setVisibility(View.GONE);
					tvBottomThird.setVisibility(View.VISIBLE);
					viewSecondLine.setVisibility(View.GONE);
				} 
			
				
				break;

			// Statuses 5 to 8 share one disabled layout. Auction type 2 keeps a single greyed bid
			// button, while other types show all three greyed with the separator line.
			case 5:
			case 6:

			case 7:
			case 8:
				if (car.getAuctionType() == 2) {
					// 竞价类型为2时只展示不可点击的出价按钮
					setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);
					tvBottomThird.setClickable(false);
					tvBottomThird.setText("我要出价");
					tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
					tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));

					tvBottomFirst.setVisibility(View.GONE);
					tvBottomSecond.setVisibility(View.GONE);
					tvBottomThird.setVisibility(View.VISIBLE);
					viewSecondLine.setVisibility(View.GONE);
				} else {
					// Weights 2, 1 and 1 give the first button half of the weighted space and the
					// other two a quarter each. Every other case uses equal thirds.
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
		}
	}

	/**
	 * Each button's existing LinearLayout.LayoutParams is changed and reassigned, so all three
	 * buttons must sit directly in a LinearLayout. setLayoutParams is called so the new weight is
	 * laid out.
	 */
	private void setBottomWeight(TextView tvBottomFirst, TextView tvBottomSecond, TextView tvBottomThird, float a,
								 float b, float c) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBottomFirst.getLayoutParams();
		layoutParams.weight = a;
		tvBottomFirst.setLayoutParams(layoutParams);

		layoutParams = (LinearLayout.LayoutParams) tvBottomSecond.getLayoutParams();
		layoutParams.weight = b;
		tvBottomSecond.setLayoutParams(layoutParams);

		layoutParams = (LinearLayout.LayoutParams) tvBottomThird.getLayoutParams();
		layoutParams.weight = c;
		tvBottomThird.setLayoutParams(layoutParams);
	}

	/**
	 * The same span count of 4 is passed here and in onViewAttachedToWindow, so both FullSpanUtil
	 * hooks work from one value.
	 */
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 4);
	}

	// 把需要整行显示的item（比如分割线等Span占用多个的）通过该方法把staggeredGridLayoutManager的setFullSpan设置为true
	@Override
	public void onViewAttachedToWindow(BaseViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		FullSpanUtil.onViewAttachedToWindow(holder, this, 4);
	}

	/**
	 * Each flag gets its own holder subclass so convert can cast by getItemViewType(). FLAG_NONE
	 * and any unregistered flag fall through to the base implementation.
	 */
	@Override
	protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case FLAG_HEADER:
				return new HeaderViewHolder(getItemView(R.layout.cw_item_vehicledetail_img, parent));
			case FLAG_TIMER:
				return new TimerViewHolder(getItemView(R.layout.cw_item_vehicledetail_timer, parent));
			case FLAG_AUCTION:
				return new AuctionViewHolder(getItemView(R.layout.cw_item_vehicledetail_auction, parent));
			case FLAG_CHECK_TITLE:
				return new CheckTitleViewHolder(getItemView(R.layout.cw_item_vehicledetail_title, parent));
			case FLAG_CHECK_LEVEL:
				return new CheckLevelViewHolder(getItemView(R.layout.cw_item_vehicledetail_level, parent));
			case FLAG_CHECK_LEVEL_235:
				return new CheckLevel235ViewHolder(getItemView(R.layout.cw_item_vehicledetail_level_235, parent));
			case FLAG_CHECK_INTRO:
				return new CheckIntroViewHolder(getItemView(R.layout.cw_item_vehicledetail_intro, parent));
			case FLAG_CHECK_SUBTITLE:
				return new CheckSubTitleViewHolder(getItemView(R.layout.cw_item_vehicledetail_subtitle, parent));
			case FLAG_MAINTENANCE_RECORD_ENQUIRIES:
				return new CheckmaintenanceRecordEnquiriesViewHolder(getItemView(R.layout.cw_item_maintenance_record_enquiries, parent));
			case FLAG_CHECK_INTRO2:
				return new CheckIntro2ViewHolder(getItemView(R.layout.cw_item_vehicledetail_intro2, parent));
			case FLAG_PRICEINTRO:
				return new RowColumnMultiTxt(getItemView(R.layout.cw_item_avd_price_intro_multi, parent));
			case FLAG_MORE_CAR:
				return new CTViewHolder(getItemView(R.layout.cw_item_vehicledetail_car, parent));
		}
		return super.onCreateDefViewHolder(parent, viewType);
	}

	/**
	 * An empty payload list means a full bind through the base class and convert. A non-empty list
	 * refreshes only when its first element is NOTIFY_TIMER_AND_STATUS; any other payload leaves
	 * the row untouched.
	 */
	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
		if (payloads.isEmpty()) {
			super.onBindViewHolder(holder, position, payloads);
		}else {
			// The first payload is cast to int, so partial notifies on this adapter must pass an
			// Integer first.
			if (Utils.listIsValid(payloads) && (int)payloads.get(0) == NOTIFY_TIMER_AND_STATUS) {
				switch (holder.getItemViewType()) {
					case FLAG_AUCTION:
						AuctionViewHolder auctionViewHolder = (AuctionViewHolder) holder;
						CWASDetailComplete car = (CWASDetailComplete) getItem(position);
						updatePriceInfo(mContext, auctionViewHolder, car);
						setBootom(mContext, auctionViewHolder, car);
						break;
					case FLAG_TIMER:
						TimerViewHolder timerViewHolder = (TimerViewHolder) holder;
						car = (CWASDetailComplete) getItem(position);
						setTimer(mContext, timerViewHolder, car);
						break;
				}
			}
		}
	}


	/**
	 * Fills one row by type. Timer and auction rows also register themselves for later refreshes.
	 * An empty or invalid item list returns before any row is filled.
	 */
	@Override
	protected void convert(BaseViewHolder holder, T item) {
		List<T> items = getItems();
		if(!Utils.listIsValid(items))
			return;
		// The layout position is both the position recorded for notifyData and the base of the
		// next-item look-ahead in the subtitle case.
		int position = holder.getLayoutPosition();
		boolean hasNext = position < items.size();
		switch (holder.getItemViewType()) {
			case FLAG_HEADER:

				HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
				CWASDetailImg img = (CWASDetailImg) item;
				headerViewHolder.headerImage.setImageURI(Utils.getValidImagePath(mContext, img.getPrimaryImgPathPC(), 1));
				headerViewHolder.tvNo.setText("编号：" + Utils.toString(img.getNo()));

				break;
			case FLAG_TIMER:
				TimerViewHolder timerViewHolder = (TimerViewHolder) holder;

				// The position is stored before the holder joins mViewHolders, and the list check
				// adds each holder instance only once even though it is rebound many times.
				timerViewHolder.setBindPosition(position);
				if (!mViewHolders.contains(timerViewHolder)) {
					mViewHolders.add(timerViewHolder);
				}
				CWASDetailComplete car = (CWASDetailComplete) item;
				setTimer(mContext, timerViewHolder, car);
				break;
			case FLAG_AUCTION:
				AuctionViewHolder auctionViewHolder = (AuctionViewHolder) holder;

				auctionViewHolder.setBindPosition(position);
				if (!mViewHolders.contains(auctionViewHolder)) {
					mViewHolders.add(auctionViewHolder);
				}
				car = (CWASDetailComplete) item;

				// The marketing switch is the string resource use_cardticket_marketing equal to
				// "1". It gates the title icon, the card ticket row and the preferential policy
				// row below.
				boolean isUseMarketing = "1".equals(mContext.getResources().getString(R.string.use_cardticket_marketing));
				if (isUseMarketing && car.getIsActivity() == 1) {
					String carTitle = " " + car.getAuctionTypeName() + "   " + Utils.toString(car.getCarName());
					// The seven-character placeholder "[smile]" is covered by an image span on
					// indices 0 to 7, so the icon replaces it and the title follows after a
					// leading space.
					SpannableString spanStr = new SpannableString("[smile]" + carTitle);
					// 创建图片
					CustomImageSpan imgSpan = new CustomImageSpan(mContext, R.mipmap.cw_ic_huodong_car, 2);
					// spanStr进行空格占位，并设置图片
					spanStr.setSpan(imgSpan, 0, "[smile]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					// 赋值
					auctionViewHolder.tvCarName.setText(spanStr);
				} else {
					String carTitle = car.getAuctionTypeName() + "   " + Utils.toString(car.getCarName());
					auctionViewHolder.tvCarName.setText(carTitle);
				}

				// 车辆标签
				auctionViewHolder.llTags.setVisibility(car.getIsJsc() == 1 || car.getIsTjc() == 1 || car.getIsWbpj() == 1 || car.getIsAuthentication() == 1 || car.getIsMkjg() == 1? View.VISIBLE : View.GONE);
				auctionViewHolder.tvJiShouCheTag.setVisibility(car.getIsJsc() == 1 ? View.VISIBLE : View.GONE);
				auctionViewHolder.tvTeJiaCheTag.setVisibility(car.getIsTjc() == 1 ? View.VISIBLE : View.GONE);
				auctionViewHolder.tvWuBaoLiuJiaTag.setVisibility(car.getIsWbpj() == 1 ? View.VISIBLE : View.GONE);
				auctionViewHolder.tvRenZhengCheTag.setVisibility(car.getIsAuthentication() == 1 ? View.VISIBLE : View.GONE);
				auctionViewHolder.tvMianKuaJiGouServicePriceTag.setVisibility(car.getIsMkjg() == 1 ? View.VISIBLE : View.GONE);

				// A missing date formats to "未" (tip 202), so the registration suffix makes it
				// "未上牌".
				String plateDate = DateUtil.format(car.getPlateFirstDate(), DateUtil.FORMAT_YM_2, 202);
				plateDate = Utils.stringIsNullOrEmpty(plateDate) ? "-" : plateDate + "上牌";
				// The mileage, plate and guide price are joined with " | ", and the guide price is
				// appended only when above 0. For example, 3.5 with plate "X" and price 15 gives
				// "… | 3.5万公里 | X | 指导价15万".
				String km = FloatUtils.floatKM(String.valueOf(car.getKm())) + "万公里";
				String plate = Utils.stringIsNullOrEmpty(car.getPlate()) ? "-" : car.getPlate();
				auctionViewHolder.tvCarInfo.setText(plateDate + " | " + km + " | " + plate);
				if (car.getNewCarPrice() > 0) {
					String newCarPrice = FloatUtils.floatPrice(car.getNewCarPrice());
					auctionViewHolder.tvCarInfo.append(" | " + "指导价" + newCarPrice + "万");
				}

				// The ticket row needs the marketing switch, an activity car and a positive card
				// ticket template ID.
				boolean isShowCardTicket = isUseMarketing && (car.getIsActivity() == 1) && car.getCardTicketTemplateID() > 0;
				auctionViewHolder.llCardTicket.setVisibility(isShowCardTicket ? View.VISIBLE : View.GONE);
				if (isShowCardTicket){
					auctionViewHolder.tvCardTicketTitle.setText(Utils.toString(car.getCardTicketRemark()));

					// The SessionCardTicket copies the ticket fields and the session ID from this
					// car, and the helper built from it is then reused on every bind.
					if (huoDongUtils == null) {
						SessionCardTicket t = new SessionCardTicket();
						t.setIsActivity(car.getIsActivity());
						t.setCardTicketTemplateID(car.getCardTicketTemplateID());
						t.setCardTicketAmount(car.getCardTicketAmount());
						t.setDiscountType(car.getDiscountType());
						t.setCardTicketRemark(car.getCardTicketRemark());
						t.setSid(car.getAuctionSessionID());
						huoDongUtils = new CWHuoDongUtils(mContext, t);
					}

					// The listener is replaced on each bind. When a ticket is received it opens
					// the shared dialog, whose callbacks switch the receive button to "已领取" with
					// no icon and no click handler.
					huoDongUtils.setOnCloseListener(new CWHuoDongUtils.OnCloseListener() {
						@Override
						public void onReceived(SessionCardTicket ticket) {
							if (huodongDialog == null) {
								huodongDialog = new CWHuodongDialog(mContext, ticket, new CWHuodongDialog.OnCloseListener () {
									@Override
									public void onReceived(Dialog dialog, boolean hasReceived, SessionCardTicket mTicket) {
										auctionViewHolder.tvCardTicketReceive.setText("已领取");
										auctionViewHolder.tvCardTicketReceive.setCompoundDrawablePadding(0);
										auctionViewHolder.tvCardTicketReceive.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
										auctionViewHolder.tvCardTicketReceive.setOnClickListener(null);
									}

									@Override
									public void toUse(Dialog dialog, SessionCardTicket mTicket) {
										auctionViewHolder.tvCardTicketReceive.setText("已领取");
										auctionViewHolder.tvCardTicketReceive.setCompoundDrawablePadding(0);
										auctionViewHolder.tvCardTicketReceive.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
										auctionViewHolder.tvCardTicketReceive.setOnClickListener(null);
									}
								});
								huodongDialog.setActionTxtOfReceived("我知道了");
							}
							huodongDialog.show();
						}
					});

					// A received ticket shows "已领取" with no arrow and no click handler. Otherwise
					// "立即领券" shows a right arrow with 5dp padding, and a tap calls
					// receiveCardTicket().
					boolean hasReceived = huoDongUtils.hasReceived();
					auctionViewHolder.tvCardTicketReceive.setText(hasReceived ? "已领取" : "立即领券");
					auctionViewHolder.tvCardTicketReceive.setCompoundDrawablePadding(hasReceived ? 0 : DisplayUtil.dip2px(mContext, 5));
					auctionViewHolder.tvCardTicketReceive.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasReceived ? 0 : R.mipmap.cw_icon_arrow_toright_red, 0);
					auctionViewHolder.tvCardTicketReceive.setOnClickListener(hasReceived ? null : new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							huoDongUtils.receiveCardTicket();
						}
					});
				}

				// 起拍价、当前价等信息更新
				updatePriceInfo(mContext, auctionViewHolder, car);

				// 查看车辆VIP用户为标识
				boolean isDealerVip = account != null && account.getDealer() != null && account.getDealer().getIsVip() == 1;
				// The VIP rows need a logged-in account whose dealer has getIsVip() equal to 1.
				auctionViewHolder.llCarInfoVip.setVisibility(isDealerVip?View.VISIBLE:View.GONE);
				if (isDealerVip){
					// Each sub-row is shown only for a positive price. Its text still gets "--万"
					// when the price is 0 or less, though the row is then hidden.
					String lastLpPrice = (car.getLastLpPrice()>0?FloatUtils.floatPrice(car.getLastLpPrice()):"--")+"万";
					auctionViewHolder.llLastLiuBiaoMaxPrice.setVisibility(car.getLastLpPrice()>0?View.VISIBLE:View.GONE);
					auctionViewHolder.tvLastLiuBiaoMaxPrice.setText(lastLpPrice);// 上次流标最高价
					String lastSucPrice = (car.getLastSucPrice()>0?FloatUtils.floatPrice(car.getLastSucPrice()):"--")+"万";
					auctionViewHolder.llLastChengJiaoPrice.setVisibility(car.getLastSucPrice()>0?View.VISIBLE:View.GONE);
					auctionViewHolder.tvLastChengJiaoPrice.setText(lastSucPrice);// 上次成交价
				}

				// 优惠政策
				auctionViewHolder.viewPreferentialPolicyBottomLine.setVisibility(isUseMarketing && (car.getIsActivity() == 1) && Utils.stringIsValid(car.getActivityRemark()) ? View.VISIBLE : View.GONE);
				// The divider and the policy row share one condition: marketing switch, activity
				// car and a valid remark. The content text is cleared when marketing or activity
				// is off.
				auctionViewHolder.llPreferentialPolicy.setVisibility(isUseMarketing && car.getIsActivity() == 1 && Utils.stringIsValid(car.getActivityRemark()) ? View.VISIBLE : View.GONE);
				auctionViewHolder.tvPreferentialPolicyTitle.setText("优惠政策");
				auctionViewHolder.tvPreferentialPolicyContent.setText(isUseMarketing && car.getIsActivity() == 1 ?Utils.toString(car.getActivityRemark()) : "");
				break;
			case FLAG_CHECK_TITLE:
				CheckTitleViewHolder checkTitleViewHolder = (CheckTitleViewHolder) holder;
				CWASDetailCarKeyValue carKeyValue = (CWASDetailCarKeyValue) item;
				// An empty first value hides the whole title row, including both lines. Otherwise
				// the right text shows only when the second value is non-empty, and the bottom
				// line stays hidden.
				if (Utils.stringIsNullOrEmpty(carKeyValue.getItem1())) {
					checkTitleViewHolder.viewTopLine.setVisibility(View.GONE);
					checkTitleViewHolder.llContent.setVisibility(View.GONE);
					checkTitleViewHolder.viewBootomLine.setVisibility(View.GONE);
				} else {
					checkTitleViewHolder.llContent.setVisibility(View.VISIBLE);
					checkTitleViewHolder.tvTitle.setText(Utils.toString(carKeyValue.getItem1()));
					if (Utils.stringIsNullOrEmpty(carKeyValue.getItem2())) {
						checkTitleViewHolder.tvRight.setVisibility(View.GONE);
					} else {
						checkTitleViewHolder.tvRight.setText(Utils.toString(carKeyValue.getItem2()));
						checkTitleViewHolder.tvRight.setVisibility(View.VISIBLE);
					}
					checkTitleViewHolder.viewTopLine.setVisibility(carKeyValue.isShowTopSplit() ? View.VISIBLE : View.GONE);
					checkTitleViewHolder.viewBootomLine.setVisibility(View.GONE);
				}
				break;
			case FLAG_CHECK_LEVEL:
				CheckLevelViewHolder checkLevelViewHolder = (CheckLevelViewHolder) holder;
				CWASDetailComplete completeAppraisalReport = (CWASDetailComplete) item;
				// The rated sections appear only when getIsBeldetorCheck() is 1, and each section
				// then needs its own flag at 1.
				if (completeAppraisalReport.getIsBeldetorCheck() == 1) {
					checkLevelViewHolder.llContent.setVisibility(View.VISIBLE);

					checkLevelViewHolder.llWG.setVisibility(completeAppraisalReport.getIsSWG() == 1 ? View.VISIBLE
							: View.GONE);
					if (completeAppraisalReport.getIsSWG() == 1) {
						// Under the ChangJiu customization a level of 5, 4, 3 or 2 shows as A, B,
						// C or D, and all stars are hidden. Any other level leaves text null,
						// passed through Utils.toString.
						if (CustomizedConfigHelp.isChangJiuCustomization(mContext)) {
							String text = null;
							switch (completeAppraisalReport.getWgCarLevel()) {
								case 5:
									text = "A级";
									break;
								case 4:
									text = "B级";
									break;
								case 3:
									text = "C级";
									break;
								case 2:
									text = "D级";
									break;
								default:
									break;
							}
							checkLevelViewHolder.tvWGLevel.setVisibility(View.VISIBLE);
							checkLevelViewHolder.tvWGLevel.setText(Utils.toString(text));

							checkLevelViewHolder.ivWGStar1.setVisibility(View.GONE);
							checkLevelViewHolder.ivWGStar2.setVisibility(View.GONE);
							checkLevelViewHolder.ivWGStar3.setVisibility(View.GONE);
							checkLevelViewHolder.ivWGStar4.setVisibility(View.GONE);
							checkLevelViewHolder.ivWGStar5.setVisibility(View.GONE);
						} else {
							checkLevelViewHolder.tvWGLevel.setVisibility(View.GONE);

							// Stars fill up to the level. For example, a level of 3 shows stars 1
							// to 3 and hides 4 and 5, and a level of 0 or less hides all five.
							checkLevelViewHolder.ivWGStar1.setVisibility(completeAppraisalReport.getWgCarLevel() >= 1 ? View.VISIBLE
									: View.GONE);
							checkLevelViewHolder.ivWGStar2.setVisibility(completeAppraisalReport.getWgCarLevel() >= 2 ? View.VISIBLE
									: View.GONE);
							checkLevelViewHolder.ivWGStar3.setVisibility(completeAppraisalReport.getWgCarLevel() >= 3 ? View.VISIBLE
									: View.GONE);
							checkLevelViewHolder.ivWGStar4.setVisibility(completeAppraisalReport.getWgCarLevel() >= 4 ? View.VISIBLE
									: View.GONE);
							checkLevelViewHolder.ivWGStar5.setVisibility(completeAppraisalReport.getWgCarLevel() >= 5 ? View.VISIBLE
									: View.GONE);
						}
						// Question types are 1 for WG, 2 for NS, 3 for GJ, 4 for ZZ and 5 for ZH.
						// The adapter position travels with each type to OnQuestionClickLitener.
						checkLevelViewHolder.llWGQuestion.setOnClickListener(new QuestionClick(position, 1));
					}

					// The NS and ZZ sections always use stars, with no ChangJiu letter grade.
					checkLevelViewHolder.llNS.setVisibility(completeAppraisalReport.getIsSNS() == 1 ? View.VISIBLE : View.GONE);
					if (completeAppraisalReport.getIsSNS() == 1) {
						checkLevelViewHolder.ivNSStar1.setVisibility(completeAppraisalReport.getNsCarLevel() >= 1 ? View.VISIBLE
								: View.GONE);
						checkLevelViewHolder.ivNSStar2.setVisibility(completeAppraisalReport.getNsCarLevel() >= 2 ? View.VISIBLE
								: View.GONE);
						checkLevelViewHolder.ivNSStar3.setVisibility(completeAppraisalReport.getNsCarLevel() >= 3 ? View.VISIBLE
								: View.GONE);
						checkLevelViewHolder.ivNSStar4.setVisibility(completeAppraisalReport.getNsCarLevel() >= 4 ? View.VISIBLE
								: View.GONE);
						checkLevelViewHolder.ivNSStar5.setVisibility(completeAppraisalReport.getNsCarLevel() >= 5 ? View.VISIBLE
								: View.GONE);
						checkLevelViewHolder.llNSQuestion.setOnClickListener(new QuestionClick(position, 2));
					}

					checkLevelViewHolder.llGJ.setVisibility(completeAppraisalReport.getIsSGJ() == 1 ? View.VISIBLE
							: View.GONE);
					if (completeAppraisalReport.getIsSGJ() == 1) {
						if (CustomizedConfigHelp.isChangJiuCustomization(mContext)) {
							String text = null;
							switch (completeAppraisalReport.getGjCarLevel()) {
								case 5:
									text = "A级";
									break;
								case 4:
									text = "B级";
									break;
								case 3:
									text = "C级";
									break;
								case 2:
									text = "D级";
									break;
								default:
									break;
							}
							checkLevelViewHolder.tvGJLevel.setVisibility(View.VISIBLE);
							checkLevelViewHolder.tvGJLevel.setText(Utils.toString(text));

							checkLevelViewHolder.ivGJStar1.setVisibility(View.GONE);
							checkLevelViewHolder.ivGJStar2.setVisibility(View.GONE);
							checkLevelViewHolder.ivGJStar3.setVisibility(View.GONE);
							checkLevelViewHolder.ivGJStar4.setVisibility(View.GONE);
							checkLevelViewHolder.ivGJStar5.setVisibility(View.GONE);
						} else {
							checkLevelViewHolder.tvGJLevel.setVisibility(View.GONE);

							checkLevelViewHolder.ivGJStar1.setVisibility(completeAppraisalReport.getGjCarLevel() >= 1 ? View.VISIBLE
									: View.GONE);
							checkLevelViewHolder.ivGJStar2.setVisibility(completeAppraisalReport.getGjCarLevel() >= 2 ? View.VISIBLE
									: View.GONE);
							checkLevelViewHolder.ivGJStar3.setVisibility(completeAppraisalReport.getGjCarLevel() >= 3 ? View.VISIBLE
									: View.GONE);
							checkLevelViewHolder.ivGJStar4.setVisibility(completeAppraisalReport.getGjCarLevel() >= 4 ? View.VISIBLE
									: View.GONE);
							checkLevelViewHolder.ivGJStar5.setVisibility(completeAppraisalReport.getGjCarLevel() >= 5 ? View.VISIBLE
									: View.GONE);
						}
						checkLevelViewHolder.llGJQuestion.setOnClickListener(new QuestionClick(position, 3));
					}

					checkLevelViewHolder.llZZ.setVisibility(completeAppraisalReport.getIsSZZ() == 1 ? View.VISIBLE : View.GONE);
					if (completeAppraisalReport.getIsSZZ() == 1) {
						checkLevelViewHolder.ivZZStar1.setVisibility(completeAppraisalReport.getZzCarLevel() >= 1 ? View.VISIBLE
								: View.GONE);
						checkLevelViewHolder.ivZZStar2.setVisibility(completeAppraisalReport.getZzCarLevel() >= 2 ? View.VISIBLE
								: View.GONE);
						checkLevelViewHolder.ivZZStar3.setVisibility(completeAppraisalReport.getZzCarLevel() >= 3 ? View.VISIBLE
								: View.GONE);
						checkLevelViewHolder.ivZZStar4.setVisibility(completeAppraisalReport.getZzCarLevel() >= 4 ? View.VISIBLE
								: View.GONE);
						checkLevelViewHolder.ivZZStar5.setVisibility(completeAppraisalReport.getZzCarLevel() >= 5 ? View.VISIBLE
								: View.GONE);
						checkLevelViewHolder.llZZQuestion.setOnClickListener(new QuestionClick(position, 4));
					}

					checkLevelViewHolder.llZH.setVisibility(completeAppraisalReport.getIsSZH() == 1 ? View.VISIBLE
							: View.GONE);
					if (completeAppraisalReport.getIsSZH() == 1) {
						// ZH has no stars. It shows getZhCarLevelName() as text.
						checkLevelViewHolder.tvZHContent.setText(completeAppraisalReport.getZhCarLevelName());
						checkLevelViewHolder.llZHQuestion.setOnClickListener(new QuestionClick(position, 5));
					}

					// The description block depends only on getZhCarLevelDescribe() being valid,
					// not on getIsSZH().
					boolean isShowZHIntro = Utils.stringIsValid(completeAppraisalReport.getZhCarLevelDescribe());
					checkLevelViewHolder.etvZHIntroContent.setVisibility(isShowZHIntro ? View.VISIBLE : View.GONE);
					checkLevelViewHolder.viewBootomLineOfZHIntro.setVisibility(isShowZHIntro ? View.VISIBLE : View.GONE);
					if (isShowZHIntro){
						String intro = "综合描述：  "+Utils.toString(completeAppraisalReport.getZhCarLevelDescribe());
						SpannableString spannableString = new SpannableString(intro);
						ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_tab_select));
						ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_blank));
						// "综合描述：" is five characters, so span 0-5 greys the label and span 5-end
						// colours the two spaces and the description.
						spannableString.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(foregroundColorSpan2, 5, intro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						checkLevelViewHolder.etvZHIntroContent.setText(spannableString);
						checkLevelViewHolder.etvZHIntroContent.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
							@Override
							public void onExpandStateChanged(TextView textView, boolean isExpanded) {
								// Once the text is expanded or collapsed, the "more" box is hidden
								// for good on this holder.
								checkLevelViewHolder.rlZHIntroMore.setVisibility(View.GONE);
							}
						});
					}
				} else {
					// 定制化：隐藏各项分级，只展示综合描述
					if (CustomizedConfigHelp.isGuangHuiCustomization(mContext)){
						// With the GuangHui customization every rated section is hidden and only
						// the description block is built, by the same steps as above.
						checkLevelViewHolder.llContent.setVisibility(View.VISIBLE);
						checkLevelViewHolder.llWG.setVisibility(View.GONE);
						checkLevelViewHolder.llNS.setVisibility(View.GONE);
						checkLevelViewHolder.llGJ.setVisibility(View.GONE);
						checkLevelViewHolder.llZZ.setVisibility(View.GONE);
						checkLevelViewHolder.llZH.setVisibility(View.GONE);

						boolean isShowZHIntro = Utils.stringIsValid(completeAppraisalReport.getZhCarLevelDescribe());
						checkLevelViewHolder.etvZHIntroContent.setVisibility(isShowZHIntro ? View.VISIBLE : View.GONE);
						checkLevelViewHolder.viewBootomLineOfZHIntro.setVisibility(isShowZHIntro ? View.VISIBLE : View.GONE);
						if (isShowZHIntro){
							String intro = "综合描述：  "+Utils.toString(completeAppraisalReport.getZhCarLevelDescribe());
							SpannableString spannableString = new SpannableString(intro);
							ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_tab_select));
							ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_blank));
							spannableString.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(foregroundColorSpan2, 5, intro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							checkLevelViewHolder.etvZHIntroContent.setText(spannableString);
							checkLevelViewHolder.etvZHIntroContent.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
								@Override
								public void onExpandStateChanged(TextView textView, boolean isExpanded) {
									checkLevelViewHolder.rlZHIntroMore.setVisibility(View.GONE);
								}
							});
						}
					}else {
						// Without the check flag and without GuangHui, the whole rated content is
						// hidden.
						checkLevelViewHolder.llContent.setVisibility(View.GONE);
					}
				}

				// llViewReport is registered on every bind, so taps on it reach the base adapter's
				// child click listener.
				checkLevelViewHolder.addOnClickListener(R.id.llViewReport);
				break;
			case FLAG_CHECK_INTRO:
				CheckIntroViewHolder introViewHolder = (CheckIntroViewHolder) holder;
				CWASDetailCarKeyValue keyValue = (CWASDetailCarKeyValue) item;
				introViewHolder.tvTitle.setText(Utils.toString(keyValue.getItem1()));
				introViewHolder.tvContent.setText(Utils.toString(keyValue.getItem2()));
				break;
			case FLAG_CHECK_SUBTITLE:
				CheckSubTitleViewHolder subTitleViewHolder = (CheckSubTitleViewHolder) holder;
				CWASDetailCarKeyValue keyValue2 = (CWASDetailCarKeyValue) item;
				// The last child of a group shows the bottom filler in place of the divider line,
				// and skips the look-ahead.
				if (keyValue2.isLastChild()) { // 最后一个分类底部补齐
					subTitleViewHolder.llBottomLine.setVisibility(View.GONE);
					subTitleViewHolder.viewBottomFill.setVisibility(View.VISIBLE);
				} else {
					subTitleViewHolder.llBottomLine.setVisibility(View.VISIBLE);
					subTitleViewHolder.viewBottomFill.setVisibility(View.GONE);
					// The next item is cast to CWASDetailCarKeyValue. When it has the same first
					// value as this one, the left bar is made INVISIBLE, keeping its space so rows
					// stay aligned.
					Object nextObj = hasNext ? (CWASDetailCarKeyValue) getItem(position + 1) : null;
					if (nextObj != null && ((CWASDetailCarKeyValue) nextObj).getItem1().equals(keyValue2.getItem1())) {
						subTitleViewHolder.tvLeftLine.setVisibility(View.INVISIBLE); // 同一组的，分类前面的竖线不显示
					} else {
						subTitleViewHolder.tvLeftLine.setVisibility(View.VISIBLE);
					}
				}
				// 类型为2时不显示分类名称
				if (keyValue2.getType() == 2) {
					// Type 2 blanks the subtitle but still shows the content.
					subTitleViewHolder.tvSubTitle.setText("");
				} else { // 其余类型显示分类名称
					subTitleViewHolder.tvSubTitle.setText(Utils.toString(keyValue2.getItem1()));
				}
				subTitleViewHolder.tvSubContent.setText(Utils.toString(keyValue2.getItem2()));
				break;
			case FLAG_MAINTENANCE_RECORD_ENQUIRIES:
				// 保养记录、询价
				CheckmaintenanceRecordEnquiriesViewHolder viewHolder = (CheckmaintenanceRecordEnquiriesViewHolder) holder;
				CWASDetailCarKeyValue carKeyValue1 = (CWASDetailCarKeyValue) item;
				viewHolder.tvTitle.setText(carKeyValue1.getItem1());
				// Only "竞价说明" gets the new icon and "查看详情", and "车款支付信息" shows the second value on
				// the right. Every other title clears both, so a recycled holder drops earlier
				// icons and text.
				if ("竞价说明".equals(carKeyValue1.getItem1())) {
					viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cw_icon_new, 0);
					viewHolder.tvRight.setText("查看详情");
				} else if ("车款支付信息".equals(carKeyValue1.getItem1())){
					viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					viewHolder.tvRight.setText(Utils.toString(carKeyValue1.getItem2()));
				} else {
					viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					viewHolder.tvRight.setText("");
				}
				// The last child gets a plain white background and the bottom filler. Other rows
				// get the bordered background with no filler.
				if (carKeyValue1.isLastChild()) { // 最后一个分类底部为白
					viewHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.pure_white));
				} else {
					viewHolder.llContent.setBackgroundResource(R.drawable.cw_bg_white_bborder_gray);
				}
				viewHolder.viewBottomFill.setVisibility(carKeyValue1.isLastChild() ? View.VISIBLE : View.GONE);
				break;
			case FLAG_CHECK_INTRO2:
				CheckIntro2ViewHolder introViewHolder2 = (CheckIntro2ViewHolder) holder;
				CWASDetailCarKeyValue keyValue3 = (CWASDetailCarKeyValue) item;
				// The 15dp side margins are written into the content view's existing layout params
				// on each bind.
				RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) introViewHolder2.tvContent.getLayoutParams();
				rllp.setMargins(DisplayUtil.dip2px(mContext, 15), 0, DisplayUtil.dip2px(mContext, 15), 0);
				introViewHolder2.tvContent.setText(Utils.toString(keyValue3.getItem1()));
				break;
			case FLAG_PRICEINTRO:
				RowColumnMultiTxt attribute = (RowColumnMultiTxt) holder;
				CWASDetailCarKeyValue  data = (CWASDetailCarKeyValue) item;
				// All padding, colours and sizes are set on every bind because this layout type is
				// recycled. Only the last child gets 10dp of bottom padding and the bottom line.
				attribute.llRoot.setPadding(0, 0, 0, 0);
				attribute.tvName.setVisibility(View.VISIBLE);
				attribute.tvName.setPadding(DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 10),
						DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 5));
				attribute.tvName.setTextColor(mContext.getResources().getColor(R.color.font_color_blank));
				attribute.tvName.setTextSize(13);
				attribute.tvName.setText(Utils.toString(data.getItem1()));
				attribute.tvFirst.setVisibility(View.VISIBLE);
				attribute.tvFirst.setLineSpacing(5, 1.0f);
				attribute.tvFirst.setPadding(DisplayUtil.dip2px(mContext, 10), 0,
						DisplayUtil.dip2px(mContext, 10), data.isLastChild() ? DisplayUtil.dip2px(mContext, 10): 0);
				attribute.tvFirst.setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
				attribute.tvFirst.setTextSize(13);
				attribute.tvFirst.setText(Utils.toString(data.getItem2()));
				attribute.viewBootomLine.setVisibility(data.isLastChild()? View.VISIBLE:View.GONE);
				break;
			case FLAG_MORE_CAR:
				// Each card is filled by CTViewHolder.bind from its CWASDetailMoreCar.
				final CWASDetailMoreCar letterCar = (CWASDetailMoreCar) item;
				CTViewHolder ctViewHolder = (CTViewHolder) holder;
				ctViewHolder.bind(letterCar);
				break;
			case FLAG_CHECK_LEVEL_235:
				final CheckLevel235ViewHolder level235ViewHolder = (CheckLevel235ViewHolder) holder;
				CWASDetailComplete complete = (CWASDetailComplete) item;
				// The three grades and the description go in as text. Each question link opens
				// CWAVDetail235IntroFragment with 1, 2 or 3, which requires the context to be a
				// FragmentActivity.
				level235ViewHolder.tvWGScore.setText(Utils.toString(complete.getWgGrade()));
				level235ViewHolder.tvGJLevel.setText(Utils.toString(complete.getGjGrade()));
				level235ViewHolder.tvNSScore.setText(Utils.toString(complete.getNsGrade()));
				level235ViewHolder.tvInstructions.setText(Utils.toString(complete.getZhCarLevelDescribe()));
				level235ViewHolder.llWGQuestion.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(android.view.View v) {
						CWAVDetail235IntroFragment.newInstance(1)
								.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
					}
				});
				level235ViewHolder.llGJQuestion.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(android.view.View v) {
						CWAVDetail235IntroFragment.newInstance(2)
								.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
					}
				});
				level235ViewHolder.llNSQuestion.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(android.view.View v) {
						CWAVDetail235IntroFragment.newInstance(3)
								.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
					}
				});
				break;

		}
	}

	/**
	 * Holder for a related-car card. bind fills grade, plate, picture, name, date and mileage, and
	 * update shows the price or a hidden-price label.
	 */
	class CTViewHolder extends BaseViewHolder {
		private View viewSplit;
		private LinearLayout llRoot;
		private TextView tvLevel;
		private TextView tvPlate;//拍卖车牌
		private SimpleDraweeView sdvPic;
		private ImageView ivVideo;
		private AppCompatTextView tvCarName;
		private TextView tvTimePlaceAType;
		private TextView tvStartPriceType;
		private TickerView tvStartPrice;
		private TextView tvPriceUnit;

		public CTViewHolder(View parent) {
			super(parent);
			this.viewSplit = (View)parent.findViewById(R.id.viewSplit);
			this.llRoot = (LinearLayout)parent.findViewById(R.id.llRoot);
			this.tvLevel = (TextView)parent.findViewById(R.id.tvLevel);
			this.tvPlate = (TextView)parent.findViewById(R.id.tvPlate);
			this.sdvPic = (SimpleDraweeView)parent.findViewById(R.id.sdvPic);
			this.ivVideo = (ImageView) parent.findViewById(R.id.ivVideo);
			this.tvCarName = (AppCompatTextView) parent.findViewById(R.id.tvCarName);
			this.tvTimePlaceAType = (TextView)parent.findViewById(R.id.tvTimePlaceAType);
			this.tvStartPriceType = (TextView)parent.findViewById(R.id.tvStartPriceType);
			this.tvStartPrice = (TickerView)parent.findViewById(R.id.tvStartPrice);
			this.tvPriceUnit = (TextView)parent.findViewById(R.id.tvPriceUnit);

			// The price ticker gets the shared currency characters and a 500 ms animation, set
			// once when the holder is created.
			if (tvStartPrice != null) {
				tvStartPrice.setCharacterList(CURRENCY_LIST);
				tvStartPrice.setAnimationDuration(500);
			}
		}

		public void bind(final CWASDetailMoreCar letterCar) {
			String carLevel = Utils.toString(letterCar.getCarLevel()).toUpperCase(); //车况等级
			// The grade is upper-cased first, so "b" shows as "B". Only single letters A to G are
			// shown; anything else hides the grade.
			switch (carLevel){
				case "A":
				case "B":
				case "C":
				case "D":
				case "E":
				case "F":
				case "G":
					tvLevel.setVisibility(View.VISIBLE);
					tvLevel.setText(carLevel);
					break;
				default:
					tvLevel.setVisibility(View.GONE);
					break;
			}
			tvPlate.setVisibility(View.VISIBLE);
			tvPlate.setText(Utils.toString(letterCar.getPlate())); //车牌号
			sdvPic.setImageURI(Utils.getValidImagePath(mContext, letterCar.getPrimaryImgPath(), 2));
			ivVideo.setVisibility(Utils.stringIsValid(letterCar.getVideoId())?View.VISIBLE:View.GONE);
			String carName = Utils.toString(letterCar.getCarName());
			boolean isAuthentication = letterCar.getIsAuthentication() == 1; //车辆认证
			if (isAuthentication){ //实名认证车图标标识
				int length = carName.length();
				// The placeholder is appended after the name, and its seven characters at length
				// to length+7 are covered by the certification icon.
				SpannableString spanStr = new SpannableString(carName + "[smile]");
				// 创建图片
				CustomImageSpan imgSpan = new CustomImageSpan(mContext, R.mipmap.cw_ic_certification_car, 2);
				// spanStr进行空格占位，并设置图片
				spanStr.setSpan(imgSpan, length, length + "[smile]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				// 赋值
				tvCarName.setText(spanStr);

				// Names over 30 characters enable uniform auto-sizing between 10sp and 13sp in 1sp
				// steps. Otherwise, and for uncertified cars, auto-sizing is turned off before
				// fixing 13sp, so a recycled holder does not keep an earlier mode.
				if(carName.length() > 30) {
					TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvCarName, 10, 13, 1, TypedValue.COMPLEX_UNIT_SP);
				}else {
					TextViewCompat.setAutoSizeTextTypeWithDefaults(tvCarName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
					tvCarName.setTextSize(13);
				}
			}else {
				tvCarName.setText(carName);
				TextViewCompat.setAutoSizeTextTypeWithDefaults(tvCarName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
				tvCarName.setTextSize(13);
			}
			String plateDate = DateUtil.format(letterCar.getPlateFirstDate(), DateUtil.FORMAT_YM_2, 202);
			plateDate = Utils.stringIsNullOrEmpty(plateDate) ? "-" : plateDate + "上牌";

			// Mileage here goes through FloatUtils.floatPrice, while the auction row formats it
			// with FloatUtils.floatKM.
			String km = FloatUtils.floatPrice(String.valueOf(letterCar.getKm())) + "万公里";
			tvTimePlaceAType.setText(plateDate + " | " + km);
			tvTimePlaceAType.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			tvTimePlaceAType.setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
			tvTimePlaceAType.setPadding(0,0,0,0);

			tvStartPriceType.setText("起拍价");
			// Related cards always show "起拍价" with the min price and never animate.
			update(FloatUtils.floatPrice(letterCar.getMinPrice()), false, letterCar.getShowPriceType());
		}

		/**
		 * showPriceType 1 or 2 hides the ticker and puts a bold label in the unit view. Any other
		 * value shows the ticker with "万" in normal weight. Each branch sets size, text and
		 * typeface so recycled views reset.
		 */
		public void update(String minPrice, boolean animate, int showPriceType) {
			if (showPriceType == 1) { // 仅认证会员可见
				tvPriceUnit.setTextSize(16);
				tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
				tvPriceUnit.setText("仅认证会员可见");
				tvStartPrice.setVisibility(View.GONE);
			}else if (showPriceType == 2) { // 保证金不足
				tvPriceUnit.setTextSize(16);
				tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
				tvPriceUnit.setText("保证金不足");
				tvStartPrice.setVisibility(View.GONE);
			}else {
				tvPriceUnit.setTextSize(16);
				tvPriceUnit.setText("万");
				tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
				tvStartPrice.setVisibility(View.VISIBLE);
				tvStartPrice.setText(minPrice, animate);
			}
		}
	}

	/**
	 * Holder for the price-intro rows, with a name line, one text line and a bottom line, all
	 * styled in convert.
	 */
	class RowColumnMultiTxt extends BaseViewHolder {
		public LinearLayout llRoot;
		public TextView tvName;
		public TextView tvFirst;
		public View viewBootomLine;

		public RowColumnMultiTxt(View parent) {
			super(parent);
			llRoot = (LinearLayout) parent.findViewById(R.id.llRoot);
			tvName = (TextView) parent.findViewById(R.id.tvName);
			tvFirst = (TextView) parent.findViewById(R.id.tvFirst);
			viewBootomLine = (View) parent.findViewById(R.id.viewBootomLine);
		}
	}

	// 保养记录、询价ViewHolder
	class CheckmaintenanceRecordEnquiriesViewHolder extends BaseViewHolder {

		public LinearLayout llContent;
		public TextView tvTitle;
		public TextView tvRight;
		public View viewBottomFill;

		/**
		 * The title and right-hand text views are restyled per title in convert. viewBottomFill
		 * appears only for the last child.
		 */
		public CheckmaintenanceRecordEnquiriesViewHolder(View itemView) {
			super(itemView);
			llContent = (LinearLayout) itemView.findViewById(R.id.llContent);
			tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
			tvRight = (TextView) itemView.findViewById(R.id.tvRight);
			viewBottomFill = (View) itemView.findViewById(R.id.viewBottomFill);

		}

	}

	/**
	 * llRoot and viewBootomBorder are looked up here but not changed by convert.
	 */
	class CheckTitleViewHolder extends BaseViewHolder {

		public LinearLayout llRoot;
		public TextView tvTitle;
		public TextView tvRight;
		public View viewTopLine, viewBootomLine;
		public LinearLayout llContent;
		public View viewBootomBorder;

		public CheckTitleViewHolder(View itemView) {
			super(itemView);
			llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
			tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
			tvRight = (TextView) itemView.findViewById(R.id.tvRight);
			viewTopLine = (View) itemView.findViewById(R.id.viewTopLine);
			llContent = (LinearLayout) itemView.findViewById(R.id.llContent);
			viewBootomBorder = (View) itemView.findViewById(R.id.viewBootomBorder);
			viewBootomLine = (View) itemView.findViewById(R.id.viewBootomLine);
		}

	}

	/**
	 * Every header image gets the same height, imgHeight, worked out from the screen width in the
	 * adapter constructor.
	 */
	class HeaderViewHolder extends BaseViewHolder {
		public RelativeLayout rlRoot;
		public SimpleDraweeView headerImage;
		public TextView tvNo;
		public TextView tvMorePic;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
			headerImage = (SimpleDraweeView) itemView.findViewById(R.id.sdvPic);
			tvNo = (TextView) itemView.findViewById(R.id.tvNo);
			tvMorePic = (TextView) itemView.findViewById(R.id.tvMorePic);

			// The cast requires the image's parent to be a RelativeLayout.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
			lp.height = imgHeight;
			headerImage.setLayoutParams(lp);
		}
	}

	/**
	 * Holds all three timer layouts at once; setTimer shows exactly one of them, or none for
	 * unknown statuses.
	 */
	class TimerViewHolder extends BaseViewHolder {
		/**
		 * Set by convert to the layout position and read by notifyData to find this holder's item
		 * again.
		 */
		public int bindPosition;

		public RelativeLayout rlRoot;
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

		public TimerViewHolder(View itemView) {
			super(itemView);
			rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
			tvAuctionStatus = (TextView) itemView.findViewById(R.id.tvAuctionStatus);

			llTimerToday = (LinearLayout) itemView.findViewById(R.id.llTimerToday);
			tvTimerToday1 = (TextView) itemView.findViewById(R.id.tvTimerToday1);
			tvTimerToday2 = (TextView) itemView.findViewById(R.id.tvTimerToday2);
			tvTimerToday3 = (TextView) itemView.findViewById(R.id.tvTimerToday3);

			llTimer = (LinearLayout) itemView.findViewById(R.id.llTimer);
			tvTimerIntro = (TextView) itemView.findViewById(R.id.tvTimerIntro);
			tvTimerHour = (TextView) itemView.findViewById(R.id.tvTimerHour);
			tvTimerHourIntro = (TextView) itemView.findViewById(R.id.tvTimerHourIntro);
			tvTimerMinute = (TextView) itemView.findViewById(R.id.tvTimerMinute);
			tvTimerMinuteIntro = (TextView) itemView.findViewById(R.id.tvTimerMinuteIntro);
			tvTimerSeconds = (TextView) itemView.findViewById(R.id.tvTimerSeconds);
			tvTimerSecondsIntro = (TextView) itemView.findViewById(R.id.tvTimerSecondsIntro);

			llTimerText = (LinearLayout) itemView.findViewById(R.id.llTimerText);
			tvTimerText1 = (TextView) itemView.findViewById(R.id.tvTimerText1);
			tvTimerText2 = (TextView) itemView.findViewById(R.id.tvTimerText2);
		}

		public int getBindPosition() {
			return bindPosition;

		}

		public void setBindPosition(int bindPosition) {
			this.bindPosition = bindPosition;
		}

	}

	/**
	 * Holds the three grade texts and their question links for the FLAG_CHECK_LEVEL_235 layout.
	 */
	class CheckLevel235ViewHolder extends BaseViewHolder {

		public TextView tvWGScore;
		public LinearLayout llWGQuestion;

		public TextView tvGJLevel;//质量评级
		public LinearLayout llGJQuestion;

		public TextView tvNSScore;
		public LinearLayout llNSQuestion;

		public TextView tvInstructions;

		public CheckLevel235ViewHolder(View itemView) {
			super(itemView);
			tvWGScore = (TextView) itemView.findViewById(R.id.tvWGScore);
			llWGQuestion = (LinearLayout) itemView.findViewById(R.id.llWGQuestion);

			tvGJLevel = (TextView) itemView.findViewById(R.id.tvGJLevel);
			llGJQuestion = (LinearLayout) itemView.findViewById(R.id.llGJQuestion);

			tvNSScore = (TextView) itemView.findViewById(R.id.tvNSScore);
			llNSQuestion = (LinearLayout) itemView.findViewById(R.id.llNSQuestion);

			tvInstructions = (TextView) itemView.findViewById(R.id.tvInstructions);
		}
	}

	/**
	 * One block per rated section, each with five stars and a question link. WG and GJ also have a
	 * letter-grade text for the ChangJiu customization, and the ZH block shows a name instead of
	 * stars.
	 */
	class CheckLevelViewHolder extends BaseViewHolder {
		private LinearLayout llContent;
		public LinearLayout llRoot;
		public LinearLayout llWG;
		public TextView tvWGTitle;
		public TextView tvWGLevel;//定制化质量评级（等级--A级、B级、C级）
		public ImageView ivWGStar1;
		public ImageView ivWGStar2;
		public ImageView ivWGStar3;
		public ImageView ivWGStar4;
		public ImageView ivWGStar5;
		public LinearLayout llWGQuestion;
		public ImageView ivWGQuestion;

		public LinearLayout llNS;
		public TextView tvNSTitle;
		public ImageView ivNSStar1;
		public ImageView ivNSStar2;
		public ImageView ivNSStar3;
		public ImageView ivNSStar4;
		public ImageView ivNSStar5;
		public LinearLayout llNSQuestion;
		public ImageView ivNSQuestion;

		public LinearLayout llGJ;
		public TextView tvGJTitle;
		public TextView tvGJLevel;//定制化质量评级（等级--A级、B级、C级）
		public ImageView ivGJStar1;
		public ImageView ivGJStar2;
		public ImageView ivGJStar3;
		public ImageView ivGJStar4;
		public ImageView ivGJStar5;
		public LinearLayout llGJQuestion;
		public ImageView ivGJQuestion;

		public LinearLayout llZZ;
		public TextView tvZZTitle;
		public ImageView ivZZStar1;
		public ImageView ivZZStar2;
		public ImageView ivZZStar3;
		public ImageView ivZZStar4;
		public ImageView ivZZStar5;
		public LinearLayout llZZQuestion;
		public ImageView ivZZQuestion;

		public LinearLayout llZH;
		public TextView tvZHTitle;
		public TextView tvZHContent;
		public LinearLayout llZHQuestion;
		public ImageView ivZHQuestion;

		public ExpandableTextView etvZHIntroContent;
		public View viewBootomLineOfZHIntro;
		public RelativeLayout rlZHIntroMore;
		public ImageButton ibZHIntroMore;
		private LinearLayout llViewReport;

		public CheckLevelViewHolder(View itemView) {
			super(itemView);
			llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
			llWG = (LinearLayout) itemView.findViewById(R.id.llWG);
			tvWGTitle = (TextView) itemView.findViewById(R.id.tvWGTitle);
			tvWGLevel = (TextView) itemView.findViewById(R.id.tvWGLevel);
			ivWGStar1 = (ImageView) itemView.findViewById(R.id.ivWGStar1);
			ivWGStar2 = (ImageView) itemView.findViewById(R.id.ivWGStar2);
			ivWGStar3 = (ImageView) itemView.findViewById(R.id.ivWGStar3);
			ivWGStar4 = (ImageView) itemView.findViewById(R.id.ivWGStar4);
			ivWGStar5 = (ImageView) itemView.findViewById(R.id.ivWGStar5);
			llWGQuestion = (LinearLayout) itemView.findViewById(R.id.llWGQuestion);
			ivWGQuestion = (ImageView) itemView.findViewById(R.id.ivWGQuestion);

			llNS = (LinearLayout) itemView.findViewById(R.id.llNS);
			tvNSTitle = (TextView) itemView.findViewById(R.id.tvNSTitle);
			ivNSStar1 = (ImageView) itemView.findViewById(R.id.ivNSStar1);
			ivNSStar2 = (ImageView) itemView.findViewById(R.id.ivNSStar2);
			ivNSStar3 = (ImageView) itemView.findViewById(R.id.ivNSStar3);
			ivNSStar4 = (ImageView) itemView.findViewById(R.id.ivNSStar4);
			ivNSStar5 = (ImageView) itemView.findViewById(R.id.ivNSStar5);
			llNSQuestion = (LinearLayout) itemView.findViewById(R.id.llNSQuestion);
			ivNSQuestion = (ImageView) itemView.findViewById(R.id.ivNSQuestion);

			llGJ = (LinearLayout) itemView.findViewById(R.id.llGJ);
			tvGJTitle = (TextView) itemView.findViewById(R.id.tvGJTitle);
			tvGJLevel = (TextView) itemView.findViewById(R.id.tvGJLevel);
			ivGJStar1 = (ImageView) itemView.findViewById(R.id.ivGJStar1);
			ivGJStar2 = (ImageView) itemView.findViewById(R.id.ivGJStar2);
			ivGJStar3 = (ImageView) itemView.findViewById(R.id.ivGJStar3);
			ivGJStar4 = (ImageView) itemView.findViewById(R.id.ivGJStar4);
			ivGJStar5 = (ImageView) itemView.findViewById(R.id.ivGJStar5);
			llGJQuestion = (LinearLayout) itemView.findViewById(R.id.llGJQuestion);
			ivGJQuestion = (ImageView) itemView.findViewById(R.id.ivGJQuestion);

			llZZ = (LinearLayout) itemView.findViewById(R.id.llZZ);
			tvZZTitle = (TextView) itemView.findViewById(R.id.tvZZTitle);
			ivZZStar1 = (ImageView) itemView.findViewById(R.id.ivZZStar1);
			ivZZStar2 = (ImageView) itemView.findViewById(R.id.ivZZStar2);
			ivZZStar3 = (ImageView) itemView.findViewById(R.id.ivZZStar3);
			ivZZStar4 = (ImageView) itemView.findViewById(R.id.ivZZStar4);
			ivZZStar5 = (ImageView) itemView.findViewById(R.id.ivZZStar5);
			llZZQuestion = (LinearLayout) itemView.findViewById(R.id.llZZQuestion);
			ivZZQuestion = (ImageView) itemView.findViewById(R.id.ivZZQuestion);

			llZH = (LinearLayout) itemView.findViewById(R.id.llZH);
			tvZHTitle = (TextView) itemView.findViewById(R.id.tvZHTitle);
			tvZHContent = (TextView) itemView.findViewById(R.id.tvZHContent);
			llZHQuestion = (LinearLayout) itemView.findViewById(R.id.llZHQuestion);
			ivZHQuestion = (ImageView) itemView.findViewById(R.id.ivZHQuestion);

			etvZHIntroContent = (ExpandableTextView) itemView.findViewById(R.id.etvZHIntroContent);
			viewBootomLineOfZHIntro = (View) itemView.findViewById(R.id.viewBootomLineOfZHIntro);
			// The expand box and button use the ids expand_collapse_box and expand_collapse.
			// convert hides that box after the first expand or collapse.
			rlZHIntroMore = (RelativeLayout) itemView.findViewById(R.id.expand_collapse_box);
			ibZHIntroMore = (ImageButton) itemView.findViewById(R.id.expand_collapse);
			llViewReport = (LinearLayout) itemView.findViewById(R.id.llViewReport);
			llContent = (LinearLayout) itemView.findViewById(R.id.llContent);
		}
	}

	/**
	 * tvLeftLine is made INVISIBLE, not GONE, for rows that continue a group, so the text stays
	 * aligned.
	 */
	class CheckSubTitleViewHolder extends BaseViewHolder {
		public RelativeLayout rlRoot;
		public TextView tvSubTitle;
		public TextView tvSubContent;
		public LinearLayout llBottomLine;
		public TextView tvLeftLine;
		public View viewBottomFill;

		public CheckSubTitleViewHolder(View itemView) {
			super(itemView);
			rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
			tvSubTitle = (TextView) itemView.findViewById(R.id.tvSubTitle);
			tvSubContent = (TextView) itemView.findViewById(R.id.tvSubContent);
			llBottomLine = (LinearLayout) itemView.findViewById(R.id.llBottomLine);
			tvLeftLine = (TextView) itemView.findViewById(R.id.tvLeftLine);
			viewBottomFill = (View) itemView.findViewById(R.id.viewBottomFill);
		}
	}

	class CheckIntroViewHolder extends BaseViewHolder {

		public RelativeLayout rlRoot;
		public TextView tvTitle;
		public TextView tvContent;

		public CheckIntroViewHolder(View itemView) {
			super(itemView);
			rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
			tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
			tvContent = (TextView) itemView.findViewById(R.id.tvContent);
		}

	}

	class CheckIntro2ViewHolder extends BaseViewHolder {

		public RelativeLayout rlRoot;
		public TextView tvContent;

		public CheckIntro2ViewHolder(View itemView) {
			super(itemView);
			rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
			tvContent = (TextView) itemView.findViewById(R.id.tvContent);
		}
	}

	/**
	 * Holds the car title, tags, price ticker, bid and fee lines, counters, lamps, contact, fee,
	 * VIP, policy and ticket rows filled by convert and updatePriceInfo.
	 */
	class AuctionViewHolder extends BaseViewHolder {

		/**
		 * Same role as in TimerViewHolder: the layout position from convert, read back by
		 * notifyData.
		 */
		public int bindPosition;
		public RelativeLayout rlRoot;

		public LinearLayout llNormalAution;
		public LinearLayout llContactTel;
		public TextView tvCarName;
		public LinearLayout llTags;//车辆标签容器
		public TextView tvJiShouCheTag;//寄售车
		public TextView tvTeJiaCheTag;//特价车
		public TextView tvWuBaoLiuJiaTag;//无保留价
		public TextView tvRenZhengCheTag;//实名认证车
		public TextView tvMianKuaJiGouServicePriceTag;//免跨机构服务费
		public TextView tvCarInfo;
		public TextView tvClock;
		public TextView tvStartPriceType;
		public TickerView tvStartPrice;
		public TextView tvMyPrice;
		public TextView tvMyPrice2;
		public TextView tvLamp;
		public TextView tvShowLamp;
		public TextView tvMoreThanHighestPrice;
		public TextView tvServicePrice;
		public TextView tvPlatformPrice;
		public ImageView ivServicePrice;
		public ImageView ivPlatformPrice;
		public LinearLayout llSeeCount;
		public TextView tvSeeCount;
		public TextView tvPriceCount;
		public TextView tvClockCount;
		public TextView tvPriceUnit;
		public TextView tvContactTel;
		public TextView tvTransferFee;

		public LinearLayout llCarInfoVip;
		public LinearLayout llLastLiuBiaoMaxPrice;
		public TextView tvLastLiuBiaoMaxPrice;// 上次流标最高价
		public LinearLayout llLastChengJiaoPrice;
		public TextView tvLastChengJiaoPrice;// 上次成交价

		public LinearLayout llStartingPrice;
		public TextView tvStartingPrice;
		public TextView tvStartingPriceUnit;

		public LinearLayout llSeeAndBidCount2;
		public TextView tvSeeAndBidCount2Split;
		public LinearLayout llSeeCount2;
		public TextView tvSeeCount2;
		public LinearLayout llAuctionCount2;
		public TextView tvAuctionCount2;

		public TextView tvBriceStatus;
		
		public LinearLayout llPreferentialPolicy;//优惠政策
		public TextView tvPreferentialPolicyTitle;
		public TextView tvPreferentialPolicyContent;
		public View viewPreferentialPolicyBottomLine;

		public LinearLayout llCardTicket;//卡券信息
		public TextView tvCardTicketTitle;
		public TextView tvCardTicketReceive;

		public AuctionViewHolder(View itemView) {
			super(itemView);
			rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
			llNormalAution = (LinearLayout) itemView.findViewById(R.id.llNormalAution);
			llContactTel = (LinearLayout) itemView.findViewById(R.id.llContactTel);
			tvCarName = (TextView) itemView.findViewById(R.id.tvCarName);
			llTags = (LinearLayout) itemView.findViewById(R.id.llTags);
			tvJiShouCheTag = (TextView) itemView.findViewById(R.id.tvJiShouCheTag);
			tvTeJiaCheTag = (TextView) itemView.findViewById(R.id.tvTeJiaCheTag);
			tvWuBaoLiuJiaTag = (TextView) itemView.findViewById(R.id.tvWuBaoLiuJiaTag);
			tvRenZhengCheTag = (TextView) itemView.findViewById(R.id.tvRenZhengCheTag);
			tvMianKuaJiGouServicePriceTag = (TextView) itemView.findViewById(R.id.tvMianKuaJiGouServicePriceTag);
			tvCarInfo = (TextView) itemView.findViewById(R.id.tvCarInfo);
			tvClock = (TextView) itemView.findViewById(R.id.tvClock);
			tvStartPriceType = (TextView) itemView.findViewById(R.id.tvStartPriceType);
			tvStartPrice = (TickerView) itemView.findViewById(R.id.tvStartPrice);
			tvMyPrice = (TextView) itemView.findViewById(R.id.tvMyPrice);
			tvMyPrice2 = (TextView) itemView.findViewById(R.id.tvMyPrice2);
			tvLamp = (TextView) itemView.findViewById(R.id.tvLamp);
			tvShowLamp = (TextView) itemView.findViewById(R.id.tvShowLamp);
			tvMoreThanHighestPrice = (TextView) itemView.findViewById(R.id.tvMoreThanHighestPrice);
			tvServicePrice = (TextView) itemView.findViewById(R.id.tvServicePrice);
			tvPlatformPrice = (TextView) itemView.findViewById(R.id.tvPlatformPrice);
			ivServicePrice = (ImageView) itemView.findViewById(R.id.ivServicePrice);
			ivPlatformPrice = (ImageView) itemView.findViewById(R.id.ivPlatformPrice);
			llSeeCount = (LinearLayout) itemView.findViewById(R.id.llSeeCount);
			tvSeeCount = (TextView) itemView.findViewById(R.id.tvSeeCount);
			tvPriceCount = (TextView) itemView.findViewById(R.id.tvPriceCount);
			tvClockCount = (TextView) itemView.findViewById(R.id.tvClockCount);
			tvPriceUnit = (TextView) itemView.findViewById(R.id.tvPriceUnit);
			tvContactTel = (TextView) itemView.findViewById(R.id.tvContactTel);
			tvTransferFee = (TextView) itemView.findViewById(R.id.tvTransferFee);

			llCarInfoVip= (LinearLayout) itemView.findViewById(R.id.llCarInfoVip);
			llLastLiuBiaoMaxPrice = (LinearLayout) itemView.findViewById(R.id.llLastLiuBiaoMaxPrice);
			tvLastLiuBiaoMaxPrice = (TextView) itemView.findViewById(R.id.tvLastLiuBiaoMaxPrice);
			llLastChengJiaoPrice = (LinearLayout) itemView.findViewById(R.id.llLastChengJiaoPrice);
			tvLastChengJiaoPrice = (TextView) itemView.findViewById(R.id.tvLastChengJiaoPrice);

			llStartingPrice = (LinearLayout) itemView.findViewById(R.id.llStartingPrice);
			tvStartingPrice = (TextView) itemView.findViewById(R.id.tvStartingPrice);
			tvStartingPriceUnit = (TextView) itemView.findViewById(R.id.tvStartingPriceUnit);

			llSeeAndBidCount2 = (LinearLayout) itemView.findViewById(R.id.llSeeAndBidCount2);
			tvSeeAndBidCount2Split = (TextView) itemView.findViewById(R.id.tvSeeAndBidCount2Split);
			llSeeCount2 = (LinearLayout) itemView.findViewById(R.id.llSeeCount2);
			tvSeeCount2 = (TextView) itemView.findViewById(R.id.tvSeeCount2);
			llAuctionCount2 = (LinearLayout) itemView.findViewById(R.id.llAuctionCount2);
			tvAuctionCount2 = (TextView) itemView.findViewById(R.id.tvAuctionCount2);

			tvBriceStatus = (TextView) itemView.findViewById(R.id.tvBriceStatus);
			llPreferentialPolicy = (LinearLayout) itemView.findViewById(R.id.llPreferentialPolicy);
			tvPreferentialPolicyTitle = (TextView) itemView.findViewById(R.id.tvPreferentialPolicyTitle);
			tvPreferentialPolicyContent = (TextView) itemView.findViewById(R.id.tvPreferentialPolicyContent);
			viewPreferentialPolicyBottomLine= (View) itemView.findViewById(R.id.viewPreferentialPolicyBottomLine);

			llCardTicket = (LinearLayout) itemView.findViewById(R.id.llCardTicket);
			tvCardTicketTitle = (TextView) itemView.findViewById(R.id.tvCardTicketTitle);
			tvCardTicketReceive = (TextView) itemView.findViewById(R.id.tvCardTicketReceive);

			// Same ticker setup as CTViewHolder: shared currency characters and a 500 ms
			// animation.
			if (tvStartPrice != null) {
				tvStartPrice.setCharacterList(CURRENCY_LIST);
				tvStartPrice.setAnimationDuration(500);
			}
		}

		public int getBindPosition() {
			return bindPosition;
		}

		public void setBindPosition(int bindPosition) {
			this.bindPosition = bindPosition;
		}

		/**
		 * isHideMinPrice receives getShowPriceType(). Values 1 and 2 replace the ticker, the
		 * starting-price row and the activity's min-price text with a label at 12sp. Otherwise the
		 * chosen price is shown, with DaChangHang masking it as "***" when status is 6.
		 */
		public void update(String startPing, String minPrice, boolean animate, int isHideMinPrice, int aucitonTimeStatus) {
			// The starting-price row is visible only for GuangHui. It is still filled for every
			// car so the values are ready if it is shown.
			llStartingPrice.setVisibility(CustomizedConfigHelp.isGuangHuiCustomization(mContext)?View.VISIBLE:View.GONE);
			if (isHideMinPrice == 1) { // 仅认证会员可见
				tvStartPrice.setVisibility(View.GONE);
				tvPriceUnit.setTextSize(15);
				tvPriceUnit.setText("仅认证会员可见");
				tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

				tvStartingPrice.setVisibility(View.GONE);
				tvStartingPriceUnit.setText("仅认证会员可见");
				tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

				((CWAuctionVehicleDetailActivity)mContext).getTvMinPrice().setTextSize(12);
				((CWAuctionVehicleDetailActivity)mContext).getTvMinPrice().setText("仅认证会员可见");
			}else if (isHideMinPrice == 2) { // 保证金不足
				tvStartPrice.setVisibility(View.GONE);
				tvPriceUnit.setTextSize(15);
				tvPriceUnit.setText("保证金不足");
				tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

				tvStartingPrice.setVisibility(View.GONE);
				tvStartingPriceUnit.setText("保证金不足");
				tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

				((CWAuctionVehicleDetailActivity)mContext).getTvMinPrice().setTextSize(12);
				((CWAuctionVehicleDetailActivity)mContext).getTvMinPrice().setText("保证金不足");
			}else {
				// The mask covers only the ticker and its unit. The starting-price row below still
				// shows the real starting price.
				if (CustomizedConfigHelp.isDaChangHangCustomization(mContext)
						&& aucitonTimeStatus == 6) {
					tvStartPrice.setVisibility(View.GONE);
					tvPriceUnit.setTextSize(15);
					tvPriceUnit.setText("***");
					tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
				}else {
					tvStartPrice.setVisibility(View.VISIBLE);
					tvStartPrice.setText(minPrice, animate);

					tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
					tvPriceUnit.setText("万");
					tvPriceUnit.setTextSize(24);

				}

				// 起拍价
				tvStartingPrice.setVisibility(View.VISIBLE);
				// startPing is the formatted min price from updatePriceInfo. The activity's
				// min-price text uses minPrice, the chosen display price, at 20sp.
				tvStartingPrice.setText(startPing);
				tvStartingPriceUnit.setText("万");
				tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

				if (CustomizedConfigHelp.isDaChangHangCustomization(mContext)
						&& aucitonTimeStatus == 6) {
					((CWAuctionVehicleDetailActivity)mContext).getTvMinPrice().setTextSize(20);
					((CWAuctionVehicleDetailActivity)mContext).getTvMinPrice().setText("***");
				}else {
					((CWAuctionVehicleDetailActivity)mContext).getTvMinPrice().setTextSize(20);
					((CWAuctionVehicleDetailActivity)mContext).getTvMinPrice().setText(minPrice + "万");
				}
			}
		}
	}

	/**
	 * Returns the base adapter's data list, which notifyData and convert index by layout position.
	 */
	public List<T> getItems() {
		return getData();
	}

	/**
	 * Set through setOnQuestionClickLitener and called by QuestionClick. It must be set before any
	 * rating question link is tapped.
	 */
	private OnQuestionClickLitener mOnQuestionClickLitener;

	public void setOnQuestionClickLitener(OnQuestionClickLitener mOnQuestionClickLitener) {
		this.mOnQuestionClickLitener = mOnQuestionClickLitener;
	}

	/**
	 * type is the section code from convert: 1 for WG, 2 for NS, 3 for GJ, 4 for ZZ and 5 for ZH.
	 */
	public interface OnQuestionClickLitener {
		void onQuestionClick(View view, int position, int type);
	}

	/**
	 * Stores the adapter position and section code at bind time, so a tap reports the values from
	 * the bind that created it.
	 */
	class QuestionClick implements android.view.View.OnClickListener {

		int mPosition = -1;
		int mType = -1;

		QuestionClick(int position, int questionType) {
			this.mPosition = position;
			this.mType = questionType;
		}

		@Override
		public void onClick(View v) {
			// Calls the adapter's listener field directly, so setOnQuestionClickLitener must have
			// been called first or the tap throws NullPointerException.
			mOnQuestionClickLitener.onQuestionClick(v, mPosition, mType);
		}
	}

}
