/*
 * Logs a dealer in through the user service before each check. It then covers the notification
 * centre, a kind's message list and the bid announcement list. The centre shows each kind's unread
 * badge and latest message, and opening a message clears its unread mark on the server. The
 * announcement list is checked for order. A push broadcast, once received and then opened, leads
 * through the main screen's alert to a package auction. The row helper finds laid-out list rows by
 * the exact text of one of their views.
 */
package com.beldetor.business.activity.user.notification;

import static com.beldetor.business.AppTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.AppTest;
import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWBidAnnouncementActivity;
import com.beldetor.business.activity.auction.CWPackageAuctionDetailActivity;
import com.beldetor.business.activity.common.CWCommonWebActivity;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.dto.user.CWDealerLoginRequest;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.lidroid.xutils.http.ResponseInfo;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notification centre (kinds with their unread counts and latest message, the messages of a kind), the bid
 * announcements a notice leads to, and a push message opened from the tray.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * The Robolectric application context, used for services, preferences and broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every check, so dealer 13800000001 is current unless a check logs in again.
     */
    @Before
    public void logIn() {
        logIn("13800000001");
    }

    private void logIn(String mobile) {
        CWDealerLoginRequest request = new CWDealerLoginRequest();
        request.setMobile(mobile);
        request.setPassword("123456");
        request.setLoginInstitutionID(UserUtils.getGroupID(app));
        // A one-element array carries the account out of the callback; an error leaves it null and
        // the wait below fails.
        CWAccount[] account = {null};
        ServiceUtils.getService(app, CWUserInfoService.class).userLogin(request, new BussinessCallBack<CWAccount>() {
            @Override
            public void onBussinessException(int code, String msg) {
            }

            @Override
            public void onSuccess(ResponseInfo<CWAccount> info) {
                account[0] = info.result;
            }
        });
        assertTrue(idleUntil(() -> account[0] != null));
        // The account is saved and reloaded as current before any screen is built.
        UserUtils.saveUser(app, account[0]);
        UserUtils.getCurrUser(app, true);
    }

    /** The shown row of the list whose view `id` has the text. */
    private static View row(Activity screen, int id, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Only rows currently laid out are searched, so a row outside the layout yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null && text.equals(tv.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void readingAMessageClearsItsMarkOnTheServer() {
        CWNotificationActivity kinds = Robolectric.buildActivity(CWNotificationActivity.class).setup().get();
        // A known kind appearing shows the list has loaded; the system row is then read directly.
        assertTrue(idleUntil(() -> row(kinds, R.id.tvName, "保证金通知") != null));
        View system = row(kinds, R.id.tvName, "系统消息");
        assertEquals("1", ((TextView) system.findViewById(R.id.tvNumberCount)).getText().toString());
        assertEquals(View.VISIBLE, system.findViewById(R.id.tvNumberCount).getVisibility());
        system.performClick();

        CWNotificationDetailActivity messages = Robolectric.buildActivity(CWNotificationDetailActivity.class, shadowOf(kinds).getNextStartedActivity()).setup().get();
        String unread = "本周六系统升级维护，期间暂停竞价服务。";
        assertTrue(idleUntil(() -> row(messages, R.id.tvContent, unread) != null));
        // A visible ivIsRead marks the message as unread.
        assertEquals(View.VISIBLE, row(messages, R.id.tvContent, unread).findViewById(R.id.ivIsRead).getVisibility());
        row(messages, R.id.tvContent, unread).performClick();
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(CWCommonWebActivity.class.getName(), page.getComponent().getClassName());
        // Opening a message starts the web screen with the message's page in the url extra.
        assertEquals("http://h5.example/notice/1", page.getStringExtra("url"));
        // The mark clears only after the server confirms the read, hence the wait.
        assertTrue(idleUntil(() -> row(messages, R.id.tvContent, unread).findViewById(R.id.ivIsRead).getVisibility() != View.VISIBLE));

        // read back: a new notification centre shows no unread system message
        CWNotificationActivity again = Robolectric.buildActivity(CWNotificationActivity.class).setup().get();
        assertTrue(idleUntil(() -> row(again, R.id.tvName, "系统消息") != null));
        // A new centre reloads its counts from the server, so a hidden badge proves the read was
        // stored there.
        assertEquals(View.GONE, row(again, R.id.tvName, "系统消息").findViewById(R.id.tvNumberCount).getVisibility());
    }

    @Test
    public void eachKindShowsTheDealersLatestMessage() {
        // A second login replaces the dealer set up before the check.
        logIn("13800000002");
        CWNotificationActivity kinds = Robolectric.buildActivity(CWNotificationActivity.class).setup().get();
        assertTrue(idleUntil(() -> row(kinds, R.id.tvName, "成交通知") != null));
        assertEquals("欢迎使用", ((TextView) row(kinds, R.id.tvName, "系统消息").findViewById(R.id.tvDesc)).getText().toString());
        // A kind with no message for this dealer shows an empty description.
        assertEquals("", ((TextView) row(kinds, R.id.tvName, "成交通知").findViewById(R.id.tvDesc)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row shown
    public void bidAnnouncementsListTheSessionsByDateAndStartTime() {
        CWBidAnnouncementActivity notices = Robolectric.buildActivity(CWBidAnnouncementActivity.class).setup().get();
        assertTrue(idleUntil(() -> AppTest.texts(notices).contains("南京周三综合场")));
        String shown = AppTest.texts(notices);
        int suzhou = shown.indexOf("苏州投标专场"), shanghai = shown.indexOf("上海周二精品专场"), ningbo = shown.indexOf("宁波综合场"), nanjing = shown.indexOf("南京周三综合场");
        // indexOf gives -1 for a missing title; 0 <= suzhou together with the strict chain
        // therefore also requires all four titles to be present.
        assertTrue(shown, 0 <= suzhou && suzhou < shanghai && shanghai < ningbo && ningbo < nanjing); // today's by start time, then tomorrow's
    }

    @Test
    public void aPushAboutAPackageOpensThePackageAuction() {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "关注车辆提醒")
                .putExtra(JPushInterface.EXTRA_ALERT, "您关注的打包拍开始竞价")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"fb\":3,\"pid\":1013,\"msg\":\"您关注的打包拍开始竞价\"}");
        app.sendBroadcast(push); // the push service: the notification is shown, then the dealer opens it
        // The receiver keeps the unread count in shared preferences; exactly 1 requires the count
        // to start from zero.
        assertTrue(idleUntil(() -> CWSharedPreferencesUtils.getInt(app, "noReadMessageCount") == 1));
        // setAction changes push itself, so the same extras are sent again as an opened
        // notification.
        app.sendBroadcast(push.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED));
        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        // The receiver starts the activity from the application, so the intent is read from the
        // application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CWMainActivity.class.getName(), opened.getComponent().getClassName());

        // Building the main screen from that intent raises an alert carrying the push message.
        Robolectric.buildActivity(CWMainActivity.class, opened).setup();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("您关注的打包拍开始竞价", ((TextView) alert.findViewById(R.id.tvContent)).getText().toString());
        alert.findViewById(R.id.submit).performClick();
        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent pkg = shadowOf(app).getNextStartedActivity();
        assertEquals(CWPackageAuctionDetailActivity.class.getName(), pkg.getComponent().getClassName());
        // The item id comes from pid in the push extras; the session id does not appear in those
        // extras.
        assertEquals(1013, pkg.getIntExtra("auctionItemID", 0));
        assertEquals(206, pkg.getIntExtra("auctionSessionID", 0));
    }
}
