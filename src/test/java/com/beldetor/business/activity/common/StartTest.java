package com.beldetor.business.activity.common;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.show;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.backstage.SysApplication;
import com.beldetor.library.db.UserUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app from its start: the Application hands over to SysApplication, the launcher shows the privacy
 * guide and the guide pages, then the login; a dealer of the backend stand-in logs in and reaches the main
 * screen, whose 车源 tab lists the day's sessions. The next start shows the splash instead of the guide.
 * Each screen's texts are printed and a screenshot saved in target/screens (README: starting the app).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void welcomeLeadsToLoginAndADealerReachesMain() {
        assertNotNull(SysApplication.getInstance());
        CWWelcomeActivity welcome = Robolectric.buildActivity(CWWelcomeActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        show(welcome, "1-welcome");
        privacy.findViewById(R.id.submit).performClick();

        ViewPager guide = welcome.findViewById(R.id.viewpager);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        idleUntil(() -> welcome.findViewById(R.id.btnEnterOfGuide).isShown());
        show(welcome, "2-guide");
        welcome.findViewById(R.id.btnEnterOfGuide).performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CWLoginActivity.class.getName(), next.getComponent().getClassName());
        CWLoginActivity login = Robolectric.buildActivity(CWLoginActivity.class, next).setup().get();
        show(login, "3-login");
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();

        assertTrue(idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(CWMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(10001, UserUtils.getCurrUser(RuntimeEnvironment.getApplication()).getUserID());
        Activity home = Robolectric.buildActivity(CWMainActivity.class, main).setup().get();
        home.findViewById(R.id.tvTabCar).performClick();
        // the 车源 tab's hall lists the stand-in's sessions of the day
        assertTrue(idleUntil(() -> texts(home).contains("上海周二精品专场")));
        show(home, "4-main");

        // the next start: no guide; the splash the stand-in names (over HTTPS) shows, and a tap on it opens
        // its page above the main screen
        CWWelcomeActivity again = Robolectric.buildActivity(CWWelcomeActivity.class).setup().get();
        View splash = again.findViewById(R.id.sdvSplashOfWelcome);
        assertTrue(idleUntil(() -> ((SimpleDraweeView) splash).getController() != null));
        assertTrue(splash.isShown());
        show(again, "5-splash");
        splash.performClick();
        assertTrue(again.isFinishing());
        Intent page = shadowOf(again).getNextStartedActivity();
        assertEquals(CWCommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.example/activity/1", page.getStringExtra("url"));
        assertEquals(CWMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaterStartShowsNoSkipBeforeTheSplashIsKnown() {
        com.beldetor.library.util.DeviceUtils.appHasOpen(RuntimeEnvironment.getApplication()); // opened before
        CWWelcomeActivity welcome = Robolectric.buildActivity(CWWelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(welcome.findViewById(R.id.layoutWelcome).isShown());
        assertFalse(welcome.findViewById(R.id.tvOverOfWelcome).isShown()); // only a remote splash shows it
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        CWLoginActivity login = Robolectric.buildActivity(CWLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("654321");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
