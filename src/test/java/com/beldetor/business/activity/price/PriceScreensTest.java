/*
 * Tests the price version's screens under Robolectric, with two custom shadows registered through
 * @Config so that TabHostActivity uses its layout's TabHost. login fills LoginActivity with a
 * fixed mobile and the given password and taps btnLogin without waiting. loggedIn waits until a
 * successful login has started the next screen. The tests cover a rejected and an accepted login,
 * tab switching with a workbench tool, the enquiry list's mileage filter leading to a bid that
 * OwnerPriceActivity then lists, and logout from More.
 */
package com.beldetor.business.activity.price;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWToolServiceActivity;
import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.activity.home.WorkbenchActivity;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.library.db.UserNameService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabActivity;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** The price version's screens: login, the tab host and workbench, the enquiry list with its filters, a bid, owner price, more. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PriceScreensTest.LayoutTabHost.class, PriceScreensTest.TabChangedOnce.class})
public class PriceScreensTest {

    /**
     * Robolectric's TabActivity shadow hands out a TabHost of its own, without the layout's TabWidget, and its TabHost
     * shadow calls the tab listener again when the listener selects the same tab. Tabs stay recorded, not started.
     */
    @Implements(TabActivity.class)
    public static class LayoutTabHost extends ShadowTabActivity {
        /**
         * The real activity is needed to look up the layout's own tabhost.
         */
        @RealObject
        TabActivity real;

        @Implementation
        @Override
        protected TabHost getTabHost() {
            // The layout's TabHost is returned by android.R.id.tabhost, so tab clicks and
            // getCurrentTabTag act on the host that holds the layout's TabWidget.
            return real.findViewById(android.R.id.tabhost);
        }
    }

    @Implements(TabHost.class)
    public static class TabChangedOnce extends ShadowTabHost {
        @Implementation
        @Override
        protected void setCurrentTab(int index) {
            // For example, selecting tab 0 while tab 0 is current returns at once. Any other index
            // goes through the shadow's normal switch, which calls the listener.
            if (index != getCurrentTab()) super.setCurrentTab(index);
        }
    }

    // Always uses mobile 13800000001. The click is not waited on, so each caller checks the
    // outcome it expects.
    private static LoginActivity login(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserID)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    private static void loggedIn() {
        // The wait consumes the started TabHostActivity intent, so later checks on this login
        // start from an empty queue.
        LoginActivity login = login("123456");
        assertTrue(idleUntil(() -> shadowOf(login).getNextStartedActivity() != null));
    }

