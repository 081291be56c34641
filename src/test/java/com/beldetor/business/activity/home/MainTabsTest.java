/*
 * Drives CWMainActivity's three tabs under Robolectric. A tab counts as selected when its label is
 * drawn in font_color_orange. The "currentId" extra picks the tab, both at creation and through
 * newIntent: 1 is the auction hall and 2 is the custom-subscription tab. With no extra, the main
 * screen shows the home tab. The custom-tab test walks the add flow through the city picker, the
 * brand picker, the inline price filter and a name dialog. The helpers nameDialog, confirm and
 * cityPosition wait for that dialog, fill it, and find a city in the picker grid.
 */
package com.beldetor.business.activity.home;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static com.beldetor.business.activity.auction.PlaceChoiceTest.tap;
import static com.beldetor.business.activity.user.DepositTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleActivity;
import com.beldetor.business.activity.common.CWCommonFilterSelectCityActivity;
import com.beldetor.business.activity.common.CWCommonWebActivity;
import com.beldetor.business.activity.common.carselect.CWHotBrandChoiceActivity;
import com.beldetor.business.activity.help.CWCitySelectHelpActivity;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.fragment.home.CWAuctionSessionManagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's three tabs, chosen by the caller's "currentId" and by a tap. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void theCarTabShowsTheAuctionHallAndTheTabsSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        login("13800000001");

        // currentId 1 puts CWAuctionSessionManagerFragment into flMainContent, and the test waits
        // for one of its sessions to appear.
        ActivityController<CWMainActivity> controller = Robolectric.buildActivity(CWMainActivity.class,
                new Intent(app, CWMainActivity.class).putExtra("currentId", 1)).setup();
        CWMainActivity main = controller.get();
        assertTrue(idleUntil(() -> texts(main).contains("上海周二精品专场")));
        int orange = app.getResources().getColor(R.color.font_color_orange);
        assertEquals(orange, ((TextView) main.findViewById(R.id.tvTabCar)).getCurrentTextColor());
        // The fragment reference is kept because switching tabs hides it rather than removing it.
        // The isHidden checks and the return to this tab rely on that.
        Fragment hall = main.getSupportFragmentManager().findFragmentById(R.id.flMainContent);
        assertTrue(hall instanceof CWAuctionSessionManagerFragment);

        main.findViewById(R.id.tvTabHome).performClick();
        // The wait's result is ignored; the assertion on the next line is what reports a failure.
        idleUntil(() -> hall.isHidden());
        assertTrue(hall.isHidden());
        assertEquals(orange, ((TextView) main.findViewById(R.id.tvTabHome)).getCurrentTextColor());
        assertFalse(texts(main).contains("南京周三综合场"));

        // newIntent delivers currentId 2 to the already running activity. The tab switches without
        // a restart, and home falls back to the unselected colour c_797979.
        controller.newIntent(new Intent(app, CWMainActivity.class).putExtra("currentId", 2));
        assertEquals(orange, ((TextView) main.findViewById(R.id.tvTabCustom)).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.c_797979), ((TextView) main.findViewById(R.id.tvTabHome)).getCurrentTextColor());

        main.findViewById(R.id.tvTabCar).performClick();
        idleUntil(() -> !hall.isHidden());
        assertTrue(texts(main).contains("上海周二精品专场"));
    }

    @Test
    public void theHomeTabShowsTheInstitutionsHomeAndAHotBrandOpensItsCars() {
        // No login and no extra here; the screen opens on the home tab.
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
        // The car list is built from the started intent and should show only cars of the tapped
        // brand.
        CWAuctionVehicleActivity cars = Robolectric.buildActivity(CWAuctionVehicleActivity.class, next).setup().get();
        assertTrue(idleUntil(() -> texts(cars).contains("丰田 卡罗拉")));
        assertFalse(texts(cars).contains("本田"));

        ((ViewGroup) main.findViewById(R.id.llHotPrice)).getChildAt(2).performClick(); // 10万以上
        CWAuctionVehicleActivity dear = Robolectric.buildActivity(CWAuctionVehicleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> texts(dear).contains("宝马 3系")));
        assertFalse(texts(dear).contains("丰田 卡罗拉"));

        // the user's cities change (竞价公告's city button): 首页 reloads with that city's figures
        CWCitySelectHelpActivity cities = Robolectric.buildActivity(CWCitySelectHelpActivity.class).setup().get();
        tap(cities, "南京市");
        cities.findViewById(R.id.tvOk1).performClick();
        assertTrue(idleUntil(() -> texts(main).contains("拍卖会：1场") && texts(main).contains("成交记录：1条")));
    }

    @Test
    public void theCustomTabAddsASubscriptionOfTwoConditionsShowsItsCarsRenamesAndDisablesIt() {
        login("13800000001");
        // currentId 2 opens the custom tab. Each subscription shows its name followed by its car
        // count in full-width brackets.
        CWMainActivity main = Robolectric.buildActivity(CWMainActivity.class, new Intent().putExtra("currentId", 2)).setup().get();
        assertTrue(idleUntil(() -> texts(main).contains("10万内日系轿车（2）") && texts(main).contains("丰田 卡罗拉")));
        assertTrue(texts(main), texts(main).contains("0-10万 | 日系"));

        main.findViewById(R.id.tvAdd).performClick();
        main.findViewById(R.id.tvCity).performClick();
        // peek leaves the request queued, and its intent is reused in receiveResult below so that
        // Robolectric can match the result to this request.
        Intent city = shadowOf(main).peekNextStartedActivityForResult().intent;
        CWCommonFilterSelectCityActivity pick = Robolectric.buildActivity(CWCommonFilterSelectCityActivity.class, city).setup().get();
        GridView grid = pick.findViewById(R.id.gridView);
        assertTrue(idleUntil(() -> cityPosition(grid, "南京市") >= 0));
        pick.findViewById(R.id.tvTag).performClick(); // "全国" off
        // The grid item is clicked by the adapter position cityPosition found; no item view is
        // needed.
        grid.performItemClick(null, cityPosition(grid, "南京市"), 0);
        pick.findViewById(R.id.tvOk).performClick();
        // The picker's result intent is handed back to the main screen as the city request's
        // RESULT_OK.
        shadowOf(main).receiveResult(city, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        main.findViewById(R.id.tvBrand).performClick();
        CWHotBrandChoiceActivity brands = Robolectric.buildActivity(CWHotBrandChoiceActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.GONE, brands.findViewById(R.id.rvSeries).getVisibility()); // 订制 picks brands alone

        // The price filter opens inline in flFilter. Its list loads first, so the test waits until
        // row 1 is bound.
        main.findViewById(R.id.tvPrice).performClick();
        ViewGroup filter = main.findViewById(R.id.flFilter);
        assertTrue(idleUntil(() -> filter.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) filter.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1) != null));
        RecyclerView prices = filter.findViewById(R.id.recyclerView);
        prices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlRoot).performClick(); // 10万以下
        filter.findViewById(R.id.tvOk).performClick();
        // The draft's summary line joins the city, the price band and the condition kind with " |
        // ".
        assertTrue(idleUntil(() -> texts(main).contains("南京市 | 0-10万 | 城市")));

        main.findViewById(R.id.tvNext).performClick();
        // With null, any dialog holding etName counts, because no earlier name dialog exists yet.
        Dialog created = confirm(nameDialog(null), "南京10万内");
        // The new subscription is listed first with count 1, and the car list switches to its
        // cars, so the Toyota from the old one disappears.
        assertTrue(idleUntil(() -> texts(main).contains("南京10万内（1） | 10万内日系轿车（2）") && !texts(main).contains("丰田 卡罗拉")));
        assertTrue(idleUntil(() -> texts(main).contains("别克 英朗")));
        assertFalse(texts(main).contains("宝马 3系"));

        main.findViewById(R.id.tvRename).performClick();
        // getLatestDialog would still return the first name dialog, so the helper waits for a
        // different instance.
        Dialog rename = nameDialog(created);
        assertEquals("南京10万内", ((EditText) rename.findViewById(R.id.etName)).getText().toString());
        confirm(rename, "南京代步车");
        assertTrue(idleUntil(() -> texts(main).contains("南京代步车（1）")));

        // Disabling removes the renamed subscription, and the original one stays with its 2 cars.
        main.findViewById(R.id.tvDisable).performClick();
        assertTrue(idleUntil(() -> !texts(main).contains("南京代步车") && texts(main).contains("10万内日系轿车（2）")));
    }

    @Test
    public void aSubscriptionWithAnEmptyNameIsRefusedByTheNameDialog() {
        login("13800000001");
        CWMainActivity main = Robolectric.buildActivity(CWMainActivity.class, new Intent().putExtra("currentId", 2)).setup().get();
        assertTrue(idleUntil(() -> texts(main).contains("10万内日系轿车（2）")));
        main.findViewById(R.id.tvAdd).performClick();
        main.findViewById(R.id.tvNext).performClick();
        // A name made only of spaces is refused the same as an empty one.
        confirm(nameDialog(null), "  ");
        assertEquals("亲，请填写订阅名称！", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the refusal, so the name can be corrected.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(main).contains("下一步")); // still adding: nothing was created
    }

    /** Waits for a name dialog (CWPrivateCustomFragment) shown after the given one. */
    private static Dialog nameDialog(Dialog previous) {
        // The comparison is by identity. The etName check skips other dialogs, such as a progress
        // dialog, that may be shown in between.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().findViewById(R.id.etName) != null));
        return ShadowDialog.getLatestDialog();
    }

    /** Types the name and confirms it. */
    private static Dialog confirm(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        // The dialog is returned so the caller can pass it as the previous dialog to the next
        // nameDialog.
        dialog.findViewById(R.id.tvOk).performClick();
        return dialog;
    }

    /** Adapter position of the city named so in the city filter grid, -1 while it is not loaded. */
    private static int cityPosition(GridView grid, String name) {
        // Scans the adapter's items in order and skips items that are not cities. It returns -1
        // both before the grid loads and when the name is absent.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof CWCityALLByAuctionPlace && name.equals(((CWCityALLByAuctionPlace) item).getName())) return i;
        }
        return -1;
    }
}
