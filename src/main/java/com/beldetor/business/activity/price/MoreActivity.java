/*
 * Shows the signed-in user's profile page: name, phone, app version and cache size, with rows that
 * open other screens or run actions after confirmation. onCreate looks up the views through init
 * and fills in the user data. It registers this activity as the click listener for each row, then
 * hides or shows rows by checking the package name. onClick dispatches on the view id: most rows
 * open WebViewActivity with a "typeVal" extra, while the notification settings, cache and logout
 * rows first ask for confirmation in a dialog.
 */
package com.beldetor.business.activity.price;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.WebViewActivity;
import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.util.jpush.PushConfigUtils;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.util.Utils;

public class MoreActivity extends Activity implements View.OnClickListener {
    private LinearLayout llExit;
    private LinearLayout llRemind;
    private LinearLayout llRetroaction;
    private LinearLayout llCache;
    private LinearLayout llOwnerPrice;

    private LinearLayout layoutHistory;

    private LinearLayout layoutGuize;
    private LinearLayout layoutJingpai;
    private LinearLayout layoutBaozhengjin;
    private LinearLayout layoutZiliaoxiugai;
    private LinearLayout layoutMimaxiugai;
    private TextView tvOwnerPrice;
    private TextView tvHistoryLine;
    private LinearLayout layoutUsedCar;

    private LinearLayout layoutGuanZhu;

    private TextView tvCacheCount;

    private TextView tvLine;
    private TextView tvVersion;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvTel;
    private TextView tvUsedCar;
    private UserNameInfo userNameInfo;

