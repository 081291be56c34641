package com.beldetor.business.activity.home;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static com.beldetor.business.activity.user.DepositTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleActivity;
import com.beldetor.business.activity.common.CWCommonWebActivity;
import com.beldetor.business.fragment.home.CWAuctionSessionManagerFragment;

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
        login("13800000001");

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
        assertFalse(texts(main).contains("南京周三综合场"));

        controller.newIntent(new Intent(app, CWMainActivity.class).putExtra("currentId", 2));
        assertEquals(orange, ((TextView) main.findViewById(R.id.tvTabCustom)).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.c_797979), ((TextView) main.findViewById(R.id.tvTabHome)).getCurrentTextColor());

        main.findViewById(R.id.tvTabCar).performClick();
        idleUntil(() -> !hall.isHidden());
        assertTrue(texts(main).contains("上海周二精品专场"));
    }

    @Test
    public void theHomeTabShowsTheInstitutionsHomeAndAHotBrandOpensItsCars() {
        CWMainActivity main = Robolectric.buildActivity(CWMainActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(main).contains("成交记录：")));
        String shown = texts(main);
        assertTrue(shown, shown.contains("明日南京综合场共2台车，欢迎参拍") && shown.contains("竞价须知") && shown.contains("5-10万"));
        assertTrue(shown, shown.contains("拍卖会：6场") && shown.contains("成交记录：3条")); // the institution's sessions, the deal records

        ((ViewGroup) main.findViewById(R.id.llShortcut)).getChildAt(1).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CWCommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.example/explain", web.getStringExtra("url"));

        ((ViewGroup) main.findViewById(R.id.llHotBrand)).getChildAt(1).performClick(); // 丰田
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CWAuctionVehicleActivity.class.getName(), next.getComponent().getClassName());
        CWAuctionVehicleActivity cars = Robolectric.buildActivity(CWAuctionVehicleActivity.class, next).setup().get();
        assertTrue(idleUntil(() -> texts(cars).contains("丰田 卡罗拉")));
        assertFalse(texts(cars).contains("本田"));
    }
}
