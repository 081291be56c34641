/*
 * Robolectric tests for the account screens. Each test first sets up a dealer by calling
 * CWUserInfoService directly and waiting on its callback with idleUntil, or it logs a dealer out.
 * It then builds the screens and clicks their views. Outcomes are read from toasts, from the
 * latest alert's tvContent, from the intents a screen starts and from the user UserUtils stores.
 * tryLogin checks the server's state apart from the screens, so a test can see whether a password,
 * a mobile or an account really changed. All tests share the current user stored for the
 * Application.
 */
package com.beldetor.business.activity.user;

import static com.beldetor.business.AppTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.CWCodeRequst;
import com.beldetor.business.dto.user.CWDealerLoginRequest;
import com.beldetor.business.dto.user.CWSmsCodeRequest;
import com.beldetor.business.view.cardticketmarketing.CWHuodongDialog;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A dealer's account: login checks, register, retrieve and change the password, change the mobile,
 * close the account, a login elsewhere, the main screen's reminders. Jobs that change a password, a number or
 * the dealer's state use a dealer registered for the test; SMS codes are the ones the stand-in sent to the mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The Application whose storage UserUtils reads and writes; the screens built in the tests use
     * the same one.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same service interface the screens call, so helper requests reach the same backend as
     * the screens.
     */
    private final CWUserInfoService service = ServiceUtils.getService(app, CWUserInfoService.class);

    /**
     * Casts to EditText, so an id of another widget type throws ClassCastException; the text is
     * set before the click that reads it.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the shown alert (CWCommomDialog), or null. */
    private static String alert() {
        // The latest dialog may already be dismissed or may not be an alert, so each of those
        // cases gives null; idleUntil can then poll until the expected alert shows.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() || d.findViewById(R.id.tvContent) == null ? null
                : ((TextView) d.findViewById(R.id.tvContent)).getText().toString();
    }

    private static void confirmAlert() {
        // Clicks submit on whatever dialog came last, shown or not; it throws NullPointerException
        // when no dialog exists.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
    }

    private static String newMobile() {
        // Microseconds modulo 10^8, zero-padded to eight digits, make an eleven-digit number:
        // nanoTime 1234567890123 gives 1234567890, then 34567890, so the mobile is "13934567890".
        return "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    /** Logs in through the login screen's service; returns the account, or the server's message. */
    private Object tryLogin(String mobile, String password) {
        // Builds the same request the login screen sends, with the institution UserUtils holds as
        // the group ID.
        CWDealerLoginRequest request = new CWDealerLoginRequest();
        request.setMobile(mobile);
        request.setPassword(password);
        request.setLoginInstitutionID(UserUtils.getGroupID(app));
        // A one-slot array so the anonymous callback can hand back either the account or the error
        // message.
        Object[] out = {null};
        service.userLogin(request, new BussinessCallBack<CWAccount>() {
            @Override
            public void onBussinessException(int code, String msg) {
                out[0] = msg;
            }

            @Override
            public void onSuccess(ResponseInfo<CWAccount> info) {
                out[0] = info.result;
            }
        });
        // The wait ends only when a callback stores a non-null value; a success with a null result
        // or a failure with a null message leaves the slot empty, and the assertion fails if
        // idleUntil returns false.
        assertTrue(idleUntil(() -> out[0] != null));
        // Callers cast to CWAccount when they expect success and compare with a message string
        // when they expect refusal, so an unexpected refusal shows up as a ClassCastException.
        return out[0];
    }

    /** Logs in as the login screen does (stores the account). */
    private CWAccount logIn(String mobile, String password) {
        CWAccount account = (CWAccount) tryLogin(mobile, password);
        // Storing the account makes it the current user for the screens built next; the value
        // returned is the stored user read back.
        UserUtils.saveUser(app, account);
        return UserUtils.getCurrUser(app, true);
    }

    /** Sends the SMS code to the mobile as the screens do (CWPostSmsCodeUtil). */
    private void smsCode(String mobile) {
        CWSmsCodeRequest sms = new CWSmsCodeRequest();
        sms.setMobile(mobile);
        // Type 1 is used here for every job that needs a code, including registration.
        sms.setSmsType(1);
        CWParamsRequest<CWSmsCodeRequest> request = new CWParamsRequest<>();
        request.setParam(sms);
        boolean[] sent = {false};
        // Failures are ignored, so a refused send leaves sent false and the assertion fails.
        service.postUserSmsCode(request, new BussinessCallBack<Integer>() {
            @Override
            public void onBussinessException(int code, String msg) {
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> info) {
                sent[0] = true;
            }
        });
        assertTrue(idleUntil(() -> sent[0]));
    }

    /** Registers a new dealer through the register screen's service (after its SMS code); returns the mobile. */
    private String newDealer() {
        CWCodeRequst dealer = new CWCodeRequst();
        dealer.setMobile(newMobile());
        smsCode(dealer.getMobile());
        // Password "123456" is the one the tests pass to logIn and tryLogin for a new dealer.
        dealer.setPassword("123456");
        // "123456" is the code the tests have accepted after a send; the register test shows
        // "654321" refused.
        dealer.setCode("123456");
        dealer.setInstitutionID(UserUtils.getGroupID(app));
        CWParamsRequest<CWCodeRequst> request = new CWParamsRequest<>();
        request.setParam(dealer);
        boolean[] done = {false};
        service.postUserDealerRegisterSmsCode(request, new BussinessCallBack<CWAccount>() {
            @Override
            public void onBussinessException(int code, String msg) {
            }

            @Override
            public void onSuccess(ResponseInfo<CWAccount> info) {
                done[0] = true;
            }
        });
        assertTrue(idleUntil(() -> done[0]));
        // The new dealer is not stored as logged in; callers log in with the mobile and "123456"
        // themselves.
        return dealer.getMobile();
    }

    @Test
    public void loginAsksForTheMobileAndThePasswordFirst() {
        // Starts with no stored user, so the login screen opens empty and isLogin can be checked
        // to stay false.
        UserUtils.logout(app);
        CWLoginActivity login = Robolectric.buildActivity(CWLoginActivity.class).setup().get();
        login.findViewById(R.id.btnLogin).performClick();
        // The empty-field toast is checked without idling, so the check runs before any request is
        // made.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etMobileNumber, "13800000001");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Lets a second of delayed work run, so a start or login that was posted late would still
        // be seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserUtils.isLogin(app));
    }

    @Test
    public void aNewDealerRegistersFromTheLoginAndIsLoggedIn() {
        UserUtils.logout(app);
        CWLoginActivity login = Robolectric.buildActivity(CWLoginActivity.class).setup().get();
        login.findViewById(R.id.tvRegister).performClick();
        // The login screen starts registration for a result, and the result is fed back to it at
        // the step that calls receiveResult.
        ShadowActivity.IntentForResult toRegister = shadowOf(login).getNextStartedActivityForResult();
        CWRegisteredActivity register = Robolectric.buildActivity(CWRegisteredActivity.class, toRegister.intent).setup().get();
        // Waits until the agreement text has loaded, so the later tap on tvAgreed acts on the
        // finished view.
        assertTrue(idleUntil(() -> "我已阅读并同意 《用户注册协议》和《隐私政策》".equals(((TextView) register.findViewById(R.id.tvAgreed)).getText().toString())));
        String mobile = newMobile();
        type(register, R.id.etMobileNumber, mobile);
        register.findViewById(R.id.tvCode).performClick();
        assertTrue(idleUntil(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast())));
        // A code other than "123456" is typed first, so the step that checks the alert can see it
        // refused.
        type(register, R.id.etCodeNumber, "654321");
        type(register, R.id.etPassword, "pass88");
        register.findViewById(R.id.llCity).performClick();
        assertTrue(idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()));
        PopupWindow cities = shadowOf(app).getLatestPopupWindow();
        // Submitting without scrolling keeps the picker's initial choice, which the next line
        // shows as "上海 上海市".
        cities.getContentView().findViewById(R.id.btnSubmit).performClick();
        assertEquals("上海 上海市", ((TextView) register.findViewById(R.id.etCity)).getText().toString());
        // Tapping the agreement line marks the terms as agreed; without it the register button
        // would be judged on an unagreed form.
        register.findViewById(R.id.tvAgreed).performClick();
        register.findViewById(R.id.btnLogin).performClick();
        // a code other than the one sent to the mobile is refused
        assertTrue(idleUntil(() -> "验证码错误".equals(alert())));
        confirmAlert();
        type(register, R.id.etCodeNumber, "123456");
        register.findViewById(R.id.btnLogin).performClick();

        // Only the start of the welcome alert is matched; the rest of its text is not checked.
        assertTrue(idleUntil(() -> alert() != null && alert().startsWith("新注册会员")));
        confirmAlert();
        assertTrue(register.isFinishing());
        // Passes the register screen's result code and intent to the login screen's result
        // handling, which is what starts the main screen.
        shadowOf(login).receiveResult(toRegister.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(CWMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, UserUtils.getCurrUser(app).getMobile());
        assertEquals("上海市", UserUtils.getCurrUser(app).getUserInfo().getCityName());
        // the server holds the dealer: he logs in with his password, and the mobile can't be registered again
        assertEquals(mobile, ((CWAccount) tryLogin(mobile, "pass88")).getMobile());
        // The same form, still filled with the same mobile, is sent again.
        register.findViewById(R.id.btnLogin).performClick();
        assertTrue(idleUntil(() -> "该手机号已注册".equals(alert())));
    }

    @Test
    public void aForgottenPasswordIsResetAfterTheSmsCheck() {
        UserUtils.logout(app);
        // Registered only on the server; nothing is stored as logged in, as on a real
        // forgotten-password path.
        String mobile = newDealer();
        CWLoginActivity login = Robolectric.buildActivity(CWLoginActivity.class).setup().get();
        login.findViewById(R.id.tvForgetPassword).performClick();
        // The check screen is built from the intent the login screen started, with whatever extras
        // it carries.
        CWRetrievePasswordActivity check = Robolectric.buildActivity(CWRetrievePasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // On this screen the mobile goes into tvMobileNumber.
        type(check, R.id.tvMobileNumber, mobile);
        check.findViewById(R.id.tvCode).performClick();
        assertTrue(idleUntil(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast())));
        type(check, R.id.etCodeNumber, "123456");
        check.findViewById(R.id.btnLogin).performClick();
        // A passed check finishes this screen and starts the next one, handing the mobile on in
        // the "mobile" extra.
        assertTrue(idleUntil(check::isFinishing));
        Intent toNewPassword = shadowOf(check).getNextStartedActivity();
        assertEquals(mobile, toNewPassword.getStringExtra("mobile"));
        // the check alone leaves the password as it was
        assertEquals(mobile, ((CWAccount) tryLogin(mobile, "123456")).getMobile());

        // The same activity class, opened with the "mobile" extra, serves as the new-password
        // step; there tvMobileNumber and etCodeNumber take the password and its repeat, as the
        // mismatch toast shows.
        CWRetrievePasswordActivity reset = Robolectric.buildActivity(CWRetrievePasswordActivity.class, toNewPassword).setup().get();
        type(reset, R.id.tvMobileNumber, "654321");
        type(reset, R.id.etCodeNumber, "654322");
        reset.findViewById(R.id.btnLogin).performClick();
        // The mismatch is reported at once, with no request and no idling.
        assertEquals("两次密码不相同，请重新输入", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etCodeNumber, "654321");
        reset.findViewById(R.id.btnLogin).performClick();
        assertTrue(idleUntil(() -> "设置成功".equals(alert())));
        confirmAlert();
        assertTrue(reset.isFinishing());
        // The old password is refused after the reset, so the reset reached the server.
        assertEquals("密码错误", tryLogin(mobile, "123456"));
        assertEquals(mobile, ((CWAccount) tryLogin(mobile, "654321")).getMobile());
    }

    @Test
    public void aLoggedInDealerChangesHisPasswordAndIsLoggedOut() {
        String mobile = newDealer();
        logIn(mobile, "123456");
        // Opened with no extras; it acts for the dealer just stored by logIn.
        CWUpdatePasswordActivity screen = Robolectric.buildActivity(CWUpdatePasswordActivity.class).setup().get();
        type(screen, R.id.etPassword, "123456");
        type(screen, R.id.etNewPassword, "abc123");
        type(screen, R.id.etConfirm, "abc123");
        screen.findViewById(R.id.tvConfirm).performClick();
        // Success finishes the screen with RESULT_OK, shows a toast and clears the stored user, as
        // the assertions after the wait check.
        assertTrue(idleUntil(screen::isFinishing));
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(UserUtils.isLogin(app));
        assertEquals("密码错误", tryLogin(mobile, "123456"));
        assertEquals(mobile, ((CWAccount) tryLogin(mobile, "abc123")).getMobile());
    }

    @Test
    public void aDealerMovesToANewMobileAfterHisPassword() {
        String mobile = newDealer();
        logIn(mobile, "123456");
        // Type 1 opens the SMS-check variant; the password link on it starts the password variant
        // as a new activity.
        CWUpdateMobleActivity bySms = Robolectric.buildActivity(CWUpdateMobleActivity.class, new Intent(app, CWUpdateMobleActivity.class).putExtra("type", 1)).setup().get();
        bySms.findViewById(R.id.tvPasswordAuthentication).performClick();
        CWUpdateMobleActivity byPassword = Robolectric.buildActivity(CWUpdateMobleActivity.class, shadowOf(bySms).getNextStartedActivity()).setup().get();
        type(byPassword, R.id.etPassword, "000000");
        byPassword.findViewById(R.id.btnLogin).performClick();
        // A wrong password shows a toast and leaves the screen open, so the right one can be typed
        // on the same screen.
        assertTrue(idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        type(byPassword, R.id.etPassword, "123456");
        byPassword.findViewById(R.id.btnLogin).performClick();
        assertTrue(idleUntil(byPassword::isFinishing));

        Intent toNewMobile = shadowOf(byPassword).getNextStartedActivity();
        // Type 3 is the step that takes the new mobile.
        assertEquals(3, toNewMobile.getIntExtra("type", 0));
        CWUpdateMobleActivity newNumber = Robolectric.buildActivity(CWUpdateMobleActivity.class, toNewMobile).setup().get();
        String newMobile = newMobile();
        type(newNumber, R.id.etMobileNumber, newMobile);
        newNumber.findViewById(R.id.tvCode).performClick();
        assertTrue(idleUntil(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast())));
        type(newNumber, R.id.etCodeNumber, "123456");
        newNumber.findViewById(R.id.btnLogin).performClick();
        assertTrue(idleUntil(() -> "修改成功".equals(alert())));
        confirmAlert();
        assertTrue(newNumber.isFinishing());
        // The stored user is updated to the new mobile as well as the server record.
        assertEquals(newMobile, UserUtils.getCurrUser(app).getMobile());
        // The old mobile is no longer known to the server at all, rather than only refusing the
        // password.
        assertEquals("该账号不存在", tryLogin(mobile, "123456"));
        assertEquals(newMobile, ((CWAccount) tryLogin(newMobile, "123456")).getMobile());
    }

    @Test
    public void aDealersCityIsSavedWithItsName() {
        // A fresh dealer, so saving a city changes no dealer that another test reads.
        logIn(newDealer(), "123456");
        CWEditUserInfoActivity screen = Robolectric.buildActivity(CWEditUserInfoActivity.class).setup().get();
        screen.findViewById(R.id.llCity).performClick();
        assertTrue(idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()));
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnSubmit).performClick();
        // tvTitleRight is the save action; it sends the picker's initial choice.
        screen.findViewById(R.id.tvTitleRight).performClick();
        assertTrue(idleUntil(() -> "修改成功".equals(alert())));
        // the screen sends the ids; the names the stand-in keeps for them come back with the dealer
        assertEquals("上海", UserUtils.getCurrUser(app).getUserInfo().getProvinceName());
        assertEquals("上海市", UserUtils.getCurrUser(app).getUserInfo().getCityName());
    }

    @Test
    public void closingTheAccountNeedsItsMobileAndPasswordAndEndsIt() {
        String mobile = newDealer();
        logIn(mobile, "123456");
        CWCloseAccountActivity screen = Robolectric.buildActivity(CWCloseAccountActivity.class).setup().get();
        // A mobile other than the logged-in one is refused at once with a toast; no confirmation
        // is shown and the session stays.
        type(screen, R.id.etMobileNumber, "13800000002");
        screen.findViewById(R.id.btnClose).performClick();
        assertEquals("错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(UserUtils.isLogin(app));

        type(screen, R.id.etMobileNumber, mobile);
        type(screen, R.id.etPassword, "000000");
        screen.findViewById(R.id.btnClose).performClick();
        // The confirmation shows before any request, so it is read without idling.
        assertEquals("确认注销当前帐号？", alert());
        confirmAlert();
        // The wrong password is only reported after confirming, and the session survives it.
        assertTrue(idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(UserUtils.isLogin(app));

        type(screen, R.id.etPassword, "123456");
        screen.findViewById(R.id.btnClose).performClick();
        // Each close attempt asks again, so the confirmation is accepted once more.
        confirmAlert();
        assertTrue(idleUntil(() -> !UserUtils.isLogin(app)));
        // The screen finishes a second after the logout, so the looper is idled before the finish
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // the closed account can't log in any more
        assertEquals("该账号不存在", tryLogin(mobile, "123456"));
    }

    @Test
    public void aLoginElsewhereEndsTheOlderSession() {
        String mobile = newDealer();
        logIn(mobile, "123456");
        // The result is dropped on purpose: only the server sees this second login, and the stored
        // session stays the older one.
        tryLogin(mobile, "123456"); // the same dealer on another phone
        CWUpdatePasswordActivity screen = Robolectric.buildActivity(CWUpdatePasswordActivity.class).setup().get();
        type(screen, R.id.etPassword, "123456");
        type(screen, R.id.etNewPassword, "abc123");
        type(screen, R.id.etConfirm, "abc123");
        screen.findViewById(R.id.tvConfirm).performClick();
        // The stored session no longer works for the change request. The app shows the expired
        // alert and clears the stored user.
        assertTrue(idleUntil(() -> "您的登录信息已失效，请重新登录".equals(alert())));
        assertFalse(UserUtils.isLogin(app));
        // The password is unchanged, so "abc123" is refused.
        assertEquals("密码错误", tryLogin(mobile, "abc123"));
    }

    @Test
    public void theMainScreensReminderFollowsTheDealer() {
        // a new dealer is asked to agree first; once agreed, the session's ticket is offered; once claimed, certification
        logIn(newDealer(), "123456");
        // Each call to reminder builds a fresh main screen and reads the reminder it shows for the
        // current stored dealer.
        assertTrue(alert(reminder()).contains("如您同意《竞价服务协议》的全部内容"));
        // Accepting the agreement is what moves this dealer on to the ticket reminder.
        confirmAlert();
        Dialog ticket = reminder();
        assertTrue(ticket instanceof CWHuodongDialog);
        TextView claim = ticket.findViewById(R.id.tvOk);
        assertEquals("立即领取", claim.getText().toString());
        claim.performClick();
        assertTrue(idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // The leading spaces are part of the expected text.
        assertEquals("        完成会员认证后即可参与竞价，请尽快认证。", alert(reminder()));
        // a certified dealer who agreed and claimed it gets the site's notice
        logIn("13800000001", "123456");
        assertEquals("欢迎使用联拍示范机构App，竞价前请阅读竞价须知。", alert(reminder()));
    }

    /** Opens the main screen as after a login on the login screen (which turns its reminders on); returns the reminder it shows. */
    private static Dialog reminder() {
        // Remembering the previous dialog lets the wait recognise the new one even when an old
        // dialog is still showing.
        Dialog before = ShadowDialog.getLatestDialog();
        // A static flag; it stays true after this method returns, for every later main screen in
        // the same process.
        ValueConst.USE_CWASREMINDPOPUPUTILS = true;
        // The controller is not kept; only the dialog the screen shows is needed.
        Robolectric.buildActivity(CWMainActivity.class).setup();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Unlike alert(), this does no checks: a null dialog, or one without tvContent, throws.
     */
    private static String alert(Dialog d) {
        return ((TextView) d.findViewById(R.id.tvContent)).getText().toString();
    }
}
