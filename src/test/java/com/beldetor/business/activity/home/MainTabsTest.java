package com.beldetor.business.activity.home;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.user.CWDealerLoginRequest;
import com.beldetor.business.fragment.home.CWAuctionSessionManagerFragment;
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
import org.robolectric.android.controller.ActivityController;

/** The main screen's three tabs, chosen by the caller's "currentId" and by a tap. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void theCarTabShowsTheAuctionHallAndTheTabsSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        CWDealerLoginRequest request = new CWDealerLoginRequest();
        request.setMobile("13800000001");
        request.setPassword("123456");
        request.setLoginInstitutionID(UserUtils.getGroupID(app));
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
        UserUtils.saveUser(app, account[0]);
        UserUtils.getCurrUser(app, true);

        ActivityController<CWMainActivity> controller = Robolectric.buildActivity(CWMainActivity.class,
                new Intent(app, CWMainActivity.class).putExtra("currentId", 1)).setup();
        CWMainActivity main = controller.get();
        assertTrue(idleUntil(() -> texts(main).contains("上海周二精品专场")));
        int orange = app.getResources().getColor(R.color.font_color_orange);
        assertEquals(orange, ((TextView) main.findViewById(R.id.tvTabCar)).getCurrentTextColor());
        Fragment hall = main.getSupportFragmentManager().findFragmentById(R.id.flMainContent);
        assertTrue(hall instanceof CWAuctionSessionManagerFragment);

        main.findViewById(R.id.tvTabHome).performClick();
        idleUntil(() -> hall.isHidden());
        assertTrue(hall.isHidden());
        assertEquals(orange, ((TextView) main.findViewById(R.id.tvTabHome)).getCurrentTextColor());
        assertFalse(texts(main).contains("上海周二精品专场"));

        controller.newIntent(new Intent(app, CWMainActivity.class).putExtra("currentId", 2));
        assertEquals(orange, ((TextView) main.findViewById(R.id.tvTabCustom)).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.c_797979), ((TextView) main.findViewById(R.id.tvTabHome)).getCurrentTextColor());

        main.findViewById(R.id.tvTabCar).performClick();
        idleUntil(() -> !hall.isHidden());
        assertTrue(texts(main).contains("上海周二精品专场"));
    }
}
