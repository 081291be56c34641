/*
 * Runs real calls through CWUserInfoService and Networks. Each call reports to a Recorder that
 * logs onBussinessException, onSuccess and onFinish in order, and the test waits with idleUntil
 * until finish is logged. The cases are: a paged list whose data becomes the typed result and
 * whose totalCount lands in the user tag; a backend error code with its message; a non-JSON body
 * served by a local HttpServer; and a stale session ID that makes the next screen log the user out
 * and offer the login.
 */
package com.beldetor.library.network;

import static com.beldetor.business.AppTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.activity.user.notification.CWNotificationActivity;
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailRequest;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.user.CWDealerLoginRequest;
import com.beldetor.business.entity.user.AuctionDbpTypeID;
import com.beldetor.business.entity.user.CWAuctionItemCollectionRequest;
import com.beldetor.business.entity.user.PushMessageTypeGetList;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.entity.TotalCountData;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** How Networks unwraps the backend's replies ({code, message, data, totalCount}) and reports errors. */
@RunWith(RobolectricTestRunner.class)
public class NetworksTest {

    /** Records what a call reports; subclass it anonymously so that T reaches Networks. */
    static class Recorder<T> extends BussinessCallBack<T> {
        /**
         * Each callback appends one entry, so the list shows both which callbacks ran and their
         * order. An error leaves [code message, finish] with no success entry.
         */
        final List<String> events = new ArrayList<>();
        T result;

        @Override
        public void onBussinessException(int code, String msg) {
            events.add(code + " " + msg);
        }

        @Override
        public void onSuccess(ResponseInfo<T> info) {
            // Keeps the parsed data for assertions; it stays null when only an error is reported.
            result = info.result;
            events.add("success");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }

        /**
         * Finish is the last entry in every sequence these tests expect, after success and after
         * an error alike, so waiting for it waits for the whole call.
         */
        boolean finished() {
            return events.contains("finish");
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own service
     * from ServiceUtils.
     */
    private final CWUserInfoService service = ServiceUtils.getService(app, CWUserInfoService.class);

    @Test
    public void aPageOfAListComesWithTheTotalCountAndAServerErrorWithItsMessage() {
        CWParamsPageRequest<CWAuctionItemCollectionRequest> page = new CWParamsPageRequest<>();
        page.setPageNo(1);
        page.setPageSize(2);
        // pageSize 2 allows at most two items in data, yet the asserted total is 4, a number only
        // the envelope's totalCount can supply.
        page.setParam(new CWAuctionItemCollectionRequest(0));
        Recorder<List<PushMessageTypeGetList>> types = new Recorder<List<PushMessageTypeGetList>>() {
        };
        service.getPushMessageTypeGetList(page, types);
        assertTrue(idleUntil(types::finished));
        assertEquals("[success, finish]", types.events.toString());
        // data becomes the callback's type; the envelope's totalCount (all pages) comes in the user tag
        assertEquals("系统消息", types.result.get(0).getPushMessageTypeName());
        assertEquals(4, ((TotalCountData) types.getUserTag()).getTotalCount());

        CWAuctionVehicleDetailRequest missing = new CWAuctionVehicleDetailRequest();
        // The backend has no item 999999. Its reply code -1 and message must reach
        // onBussinessException, with no success logged.
        missing.setAuctionItemID(999999);
        Recorder<AuctionDbpTypeID> car = new Recorder<AuctionDbpTypeID>() {
        };
        service.getAuctionDbpTypeID(missing, car);
        assertTrue(idleUntil(car::finished));
        assertEquals("[-1 车辆不存在, finish]", car.events.toString());
    }

    @Test
    public void aReplyThatIsNotJsonIsReportedOnce() throws Exception {
        // a gateway's error page in place of the backend's reply (localhost is not sent through the proxy)
        HttpServer gateway = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The handler answers status 200 with an HTML body, so the request itself succeeds and
        // only turning the body into JSON fails.
        gateway.createContext("/", ex -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        try {
            Recorder<Integer> call = new Recorder<Integer>() {
            };
            // Port 0 at creation let the system pick a free port, which is read back here for the
            // URL. The parse failure must be reported once, as code -11111, followed by finish.
            Networks.send(app, null, "http://localhost:" + gateway.getAddress().getPort() + "/api/User/UserCanCel", "", call);
            assertTrue(idleUntil(call::finished));
            assertEquals("[-11111 json数据转换异常, finish]", call.events.toString());
        } finally {
            // stop(0) shuts the server down at once, and the finally block does this even when an
            // assertion fails.
            gateway.stop(0);
        }
    }

    @Test
    public void anExpiredSessionLogsOutAndLeadsToTheLogin() {
        CWDealerLoginRequest request = new CWDealerLoginRequest();
        request.setMobile("13800000001");
        request.setPassword("123456");
        // Logs in under the institution ID that UserUtils holds for this app.
        request.setLoginInstitutionID(UserUtils.getGroupID(app));
        Recorder<CWAccount> login = new Recorder<CWAccount>() {
        };
        service.userLogin(request, login);
        assertTrue(idleUntil(login::finished));
        // the session of an earlier login on this device, which the server no longer knows
        login.result.setSessionID("S-expired");
        // Stores the account with the replaced session ID so that the next screen's requests send
        // it.
        UserUtils.saveUser(app, login.result);
        UserUtils.getCurrUser(app, true);
        try {
            // Opening the notification screen makes a request with the stale session. The expected
            // result is a dialog saying the login expired, with the user already logged out before
            // any click.
            CWNotificationActivity screen = Robolectric.buildActivity(CWNotificationActivity.class).setup().get();
            assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tvContent) != null));
            assertEquals("您的登录信息已失效，请重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
            assertFalse(UserUtils.isLogin(app));

            // Confirming the dialog must start CWLoginActivity from this screen with the extra
            // TYPE set to 1.
            ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(CWLoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("TYPE", 0));
        } finally {
            // Logging out in finally keeps a failed assertion from leaving the saved login to
            // later tests.
            UserUtils.logout(app);
        }
    }
}
