/*
 * Builds the app's five-tab main screen on a TabActivity, with a custom bottom bar of
 * icon-and-label layouts that drive the TabHost. onCreate binds the views and reads the launch
 * extras (a push message and a starting tab). It then requests the message count for the badge,
 * calls Utils.checkVersion, starts InitService, builds the tabs and selects one. initTabHost picks
 * one of three tab sets by package name, but every set uses the same index order, so onClick and
 * chooseTab can address tabs by the fixed numbers 0 to 4. The badge is fetched again on each
 * onRestart, and the back key's down event is intercepted for an exit prompt.
 */
package com.beldetor.business.activity.price;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWMessageActivity;
import com.beldetor.business.activity.home.WorkbenchActivity;
import com.beldetor.business.backstage.InitService;
import com.beldetor.business.dto.price.MessageCountRequest;
import com.beldetor.business.entity.price.MessageCount;
import com.beldetor.business.util.AppCustomerUtils;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.business.util.jpush.JPushMessage;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Implements the click listener itself so the five bottom-bar layouts share one onClick that turns
 * view ids into tab indices.
 */
public class TabHostActivity extends TabActivity implements View.OnClickListener {
	/**
	 * Extra key under which a serialized JPushMessage may arrive; it is read only in onCreate.
	 */
	public static final String JPUSH_MESSAGE_KEY = "jPushMessage";
	public static final String TAB_INDEX_KEY = "tabIndex";

	private TabHost tabHost;
	@SuppressWarnings("unused")
	private LinearLayout layoutTabs, layoutTabWorkbench, layoutTabBuyCar, layoutTabEnquiry, layoutTabAuction,
			layoutTabMore;
	private ImageView ivWorkbech, ivBuyCar, ivEnquiry, ivAuction, ivMore;
	private TextView tvWorkbench, tvBuyCar, tvEnquiry, tvAuction, tvMore, tvNumberCount;

	/**
	 * Fallback starting tab used when there is no positive currentId extra; nothing in this class
	 * assigns it, so the default is tab 0, the workbench.
	 */
	private int tabIndex = 0;

	/**
	 * Holds the launch intent until initTabHost reuses this same field for each tab's content
	 * intent, so launch extras must be read before the tabs are built.
	 */
	private Intent intent;
	private JPushMessage jPushMessage;
	private UserNameInfo userNameInfo;
	private PriceService service;

