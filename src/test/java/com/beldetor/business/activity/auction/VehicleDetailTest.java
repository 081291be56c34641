/*
 * Robolectric tests that log a dealer in, open the vehicle detail screen with auctionItemID and
 * pageSource 8, wait for the car's name and then drive it against the backend the tests run
 * against: its data, live prices pushed over the WebSocket, bids and their fees, the robot bid,
 * follow, reminders, sharing, price records and photos. open logs in before building the screen
 * and returns its controller, and each test ends by driving that controller through pause, stop
 * and destroy. The bid flow runs through fragment, typeAmount and feesShown in that order: the
 * amount sheet, its keyboard, then the confirmation sheet once its fees are in. shownPrice and
 * alertText read the header price and the latest alert, so results are checked as the user sees
 * them.
 */
package com.beldetor.business.activity.auction;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.user.DepositTest;
import com.beldetor.business.activity.user.CWFocusCarActivity;
import com.beldetor.business.fragment.auction.CWAVDetailAutomaticOfNormalFragment;
import com.beldetor.business.fragment.auction.CWAVDetailBiddingIntroFragment;
import com.beldetor.business.fragment.auction.CWAVDetailCustomFragment;
import com.beldetor.business.fragment.auction.CWAVDetailRobotAmountFragment;
import com.beldetor.business.imp.ws.WSHelp;
import com.beldetor.business.imp.ws.WsManager;
import com.beldetor.business.util.share.CWShareBoardFragment;
import com.beldetor.business.util.share.ccbj.CCBJSharePhotoActivity;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.time.Duration;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The vehicle detail screen as a deep link opens it (auctionItemID, pageSource 8), for dealer 13800000001, against the
 * backend stand-in: its data, live prices over the WebSocket, bids, robot bid, follow, price records and photos.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailTest {

    /**
     * Logs in the default dealer, the same number open(car, name) uses.
     */
    static void login() {
        login("13800000001");
    }

    /**
     * Logs in the given mobile through DepositTest.login.
     */
    static void login(String mobile) {
        DepositTest.login(mobile);
    }

    private static ActivityController<CWAuctionVehicleDetailActivity> open(int car, String name) {
        return open("13800000001", car, name);
    }

    /**
     * The login must come before the activity is built, because the screen loads the car for
     * whoever is logged in. Waiting for the name means later reads see loaded data; the controller
     * is returned so the test can destroy the screen at the end.
     */
    private static ActivityController<CWAuctionVehicleDetailActivity> open(String dealer, int car, String name) {
        login(dealer);
        ActivityController<CWAuctionVehicleDetailActivity> c = Robolectric.buildActivity(CWAuctionVehicleDetailActivity.class,
                new Intent().putExtra("auctionItemID", car).putExtra("pageSource", 8)).setup();
        assertTrue(idleUntil(() -> texts(c.get()).contains(name)));
        return c;
    }

    /** The price the header shows, in 元 ("6.05万" gives 60500). */
    private static int shownPrice(CWAuctionVehicleDetailActivity a) {
        // Drops "万" and scales by 10000: "6.05万" gives 60500. Rounding is needed because the float
        // product can land just below the whole number. Text without a number fails with
        // NumberFormatException.
        String s = a.getTvMinPrice().getText().toString();
        return Math.round(Float.parseFloat(s.replace("万", "")) * 10000);
    }

    /** Waits for the live-price WebSocket. */
    static void connected() throws Exception {
        // The manager is private, so it is read by reflection; it is null until created, and
        // pushes sent before it connects would never reach the screen, so tests that need live
        // prices call this first.
        Field manager = WSHelp.class.getDeclaredField("wsManager");
        manager.setAccessible(true);
        assertTrue(idleUntil(() -> manager.get(WSHelp.getInstance()) != null && ((WsManager) manager.get(WSHelp.getInstance())).isWsConnected()));
    }

    /** The newest shown fragment of this type other than the one given. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, Fragment not) {
        // A one-slot array, because the lambda can only capture an effectively final variable.
        Fragment[] found = new Fragment[1];
        assertTrue(idleUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Keeps the last match in the manager's list, needs a created view, and skips the
                // fragment given, so a sheet still held from an earlier step is not picked again.
                if (type.isInstance(f) && f.getView() != null && f != not) found[0] = f;
            }
            return found[0] != null;
        }));
        return type.cast(found[0]);
    }

    /** Taps the TextView showing exactly this text (keys of the bid keyboard). */
    private static void tap(View root, String text) {
        // Needs the exact text and a listener, and recurses into every child without stopping, so
        // each matching key in the tree is clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.hasOnClickListeners()) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tap(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Types an amount on the sheet's own keyboard (touching the field attaches it) and presses 确定. */
    private static void typeAmount(View sheet, int amount) {
        // A down event at (1, 1) on the price field is what attaches the sheet's keyboard; without
        // it the keys are not wired up.
        long t = SystemClock.uptimeMillis();
        sheet.findViewById(R.id.etPrice).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        View keyboard = sheet.findViewById(R.id.keyboardView);
        // One tap per digit: 61700 taps 6, 1, 7, 0, 0.
        for (char ch : String.valueOf(amount).toCharArray()) tap(keyboard, String.valueOf(ch));
        tap(keyboard, "确定");
    }

    /** The confirmation sheet once it shows the bid's fees (its 确定 gets a listener then). */
    static Fragment feesShown(FragmentActivity a, Fragment not) {
        Fragment sheet = fragment(a, CWAVDetailAutomaticOfNormalFragment.class, not);
        // tvOk gets its listener only after the fees are loaded, so clicking before that would do
        // nothing.
        assertTrue(idleUntil(() -> sheet.getView().findViewById(R.id.tvOk).hasOnClickListeners()));
        return sheet;
    }

    /** The message of the latest alert (Utils.alert / fullAlert). */
    static String alertText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Both no dialog and a dialog without tvContent give null, so idleUntil keeps polling
        // until the alert shows.
        TextView content = d == null ? null : (TextView) d.findViewById(R.id.tvContent);
        return content == null ? null : content.getText().toString();
    }

    @Test
    public void opensACarOfTheStandInAndShowsItsData() {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1002, "丰田 卡罗拉 2017款 1.2T 自动GL-i");
        String shown = texts(c.get());
        // The whole screen text is the failure message, so a miss shows what was on screen.
        assertTrue(shown, shown.contains("编号：NO1002") && shown.contains("2.9万公里") && shown.contains("正在竞价"));
        assertTrue(shown, shown.contains("佣金按成交价的1%收取，最低500元") && shown.contains("我要出价"));
        // the car's own info file: its mileage row
        View mileage = (View) PackageAuctionTest.row(c.get().findViewById(R.id.recyclerView), "表显里程").getParent();
        assertEquals("2.9万公里", ((TextView) mileage.findViewById(R.id.tvSubContent)).getText().toString());
        c.pause().stop().destroy();
    }

    @Test
    public void anotherDealersBidReachesTheScreenOverTheWebSocket() throws Exception {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1004, "日产 轩逸");
        CWAuctionVehicleDetailActivity a = c.get();
        connected();
        // One step of 500 above the price shown, so the bid is valid.
        int price = shownPrice(a) + 500;
        // dealer 10003 bids from another phone: this run's stand-in (the proxy port it set) accepts it and pushes types 13 and 3
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:" + System.getProperty("http.proxyPort") + "/api/AuctionDealer/AuctionBidPrice").openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the body written below.
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"param\":{\"auctionItemID\":1004,\"dealerID\":10003,\"bidPrice\":" + price + "}}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer before the screen is checked.
        assertEquals(200, http.getResponseCode());
        // The header changes only through the WebSocket push, since this screen made no request of
        // its own.
        assertTrue(idleUntil(() -> shownPrice(a) == price));
        c.pause().stop().destroy();
    }

    @Test
    public void aBidBelowCurrentPlusStepIsRefusedAndOneAtTheStepIsAccepted() {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1002, "丰田 卡罗拉");
        CWAuctionVehicleDetailActivity a = c.get();
        int current = shownPrice(a);
        // tvBottomThird opens the sheet for typing an amount.
        a.getTvBottomThird().performClick();
        View amounts = fragment(a, CWAVDetailCustomFragment.class, null).getView();

        // 100 above the current price is below one step, so the backend refuses it.
        typeAmount(amounts, current + 100);
        Fragment refused = feesShown(a, null);
        refused.getView().findViewById(R.id.tvOk).performClick();
        assertTrue(idleUntil(() -> "出价不能低于当前价加一个加价幅度".equals(alertText())));
        // A refused bid leaves the header price unchanged.
        assertEquals(current, shownPrice(a));
        // The alert is dismissed and the refused sheet closed before the next try; the closed
        // sheet is then excluded when looking for the new one.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        refused.getView().findViewById(R.id.ivClose).performClick();

        GridView quick = amounts.findViewById(R.id.gvQuick);
        // The first quick amount adds one step.
        quick.performItemClick(quick.getChildAt(0), 0, 0); // +500元
        View accepted = feesShown(a, refused).getView();
        // commission 1% (at least 500), poundage 800, total in 万
        assertEquals("605元", ((TextView) accepted.findViewById(R.id.tvMyCommission)).getText().toString());
        assertEquals("800元", ((TextView) accepted.findViewById(R.id.tvMyServicePrice)).getText().toString());
        assertEquals("6.19万元", ((TextView) accepted.findViewById(R.id.tvMyHeShouPrice)).getText().toString());
        assertEquals("可用券抵扣服务费200.0元", ((TextView) accepted.findViewById(R.id.tvIntro)).getText().toString()); // the best unused ticket
        accepted.findViewById(R.id.tvOk).performClick();
        assertTrue(idleUntil(() -> "您出价成功!".equals(ShadowToast.getTextOfLatestToast())));
        // An accepted bid moves the header up by the step.
        assertTrue(idleUntil(() -> shownPrice(a) == current + 500));
        c.pause().stop().destroy();
    }

    @Test
    public void aBidsFeesReachTheHeaderAndAnotherDealersRobotAnswersIt() throws Exception {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1004, "日产 轩逸");
        CWAuctionVehicleDetailActivity a = c.get();
        connected();
        a.getTvBottomThird().performClick();
        // Bids 61700: commission 617 (1%), service fee 800, total 63117, shown as 6.3117万.
        typeAmount(fragment(a, CWAVDetailCustomFragment.class, null).getView(), 61700);
        feesShown(a, null).getView().findViewById(R.id.tvOk).performClick();
        // the bid's push carries its fees (1%, poundage 800 below 10万); dealer 10003's robot (cap 65000) answers one step up
        assertTrue(idleUntil(() -> shownPrice(a) == 62200));
        String shown = texts(a);
        assertTrue(shown, shown.contains("6.17万") && shown.contains("佣金：617元") && shown.contains("平台服务费：800元") && shown.contains("6.3117万"));
        c.pause().stop().destroy();
    }

    @Test
    public void aCarWaitingForItsBiddingRefusesABidWithTheStandInsMessage() {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1005, "别克 英朗");
        CWAuctionVehicleDetailActivity a = c.get();
        a.getTvBottomThird().performClick(); // 参与竞价: the deposit check lets this dealer on to the bid sheet
        GridView quick = fragment(a, CWAVDetailCustomFragment.class, null).getView().findViewById(R.id.gvQuick);
        // The first quick amount, one step up.
        quick.performItemClick(quick.getChildAt(0), 0, 0);
        feesShown(a, null).getView().findViewById(R.id.tvOk).performClick();
        // The alert carries the backend's own refusal message.
        assertTrue(idleUntil(() -> "该车辆不在竞价中，不能出价".equals(alertText())));
        c.pause().stop().destroy();
    }

    @Test
    public void twoDealersSeeTheirOwnBidAndFollowStateOnTheSameCar() {
        ActivityController<CWAuctionVehicleDetailActivity> first = open("13800000001", 1001, "大众 朗逸");
        // Each dealer sees their own bid and like icon on the same car: 5.50万 and not liked for
        // the first, 5.60万 and liked for the second.
        assertEquals("5.50万", ((TextView) first.get().findViewById(R.id.tvMyPrice)).getText().toString());
        assertEquals(R.mipmap.icon_like, shadowOf(((ImageView) first.get().findViewById(R.id.ivLike)).getDrawable()).getCreatedFromResId());
        ActivityController<CWAuctionVehicleDetailActivity> second = open("13800000002", 1001, "大众 朗逸");
        assertEquals("5.60万", ((TextView) second.get().findViewById(R.id.tvMyPrice)).getText().toString());
        assertEquals(R.mipmap.icon_liked, shadowOf(((ImageView) second.get().findViewById(R.id.ivLike)).getDrawable()).getCreatedFromResId());
        // Closed in the reverse order of opening.
        second.pause().stop().destroy();
        first.pause().stop().destroy();
    }

    @Test
    public void theStartReminderIsSentAndTheCarCountsIt() {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1002, "丰田 卡罗拉");
        TextView count = c.get().findViewById(R.id.tvClockCount);
        // The reminder count is read before the tap so that one more can be checked.
        int before = Integer.parseInt(count.getText().toString());
        c.get().findViewById(R.id.tvClock).performClick(); // 开拍提醒
        // coming back to the foreground reloads the car: the stand-in now counts this dealer's reminder
        assertTrue(idleUntil(() -> {
            LocalBroadcastManager.getInstance(c.get()).sendBroadcast(new Intent("BeldeTor_BecameForeground"));
            return count.getText().toString().equals(String.valueOf(before + 1));
        }));
        c.pause().stop().destroy();
    }

    @Test
    public void aCarSharedAsAPosterCarriesThatCar() {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1002, "丰田 卡罗拉");
        c.get().findViewById(R.id.rlShare).performClick();
        // The WeChat mini-program tile is the share choice that leads to the poster screen.
        fragment(c.get(), CWShareBoardFragment.class, null).getView().findViewById(R.id.tvCShareBoardWXMiniProgram).performClick();
        // peek waits without taking the intent, so getNextStartedActivity can then take it.
        assertTrue(idleUntil(() -> shadowOf(c.get()).peekNextStartedActivity() != null));
        Intent poster = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(CCBJSharePhotoActivity.class.getName(), poster.getComponent().getClassName());
        // The poster gets the car's full name and image address as extras.
        assertEquals("丰田 卡罗拉 2017款 1.2T 自动GL-i", poster.getStringExtra("carName"));
        assertEquals("http://images.example/car/1002.jpg", poster.getStringExtra("carImg"));
        c.pause().stop().destroy();
    }

    @Test
    public void aRobotBidIsPlacedAndCancelled() {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1001, "大众 朗逸");
        CWAuctionVehicleDetailActivity a = c.get();
        // A car without a robot bid from this dealer offers to place one.
        assertEquals("机器人出价", a.getTvBottomSecond().getText().toString());
        a.getTvBottomSecond().performClick();
        // 2000 above the price shown is taken as the robot's amount.
        typeAmount(fragment(a, CWAVDetailRobotAmountFragment.class, null).getView(), shownPrice(a) + 2000);
        assertTrue(idleUntil(() -> "您出价成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("取消机器人出价", a.getTvBottomSecond().getText().toString());

        // the stand-in now holds the robot bid: a new detail screen offers to cancel it
        ActivityController<CWAuctionVehicleDetailActivity> c2 = open(1001, "大众 朗逸");
        CWAuctionVehicleDetailActivity a2 = c2.get();
        assertEquals("取消机器人出价", a2.getTvBottomSecond().getText().toString());
        a2.getTvBottomSecond().performClick();
        // Cancelling first asks for confirmation; submit confirms it.
        assertEquals("亲，确定要取消机器人出价？", alertText());
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // Once the cancel returns, the button offers to place a robot bid again.
        assertTrue(idleUntil(() -> "机器人出价".equals(a2.getTvBottomSecond().getText().toString())));
        c2.pause().stop().destroy();
        c.pause().stop().destroy();
    }

    @Test
    public void followingACarPutsItInTheFocusList() {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1005, "别克 英朗");
        CWAuctionVehicleDetailActivity a = c.get();
        TextView count = a.findViewById(R.id.tvLikeCount);
        int before = Integer.parseInt(count.getText().toString());
        // llLike follows the car, and the count goes up by one once the request returns.
        a.findViewById(R.id.llLike).performClick();
        assertTrue(idleUntil(() -> count.getText().toString().equals(String.valueOf(before + 1))));

        a.findViewById(R.id.llFollow).performClick();
        // llFollow opens the focus list, which is built from the intent the detail screen started.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CWFocusCarActivity.class.getName(), next.getComponent().getClassName());
        Activity focus = Robolectric.buildActivity(CWFocusCarActivity.class, next).setup().get();
        assertTrue(idleUntil(() -> texts(focus).contains("别克 英朗")));
        c.pause().stop().destroy();
    }

    @Test
    public void priceRecordsListTheBids() {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1001, "大众 朗逸");
        // tvBottomFirst opens the price records of this car.
        c.get().getTvBottomFirst().performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(CWAVDetailPriceRecordsActivity.class.getName(), next.getComponent().getClassName());
        Activity records = Robolectric.buildActivity(CWAVDetailPriceRecordsActivity.class, next).setup().get();
        // Both the highest bid and an earlier one must be listed.
        assertTrue(idleUntil(() -> texts(records).contains("5.50万") && texts(records).contains("5.05万")));
        c.pause().stop().destroy();
    }

    @Test
    public void closingTheCarWhileTheBiddingIntroIsOpenLeavesNoCallbackBehind() {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1002, "丰田 卡罗拉");
        fragment(c.get(), CWAVDetailBiddingIntroFragment.class, null); // shown for a car not yet read about
        // The screen is destroyed while the intro still shows; idling for a second afterwards runs
        // any delayed callback, and the test passes only if nothing throws.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the slide-down
    }

    @Test
    public void morePhotosOpensThePhotoTabs() {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1002, "丰田 卡罗拉");
        // tvMorePic opens the photo screen with this car's extras.
        c.get().findViewById(R.id.tvMorePic).performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(CWAuctionVehiclePictureManageActivity.class.getName(), next.getComponent().getClassName());
        Activity photos = Robolectric.buildActivity(CWAuctionVehiclePictureManageActivity.class, next).setup().get();
        // The tabs show a category title and a photo label once the photo file has loaded.
        assertTrue(idleUntil(() -> texts(photos).contains("外观照片") && texts(photos).contains("左前45°")));
        c.pause().stop().destroy();
    }

    @Test
    public void photosThatCannotBeFetchedLeaveNoLoadingDialog() {
        ActivityController<CWAuctionVehicleDetailActivity> c = open(1002, "丰田 卡罗拉");
        c.get().findViewById(R.id.tvMorePic).performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        // a photo file address that refuses the fetch (the stand-in's https proxy port answers a plain GET with 405)
        next.putExtra("photosUrl", "http://localhost:" + System.getProperty("https.proxyPort") + "/carphotos/1002.json");
        Activity photos = Robolectric.buildActivity(CWAuctionVehiclePictureManageActivity.class, next).setup().get();
        // The loading dialog shows as soon as the photo screen starts its fetch.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        // A failed fetch must still dismiss the dialog.
        assertTrue(idleUntil(() -> !loading.isShowing()));
        // The screen's title is still shown after the failure.
        assertTrue(texts(photos).contains("车辆图片查看"));
        c.pause().stop().destroy();
    }
}