    @Test
    public void aDealerLogsInToTheTabsAndAWrongPasswordStays() {
        LoginActivity wrong = login("654321");
        assertFalse(wrong.findViewById(R.id.tvRegister).isShown()); // only for its own packages
        // A wrong password leaves the screen open and starts nothing.
        assertTrue(idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(wrong.isFinishing());
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LoginActivity right = login("123456");
        assertTrue(idleUntil(right::isFinishing));
        assertEquals(TabHostActivity.class.getName(), shadowOf(right).getNextStartedActivity().getComponent().getClassName());
        // The saved current user carries merchant ID 20001 after the accepted login.
        assertEquals(20001, UserNameService.getCurrentUser(right).getPersonMerchantId());
    }

    @Test
    public void theTabsSwitchAndTheWorkbenchToolsOpenTheirPages() {
        loggedIn();
        // The workbench is the default tab, and each tab button switches the current tag to that
        // screen's simple class name.
        TabHostActivity tabs = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        TabHost host = tabs.getTabHost();
        assertEquals(WorkbenchActivity.class.getSimpleName(), host.getCurrentTabTag());
        tabs.findViewById(R.id.layoutTabEnquiry).performClick();
        assertEquals(EnquiryListActivity.class.getSimpleName(), host.getCurrentTabTag());
        tabs.findViewById(R.id.layoutTabMore).performClick();
        assertEquals(MoreActivity.class.getSimpleName(), host.getCurrentTabTag());

        tabs.findViewById(R.id.layoutTabWorkbench).performClick();
        // Tabs are only recorded, so the workbench is built from the current tab spec's content
        // intent.
        ShadowTabHost.ShadowTabSpec tab = Shadow.extract(((ShadowTabHost) Shadow.extract(host)).getCurrentTabSpec());
        Activity workbench = Robolectric.buildActivity(WorkbenchActivity.class, tab.getContentAsIntent()).setup().get();
        GridView tools = workbench.findViewById(R.id.gridViewTools);
        // Item 4 opens CWToolServiceActivity with that tool's tag and the URL from WorkHtmlModel.
        tools.performItemClick(null, 4, 4); // 限迁查询
        Intent tool = shadowOf(workbench).getNextStartedActivity();
        assertEquals(CWToolServiceActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals("限迁查询", tool.getStringExtra("tag"));
        assertEquals(new WorkHtmlModel(workbench).getXianQian(), tool.getStringExtra("url"));
    }

    @Test
    public void enquiriesListOpenOnesFilterByMileageAndABidShowsInOwnerPrice() {
        loggedIn();
        EnquiryListActivity list = Robolectric.buildActivity(EnquiryListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lvEnquiryList);
        assertTrue(idleUntil(() -> rows.getAdapter().getCount() == 5)); // status 0: 3001-3005, not the closed 3006
        assertFalse(texts(list).contains("3006"));

        ViewGroup sortBar = list.findViewById(R.id.layoutSort);
        // The sorters are the sort bar's last child, and item 3 opens the filter popup on the
        // application.
        GridView sorters = (GridView) sortBar.getChildAt(sortBar.getChildCount() - 1);
        sorters.performItemClick(null, 3, 3); // 筛选
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = filter.getContentView();
        ((ListView) panel.findViewById(R.id.lvSelectorHeader)).performItemClick(null, 3, 3); // 里程
        ((ListView) panel.findViewById(R.id.lvSelectorContent)).performItemClick(null, 4, 4); // 6-10万公里
        panel.findViewById(R.id.btnCommit).performClick();
        // Of the five open enquiries, only 3001 and 3004 fall in the chosen mileage band.
        assertTrue(idleUntil(() -> rows.getAdapter().getCount() == 2));
        assertTrue(texts(list), texts(list).contains("询价单号：3001") && texts(list).contains("询价单号：3004"));
        assertTrue(texts(list).contains("别克 轿车 | 8万公里 | 白色 | 杭州市")); // the car of 3004

        // Row 1 is 3004. The detail receives its number as the string extra "numberId".
        rows.performItemClick(null, 1, 1);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("3004", detailIntent.getStringExtra("numberId"));
        EnquiryDetailActivity detail = Robolectric.buildActivity(EnquiryDetailActivity.class, detailIntent).setup().get();
        assertTrue(idleUntil(() -> texts(detail).contains("别克 轿车 | 8万公里 | 白色 | 杭州市")));
        // No bid is shown before this dealer bids. After a successful bid, the detail finishes
        // itself.
        assertFalse(texts(detail).contains("我的出价"));
        ((EditText) detail.findViewById(R.id.etPrice)).setText("151000");
        detail.findViewById(R.id.tvSubmit).performClick();
        assertTrue(idleUntil(() -> "出价成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(detail.isFinishing());

        Activity owner = Robolectric.buildActivity(OwnerPriceActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(owner).contains("询价单号：3004")));
        // The owner-price row puts the bid on the line after the car's summary.
        assertTrue(texts(owner).contains("别克 轿车 | 8万公里 | 白色 | 杭州市\n我的出价：151000元"));
        // The same intent is reopened, and the detail now shows the bid it did not show before.
        Activity again = Robolectric.buildActivity(EnquiryDetailActivity.class, detailIntent).setup().get();
        assertTrue(idleUntil(() -> texts(again).contains("我的出价：151000元")));
    }

    @Test
    public void moreShowsTheDealerAndLogoutReturnsToLogin() {
        loggedIn();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("张伟", ((TextView) more.findViewById(R.id.tvName)).getText().toString());
        // llExit opens an AlertDialog, and its positive button confirms the logout.
        more.findViewById(R.id.llExit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(more::isFinishing));
        assertEquals(LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        // After logout the screen finishes, starts LoginActivity, and no user counts as logged in.
        assertFalse(UserNameService.isLogined(RuntimeEnvironment.getApplication()));
    }
}
