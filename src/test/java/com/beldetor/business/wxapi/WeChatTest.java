/*
 * Covers the ways the app meets WeChat. fromWeChat builds an entry screen's launch intent with the
 * WeChat SDK's own MMessageActV2.send and reads it back from the application's shadow, so the
 * entry activities get the extras a real reply carries. The mini-program test checks that only a
 * WXLive reply opens CWAuctionVehicleActivity with its session id and that every reply finishes
 * the entry. The pay test records the broadcast paid flag for each errCode. The share test drives
 * the share board and a web page's share link and expects the not-installed toast.
 */
package com.beldetor.business.wxapi;

import static com.beldetor.business.AppTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleActivity;
import com.beldetor.business.activity.helpsell.CWHelpSellCarDetailActivity;
import com.beldetor.business.activity.home.CWToolServiceActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** WeChat's returns (mini program, pay) and sharing through the share board and the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    /** The intent WeChat starts the app's entry screen with, made by the WeChat SDK's own sender. */
    private static Intent fromWeChat(BaseResp resp, Class<?> entry) {
        // send starts the activity through the application context, so the intent is recorded on
        // the application's shadow, not on any activity's.
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=wx";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // intent of the send just made.
        return shadowOf(app).getNextStartedActivity();
    }

    private static WXLaunchMiniProgram.Resp miniProgram(String extMsg) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        return resp;
    }

    @Test
    public void aMiniProgramLiveReturnOpensTheSessionAndAnythingElseJustCloses() {
        // The type has spaces around WXLive, and data is a JSON string nested inside the JSON. The
        // test expects the entry to tolerate the spaces, parse data a second time, and pass asid
        // 201 on as the int extra sessionId.
        Intent live = fromWeChat(miniProgram("{\"type\":\" WXLive \",\"data\":\"{\\\"asid\\\":\\\"201\\\"}\"}"), WXEntryActivity.class);
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, live).setup().get();
        Intent session = shadowOf(entry).getNextStartedActivity();
        assertEquals(CWAuctionVehicleActivity.class.getName(), session.getComponent().getClassName());
        assertEquals(201, session.getIntExtra("sessionId", 0));
        assertTrue(entry.isFinishing());

        // A type other than WXLive must start nothing, yet the entry screen still finishes.
        Intent other = fromWeChat(miniProgram("{\"type\":\"share\",\"data\":\"{}\"}"), WXEntryActivity.class);
        Activity closed = Robolectric.buildActivity(WXEntryActivity.class, other).setup().get();
        assertNull(shadowOf(closed).getNextStartedActivity());
        assertTrue(closed.isFinishing());
    }

    @Test
    public void aPayReturnIsBroadcastAsPaidOnlyForCodeZero() {
        List<Boolean> results = new ArrayList<>();
        // The receiver is registered before either pay activity is built, so no broadcast is
        // missed. It stores each KEY_WX_PAY_RESULT flag in the order the broadcasts arrive.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getBooleanExtra(WXPayEntryActivity.KEY_WX_PAY_RESULT, false));
            }
        }, new IntentFilter(WXPayEntryActivity.CODE_WX_PAY_CALLBACK));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        PayResp cancelled = new PayResp();
        // -2 is the SDK's user-cancel code; only errCode 0 must be reported as paid.
        cancelled.errCode = -2;
        Activity first = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(paid, WXPayEntryActivity.class)).setup().get();
        Activity second = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(cancelled, WXPayEntryActivity.class)).setup().get();
        // The broadcasts may arrive later on the looper, so the test idles until both are in. The
        // expected [true, false] follows the order in which the two activities were built.
        idleUntil(() -> results.size() == 2);
        assertEquals("[true, false]", results.toString());
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void sharingACarOrAWebPageReachesTheSendToWeChatWhichIsNotInstalled() {
        FragmentActivity detail = Robolectric.buildActivity(CWHelpSellCarDetailActivity.class, new Intent().putExtra("carId", 7002)).setup().get();
        detail.findViewById(R.id.rlShare).performClick();
        // The share board appears as a fragment tagged CWShareBoardFragment only after the click,
        // so the test idles until the fragment manager finds it.
        idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("CWShareBoardFragment") != null);
        View board = detail.getSupportFragmentManager().findFragmentByTag("CWShareBoardFragment").getView();
        // The mini-program entry is hidden on this board, so only the plain WeChat entry can be
        // clicked.
        assertEquals(View.GONE, board.findViewById(R.id.tvCShareBoardWXMiniProgram).getVisibility());
        board.findViewById(R.id.tvCShareBoardWX).performClick(); // the car's share content comes from the stand-in
        // The toast shows that the share reached the point where WeChat's presence is checked, and
        // Robolectric has no WeChat installed.
        assertTrue(idleUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast())));

        // Clears the car share's toast so the next wait cannot pass on that old text.
        ShadowToast.reset();
        Intent page = new Intent().putExtra("url", "http://h5.example/tool/wb");
        Activity tool = Robolectric.buildActivity(CWToolServiceActivity.class, page).setup().get();
        // The tool page hosts a Tencent smtt WebView. getView returns the platform WebView under
        // it, whose client the Robolectric shadow exposes.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) tool.findViewById(R.id.webviewDetail)).getView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "beldetor://shrepage?shareurl=http://h5.example/s&title=t&desc=d");
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // 微信朋友圈
        assertTrue(idleUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast())));
    }
}
