package com.beldetor.business.activity.common;

import static com.beldetor.business.AppTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.activity.home.CWToolServiceActivity;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.dto.user.CWDealerLoginRequest;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links into the app (beldetor://...) opened on the launcher, with and without a logged-in dealer. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /** Opens the launcher with the link as Android does and returns it. */
    private static CWWelcomeActivity open(String link) {
        // Opening the launcher with ACTION_VIEW and the parsed link matches how the system
        // delivers a link the app handles.
        return Robolectric.buildActivity(CWWelcomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    /** Logs in through the service the login screen uses and stores the account as it does. */
    private static CWAccount logIn(String mobile, String password) {
        Application app = RuntimeEnvironment.getApplication();
        CWDealerLoginRequest request = new CWDealerLoginRequest();
        request.setMobile(mobile);
        request.setPassword(password);
        // The group id comes from UserUtils, so the request carries the same institution id the
        // login screen would send.
        request.setLoginInstitutionID(UserUtils.getGroupID(app));
        // The callback is an anonymous class and can only use effectively final locals, so a
        // one-element array carries the result out.
        CWAccount[] account = {null};
        ServiceUtils.getService(app, CWUserInfoService.class).userLogin(request, new BussinessCallBack<CWAccount>() {
            // Errors are ignored, so a failed login shows up only as the idleUntil wait below
            // returning false.
            @Override
            public void onBussinessException(int code, String msg) {
            }

            @Override
            public void onSuccess(ResponseInfo<CWAccount> info) {
                account[0] = info.result;
            }
        });
        // Saving and reading back happen only after the answer has arrived; getCurrUser then
        // returns the stored account.
        assertTrue(idleUntil(() -> account[0] != null));
        UserUtils.saveUser(app, account[0]);
        return UserUtils.getCurrUser(app, true);
    }

    @Test
    public void linksWithoutLoginOpenTheLoginWhichGoesOnToTheCar() {
        // Logging out first makes the launcher treat each link as coming from a user who is not
        // logged in.
        UserUtils.logout(RuntimeEnvironment.getApplication());
        CWWelcomeActivity list = open("beldetor://carlist");
        assertTrue(list.isFinishing());
        // carlist maps to TYPE 3, tools to 1 and cardetail to 2 on the way to login.
        assertEquals(3, shadowOf(list).getNextStartedActivity().getIntExtra("TYPE", 0));
        UserUtils.logout(RuntimeEnvironment.getApplication()); // a reply to an earlier test may have stored a user meanwhile
        assertEquals(1, shadowOf(open("beldetor://tools?target=weibao")).getNextStartedActivity().getIntExtra("TYPE", 0));

        Intent toLogin = shadowOf(open("beldetor://cardetail?id=1001")).getNextStartedActivity();
        assertEquals(CWLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(2, toLogin.getIntExtra("TYPE", 0));
        CWLoginActivity login = Robolectric.buildActivity(CWLoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        // peek leaves the intent in place, so the later getNextStartedActivity calls still find
        // both starts.
        assertTrue(idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        // the detail above main (the most recent start comes first)
        Intent detail = shadowOf(login).getNextStartedActivity();
        assertEquals(CWAuctionVehicleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra("auctionItemID", 0));
        assertEquals(CWMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksOfALoggedInDealerOpenTheirPagesAboveMain() {
        // Logging in first makes each link open its own screen instead of the login.
        logIn("13800000001", "123456");
        CWWelcomeActivity car = open("beldetor://cardetail?id=1003");
        assertTrue(car.isFinishing());
        Intent detail = shadowOf(car).getNextStartedActivity();
        assertEquals(CWAuctionVehicleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1003, detail.getIntExtra("auctionItemID", 0));
        // pageSource 8 is how the detail screen is told it was opened from a link.
        assertEquals(8, detail.getIntExtra("pageSource", 0));
        assertEquals(CWMainActivity.class.getName(), shadowOf(car).getNextStartedActivity().getComponent().getClassName());

        Intent main = shadowOf(open("beldetor://carlist")).getNextStartedActivity();
        assertEquals(CWMainActivity.class.getName(), main.getComponent().getClassName());
        // The car list link starts only the main screen, with currentId 1.
        assertEquals(1, main.getIntExtra("currentId", 0));

        CWWelcomeActivity tools = open("beldetor://tools?target=weibao");
        Intent weibao = shadowOf(tools).getNextStartedActivity();
        assertEquals(CWToolServiceActivity.class.getName(), weibao.getComponent().getClassName());
        String url = weibao.getStringExtra("url");
        // Passing the url as the message prints it if the check fails; vin is empty in the query
        // because the link gives none.
        assertTrue(url, url.contains("memberid=20001&vin=&groupid=1&") && url.endsWith("tabindex=0"));
        // Using -1 as the default means a missing currentId fails instead of matching 0.
        assertEquals(0, shadowOf(tools).getNextStartedActivity().getIntExtra("currentId", -1));
    }
}
