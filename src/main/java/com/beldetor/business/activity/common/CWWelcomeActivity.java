/*
 * Runs the launch screen: it first handles an incoming deep-link URI, and otherwise may show a
 * consent dialog before choosing between a timed splash screen and a swipeable guide. initData
 * saves the WebSocket address, tries processProtocol, and only if nothing was launched calls
 * bindLayout, which leads to init either at once or after the user confirms. The splash path
 * fetches startup info over the network and either shows an ad image with a five-second countdown
 * or moves on after one second. Every path ends in doActivityAction, reached through the shared
 * handler's message 0, a button tap or the countdown, which opens the main or login screen and
 * finishes.
 */
package com.beldetor.business.activity.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.activity.home.CWToolServiceActivity;
import com.beldetor.business.activity.tool.chexingwuyou.CWCarWorryFreeActivity;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.entity.CityAllList;
import com.beldetor.business.entity.CitySelectModel;
import com.beldetor.business.entity.auction.CWSiteAppStartupInfo;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.CWCarPlateAddress;
import com.beldetor.business.entity.common.CWCarPlateAddressChild;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.business.util.GoProtocolProcessUtils;
import com.beldetor.business.util.help.CWWebSocketServerUrlHelper;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.util.html.local.impl.AuctionHtmlModel;
import com.beldetor.business.util.html.local.impl.OtherHtmlModel;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.library.adapter.ViewPagerAdapter;
import com.beldetor.library.db.Databases;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.network.Networks;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.util.CWCommomDialog;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.circle_indicator.CircleIndicator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;

/**
 * 欢迎页
 */
