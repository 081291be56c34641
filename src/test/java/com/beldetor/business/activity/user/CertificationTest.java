/*
 * Robolectric tests for dealer certification and for the prompts a bid shows when it needs a
 * deposit. The application form is the CWUserApplicationFragment inside
 * CWCertificationApplicationActivity. A submit that goes through shows a "提交成功" alert, which
 * finishes the form and starts the audit screen, and afterSubmit follows that path. Dealers are
 * logged in through DepositTest.login, alerts are found with dialogWith, and registerNewDealer
 * stores a new dealer as the current user so the screens act for it. bidOnCar1003 and
 * confirmPrompt drive the bid button and accept its prompt.
 */
package com.beldetor.business.activity.user;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static com.beldetor.business.activity.user.DepositTest.dialogWith;
import static com.beldetor.business.activity.user.DepositTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.CWCodeRequst;
import com.beldetor.business.dto.user.CWSmsCodeRequest;
import com.beldetor.business.fragment.auction.CWAVDetailCustomFragment;
import com.beldetor.business.fragment.user.CWUserApplicationFragment;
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
import org.robolectric.shadows.ShadowToast;

/**
 * 会员认证: applying (personal form) and the audit screen showing the status the backend stand-in holds; then the
 * rules that send a dealer to those screens, or to recharge, when a bid needs a deposit (certified / not certified /
 * under review with too little deposit), and the prompt before a certification moves the dealer to another institution.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Test
    public void aNewDealerAppliesAndTheAuditShowsItUnderReview() {
        // A dealer no other test uses, so its submitted application changes nothing they read.
        registerNewDealer();
        View form = applicationForm(Robolectric.buildActivity(CWCertificationApplicationActivity.class).setup().get());
        form.findViewById(R.id.btnNext).performClick();
        // An empty name is refused at once with a toast, before the form is filled.
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        fill(form, "赵敏");
        form.findViewById(R.id.llCity).performClick();
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnSubmit).performClick();
        // Submitting the picker without scrolling keeps its initial choice, which is checked here.
        assertEquals("上海 上海市", ((TextView) form.findViewById(R.id.tvCity)).getText().toString());
        form.findViewById(R.id.btnNext).performClick();

        Activity audit = afterSubmit(form);
        assertTrue(idleUntil(() -> texts(audit).contains("认证审核中")));
        // The stored user's applyStatus is 1 once the application is submitted.
        assertEquals(1, UserUtils.getCurrUser(audit).getDealer().getApplyStatus());
    }

    @Test
    public void theAuditShowsACertifiedDealerAsComplete() {
        login("13800000001");
        Activity audit = Robolectric.buildActivity(CWCertificationAuditActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(audit).contains("完成认证")));
        assertTrue(texts(audit).contains("恭喜您认证成功！"));
    }

    @Test
    public void certificationMovingToANewInstitutionAsksFirst() {
        // This dealer belongs to another institution, and the form starts with that dealer's city
        // filled in.
        login("13800000003");
        View form = applicationForm(Robolectric.buildActivity(CWCertificationApplicationActivity.class).setup().get());
        assertEquals("浙江 杭州市", ((TextView) form.findViewById(R.id.tvCity)).getText().toString());
        fill(form, "王强二");
        form.findViewById(R.id.btnNext).performClick();
        String ask = "您当前所属机构为华东联拍中心，认证后将转到联拍示范机构，是否继续？";
        assertTrue(idleUntil(() -> dialogWith(ask) != null));
        // Cancelling the prompt stops the submit, so no success alert appears.
        dialogWith(ask).findViewById(R.id.cancel).performClick();
        assertNull(dialogWith("提交成功"));

        // The same filled form is sent again, and this time the prompt is accepted.
        form.findViewById(R.id.btnNext).performClick();
        assertTrue(idleUntil(() -> dialogWith(ask) != null));
        dialogWith(ask).findViewById(R.id.submit).performClick();
        afterSubmit(form);
        // the application the stand-in now holds fills the form when it is reopened for this dealer
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CWCertificationApplicationActivity.class).putExtra("dealerID", 10003);
        View again = applicationForm(Robolectric.buildActivity(CWCertificationApplicationActivity.class, edit).setup().get());
        // The name is only filled once the server's data has loaded, so the check waits for it.
        assertTrue(idleUntil(() -> "王强二".equals(((EditText) again.findViewById(R.id.etName)).getText().toString())));
    }

    @Test
    public void aBidNeedingADepositLeadsEachDealerToItsNextStep() {
        login("13800000001");
        CWAuctionVehicleDetailActivity detail = bidOnCar1003();
        // This dealer needs no prompt: the bid dialog opens directly as the "dialog" fragment.
        assertTrue(idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("dialog") instanceof CWAVDetailCustomFragment));

        login("13800000002");
        // An uncertified dealer is prompted to certify, and accepting opens the application form.
        assertEquals(CWCertificationApplicationActivity.class.getName(), confirmPrompt(bidOnCar1003(), "认证后才能参与竞价").getComponent().getClassName());

        login("13800000003");
        // A dealer under review with too little deposit is sent to recharge; the extras carry
        // payType 3 and the car being bid on.
        Intent recharge = confirmPrompt(bidOnCar1003(), "您的保证金不足");
        assertEquals(CWCashDepositActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(3, recharge.getIntExtra("payType", 0));
        assertEquals(1003, recharge.getIntExtra("auctionItemID", 0));
    }

    // ------------------------------------------------------------------ helpers

    /** Registers a dealer no other test knows (after the SMS code), the way the register screen hands the new account to the login. */
    private static void registerNewDealer() {
        Application app = RuntimeEnvironment.getApplication();
        CWCodeRequst account = new CWCodeRequst();
        // For a non-negative nanoTime the remainder plus 10^7 has eight digits: 5000000123 gives
        // 50000123, then 60000123, so the mobile is "13760000123".
        account.setMobile("137" + (10000000 + System.nanoTime() % 90000000));
        CWSmsCodeRequest sms = new CWSmsCodeRequest();
        sms.setMobile(account.getMobile());
        CWParamsRequest<CWSmsCodeRequest> toPhone = new CWParamsRequest<>();
        toPhone.setParam(sms);
        final boolean[] sent = {false};
        // No SMS type is set on this request, and failures are ignored, so a refused send leaves
        // sent false and the assertion fails.
        ServiceUtils.getService(app, CWUserInfoService.class).postUserSmsCode(toPhone, new BussinessCallBack<Integer>() {
            @Override
            public void onSuccess(ResponseInfo<Integer> info) {
                sent[0] = true;
            }

            @Override
            public void onBussinessException(int code, String msg) {
            }
        });
        assertTrue(idleUntil(() -> sent[0]));
        account.setPassword("123456");
        account.setCode("123456");
        // Institution 1 is fixed here rather than taken from UserUtils.
        account.setInstitutionID(1);
        CWParamsRequest<CWCodeRequst> request = new CWParamsRequest<>();
        request.setParam(account);
        final boolean[] saved = {false};
        ServiceUtils.getService(app, CWUserInfoService.class).postUserDealerRegisterSmsCode(request, new BussinessCallBack<CWAccount>() {
            @Override
            public void onSuccess(ResponseInfo<CWAccount> info) {
                // Storing the account in the success callback makes the new dealer current before
                // the form screen is built.
                UserUtils.saveUser(app, info.result);
                UserUtils.getCurrUser(app, true);
                saved[0] = true;
            }

            @Override
            public void onBussinessException(int code, String msg) {
            }
        });
        assertTrue(idleUntil(() -> saved[0]));
    }

    private static View applicationForm(CWCertificationApplicationActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first personal form found; without one the test fails with an
            // AssertionError.
            if (f instanceof CWUserApplicationFragment) return f.getView();
        }
        throw new AssertionError("no personal application form");
    }

    /**
     * Sets the name with a fixed address and ID number; the city is left to the caller or to what
     * the form already holds.
     */
    private static void fill(View form, String name) {
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        ((EditText) form.findViewById(R.id.etCorrespondenceAddress)).setText("示范路1号");
        ((EditText) form.findViewById(R.id.etIDNumbber)).setText("330100900101123");
    }

    /** Confirms the "提交成功" alert and builds the audit screen it opens in place of the form. */
    private static Activity afterSubmit(View form) {
        assertTrue(idleUntil(() -> dialogWith("提交成功") != null));
        dialogWith("提交成功").findViewById(R.id.submit).performClick();
        // The form's context is its host activity, which the success alert is expected to finish.
        Activity host = (Activity) form.getContext();
        assertTrue(host.isFinishing());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CWCertificationAuditActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CWCertificationAuditActivity.class, next).setup().get();
    }

    /** Car 1003 (running session 201) needs a deposit check before a bid: taps 出价 once its detail has loaded. */
    private static CWAuctionVehicleDetailActivity bidOnCar1003() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CWAuctionVehicleDetailActivity.class)
                .putExtra("auctionItemID", 1003).putExtra("auctionSessionID", 201);
        CWAuctionVehicleDetailActivity detail = Robolectric.buildActivity(CWAuctionVehicleDetailActivity.class, intent).setup().get();
        // The bid button is tapped only after the car's detail has loaded, so the tap is judged on
        // the loaded data.
        assertTrue(idleUntil(() -> texts(detail).contains("本田 雅阁")));
        detail.findViewById(R.id.tvBottomThird).performClick();
        return detail;
    }

    private static Intent confirmPrompt(CWAuctionVehicleDetailActivity detail, String message) {
        assertTrue(idleUntil(() -> dialogWith(message) != null));
        // Fails if the bid dialog opened instead of the prompt, and prints the fragment found in
        // the failure message.
        assertFalse(String.valueOf(detail.getSupportFragmentManager().findFragmentByTag("dialog")), detail.getSupportFragmentManager().findFragmentByTag("dialog") instanceof CWAVDetailCustomFragment);
        dialogWith(message).findViewById(R.id.submit).performClick();
        // Accepting the prompt starts the next screen, and the intent for it is returned for the
        // caller to check.
        return shadowOf(detail).getNextStartedActivity();
    }
}
