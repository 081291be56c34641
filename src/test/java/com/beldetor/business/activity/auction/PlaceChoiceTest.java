/*
 * Robolectric tests that open each place-choosing screen, pick items through its real views and
 * check what it hands back: a result code with a "plateAddressList" or "selectedCities" extra,
 * cities saved for the user, or a province saved in shared preferences. The static tap helper
 * finds a shown TextView by its exact text and clicks the nearest ancestor that listens, the way a
 * finger would. codes reads city codes out of a result intent in order, and city builds the
 * preselected cities some screens are opened with. Each test first waits with idleUntil for the
 * screen's data to arrive, because the lists load asynchronously and tapping earlier finds
 * nothing.
 */
package com.beldetor.business.activity.auction;

import static com.beldetor.business.activity.user.DepositTest.login;
import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonFilterSelectCityActivity;
import com.beldetor.business.activity.help.CWCitySelectHelpActivity;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.entity.common.CWCarPlateAddress;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.library.util.CWSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choosing plates, provinces and cities: what each screen hands back to its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PlaceChoiceTest {

    /** Taps the text as the user does: the click goes to the nearest view that listens for it. */
    public static void tap(Activity activity, String text) {
        // Runs pending main-looper work first, so layout and posted updates are done before the
        // tree is searched; otherwise freshly loaded text may not be there yet.
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // Matches only views that are shown and whose whole text equals the given text, so
        // "苏州市(2)" needs its count too. The search is depth-first in child order, so with
        // duplicates the earliest view in the tree wins. Buttons match as well, since they are
        // TextViews.
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Keeps the list's order, so assertions on the result check the order as well as the codes. A
     * result without the extra fails the test with an exception rather than giving an empty list.
     */
    private static List<Integer> codes(Intent result) {
        List<Integer> codes = new ArrayList<>();
        for (Object city : (List<?>) result.getSerializableExtra("selectedCities")) codes.add(((CWCityALLByAuctionPlace) city).getCode());
        return codes;
    }

    /**
     * Builds a city to preselect, passed in the "selectedCities" extra the way a caller would.
     */
    private static CWCityALLByAuctionPlace city(int code, String name) {
        CWCityALLByAuctionPlace city = new CWCityALLByAuctionPlace(code, name, "");
        city.setCode(code);
        return city;
    }
    @Test
    public void plateAddressChoiceReturnsTheChosenPlates() {
        CWCarPlateAddressChoiceActivity plates = Robolectric.buildActivity(CWCarPlateAddressChoiceActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(plates).contains("苏")));
        // Confirming with nothing picked must show a toast and leave the screen open.
        tap(plates, "确定");
        assertNotNull(ShadowToast.getTextOfLatestToast()); // nothing chosen: it stays
        assertFalse(plates.isFinishing());

        tap(plates, "苏");
        assertTrue(idleUntil(() -> texts(plates).contains("苏E")));
        tap(plates, "苏A");
        tap(plates, "苏E");
        tap(plates, "全部"); // the whole province replaces the single cities
        tap(plates, "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(plates).getResultCode());
        // Picking 苏A and 苏E and then 全部 collapses to one province entry, id 10, whose only child
        // is the "全部" entry.
        List<?> chosen = (List<?>) shadowOf(plates).getResultIntent().getSerializableExtra("plateAddressList");
        assertEquals(1, chosen.size());
        CWCarPlateAddress province = (CWCarPlateAddress) chosen.get(0);
        assertEquals(10, (int) province.getProvinceID());
        assertEquals(1, province.getAddressChild().size());
        assertEquals("全部", province.getAddressChild().get(0).getCityName());
    }

    @Test
    public void provinceCityChoiceReturnsTheChosenCities() {
        CWProvinceCityActivity choice = Robolectric.buildActivity(CWProvinceCityActivity.class).setup().get();
        // The label carries a count in parentheses, so tap has to be given the full text.
        assertTrue(idleUntil(() -> texts(choice).contains("苏州市(2)")));
        tap(choice, "苏州市(2)");
        tap(choice, "全部(5)"); // all of 上海: the listed cars of its two sessions
        choice.findViewById(R.id.tvOk).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        // 73 is 上海市 (the session list behind 全部(5)) and 85 the 苏州市 picked first, in that order.
        assertEquals(Arrays.asList(73, 85), codes(shadowOf(choice).getResultIntent()));
    }

    @Test
    public void theCommonCityFilterReturnsTheChosenCitiesOrNoneForTheWholeCountry() {
        // A one-city list in an ArrayList, which is Serializable as the intent extra needs; it
        // stands for a choice the caller made before.
        List<CWCityALLByAuctionPlace> before = new ArrayList<>(Arrays.asList(city(80, "南京市")));
        CWCommonFilterSelectCityActivity filter = Robolectric.buildActivity(CWCommonFilterSelectCityActivity.class,
                new Intent().putExtra("selectedCities", (java.io.Serializable) before)).setup().get();
        GridView grid = filter.findViewById(R.id.gridView);
        // More than 4 items means the cities have loaded, not just the fixed entries the grid
        // starts with.
        assertTrue(idleUntil(() -> grid.getAdapter().getCount() > 4));
        int suzhou = -1;
        // The item is found by its code rather than its label, so a change in label wording does
        // not move the tap.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof CWCityALLByAuctionPlace && ((CWCityALLByAuctionPlace) item).getCode() == 85) suzhou = i;
        }
        // Clicks by position with no view, so the grid's listener must work from the position
        // alone.
        grid.performItemClick(null, suzhou, 0);
        filter.findViewById(R.id.tvOk).performClick();
        // The preselected 80 stays first and the tapped 85 is added after it.
        assertEquals(Arrays.asList(80, 85), codes(shadowOf(filter).getResultIntent()));

        // A second screen opened with no extras, so nothing is preselected.
        filter = Robolectric.buildActivity(CWCommonFilterSelectCityActivity.class).setup().get();
        GridView all = filter.findViewById(R.id.gridView);
        assertTrue(idleUntil(() -> all.getAdapter().getCount() > 4));
        filter.findViewById(R.id.tvOk).performClick(); // "全国" as it starts
        // An empty list is how the filter says the whole country.
        assertEquals(0, codes(shadowOf(filter).getResultIntent()).size());
    }

    @Test
    public void citySelectHelpReturnsOrSavesTheChosenCities() {
        List<CWCityALLByAuctionPlace> before = new ArrayList<>(Arrays.asList(city(73, "上海市")));
        // With "isPrivste" true the screen hands the choice back in its result instead of saving
        // it for the user.
        CWCitySelectHelpActivity own = Robolectric.buildActivity(CWCitySelectHelpActivity.class,
                new Intent().putExtra("isPrivste", true).putExtra("selectedCities", (java.io.Serializable) before)).setup().get();
        assertTrue(idleUntil(() -> texts(own).contains("杭州市")));
        tap(own, "杭州市");
        own.findViewById(R.id.tvOk1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(own).getResultCode());
        // The preselected 73 is kept and 95 (杭州市) follows it.
        assertEquals(Arrays.asList(73, 95), codes(shadowOf(own).getResultIntent()));

        // as the bid announcements open it: the choice becomes the user's cities
        CWCitySelectHelpActivity user = Robolectric.buildActivity(CWCitySelectHelpActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(user).contains("江苏")));
        tap(user, "江苏");
        // tvProvinceAll selects every city of the province shown, here 江苏; with no extras the
        // choice is saved, and UserHelper.getCitiesID reads back 80, 85, 82 in that order.
        user.findViewById(R.id.tvProvinceAll).performClick();
        user.findViewById(R.id.tvOk1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(user).getResultCode());
        assertEquals(Arrays.asList(80, 85, 82), UserHelper.getCitiesID(user));
    }

    @Test
    public void auctionProvinceSwitchSavesTheChosenProvince() {
        // The switch works on a logged-in dealer's account, so a login comes first.
        login("13800000002");

        CWAuctionProvinceActivity provinces = Robolectric.buildActivity(CWAuctionProvinceActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(provinces).contains("浙江")));
        tap(provinces, "浙江");
        provinces.findViewById(R.id.tvOk).performClick(); // 切换
        // The screen finishes only after its switch request returns, so the test waits rather than
        // checking at once.
        assertTrue(idleUntil(provinces::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(provinces).getResultCode());
        // The saved "Province_Change" value is only checked to contain the name, not for its whole
        // format.
        assertTrue(CWSharedPreferencesUtils.getValue(provinces, "Province_Change").contains("浙江"));
    }
}