public class CWWelcomeActivity extends CWCommonBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Preference key recording that the user accepted the consent dialog; once stored as true,
     * bindLayout skips the dialog on later launches.
     */
    private final String SHAREDPREFERENCES_AGREE_WELCOME_TERMS = "SHAREDPREFERENCES_AGREE_WELCOME_TERMS";

    private FrameLayout layoutWelcome;
    private SimpleDraweeView sdvSplashOfWelcome;
    private TextView tvOverOfWelcome;
    private CWSiteAppStartupInfo siteAppStartupInfo;

    private View layoutGuide;
    private Button btnEnterOfGuide;
    private TextView tvOverOfGuide;

    /**
     * Guide page images, set in initData; its length decides how many guide pages exist, and which
     * page shows the enter button.
     */
    private int[] drawableIds = null;

    /**
     * Message 0 is the only message acted on, and it is the single delayed route into
     * doActivityAction. The isFinishing check stops a late message from starting a second screen
     * after a tap has already navigated away.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && !isFinishing()) {
                doActivityAction();
            }
        }
    };

    /**
     * Five-second countdown with one-second ticks, started only once the splash image has loaded.
     * It is nulled in onDestroy, so later calls on it must stay inside try blocks.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 5, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so with 4999 ms left the label shows 4 seconds, not 5.
            tvOverOfWelcome.setText(millisUntilFinished / 1000 + "秒 跳过");
        }

        @Override
        public void onFinish() {
            // Goes through the handler rather than calling doActivityAction directly, so the
            // isFinishing guard still applies.
            handler.sendEmptyMessage(0);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_welcome;
    }

    @Override
    protected void initData() {
        // The guide always has three pages here, which keeps tvOverOfGuide hidden in
        // initGuideLayout, because it only appears when there is exactly one page.
        drawableIds = new int[]{R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3};

        //保存ws地址
        new CWWebSocketServerUrlHelper(this).saveWebSocketServerUrl();
        // When a deep link has already started another screen, this activity closes before any
        // layout binding, dialog or network request.
        if (processProtocol()) {
            finish();
            return;
        }

        bindLayout();
    }

    @Override
    protected void bindView() {
        // Sets this preference flag to true on every bind, whatever path the launch takes
        // afterwards.
        CWSharedPreferencesUtils.putBoolean(context, "isShowPrivateCustomy", true);
    }

    /**
     * 处理应用外协议跳转
     *
     * @return true:已处理跳转；false:未进行跳转
     */
    public boolean processProtocol() {
        // Returns false for a normal launcher start, which has no data URI, so the regular welcome
        // flow runs.
        if (getIntent() == null || getIntent().getData() == null) return false;
        Uri uri = getIntent().getData();
        // The URI host picks the target page, and the id query parameter is read as a number. The
        // id only matters for cardetail, where a value of zero or less makes the branch fail.
        String func = Utils.toString(uri.getHost());
        int auctionID = Utils.toNumeric(uri.getQueryParameter("id"));

        // If cardetail arrives without a positive id, none of the later branches match the host,
        // so the method returns false and the normal welcome flow continues.
        if ("cardetail".equals(func) && auctionID > 0) { //跳转车辆详情页面
            if (UserUtils.isLogin(this)) {
                Intent targetIntent = new Intent(this, CWAuctionVehicleDetailActivity.class).putExtra("auctionItemID", auctionID).putExtra("pageSource", 8);
                // Launches a two-entry stack: the main screen clears the existing task, and the
                // vehicle detail opens above it, so pressing back from detail returns to the main
                // screen.
                startActivities(new Intent[]{new Intent(this, CWMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK), targetIntent});
            } else {
                // The TYPE extra differs for each deep-link branch (2 here, 3 for lists, 1 for
                // tools), and the auction id is passed along to the login screen.
                startActivity(new Intent(this, CWLoginActivity.class).putExtra("auctionItemID", auctionID).putExtra("TYPE", 2));
            }
            return true;
        } else if ("screeningslist".equals(func) || "carlist".equals(func)) { //跳转车辆列表页面
            if (UserUtils.isLogin(this)) {
                startActivity(new Intent(this, CWMainActivity.class).putExtra("currentId", 1));
            } else {
                startActivity(new Intent(this, CWLoginActivity.class).putExtra("TYPE", 3));
            }
            return true;
        } else if ("tools".equals(func)) {
            // Stores the current user in the account field. The tools branch checks for a positive
            // user ID instead of calling isLogin.
            account = UserUtils.getCurrUser(context);
            if (account == null || account.getUserID() <= 0) {
                startActivity(new Intent(this, CWLoginActivity.class).putExtra("TYPE", 1));
                return true;
            } else {
                Intent targetIntent = null;
                String personMerchantID = Utils.toString(account.getUserLoginName());
                String dealerMerchantID = Utils.toString(account.getBeldetorPersonMerchantID());
                String dealerID = account.getDealer() != null ? Utils.toString(account.getDealer().getInstitutionID()) : "";
                int dealerType = account.getDealer() != null ? account.getDealer().getDealerType() : 0;
                WorkHtmlModel workHtmlModel = new WorkHtmlModel(context);

                // An unknown or missing target leaves targetIntent null, so the method falls
                // through to return false and the normal welcome flow runs.
                switch (Utils.toString(uri.getQueryParameter("target"))) {
                    case "chuxian":
                        // chuxian, weibao and wuliu all use the same page builder and differ only
                        // in the last argument, "1", "0" and "2".
                        targetIntent = new Intent(this, CWToolServiceActivity.class).putExtra("url", workHtmlModel.getWeiBaoUrl(dealerMerchantID, dealerID, "", "1"));
                        break;
                    case "weibao":
                        targetIntent = new Intent(this, CWToolServiceActivity.class).putExtra("url", workHtmlModel.getWeiBaoUrl(dealerMerchantID, dealerID, "", "0"));
                        break;
                    case "wuliu":
                        targetIntent = new Intent(this, CWToolServiceActivity.class).putExtra("url", workHtmlModel.getWeiBaoUrl(dealerMerchantID, dealerID, "", "2"));
                        break;
                    case "chejia":
                        targetIntent = new Intent(this, CWToolServiceActivity.class).putExtra("url",
                                new OtherHtmlModel(context).getCarPriceUrl()).putExtra("tag", "车价查询");
                        break;
                    case "xianqian":
                        targetIntent = new Intent(this, CWToolServiceActivity.class).putExtra("url", workHtmlModel.getXianQian()).putExtra("tag", "限迁查询");
                        break;
                    case "weizhang":
                        targetIntent = new Intent(this, CWToolServiceActivity.class).putExtra("url", workHtmlModel.getWorkBenchViolationQuery()).putExtra("tag", "违章查询");
                        break;
                    case "chewutong":
                        targetIntent = new Intent(this, CWToolServiceActivity.class).putExtra("url", workHtmlModel.getCheWuTong(dealerMerchantID, Utils.toString(dealerType), personMerchantID, dealerMerchantID)).putExtra("tag", "车务通");
                        break;
                    case "chexingwuyou":
                        targetIntent = new Intent(this, CWCarWorryFreeActivity.class);
                        break;
                }

                // As with vehicle detail, the main screen (currentId 0) is placed under the tool
                // page so that back returns to it.
                if (targetIntent != null) {
                    startActivities(new Intent[]{new Intent(this, CWMainActivity.class).putExtra("currentId", 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK), targetIntent});
                    return true;
                }
            }
        }
        return false;
    }

    private void bindLayout() {
        layoutWelcome = (FrameLayout) findViewById(R.id.layoutWelcome);
        sdvSplashOfWelcome = (SimpleDraweeView) findViewById(R.id.sdvSplashOfWelcome);
        tvOverOfWelcome = (TextView) findViewById(R.id.tvOverOfWelcome);

        layoutGuide = findViewById(R.id.layoutGuide);

        // The consent dialog is shown only when the use_app_store string resource is exactly "1"
        // and no acceptance has been stored. Any other resource value skips straight to init.
        boolean isShowUserProtocol = getString(R.string.use_app_store).equals("1") ? CWSharedPreferencesUtils.getBoolean(context, SHAREDPREFERENCES_AGREE_WELCOME_TERMS) : true;
        if (!isShowUserProtocol) {
            ClickableSpan terms = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    String url = new AuctionHtmlModel(context).registrationpolicy(getString(R.string.groupID));
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intentActivity(CWCommonWebActivity.class, bundle);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.font_color_orange));
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan privacyPolicy = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    String url = new AuctionHtmlModel(context).privacyPolicy();
                    Intent intent = new Intent(context, CWCommonWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.font_color_orange));
                    ds.setUnderlineText(false);
                }
            };

            // part3, part4 and part5 each build on the previous cumulative text rather than on a
            // single piece. So part4.length() is the end of the privacy title, and part5 is the
            // full message.
            String descr = "";
            String part1 = "欢迎您使用联盟拍！我们将通过";
            descr = descr + part1;
            String part2 = "《车赢联盟拍平台服务协议》";
            descr = descr + part2;
            String part3 = descr + "和";
            String part4 = part3 + "《隐私政策》";
            String part5 = part4 + "帮助您了解我们收集、使用和存储个人信息的情况，了解您的相关权利。为了帮您开通会员认证、快速联系发拍方等我们需要申请设备和设备信息等权限。如您同意，请点击下面按钮以接受我们的服务。";

            // Worked offsets: part1 has 14 characters and part2 has 13, so the terms link covers
            // 14 to 27. The joining character sits at 27, and the 6-character privacy title covers
            // 28 up to part4.length() of 34. Editing any text piece shifts these ranges
            // automatically.
            SpannableString spannableString = new SpannableString(part5);
            spannableString.setSpan(terms, part1.length(), part1.length() + part2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The +1 skips the single joining character between the two titles, which the span on
            // the line after next colors separately.
            spannableString.setSpan(privacyPolicy, part1.length() + part2.length() + 1, part4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A 13sp size is applied across the whole message, while the colors below change
            // section by section.
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 13)), 0, part5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_blank)), 0, part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_orange)), part1.length(), part1.length() + part2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_blank)), part1.length() + part2.length(), part1.length() + part2.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_orange)), part1.length() + part2.length() + 1, part4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_blank)), part4.length(), part5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Confirming stores acceptance and continues to init. Declining closes the launch
            // screen without opening any other screen.
            CWCommomDialog commomDialog = new CWCommomDialog(context, new CWCommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        CWSharedPreferencesUtils.putBoolean(context, SHAREDPREFERENCES_AGREE_WELCOME_TERMS, true);
                        init();
                    } else {
                        finish();
                    }
                }
            });

            commomDialog.setTitle("个人信息保护指引").setContent(spannableString).setNegativeButton("暂不使用").setPositiveButton("确定").setCancelable(false);

            // The show is skipped once the activity is finishing or destroyed, and any exception
            // it raises is caught.
            try {
                if (context != null && !(context.isFinishing()) && !context.isDestroyed())
                    commomDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            init();
        }
    }

    private void init() {
        // The splash path is taken for the two customized builds, or when DeviceUtils reports the
        // app has been opened before. Otherwise the first-run guide is shown.
        if (CustomizedConfigHelp.isJiuYuHuiCustomization(this) || CustomizedConfigHelp.isNanLingCustomization(this) || DeviceUtils.appHasOpen(this)) {
            initWelcomeLayout();
        } else {
            initGuideLayout();
        }
    }

    private void initWelcomeLayout() {
        layoutWelcome.setVisibility(View.VISIBLE);
        layoutGuide.setVisibility(View.GONE);

        sdvSplashOfWelcome.setOnClickListener(this);
        tvOverOfWelcome.setOnClickListener(this);

        // Clears the locally cached plate-address, city and car brand/series/model tables on each
        // splash start. Failures are printed and do not stop the startup request.
        try {
            DbManager dbManager = Databases.create(context);
            dbManager.delete(CWCarPlateAddress.class);
            dbManager.delete(CWCarPlateAddressChild.class);
            dbManager.delete(CityAllList.class);
            dbManager.delete(CitySelectModel.class);
            dbManager.delete(CWCarBrand.class);
            dbManager.delete(CarSeries.class);
            dbManager.delete(CarModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // POST with an empty body and a 3000 timeout. Both callbacks only set siteAppStartupInfo,
        // and the navigation decision is left to onFinish, which runs after either outcome.
        Networks.send(this, "POST", "https://api2.auction-service.example/api/Site/SiteAppStartupInfo", "", 3000, new BussinessCallBack<CWSiteAppStartupInfo>() {

            @Override
            public void onBussinessException(int status, String msg) {
                siteAppStartupInfo = null;
            }

            @Override
            public void onSuccess(ResponseInfo<CWSiteAppStartupInfo> info) {
                siteAppStartupInfo = info != null ? info.result : null;
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // The ad image is shown only for startup type 1 with a valid image URL. In every
                // other case, including a failed request, the app moves on after one second.
                if (siteAppStartupInfo != null && siteAppStartupInfo.getStartupType() == 1 && Utils.stringIsValid(siteAppStartupInfo.getImgUrl())) {
                    tvOverOfWelcome.setVisibility(View.VISIBLE);

                    BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                        }

                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            // The countdown starts only after the image has actually appeared, so
                            // the five seconds are counted from display, not from the request. The
                            // try block covers the timer having been nulled in onDestroy.
                            try {
                                countDownTimer.cancel();
                                countDownTimer.start();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            // If the image fails to load, the app moves on at once instead of
                            // waiting for a countdown that never started.
                            handler.sendEmptyMessage(0);
                        }
                    };

                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(listener).setUri(siteAppStartupInfo.getImgUrl()).build();
                    sdvSplashOfWelcome.setController(controller);
                } else {
                    // Fixed one-second hold when there is no ad; onDestroy removes this message if
                    // the activity goes away first.
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        });
    }

    private void initGuideLayout() {
        layoutWelcome.setVisibility(View.GONE);
        layoutGuide.setVisibility(View.VISIBLE);

        btnEnterOfGuide = (Button) findViewById(R.id.btnEnterOfGuide);
        tvOverOfGuide = (TextView) findViewById(R.id.tvOverOfGuide);

        btnEnterOfGuide.setOnClickListener(this);
        tvOverOfGuide.setOnClickListener(this);

        List<View> views = new ArrayList<>();
        // One full-screen image page is made for each entry in drawableIds, in array order.
        for (int drawableId : drawableIds) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(drawableId);
            views.add(imageView);
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);

        viewPager.setAdapter(new ViewPagerAdapter(views));
        indicator.setViewPager(viewPager);
        // The indicator is bound to the pager but kept invisible.
        indicator.setVisibility(View.INVISIBLE);
        viewPager.setOnPageChangeListener(this);
        // The skip label is shown only for a single-page guide.
        tvOverOfGuide.setVisibility(drawableIds.length != 1 ? View.GONE : View.VISIBLE);
    }

    private void doActivityAction() {
        // Users who are logged in, or builds that allow browsing without login, go to the main
        // screen; everyone else goes to login with TYPE 1. The launch screen always finishes
        // afterwards.
        if (UserUtils.isLogin(this) || CustomizedConfigHelp.useNoLoginBrowsing(this)) { //已登录 或 支持免登录浏览
            startActivity(new Intent(this, CWMainActivity.class));
        } else { //未登录 进入登录
            startActivity(new Intent(this, CWLoginActivity.class).putExtra("TYPE", 1));
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvOverOfGuide || id == R.id.tvOverOfWelcome || id == R.id.btnEnterOfGuide) {
            doActivityAction();
        } else if (id == R.id.sdvSplashOfWelcome) {
            // Taps on the splash image do nothing until startup info has loaded.
            if (siteAppStartupInfo == null) return;

            try {
                // Cancelling first stops the countdown from sending a second navigation message.
                countDownTimer.cancel();
            } catch (Exception e) {
            }

            // The main or login screen is requested first, and the ad target is opened after it
            // according to urlType.
            doActivityAction();
            int urlType = siteAppStartupInfo.getUrlType();
            String url = siteAppStartupInfo.getStartupUrl();
            String startupCode = siteAppStartupInfo.getStartupCode();

            // urlType 2 and 3 pass the URL to the in-app and outside H5 handlers. urlType 1 is
            // acted on only for URLs starting with the gopage scheme, compared case-insensitively;
            // any other type opens nothing extra.
            if (urlType == 2) {
                GoProtocolProcessUtils.processGoH5(context, url);
            } else if (urlType == 3) {
                GoProtocolProcessUtils.processGoOutSideH5(context, url);
            } else if (urlType == 1 && url.toLowerCase().startsWith("beldetor://gopage")) {
                GoProtocolProcessUtils.processGoPage(context, url);
            }
            // Sends the click statistic with category 2 and the startup code, whatever urlType
            // was.
            new CommonInfoHelper(this).statisticsServe(2, Utils.toString(startupCode));
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close of this screen uses a fade, including deep-link exits and a declined consent
        // dialog.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Push and analytics session tracking are paired with onResume below.
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The enter button appears only on the last guide page, index 2 for three images, and is
        // hidden on every other page.
        btnEnterOfGuide.setVisibility((drawableIds == null || position != drawableIds.length - 1) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            countDownTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any pending timer callback that touches the timer afterwards relies on its surrounding
        // try block.
        countDownTimer = null;
        // Drops a pending message 0 so that navigation cannot start after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
