/*
 * Logs a dealer in by calling the user service directly, bypassing the login screen, and stores
 * the returned account as the current user. It then opens the feedback screen for a car. It checks
 * three things: empty content is refused, the character counter updates, and the success dialog
 * closes the screen only once it is confirmed.
 */
package com.beldetor.business.activity.user;

import static com.beldetor.business.AppTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback on a car, opened from its detail page (type 2, the car's id). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackOnACarIsSentAndTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        CWDealerLoginRequest request = new CWDealerLoginRequest();
        request.setMobile("13800000001");
        request.setPassword("123456");
        request.setLoginInstitutionID(UserUtils.getGroupID(app));
        // A one-element array lets the anonymous callback hand the account back to the test.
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
        // The account is stored before the screen is built, so the screen finds a logged-in
        // dealer.
        UserUtils.saveUser(app, account[0]);
        UserUtils.getCurrUser(app, true);

        CWFeedbackActivity screen = Robolectric.buildActivity(CWFeedbackActivity.class,
                new Intent(app, CWFeedbackActivity.class).putExtra("type", 2).putExtra("objId", 1001)).setup().get();
        screen.findViewById(R.id.tvTitleRight).performClick();
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.etFeedback)).setText("车况描述与照片不符");
        // The typed text has 9 characters and 491 remain, so the counter counts down from 500.
        assertEquals("还可以输入491字", ((TextView) screen.findViewById(R.id.tvTextNumber)).getText().toString());
        screen.findViewById(R.id.tvTitleRight).performClick();
        // The success dialog appears only after the server replies; it is the latest one whose
        // content reads exactly as expected.
        assertTrue(idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tvContent) != null
                    && "反馈成功".equals(((TextView) d.findViewById(R.id.tvContent)).getText().toString());
        }));
        // The screen stays open while the dialog shows, and its confirm button is what finishes
        // it.
        assertFalse(screen.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(screen.isFinishing());
    }
}