	/**
	 * Tab requested by the launch intent's currentId extra; only values above 0 override tabIndex,
	 * and chooseTab wraps them modulo 5.
	 */
	private int currentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_host);

		init();

		intent = getIntent();

		// The push extra is optional, and a null value after deserialization is skipped as well.
		if (intent != null && intent.hasExtra(JPUSH_MESSAGE_KEY)) {
			jPushMessage = (JPushMessage) intent.getSerializableExtra(JPUSH_MESSAGE_KEY);
			if (jPushMessage != null) {
				initJPushMessage(this, jPushMessage);
			}
		}
		// A missing extra leaves currentId at 0, which falls through to the default tab below.
		if (intent != null && intent.hasExtra("currentId")) {
			currentId = intent.getIntExtra("currentId", 0);
		}

		// The current user and PriceService must be set before getMessageCount, which reads the
		// merchant id from the user and sends the request through the service.
		userNameInfo = UserNameService.getCurrUser(this);
		service = ServiceUtils.getService(this, PriceService.class);

		getMessageCount();

		// 检查更新
		Utils.checkVersion(this, false);

		// 设置定时任务
		Utils.startService(this, InitService.class);
		// 初始化TabHost
		initTabHost();

		// chooseTab needs both the views bound in init and the tabHost from initTabHost, so it
		// runs after them. Example: currentId 7 gives 7 % 5 = 2, the auction tab.
		if (currentId > 0) {
			chooseTab(currentId);
		} else {
			chooseTab(tabIndex);
		}

		// Click listeners are attached only after the first tab is chosen, and all five route to
		// onClick.
		layoutTabWorkbench.setOnClickListener(this);
		layoutTabBuyCar.setOnClickListener(this);
		layoutTabEnquiry.setOnClickListener(this);
		layoutTabAuction.setOnClickListener(this);
		layoutTabMore.setOnClickListener(this);
	}

	/**
	 * Binds the bottom-bar icons, labels, badge and clickable layouts; chooseTab and the badge
	 * code rely on these being set, so this runs first in onCreate.
	 */
	private void init() {

		ivWorkbech = (ImageView) findViewById(R.id.ivWorkbech);
		ivBuyCar = (ImageView) findViewById(R.id.ivBuyCar);
		ivEnquiry = (ImageView) findViewById(R.id.ivEnquiry);
		ivAuction = (ImageView) findViewById(R.id.ivAuction);
		ivMore = (ImageView) findViewById(R.id.ivMore);

		tvWorkbench = (TextView) findViewById(R.id.tvWorkbench);
		tvBuyCar = (TextView) findViewById(R.id.tvBuyCar);
		tvEnquiry = (TextView) findViewById(R.id.tvEnquiry);
		tvAuction = (TextView) findViewById(R.id.tvAuction);
		tvMore = (TextView) findViewById(R.id.tvMore);
		// Badge for the message count; getMessageCount sets its text and visibility.
		tvNumberCount = (TextView) findViewById(R.id.tvNumberCount);

		layoutTabs = (LinearLayout) findViewById(R.id.layoutTabs);
		layoutTabWorkbench = (LinearLayout) findViewById(R.id.layoutTabWorkbench);
		layoutTabBuyCar = (LinearLayout) findViewById(R.id.layoutTabBuyCar);
		layoutTabEnquiry = (LinearLayout) findViewById(R.id.layoutTabEnquiry);
		layoutTabAuction = (LinearLayout) findViewById(R.id.layoutTabAuction);
		layoutTabMore = (LinearLayout) findViewById(R.id.layoutTabMore);

	}

	/**
	 * Fills the TabHost with five activity tabs, each tagged with its activity's simple class
	 * name; the change listener uses that tag to map a tab back to its index.
	 */
	private void initTabHost() {
		tabHost = this.getTabHost();
		// The set is chosen by whether the package name contains "nanling", contains "jiaochen",
		// or neither, and the first match wins. Every set puts the workbench at 0, the auction at
		// 2 and more at 4. Only positions 1 and 3 differ, while their indicator labels stay
		// buy_car and enquiry.
		tabHost.setup();
		// In this set, position 1 (labelled buy_car) is the used-car auction list page and position 3
		// (labelled enquiry) is BuyCarActivity.
		if (Utils.getPackageName(this).contains("nanling")) {
			// 设置具体的Activity
			intent = new Intent(this, AppCustomerUtils.check(WorkbenchActivity.class));
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(WorkbenchActivity.class.getSimpleName())
					.setIndicator(getString(R.string.work_bench)).setContent(intent));

			// 设置具体的Activity
			intent = new Intent(this, CommonListActivity.class).putExtra("url", new PriceHtmlModel(this).getUserCarAuction());
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(CommonListActivity.class.getSimpleName())
					.setIndicator(getString(R.string.buy_car)).setContent(intent));

			// 设置具体的Activity
			intent = new Intent(this, AuctionActivity.class);
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(AuctionActivity.class.getSimpleName())
					.setIndicator(getString(R.string.auction)).setContent(intent));

			// 设置具体的Activity
			intent = new Intent(this, BuyCarActivity.class);
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(BuyCarActivity.class.getSimpleName())
					.setIndicator(getString(R.string.enquiry)).setContent(intent));

			// 设置具体的Activity
			intent = new Intent(this, MoreActivity.class);
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(MoreActivity.class.getSimpleName())
					.setIndicator(getString(R.string.more)).setContent(intent));

			// 添加事件处理
			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
				// Turns the tab tag back into its fixed index; a tag that matches none of the five
				// falls back to 0.
				@Override
				public void onTabChanged(String tabId) {
					if (tabId.equals(WorkbenchActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(0);
					} else if (tabId.equals(CommonListActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(1);
					} else if (tabId.equals(AuctionActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(2);
					} else if (tabId.equals(BuyCarActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(3);
					} else if (tabId.equals(MoreActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(4);
					} else {
						tabHost.setCurrentTab(0);
					}
				}
			});

		} else if (Utils.getPackageName(this).contains("jiaochen")) {
			// 设置具体的Activity
			intent = new Intent(this, AppCustomerUtils.check(WorkbenchActivity.class));
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(WorkbenchActivity.class.getSimpleName())
					.setIndicator(getString(R.string.work_bench)).setContent(intent));

			// In this set the second tab is a web page whose URL WorkHtmlModel.getAnnouncement
			// builds from the group_id string resource.
			WorkHtmlModel model = new WorkHtmlModel(this);
			String url = model.getAnnouncement(getResources().getString(R.string.group_id));

			// 设置具体的Activity
			intent = new Intent(this, CWWebViewActivity.class).putExtra("url", url);
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(CWWebViewActivity.class.getSimpleName())
					.setIndicator(getString(R.string.buy_car)).setContent(intent));

			// 设置具体的Activity
			intent = new Intent(this, AuctionActivity.class);
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(AuctionActivity.class.getSimpleName())
					.setIndicator(getString(R.string.auction)).setContent(intent));

			// 设置具体的Activity
			intent = new Intent(this, BuyCarActivity.class);
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(BuyCarActivity.class.getSimpleName())
					.setIndicator(getString(R.string.enquiry)).setContent(intent));

			// 设置具体的Activity
			intent = new Intent(this, MoreActivity.class);
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(MoreActivity.class.getSimpleName())
					.setIndicator(getString(R.string.more)).setContent(intent));

			// 添加事件处理
			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
				// Same tag-to-index mapping as the first set, with CWWebViewActivity at index 1.
				@Override
				public void onTabChanged(String tabId) {
					if (tabId.equals(WorkbenchActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(0);
					} else if (tabId.equals(CWWebViewActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(1);
					} else if (tabId.equals(AuctionActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(2);
					} else if (tabId.equals(BuyCarActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(3);
					} else if (tabId.equals(MoreActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(4);
					} else {
						tabHost.setCurrentTab(0);
					}
				}
			});

		} else {
			// 设置具体的Activity
			intent = new Intent(this, AppCustomerUtils.check(WorkbenchActivity.class));
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(WorkbenchActivity.class.getSimpleName())
					.setIndicator(getString(R.string.work_bench)).setContent(intent));

			// 设置具体的Activity
			intent = new Intent(this, BuyCarActivity.class);
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(BuyCarActivity.class.getSimpleName())
					.setIndicator(getString(R.string.buy_car)).setContent(intent));

			// 设置具体的Activity
			intent = new Intent(this, AuctionActivity.class);
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(AuctionActivity.class.getSimpleName())
					.setIndicator(getString(R.string.auction)).setContent(intent));

			// 设置具体的Activity
			intent = new Intent(this, EnquiryListActivity.class);
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(EnquiryListActivity.class.getSimpleName())
					.setIndicator(getString(R.string.enquiry)).setContent(intent));

			// 设置具体的Activity
			intent = new Intent(this, MoreActivity.class);
			// 增加标签
			tabHost.addTab(tabHost.newTabSpec(MoreActivity.class.getSimpleName())
					.setIndicator(getString(R.string.more)).setContent(intent));

			// 添加事件处理
			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
				// Default set: index 1 is BuyCarActivity and index 3 is EnquiryListActivity.
				@Override
				public void onTabChanged(String tabId) {
					if (tabId.equals(WorkbenchActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(0);
					} else if (tabId.equals(BuyCarActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(1);
					} else if (tabId.equals(AuctionActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(2);
					} else if (tabId.equals(EnquiryListActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(3);
					} else if (tabId.equals(MoreActivity.class.getSimpleName())) {
						tabHost.setCurrentTab(4);
					} else {
						tabHost.setCurrentTab(0);
					}
				}
			});

		}

	}

	/**
	 * Bottom-bar clicks map to the indices where initTabHost added the tabs, so the auction layout
	 * selects 2 and the enquiry layout selects 3. Clicks from any other view id do nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layoutTabWorkbench) {
			chooseTab(0);
		} else if (v.getId() == R.id.layoutTabBuyCar) {
			chooseTab(1);
		} else if (v.getId() == R.id.layoutTabAuction) {
			chooseTab(2);
		} else if (v.getId() == R.id.layoutTabEnquiry) {
			chooseTab(3);
		} else if (v.getId() == R.id.layoutTabMore) {
			chooseTab(4);
		}
	}

	/**
	 * Highlights one bottom-bar item (check icon and dark_red label), greys the other four, then
	 * switches the TabHost to the same index. The index is taken modulo 5, so 5 maps to 0 and 6 to
	 * 1. A negative tabNo gives a negative remainder, matches no case and leaves the bar
	 * unchanged.
	 */
	public void chooseTab(int tabNo) {
		switch (tabNo % 5) {
		case 0:
			ivWorkbech.setImageResource(R.mipmap.icon_home_check);
			tvWorkbench.setTextColor(getResources().getColor(R.color.dark_red));

			ivBuyCar.setImageResource(R.mipmap.icon_buycar_uncheck);
			tvBuyCar.setTextColor(getResources().getColor(R.color.gray));

			ivEnquiry.setImageResource(R.mipmap.icon_enquiry_uncheck);
			tvEnquiry.setTextColor(getResources().getColor(R.color.gray));

			ivAuction.setImageResource(R.mipmap.icon_auction_uncheck);
			tvAuction.setTextColor(getResources().getColor(R.color.gray));

			ivMore.setImageResource(R.mipmap.icon_more_uncheck);
			tvMore.setTextColor(getResources().getColor(R.color.gray));
			break;
		case 1:
			ivWorkbech.setImageResource(R.mipmap.icon_home_uncheck);
			tvWorkbench.setTextColor(getResources().getColor(R.color.gray));

			ivBuyCar.setImageResource(R.mipmap.icon_buycar_check);
			tvBuyCar.setTextColor(getResources().getColor(R.color.dark_red));

			ivEnquiry.setImageResource(R.mipmap.icon_enquiry_uncheck);
			tvEnquiry.setTextColor(getResources().getColor(R.color.gray));

			ivAuction.setImageResource(R.mipmap.icon_auction_uncheck);
			tvAuction.setTextColor(getResources().getColor(R.color.gray));

			ivMore.setImageResource(R.mipmap.icon_more_uncheck);
			tvMore.setTextColor(getResources().getColor(R.color.gray));
			break;
		case 2:
			ivWorkbech.setImageResource(R.mipmap.icon_home_uncheck);
			tvWorkbench.setTextColor(getResources().getColor(R.color.gray));

			ivBuyCar.setImageResource(R.mipmap.icon_buycar_uncheck);
			tvBuyCar.setTextColor(getResources().getColor(R.color.gray));

			ivEnquiry.setImageResource(R.mipmap.icon_enquiry_uncheck);
			tvEnquiry.setTextColor(getResources().getColor(R.color.gray));

			ivAuction.setImageResource(R.mipmap.icon_auction_check);
			tvAuction.setTextColor(getResources().getColor(R.color.dark_red));

			ivMore.setImageResource(R.mipmap.icon_more_uncheck);
			tvMore.setTextColor(getResources().getColor(R.color.gray));
			break;
		case 3:
			ivWorkbech.setImageResource(R.mipmap.icon_home_uncheck);
			tvWorkbench.setTextColor(getResources().getColor(R.color.gray));

			ivBuyCar.setImageResource(R.mipmap.icon_buycar_uncheck);
			tvBuyCar.setTextColor(getResources().getColor(R.color.gray));

			ivEnquiry.setImageResource(R.mipmap.icon_enquiry_check);
			tvEnquiry.setTextColor(getResources().getColor(R.color.dark_red));

			ivAuction.setImageResource(R.mipmap.icon_auction_uncheck);
			tvAuction.setTextColor(getResources().getColor(R.color.gray));

			ivMore.setImageResource(R.mipmap.icon_more_uncheck);
			tvMore.setTextColor(getResources().getColor(R.color.gray));
			break;
		case 4:
			ivWorkbech.setImageResource(R.mipmap.icon_home_uncheck);
			tvWorkbench.setTextColor(getResources().getColor(R.color.gray));

			ivBuyCar.setImageResource(R.mipmap.icon_buycar_uncheck);
			tvBuyCar.setTextColor(getResources().getColor(R.color.gray));

			ivEnquiry.setImageResource(R.mipmap.icon_enquiry_uncheck);
			tvEnquiry.setTextColor(getResources().getColor(R.color.gray));

			ivAuction.setImageResource(R.mipmap.icon_auction_uncheck);
			tvAuction.setTextColor(getResources().getColor(R.color.gray));

			ivMore.setImageResource(R.mipmap.icon_more_check);
			tvMore.setTextColor(getResources().getColor(R.color.dark_red));
			break;
		default:
			break;
		}
		// Uses the same reduced index as the highlight, so the bar and the visible tab stay in
		// step.
		tabHost.setCurrentTab(tabNo % 5);
	}

	/**
	 * Asks PriceService for the current merchant's message count and updates the badge in the
	 * callback. onCreate and onRestart both call it, so the count is fetched again whenever the
	 * screen comes back.
	 */
	private void getMessageCount() {
		MessageCountRequest request = new MessageCountRequest();
		request.setPersonMerchantID(userNameInfo.getPersonMerchantId());

		service.getMessageCount(request, new BussinessCallBack<MessageCount>() {
			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
				// On a business error the badge is hidden rather than left showing an old number.
				tvNumberCount.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(ResponseInfo<MessageCount> response) {

				// A null result or null count leaves the badge as it was. Counts above 99 show
				// "99+" (150 becomes "99+"), zero or negative counts hide the badge, and 1 to 99
				// show the number itself, so 5 shows "5".
				if (response.result != null && response.result.getMessageCount() != null) {
					if (response.result.getMessageCount() > 99) {
						tvNumberCount.setText("99+");
						tvNumberCount.setVisibility(View.VISIBLE);
					} else if (response.result.getMessageCount() <= 0) {
						tvNumberCount.setVisibility(View.GONE);
					} else {
						tvNumberCount.setText(response.result.getMessageCount() + "");
						tvNumberCount.setVisibility(View.VISIBLE);
					}
				}
			}
		});

	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Runs each time the activity returns from the stopped state, so the badge is fetched
		// again.
		getMessageCount();

	}

	/**
	 * 
	 * 函数功能说明 : 点击收到的消息.
	 */
	private void initJPushMessage(Context context, JPushMessage jPushMessage) {
		// Opens CWMessageActivity only when the message's fb value is null or 0; any other fb
		// value opens nothing.
		if (jPushMessage != null) {
			Integer fb = jPushMessage.getFb();
			if (fb == null || fb.intValue() == 0) {
				Utils.startActivity(this, CWMessageActivity.class);
			}
		}
	}

	/**
	 * Intercepts the back key's down event and asks for confirmation. Confirming calls
	 * Utils.clearTrack, and cancelling does nothing. Returning true keeps that down event from the
	 * default dispatch; every other key event, including the back key's up event, goes to super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Utils.fullAlert(TabHostActivity.this, "亲，你确定要退出吗？", new Utils.AlertFullCallback() {
				@Override
				public void okAlert() {
					Utils.clearTrack(TabHostActivity.this);
				}

				@Override
				public void cancelAlert() {

				}
			});

			return true; // 拦截事件传递,从而屏蔽返回键。
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
}
