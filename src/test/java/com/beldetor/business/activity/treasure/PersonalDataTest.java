/*
 * Logs in by calling the user-info service directly and stores the returned account as the current
 * user. It then opens CWPersonalDataActivity, which loads the dealer's name, ID number, region and
 * gender from the server. The test sets a fresh address and an invalid phone number, which the
 * save button refuses while the screen stays open. It then saves a valid number, which finishes
 * the screen with a success toast. A second screen reloads both edited fields and the unchanged
 * gender from the server.
 */
package com.beldetor.business.activity.treasure;

import static com.beldetor.business.AppTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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
import org.robolectric.shadows.ShadowToast;

/** The dealer's personal data: shown from the server, edited, checked and saved. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

    private static String text(CWPersonalDataActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theDealerEditsHisAddressAndSeesItAgain() {
        Application app = RuntimeEnvironment.getApplication();
        CWDealerLoginRequest request = new CWDealerLoginRequest();
        request.setMobile("13800000001");
        request.setPassword("123456");
        request.setLoginInstitutionID(UserUtils.getGroupID(app));
        CWAccount[] account = {null};
        // Logging in through the service rather than the login screen gives this test the account
        // object to store itself.
        ServiceUtils.getService(app, CWUserInfoService.class).userLogin(request, new BussinessCallBack<CWAccount>() {
            @Override
            public void onBussinessException(int code, String msg) {
            }

            @Override
            public void onSuccess(ResponseInfo<CWAccount> info) {
                // The result is written into the array because an anonymous class cannot assign
                // the enclosing local variable.
                account[0] = info.result;
            }
        });
        assertTrue(idleUntil(() -> account[0] != null));
        // The personal data screen reads the stored user, so the account must be saved before the
        // screen is built.
        UserUtils.saveUser(app, account[0]);
        UserUtils.getCurrUser(app, true);

        CWPersonalDataActivity screen = Robolectric.buildActivity(CWPersonalDataActivity.class).setup().get();
        // The fields fill asynchronously from the server, so the test waits for the name before
        // reading the others.
        assertTrue(idleUntil(() -> text(screen, R.id.tvUserName).equals("张伟")));
        assertEquals("310100199001011234", text(screen, R.id.tvCard));
        assertEquals("上海市 浦东新区", text(screen, R.id.tvRegion));
        assertEquals("女", text(screen, R.id.tvGender));

        // The number is System.nanoTime() modulo 1000, so 0 to 999, which makes the reloaded
        // address come from this save rather than an earlier run's.
        String address = "上海市测试路" + System.nanoTime() % 1000 + "号";
        ((EditText) screen.findViewById(R.id.etAddress)).setText(address);
        ((EditText) screen.findViewById(R.id.etTel)).setText("12345");
        screen.findViewById(R.id.tvTitleRight).performClick();
        // "12345" is refused by the phone format check before anything is sent, so the screen
        // stays open.
        assertEquals("联系电话格式不对", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.etTel)).setText("021-12345678");
        screen.findViewById(R.id.tvTitleRight).performClick();
        // A valid phone number lets the save go through, and the screen finishes once the server
        // answers.
        assertTrue(idleUntil(screen::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        CWPersonalDataActivity again = Robolectric.buildActivity(CWPersonalDataActivity.class).setup().get();
        // The new screen reloads from the server, so the address it shows proves the save was
        // stored.
        assertTrue(idleUntil(() -> text(again, R.id.etAddress).equals(address)));
        assertEquals("021-12345678", text(again, R.id.etTel));
        assertEquals("女", text(again, R.id.tvGender));
    }
}
