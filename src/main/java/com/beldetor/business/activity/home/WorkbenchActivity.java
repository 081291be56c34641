/*
 * Home workbench screen: it binds its views, gets a PriceService and the current user, then
 * requests the unread message count and the banner list, and builds a grid of tool shortcuts plus
 * four shortcut tiles that each open another screen. Several steps depend on onCreate's order:
 * findViewById results must exist before listeners are set, and service and userNameInfo must be
 * set before the message count and tool URLs are built. Banner URLs arrive asynchronously into two
 * parallel arrays that the slideshow reads. The slideshow restarts in onResume and stops in
 * onPause, onStop and onDestroy, and the message badge is refreshed on every resume.
 */
package com.beldetor.business.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.price.AuctionActivity;
import com.beldetor.business.activity.price.BuyCarActivity;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.adapter.BlockAdapter;
import com.beldetor.business.adapter.CWUtilityToolsAdapter;
import com.beldetor.business.dto.IndexPicRequest;
import com.beldetor.business.dto.CWUtilityToolDTO;
import com.beldetor.business.dto.price.MessageCountRequest;
import com.beldetor.business.entity.common.ActionImage;
import com.beldetor.business.entity.common.IndexPicList;
import com.beldetor.business.entity.price.MessageCount;
import com.beldetor.business.activity.price.CWWebViewActivity;
import com.beldetor.business.util.html.local.impl.OtherHtmlModel;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.business.view.RightActionPopWindow;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.CWNoScrollGridView;
import com.beldetor.library.view.SlideShowView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchActivity extends Activity implements View.OnClickListener {
	private PriceService service;

	private UserNameInfo userNameInfo;

	private SlideShowView slideViewBanners;

	private LinearLayout llMyMessage;
	private LinearLayout llSale;
	private LinearLayout llTakeCar;
	private LinearLayout llBuyCar;

	/**
	 * Flipped on each tap of ivTitleRight and passed to showOrDismiss, so taps alternate between
	 * showing and dismissing the popup.
	 */
	private boolean isShowRightActions = false;
	private boolean isShowing = false;
	private ImageView ivTitleRight;

	@SuppressWarnings("unused")
	private int priceNum;
	@SuppressWarnings("unused")
	private int followNum;
	private TextView tvNumberCount;
	private TextView tv_beldetor_cars;

	/**
	 * Parallel to bannerImageUrls: index i of both arrays comes from the same IndexPicList entry,
	 * so a clicked slide position finds its link here.
	 */
	private String bannerUrls[];
	private String bannerImageUrls[];

	/**
	 * Reused by every tool-grid click; each click overwrites it with a new Intent before starting
	 * it.
	 */
	private Intent intent;

	private RightActionPopWindow rightActionPopWindow;

	private CWNoScrollGridView gridViewTools;
	private BlockAdapter blockAdapter;
	private CWUtilityToolsAdapter toolsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workbench);

		// Must run first: the listeners and adapters below dereference the views it looks up.
		init();

		service = ServiceUtils.getService(WorkbenchActivity.this, PriceService.class);

		// Must be set before getReadMessageCount and initUtilityTools, which both read the
		// merchant id and user name from it.
		userNameInfo = UserNameService.getCurrUser(WorkbenchActivity.this);

		// Also runs in onResume, which follows onCreate, so the first start sends this request
		// twice.
		getReadMessageCount();

		ivTitleRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isShowRightActions = !isShowRightActions;
				showOrDismiss(ivTitleRight, isShowRightActions);
			}
		});

		initUtilityTools();

		llMyMessage.setOnClickListener(this);
		llSale.setOnClickListener(this);
		llTakeCar.setOnClickListener(this);
		llBuyCar.setOnClickListener(this);

		getPicList();

	}

	private void init() {
		slideViewBanners = (SlideShowView) findViewById(R.id.slideViewBanners);
		tvNumberCount = (TextView) findViewById(R.id.tvNumberCount);
		tv_beldetor_cars = (TextView) findViewById(R.id.tv_beldetor_cars);
		llMyMessage = (LinearLayout) findViewById(R.id.llMyMessage);
		llSale = (LinearLayout) findViewById(R.id.llSale);
		llTakeCar = (LinearLayout) findViewById(R.id.llTakeCar);
		llBuyCar = (LinearLayout) findViewById(R.id.llBuyCar);
		ivTitleRight = (ImageView) findViewById(R.id.ivTitleRight);

		gridViewTools = (CWNoScrollGridView) findViewById(R.id.gridViewTools);
	}

	/**
	 * 各种工具
	 */
	private void initUtilityTools() {
		// Reused for each tool whose URL is built at runtime rather than read from a string
		// resource.
		String url = null;

		List<CWUtilityToolDTO> tools = new ArrayList<CWUtilityToolDTO>();

		tools.add(new CWUtilityToolDTO("金融服务", R.mipmap.icon_financial_service, CWToolServiceActivity.class, getResources()
				.getString(R.string.work_webview_url_jinrong)));
		tools.add(new CWUtilityToolDTO("汽车物流", R.mipmap.icon_cars_logistics, CWToolServiceActivity.class, "http://common.vendor-host.example/AJWL"));

		url = new OtherHtmlModel(WorkbenchActivity.this).getCarPriceUrl();
		tools.add(new CWUtilityToolDTO("车价查询", R.mipmap.icon_cars_price, CWToolServiceActivity.class, 
				url
				));
		tools.add(new CWUtilityToolDTO("违章查询", R.mipmap.icon_cars_traffic, CWToolServiceActivity.class, 
				"http://cheniu-h5.souche.com/weizhang/weizhang.html"
				));
		url = new WorkHtmlModel(WorkbenchActivity.this).getXianQian();
		tools.add(new CWUtilityToolDTO("限迁查询", R.mipmap.icon_migrate, CWToolServiceActivity.class, url));
		
		url = new WorkHtmlModel(WorkbenchActivity.this).getCheWuTong(String.valueOf(userNameInfo.getPersonMerchantId()), userNameInfo.getBusinessCategory(),
				userNameInfo.getUserName(), String.valueOf(userNameInfo.getPersonMerchantId()));
		tools.add(new CWUtilityToolDTO("车务通", R.mipmap.icon_chewutong, CWToolServiceActivity.class, url));
		tools.add(new CWUtilityToolDTO("延保服务", R.mipmap.icon_yanbao, CWToolServiceActivity.class, getResources().getString(R.string.work_webview_url_yanbao)));

		// Both branches leave nine items in the grid: builds whose package name contains
		// "jiaochen" get two blank placeholders instead of the two query tools, keeping the
		// three-row layout filled.
		if (!Utils.getPackageName(WorkbenchActivity.this).contains("jiaochen")) {
			url = new WorkHtmlModel(WorkbenchActivity.this).getBaoXian(userNameInfo.getUserName(), userNameInfo.getBusinessCategory(), 0, "", "");
			tools.add(new CWUtilityToolDTO("保险查询", R.mipmap.icon_baoxian, CWToolServiceActivity.class, url));

			url = new WorkHtmlModel(WorkbenchActivity.this).getWeiBao(userNameInfo.getUserName(), userNameInfo.getBusinessCategory(), 0,
					"", "", "CJD");
			tools.add( new CWUtilityToolDTO("维保查询", R.mipmap.icon_aftersale, CWToolServiceActivity.class, url));
		} else {
			// The null class marks a placeholder; the click handler returns early for it, so blank
			// cells do nothing.
			tools.add(new CWUtilityToolDTO("", 0, null, ""));
			tools.add(new CWUtilityToolDTO("", 0, null, ""));
		}

		toolsAdapter = new CWUtilityToolsAdapter(this, R.layout.layout_utility_tools, tools);

		gridViewTools.setAdapter(toolsAdapter);

		// Item height can only be computed after the grid is measured, so this runs after the
		// adapter is attached.
		autoToolsViewParams();

		gridViewTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CWUtilityToolDTO item = toolsAdapter.getItem(position);
				// Placeholder cells end here without starting anything.
				if (item.getClazz() == null) {
					return;
				}

				// Every real tool opens CWToolServiceActivity with the item's url and tag, whatever
				// class the item holds.
				intent = new Intent(WorkbenchActivity.this, CWToolServiceActivity.class);
				intent.putExtra("url", item.getUrl());
				intent.putExtra("tag", item.getTag());
				startActivity(intent);
			}
		});
	}

	private boolean hasGetParams = false;

	/**
	 * Splits the measured grid height into three equal rows and hands that height to the adapter.
	 */
	private void autoToolsViewParams() {
		ViewTreeObserver vto = gridViewTools.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Size the tool items once, after the grid has been laid out
				if (!hasGetParams) {
					// The global layout listener fires on every layout pass and is never removed;
					// this flag makes the sizing run only on the first pass. Example: a grid 600
					// px high at density 2 gives round((600 - 4) / 3) = round(198.67) = 199 px per
					// item.
					hasGetParams = true;
					float density = getResources().getDisplayMetrics().density;
					int gridViewHeight = gridViewTools.getHeight();
					toolsAdapter.setItemHeight(Math.round((gridViewHeight - 2 * density) / 3));

				}
			}

		});
	}

	/**
	 * 首页连接
	 * 
	 * @param view
	 */
	public void onClickBoard(View view) {
		switch (view.getId()) {
		default:
			break;
		}

	}

	protected void showOrDismiss(View view, boolean isShowing) {
		if (rightActionPopWindow == null) {
			final List<ActionImage> images = new ArrayList<ActionImage>();

			if (images.size() == 0) {
				return;
			}

			rightActionPopWindow = new RightActionPopWindow(this, images, new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ActionImage actionImage = images.get(position);

					Object obj = actionImage.getActionObj();

					if (obj instanceof Intent) {
						WorkbenchActivity.this.startActivity((Intent) obj);
					}
				}
			});
		}

		if (isShowing) {
			rightActionPopWindow.showAsDropDown(view);
		} else {
			rightActionPopWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Each of the four shortcut tiles opens its own screen through Utils.startIntent.
		if (v.getId() == R.id.llMyMessage) {
			Utils.startIntent(WorkbenchActivity.this, new Intent(WorkbenchActivity.this, CWMessageActivity.class));
		} else if (v.getId() == R.id.llSale) {
			Utils.startIntent(WorkbenchActivity.this, new Intent(WorkbenchActivity.this, AuctionActivity.class));
		} else if (v.getId() == R.id.llTakeCar) {
			// The same tile opens a different TabHostActivity tab by package name: currentId 1
			// when the package contains "nanling", otherwise 3.
			if(Utils.getPackageName(this).contains("nanling"))
				Utils.startIntent(WorkbenchActivity.this, new Intent(WorkbenchActivity.this, TabHostActivity.class).putExtra("currentId", 1));
			else
				Utils.startIntent(WorkbenchActivity.this, new Intent(WorkbenchActivity.this, TabHostActivity.class).putExtra("currentId", 3));
		} else if (v.getId() == R.id.llBuyCar) {
			Utils.startIntent(WorkbenchActivity.this, new Intent(WorkbenchActivity.this, BuyCarActivity.class));
		}
	}

	/**
	 * Asks the server for the merchant's message count and shows it in the tvNumberCount badge.
	 */
	private void getReadMessageCount() {

		MessageCountRequest request = new MessageCountRequest();

		request.setPersonMerchantID(userNameInfo.getPersonMerchantId());

		service.getMessageCount(request, new BussinessCallBack<MessageCount>() {
			// Failures are ignored, so the badge keeps whatever state it already had.
			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
			}

			@Override
			public void onSuccess(ResponseInfo<MessageCount> responseInfo) {
				// A null result or a null count also leaves the badge unchanged.
				if (responseInfo.result != null) {

					if (responseInfo.result.getMessageCount() != null) {
						// Counts above 99 show "99+", zero hides the badge, and any other value is
						// shown as is: 7 shows "7", 150 shows "99+".
						if (responseInfo.result.getMessageCount() > 99) {
							tvNumberCount.setText("99+");
							tvNumberCount.setVisibility(View.VISIBLE);
						} else {
							if (responseInfo.result.getMessageCount() == 0) {
								tvNumberCount.setVisibility(View.GONE);
							} else {
								tvNumberCount.setText(responseInfo.result.getMessageCount() + "");
								tvNumberCount.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}

		});

	}

	/**
	 * Kept as a field; it is rebuilt on every getPicList call.
	 */
	private IndexPicRequest request;

	/**
	 * Requests carousel images for the configured group and fills bannerImageUrls and bannerUrls
	 * for the slideshow.
	 */
	private void getPicList() {
		request = new IndexPicRequest();

		UserNameService.getCurrentUser(this);

		// The group_id string resource must hold a decimal integer, or parseInt throws
		// NumberFormatException here.
		request.setGroupID(Integer.parseInt(getResources().getString(R.string.group_id)));
		request.setBusinessCategory("group");

		request.setCarouselFigureType("app");

		service.getIndexPicList(request, new BussinessCallBack<List<IndexPicList>>() {

			@Override
			public void onSuccess(ResponseInfo<List<IndexPicList>> responseInfo) {

				if (responseInfo.result != null) {
					
					// Both arrays get the response size, so every index below is valid in both.
					bannerImageUrls = new String[responseInfo.result.size()];
					bannerUrls = new String[responseInfo.result.size()];

					for (int i = 0; i < responseInfo.result.size(); i++) {
						IndexPicList e = responseInfo.result.get(i);

						bannerImageUrls[i] = e.getImageUrl();
						bannerUrls[i] = e.getHrefUrl();
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();

				// If the request failed before any success, both arrays are still null and the
				// bundled images are used.
				if (Utils.arrayIsValid(bannerImageUrls)) {

					slideViewBanners.setView(bannerImageUrls);

					slideViewBanners.setUrl(bannerUrls);

					slideViewBanners.setOnPageItemClickListener(new SlideShowView.OnPageItemClickListener() {

						@Override
						public void onPageItemClick(View v, int position) {

							Intent intent = new Intent(WorkbenchActivity.this, CWWebViewActivity.class);

							// Uses the href stored at the same index as the clicked image, opened
							// in CWWebViewActivity.
							intent.putExtra("url", bannerUrls[position]);

							startActivity(intent);

						}

					});
				} else {
					// No banners from the server: fall back to the bundled images
					Integer[] images = { R.mipmap.banner1, R.mipmap.banner2, R.mipmap.banner3 };
					// Bundled fallback slides carry no links, so the click listener below does
					// nothing.
					slideViewBanners.setView(images);
					slideViewBanners.setOnPageItemClickListener(new SlideShowView.OnPageItemClickListener() {

						@Override
						public void onPageItemClick(View v, int position) {

						}

					});
				}
			}

			@Override
			public void onBussinessException(int errorCode, String errorMessage) {

			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refreshes the badge each time the screen returns to the foreground, so counts read
		// elsewhere are reflected here.
		getReadMessageCount();
		// Resumes the carousel that onPause stopped.
		slideViewBanners.restartPlay();
	}
	
    private String TAG = "activity life:";

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart called.");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart called.");
    }
    

	@Override
	protected void onPause() {
		super.onPause();
		// The null check covers the case where onCreate never finished binding the views.
		if (slideViewBanners != null) {
			slideViewBanners.stopPlay();
		}
		Log.i(TAG, "onPause called.");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopped again here and in onDestroy.
		if (slideViewBanners != null) {
			slideViewBanners.stopPlay();
		}
		Log.i(TAG, "onStop called.");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (slideViewBanners != null) {
			slideViewBanners.stopPlay();
		}
		Log.i(TAG, "onDestory called.");
	}

}