    /**
     * Used on logout to clear the push tag and alias.
     */
    private PushConfigUtils pushConfigUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_more);
        init();
        pushConfigUtils = new PushConfigUtils(this);
        // The current user is read once here; name and phone are not refreshed while the screen
        // stays open.
        userNameInfo = UserNameService
                .getCurrentUser(MoreActivity.this);
        tvName.setText(userNameInfo.getUserName());
        tvTel.setText(userNameInfo.getUserPhone());
        tvTitle.setText("我的");
        llOwnerPrice.setOnClickListener(this);
        llRetroaction.setOnClickListener(this);
        tvVersion.setText(Utils.getVersionName(this));
        llExit.setOnClickListener(this);
        llRemind.setOnClickListener(this);
        llCache.setOnClickListener(this);
        layoutJingpai.setOnClickListener(this);
        layoutBaozhengjin.setOnClickListener(this);
        layoutZiliaoxiugai.setOnClickListener(this);
        layoutMimaxiugai.setOnClickListener(this);
        layoutGuize.setOnClickListener(this);
        layoutGuanZhu.setOnClickListener(this);
        layoutUsedCar.setOnClickListener(this);
        layoutHistory.setOnClickListener(this);
        // Row visibility depends on substrings of the package name. The three checks are
        // independent, so a package name matching several markers gets every matching change.
        if(!getPackageName().contains("nanling")){//普通版隐藏二手车信息
            layoutUsedCar.setVisibility(View.GONE);
            tvUsedCar.setVisibility(View.GONE);
        }else{//二手车隐藏车主报价
            llOwnerPrice.setVisibility(View.GONE);
        }
        // Unlike the first branch, this also hides the owner price label, and it applies whichever
        // branch above ran.
        if(getPackageName().contains("jiaochen")){//隐藏车主报价
            llOwnerPrice.setVisibility(View.GONE);
            tvOwnerPrice.setVisibility(View.GONE);
        }
        // The history row and its divider are only made visible here, so other builds keep the
        // visibility the layout gives them.
        if(getPackageName().contains("guanghui")){//显示历史记录入口
            layoutHistory.setVisibility(View.VISIBLE);
            tvHistoryLine.setVisibility(View.VISIBLE);
        }
    }


    private void init() {
        layoutJingpai = (LinearLayout) findViewById(R.id.layoutJingpai);
        layoutGuize = (LinearLayout) findViewById(R.id.layoutGuize);
        layoutGuanZhu = (LinearLayout) findViewById(R.id.layoutGuanZhu);
        layoutBaozhengjin = (LinearLayout) findViewById(R.id.layoutBaozhengjin);
        layoutZiliaoxiugai = (LinearLayout) findViewById(R.id.layoutZiliaoxiugai);
        layoutMimaxiugai = (LinearLayout) findViewById(R.id.layoutMimaxiugai);
        llOwnerPrice = (LinearLayout) findViewById(R.id.llOwnerPrice);
        tvOwnerPrice = (TextView) findViewById(R.id.tvOwnerPrice);
        layoutUsedCar = (LinearLayout) findViewById(R.id.layoutUsedCar);
        layoutHistory = (LinearLayout) findViewById(R.id.layoutHistory);
        llExit = (LinearLayout) findViewById(R.id.llExit);

        tvTitle = (TextView) findViewById(R.id.tvTitle);

        tvHistoryLine = (TextView) findViewById(R.id.tvHistoryLine);

        llRemind = (LinearLayout) findViewById(R.id.llRemind);
        llCache = (LinearLayout) findViewById(R.id.llCache);
        llRetroaction = (LinearLayout) findViewById(R.id.llRetroaction);

        tvLine = (TextView) findViewById(R.id.tvLine);
        tvVersion = (TextView) findViewById(R.id.tvVersion);
        tvCacheCount = (TextView) findViewById(R.id.tvCacheCount);
        tvName = (TextView) findViewById(R.id.tvName);
        tvTel = (TextView) findViewById(R.id.tvTel);
        tvUsedCar = (TextView) findViewById(R.id.tvUsedCar);
        // Runs last in init because it needs tvCacheCount to be looked up first.
        getCache();
    }

    private void getCache() {
        try {
            // If computing the size throws, the label falls back to "0.0M".
            tvCacheCount.setText(Utils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
            tvCacheCount.setText("0.0M");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so each row must be registered as a click target in onCreate and
        // carry the matching id in the layout.
        if (v.getId() == R.id.llOwnerPrice) {
            startActivity(new Intent(this, OwnerPriceActivity.class));
        } else if (v.getId() == R.id.llRemind) {
            Utils.alertDialog(this, "消息设置", "是否跳转到新消息设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system app details screen for this app's own package, where
                    // notification settings can be changed.
                    Uri packageURI = Uri.parse("package:"+getPackageName());
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageURI);
                    startActivity(intent);
                }
            });
        } else if (v.getId() == R.id.llCache) {
            Utils.alertDialog(this, "清除缓存", "是否清除缓存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The size label is recomputed after clearing so it shows the new total.
                    Utils.clearAllCache(MoreActivity.this);
                    getCache();
                }
            });
        } else if (v.getId() == R.id.llRetroaction) {
            Utils.sendEmail(this);
        } else if (v.getId() == R.id.llExit) {
            Utils.alertDialog(this, "退出登录", "是否退出登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The push tag and alias are cleared and cookies removed before logout is
                    // checked, so they take effect even if logout returns false; only a successful
                    // logout opens the login screen and closes this one.
                    pushConfigUtils.setTagAndAlia(null);
                    UserNameService un = new UserNameService();
                    Utils.removeCookie(MoreActivity.this);
                    if (un.logout(MoreActivity.this)) {
                        startActivity(new Intent(MoreActivity.this,
                                LoginActivity.class));
                        MoreActivity.this.finish();
                    }
                }
            });
        } else if (v.getId() == R.id.layoutJingpai) {
            // Each remaining row opens WebViewActivity and differs only in the typeVal extra
            // passed to it.
            startActivity(new Intent(this, WebViewActivity.class).putExtra("typeVal", "jing_pai"));
        } else if (v.getId() == R.id.layoutBaozhengjin) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("typeVal", "bao_zheng_jin"));
        } else if (v.getId() == R.id.layoutZiliaoxiugai) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("typeVal", "zi_liao_xiu_gai"));
        } else if (v.getId() == R.id.layoutMimaxiugai) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("typeVal", "mi_ma_xiu_gai"));
        } else if (v.getId() == R.id.layoutGuanZhu) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("typeVal", "guan_zhu"));
        } else if (v.getId() == R.id.layoutUsedCar) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("typeVal", "user_car"));
        } else if (v.getId() == R.id.layoutHistory) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("typeVal", "history"));
        } else if (v.getId() == R.id.layoutGuize) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("typeVal", "gui_ze"));
        }
    }

}
