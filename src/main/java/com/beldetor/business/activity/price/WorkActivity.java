/*
 * Shows the main web page from PriceHtmlModel in a WebView, copies each page title into the title
 * bar and offers a share menu for the current page. The back key walks the WebView history first
 * and only then asks to close the activity. onRestart reloads the main page through initLayout.
 */
package com.beldetor.business.activity.price;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.library.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class WorkActivity extends AbstractWebActivity {

	private UMShareAPI mShareAPI;

	private UMImage image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work);

		// Assigned before initLayout and refreshView, so the inherited swipeView field is already
		// set when those calls run.
		swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
		initLayout();

		refreshView();

		// Built once per activity and attached to every share started from the title bar.
		image = new UMImage(this, "http://images.example/files/images/car/mobile/20160713/20160713123648797.jpg");

	}

	/**
	 * Runs on both create and restart, so coming back to the activity loads the main page again
	 * instead of keeping the page that was open.
	 */
	private void initLayout() {

		webView = (WebView) findViewById(R.id.webview);

		initWebView();

		PriceHtmlModel model = new PriceHtmlModel(this);
		webView.loadUrl(model.getBeldetorMain());
	}

	@Override
	public void onReceivedTitle(final WebView view, final String title) {
		super.onReceivedTitle(view, title);

		/**
		 * 首页时，隐藏标题栏中的返回按钮和分享按钮
		 */
		ImageView ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		TextView tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);
		// Titles that contain the home-page text hide the back arrow and the share button; any
		// other title shows them.
		if (title.contains("首页")) {
			ivTitleBack.setVisibility(View.GONE);
			tvTitleRight.setVisibility(View.GONE);
		} else {
			ivTitleBack.setVisibility(View.VISIBLE);
			tvTitleRight.setVisibility(View.VISIBLE);
		}
		tvTitle.setText(title);
		tvTitleRight.setText("分享");
		// Both listeners are replaced on every new title, so sharing uses the latest title, while
		// the shared URL is read from the view at click time.
		ivTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
				}
			}
		});
		tvTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
						SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, };
				new ShareAction(WorkActivity.this).setDisplayList(displaylist).withTitle(title)
						.withTargetUrl(view.getUrl()).withMedia(image).open();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both back-key outcomes return true, so the key never reaches the default handler; only
		// confirming the dialog finishes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				Utils.alertDialog(this, getResources().getString(R.string.exit_title),
						getResources().getString(R.string.exit_msg), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								WorkActivity.this.finish();
								dialog.dismiss();
							}
						});
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		initLayout();

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

}
