package com.beldetor.business.activity.common;

import static com.beldetor.business.activity.user.DepositTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWBeldetorLoanActivity;
import com.beldetor.business.activity.home.CWToolServiceActivity;
import com.beldetor.business.activity.tool.anjiwuliu.CWLogisticsActivity;
import com.beldetor.business.activity.treasure.CWMyIntegralActivity;
import com.beldetor.business.activity.user.CWCashDepositActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The X5 web pages (CWCommonWebActivity, CWToolServiceActivity) and the plain WebViewActivity: the page they load
 * and the "beldetor://" links of a page that open app screens (CommonX5WebViewClient → actionCallback).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** The engine's WebView under the X5 one, as a page's navigation reaches it. */
    private static android.webkit.WebView engine(Activity activity) {
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(R.id.webviewDetail);
        // getView() returns the platform view under the X5 wrapper; that is the one Robolectric
        // shadows, so its client and loaded URLs can be read.
        return (android.webkit.WebView) x5.getView();
    }

    private static void follow(Activity activity, String link) {
        android.webkit.WebView web = engine(activity);
        // true means the client handled the link itself instead of letting the WebView load it,
        // which is what a link that opens an app screen needs.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
    }

    @Test
    public void commonWebLoadsItsUrlAndItsLinksOpenAGroupPageAndTheTransferPayment() {
        Intent intent = new Intent().putExtra("url", "http://h5.example/activity/1");
        Activity web = Robolectric.buildActivity(CWCommonWebActivity.class, intent).setup().get();
        assertEquals("http://h5.example/activity/1", shadowOf(engine(web)).getLastLoadedUrl());

        // After groupdetailspage the link gives &url= with no ?, and everything after it,
        // including its own ?id=7, becomes the new page's url extra.
        follow(web, "beldetor://groupdetailspage&url=http://h5.example/group?id=7");
        Intent group = shadowOf(web).getNextStartedActivity();
        assertEquals(CWCommonWebActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("http://h5.example/group?id=7", group.getStringExtra("url"));

        follow(web, "beldetor://orderpay?from=Transfer&auctionItemID=1001");
        // The payment screen is started for a result, so it is read with
        // getNextStartedActivityForResult to get both the intent and request code 220.
        ShadowActivity.IntentForResult pay = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(CWCashDepositActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(220, pay.requestCode);
        // from=Transfer results in payType 8, and auctionItemID is copied from the link's query as
        // an int.
        assertEquals(8, pay.intent.getIntExtra("payType", 0));
        assertEquals(1001, pay.intent.getIntExtra("auctionItemID", 0));
    }

    @Test
    public void toolServiceShowsItsTagAsTitleAndItsLinksOpenLogisticsAndTopUp() {
        Intent intent = new Intent().putExtra("url", "http://h5.example/tool/xianqian").putExtra("tag", "限迁查询");
        Activity tool = Robolectric.buildActivity(CWToolServiceActivity.class, intent).setup().get();
        // The tag extra becomes the screen title, while the url extra is what gets loaded.
        assertEquals("限迁查询", ((TextView) tool.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("http://h5.example/tool/xianqian", shadowOf(engine(tool)).getLastLoadedUrl());

        follow(tool, "beldetor://AnJiLogisticsList");
        Intent logistics = shadowOf(tool).getNextStartedActivity();
        assertEquals(CWLogisticsActivity.class.getName(), logistics.getComponent().getClassName());

        follow(tool, "beldetor://recharge?servicePrice=35");
        Intent topUp = shadowOf(tool).getNextStartedActivity();
        assertEquals(CWMyIntegralActivity.class.getName(), topUp.getComponent().getClassName());
        // servicePrice=35 arrives as a float extra named amount; a delta of 0 requires an exact
        // match.
        assertEquals(35f, topUp.getFloatExtra("amount", 0), 0);
    }

    @Test
    public void webViewActivityLoadsThePageOfItsTypeShortensTheTitleAndGoBackCloses() {
        Intent intent = new Intent().putExtra("typeVal", WebViewActivity.JING_PAI);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.webviewDetail);
        // The page comes from the typeVal extra alone, since the intent carries no url.
        assertEquals("http://auction.example/Home/my_auction?isApp=1", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "我的竞拍-联拍-示范机构");
        // In this example, the text from the last hyphen onward is dropped from the page title.
        assertEquals("我的竞拍-联拍", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());

        // The go?back link is consumed and closes the screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "beldetor://go?back"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void loanPageLoadsWithTheDealersIdsAndSendsOtherSitesToTheBrowser() {
        // The URL is built from the logged-in dealer, so login must come before the activity is
        // created.
        login("13800000001");
        Activity loan = Robolectric.buildActivity(CWBeldetorLoanActivity.class, new Intent().putExtra("carId", 1001)).setup().get();
        android.webkit.WebView web = loan.findViewById(R.id.loanWebView);
        String page = shadowOf(web).getLastLoadedUrl();
        // The merchant id, phone, car id from the carId extra, and user id all appear in the
        // query.
        assertTrue(page, page.startsWith("http://common.example/migrationfinance/index.html?marchantid=20001&"));
        assertTrue(page, page.contains("&marchantphone=13800000001&carid=1001&userid=10001"));

        // A link on the same site is loaded in place, so the last loaded URL becomes that link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://common.example/migrationfinance/step2.html"));
        assertEquals("http://common.example/migrationfinance/step2.html", shadowOf(web).getLastLoadedUrl());
        // A link to another site is still consumed but not loaded, so the last URL stays as step2;
        // it goes to an ACTION_VIEW intent instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/"));
        assertEquals("http://common.example/migrationfinance/step2.html", shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(loan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other.example/", browser.getDataString());
    }
}
