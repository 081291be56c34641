/*
 * Checks the hall's filters end to end against the stub backend. It compares what the lists show
 * with sets computed from stubs/server/seed.json, so expectations follow the seed data rather than
 * fixed name lists. Each test opens the main screen on the hall tab and finds the page fragment
 * inside the main content fragment. It then opens a filter by tapping its label, taps choices
 * inside the flFilter drop-down and confirms with tvOk. Screens the app starts for a result are
 * built by hand from the recorded intent, and their result is fed back with receiveResult. Lists
 * are compared as sets of names; only the sort test looks at row order.
 */
package com.beldetor.business.fragment.home;

import static com.beldetor.business.activity.user.DepositTest.login;
import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionProvinceActivity;
import com.beldetor.business.activity.auction.CWAuctionSessionActivity;
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.activity.auction.CWProvinceSelectActivity;
import com.beldetor.business.activity.common.carselect.CWHotBrandChoiceActivity;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.adapter.common.CWCarCategoryBrandAdapter;
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.entity.auction.CWASGetfilterDateListComplete;
import com.beldetor.business.entity.auction.CWASHallGetPageListComplete;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.entity.common.CWCarBrandChoice;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The hall's filter bars (竞价大厅: city, date, area; 全部车源: sort, city, brand, price, car age, institution) and its car rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HallFilterTest {

    /** The hall (main screen, tab 车源) showing the page of the given class. */
    private static <T extends Fragment> T hallPage(CWMainActivity main, Class<T> page) {
        // The hall itself is a fragment in flMainContent; its pages live in that fragment's child
        // fragment manager.
        Fragment manager = main.getSupportFragmentManager().findFragmentById(R.id.flMainContent);
        List<T> found = new ArrayList<>();
        // Pages are added asynchronously, so the search repeats until one of the requested class
        // appears. found is filled only on the call that succeeds, and its first element is
        // returned.
        assertTrue(idleUntil(() -> {
            for (Fragment f : manager.getChildFragmentManager().getFragments()) if (page.isInstance(f)) found.add(page.cast(f));
            return !found.isEmpty();
        }));
        return found.get(0);
    }

    /**
     * Depth-first; the first match wins. A match is a TextView whose text is exactly text and
     * which is itself VISIBLE. Ancestors' visibility is not checked.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps what shows the text inside root (the view itself or the row around it that takes the tap). */
    private static void tap(View root, String text) {
        // Waits for the text to show, because lists and drop-downs fill only after loading.
        assertTrue("nothing shows " + text, idleUntil(() -> find(root, text) != null));
        View v = find(root, text);
        // Climbs from the label toward the root until a view with its own click listener is found.
        // It stops below the root, and the view it stopped on is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            // Rows of a ListView or GridView take taps through the adapter view's item click
            // rather than a listener of their own. So the tap becomes performItemClick at the
            // row's position.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * The page's rows as its BaseQuickAdapter holds them; empty until the first page arrives.
     */
    private static List<?> rows(Fragment page) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    private static Set<String> cars(Fragment page) {
        // Collected as a set, so row order and duplicate names do not count.
        return rows(page).stream().map(c -> ((CWASCarGetPageListComplete) c).getCarName()).collect(Collectors.toSet());
    }

    private static Set<String> sessions(Fragment page) {
        return rows(page).stream().map(s -> ((CWASHallGetPageListComplete) s).getSessionName()).collect(Collectors.toSet());
    }

    /** The records of a seed collection that the condition keeps, by the name field. */
    private static List<JSONObject> seed(String collection, Predicate<JSONObject> keep) throws Exception {
        // The seed file is read from a path relative to the working directory and parsed anew on
        // each call.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        // Each record of the named array is kept only when keep accepts it.
        return seed.getJSONArray(collection).stream().map(o -> (JSONObject) o).filter(keep).collect(Collectors.toList());
    }

    private static Set<String> names(List<JSONObject> records, String field) {
        return records.stream().map(r -> r.getString(field)).collect(Collectors.toSet());
    }

    private static CWMainActivity hall() {
        // currentId 1 opens the main screen on the hall tab.
        return Robolectric.buildActivity(CWMainActivity.class, new Intent().putExtra("currentId", 1)).setup().get();
    }

    private static CWAuctionVehicleFragment allCars(CWMainActivity main) {
        main.findViewById(R.id.rbTitleRight).performClick(); // 全部车源
        CWAuctionVehicleFragment cars = hallPage(main, CWAuctionVehicleFragment.class);
        // Waits for the first rows, so filters are applied to a loaded list.
        assertTrue(idleUntil(() -> !rows(cars).isEmpty()));
        return cars;
    }

    @Test
    public void twoCitiesAndAPriceRangeChosenInTheHallListOnlyTheMatchingCars() throws Exception {
        CWMainActivity main = hall();
        CWAuctionVehicleFragment cars = allCars(main);

        // Tapping the bar label opens the city drop-down in flFilter. The later filters reuse the
        // same container.
        tap(cars.getView(), "城市");
        View dropDown = cars.getView().findViewById(R.id.flFilter);
        tap(dropDown, "上海市"); // hot cities
        tap(dropDown, "南京市");
        // Both cities are confirmed together: the city filter takes several choices, unlike the
        // sort filter.
        dropDown.findViewById(R.id.tvOk).performClick();
        // Expected: listed cars whose cityID is 73 or 80.
        Set<String> twoCities = names(seed("cars", c -> c.getIntValue("listed") == 1 && Arrays.asList(73, 80).contains(c.getIntValue("cityID"))), "carName");
        assertTrue(idleUntil(() -> cars(cars).equals(twoCities))); // the list a dealer sees before choosing a price

        tap(cars.getView(), "价格");
        tap(dropDown, "10万以下");
        dropDown.findViewById(R.id.tvOk).performClick();

        // 10万以下 is expected to keep cars whose minPrice is at most 100000, with the boundary
        // included.
        Set<String> expected = names(seed("cars", c -> c.getIntValue("listed") == 1
                && Arrays.asList(73, 80).contains(c.getIntValue("cityID")) && c.getDoubleValue("minPrice") <= 100000), "carName");
        assertTrue(cars(cars).toString(), idleUntil(() -> cars(cars).equals(expected)));
        // The seed holds exactly five such cars, so the set comparison cannot pass on an empty
        // result.
        assertEquals(5, expected.size());
        assertTrue(texts(main).contains("上海市 | 南京市 | 10万以下")); // the chosen conditions' tags
    }

    @Test
    public void theBrandFilterConfirmedEmptySaysSoAndAChosenBrandListsOnlyItsCars() throws Exception {
        CWMainActivity main = hall();
        CWAuctionVehicleFragment cars = allCars(main);

        tap(cars.getView(), "品牌");
        // Tapping 品牌 starts the brand picker for a result. Robolectric only records the intent, so
        // the picker is built from it here.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        CWHotBrandChoiceActivity brands = Robolectric.buildActivity(CWHotBrandChoiceActivity.class, asked.intent).setup().get();
        RecyclerView brandList = brands.findViewById(R.id.rvBrand);
        List<CWCarBrandChoice> choices = ((CWCarCategoryBrandAdapter) brandList.getAdapter()).getItems();
        // Brands load asynchronously; 本田 must be among the items before it can be tapped.
        assertTrue(idleUntil(() -> choices.stream().anyMatch(b -> "本田".equals(b.getName()))));
        // Confirming with nothing chosen must show a toast and keep the picker open.
        brands.findViewById(R.id.tvOk).performClick();
        assertEquals("你没有选择任何品牌或车系！", ShadowToast.getTextOfLatestToast());
        assertFalse(brands.isFinishing());

        // RecyclerView lays out only the rows in view, so the 本田 row is scrolled into place before
        // find looks for its label.
        brandList.scrollToPosition(choices.indexOf(choices.stream().filter(b -> "本田".equals(b.getName())).findFirst().get()));
        tap(brandList, "本田");
        brands.findViewById(R.id.tvOk).performClick();
        assertTrue(brands.isFinishing());
        // The picker's result intent is handed to main as the answer to the recorded request.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        // Expected: listed cars whose brandName is 本田.
        Set<String> expected = names(seed("cars", c -> c.getIntValue("listed") == 1 && "本田".equals(c.getString("brandName"))), "carName");
        assertTrue(cars(cars).toString(), idleUntil(() -> cars(cars).equals(expected)));
    }

    @Test
    public void sortingByLowestPriceListsTheCheapestCarFirst() throws Exception {
        CWMainActivity main = hall();
        CWAuctionVehicleFragment cars = allCars(main);
        tap(cars.getView(), "排序");
        View dropDown = cars.getView().findViewById(R.id.flFilter);
        tap(dropDown, "价格最低");
        dropDown.findViewById(R.id.tvOk).performClick();
        // The expected first row is the listed car with the smallest minPrice.
        String cheapest = seed("cars", c -> c.getIntValue("listed") == 1).stream()
                .min(Comparator.comparingDouble(c -> c.getDoubleValue("minPrice"))).get().getString("carName");
        // Only the first row is checked, since that is all the sort test claims.
        assertTrue(idleUntil(() -> cheapest.equals(((CWASCarGetPageListComplete) rows(cars).get(0)).getCarName())));
    }

    @Test
    public void theHallsDateAndAreaFiltersNarrowTheSessionsAndATagsCrossWidensThemAgain() throws Exception {
        CWMainActivity main = hall();
        CWAuctionSessionFragment hall = hallPage(main, CWAuctionSessionFragment.class);
        // Sessions with inHall 1 form the unfiltered hall.
        Set<String> all = names(seed("sessions", s -> s.getIntValue("inHall") == 1), "sessionName");
        assertTrue(idleUntil(() -> sessions(hall).equals(all)));

        tap(hall.getView(), "日期");
        View dropDown = hall.getView().findViewById(R.id.flFilter);
        assertTrue(idleUntil(() -> dropDown.findViewById(R.id.listView) != null
                && ((ListView) dropDown.findViewById(R.id.listView)).getAdapter().getCount() == 3)); // 不限, 今天, 明天
        ListView dates = dropDown.findViewById(R.id.listView);
        // Position 2 of the date list must be 明天; its name is checked before it is tapped.
        CWASGetfilterDateListComplete tomorrow = (CWASGetfilterDateListComplete) dates.getAdapter().getItem(2);
        assertEquals("明天", tomorrow.getSessionDateName());
        dates.performItemClick(null, 2, 0);
        dropDown.findViewById(R.id.tvOk).performClick();
        // Expected: hall sessions whose seed sessionDateName is 明天.
        Set<String> thatDay = names(seed("sessions", s -> s.getIntValue("inHall") == 1 && "明天".equals(s.getString("sessionDateName"))), "sessionName");
        assertTrue(idleUntil(() -> sessions(hall).equals(thatDay)));

        // Confirming a date adds one tag to rvFilterSelected. Its ivDel cross removes the
        // condition, and the list must widen back to all hall sessions.
        RecyclerView tags = hall.getView().findViewById(R.id.rvFilterSelected);
        assertTrue(idleUntil(() -> tags.getChildCount() == 1));
        tags.getChildAt(0).findViewById(R.id.ivDel).performClick();
        assertTrue(idleUntil(() -> sessions(hall).equals(all)));

        tap(hall.getView(), "区域");
        tap(dropDown, "华东联拍中心");
        dropDown.findViewById(R.id.tvOk).performClick();
        // Choosing 华东联拍中心 is expected to keep only the hall sessions with institutionID 2.
        Set<String> ofIt = names(seed("sessions", s -> s.getIntValue("inHall") == 1 && s.getIntValue("institutionID") == 2), "sessionName");
        assertTrue(idleUntil(() -> sessions(hall).equals(ofIt)));
    }

    @Test
    public void theHallsProvinceListOpensAProvincesSessionsAndASwitchedProvinceListsItsSessions() throws Exception {
        // The province path runs with an account logged in through DepositTest.login.
        login("13800000002");
        CWMainActivity main = hall();
        CWAuctionSessionFragment hall = hallPage(main, CWAuctionSessionFragment.class);
        tap(hall.getView(), "省份");
        // The province picker is started for a result and built from the recorded intent.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        CWProvinceSelectActivity provinces = Robolectric.buildActivity(CWProvinceSelectActivity.class, asked.intent).setup().get();
        // Tapping 江苏 starts the session list directly. cityList must hold 80 and 85, compared as
        // sets so that order does not matter.
        tap(provinces.findViewById(R.id.recyclerView), "江苏");
        Intent sessions = shadowOf(provinces).getNextStartedActivity();
        assertEquals(CWAuctionSessionActivity.class.getName(), sessions.getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList(80, 85)), new HashSet<>(sessions.getIntegerArrayListExtra("cityList")));

        provinces.findViewById(R.id.tvTitleRight).performClick(); // 切换
        ShadowActivity.IntentForResult toSwitch = shadowOf(provinces).getNextStartedActivityForResult();
        CWAuctionProvinceActivity change = Robolectric.buildActivity(CWAuctionProvinceActivity.class, toSwitch.intent).setup().get();
        assertTrue(idleUntil(() -> texts(change).contains("浙江")));
        change.findViewById(R.id.tvOk).performClick(); // nothing chosen yet
        // The refusal appears in a dialog; if it is missing, the screen's texts are printed.
        assertTrue(texts(change), find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "亲，请先选择切换的省份！") != null);
        ShadowDialog.getLatestDialog().dismiss();
        tap(change.findViewById(R.id.recyclerView), "浙江");
        // With 浙江 chosen, confirming must finish the switch screen.
        change.findViewById(R.id.tvOk).performClick();
        assertTrue(idleUntil(change::isFinishing));
        // The switch screen's OK reaches the province picker without data, after which the picker
        // must finish itself.
        shadowOf(provinces).receiveResult(toSwitch.intent, Activity.RESULT_OK, null);
        assertTrue(idleUntil(provinces::isFinishing));
        // The province picker's result is passed on to main, whose hall must then list the new
        // province's sessions.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
        // Expected: hall sessions with provinceID 11.
        Set<String> zhejiang = names(seed("sessions", s -> s.getIntValue("inHall") == 1 && s.getIntValue("provinceID") == 11), "sessionName");
        assertTrue(sessions(hall).toString(), idleUntil(() -> sessions(hall).equals(zhejiang)));
    }

    /** CWAuctionSessionActivity as CWProvinceSelectFragment starts it: a province's cities; clearanceStores names the stores (institutions). */
    @Test
    public void aProvincesSessionListAsksForItsCitiesAndStores() throws Exception {
        // The two cities travel as the SelectedCities extra. The list must show their hall
        // sessions and a tag joining the city names.
        ArrayList<CWCityALLByAuctionPlace> jiangsu = new ArrayList<>(Arrays.asList(
                new CWCityALLByAuctionPlace(80, "南京市", ""), new CWCityALLByAuctionPlace(85, "苏州市", "")));
        CWAuctionSessionActivity list = Robolectric.buildActivity(CWAuctionSessionActivity.class,
                new Intent().putExtra("SelectedCities", jiangsu)).setup().get();
        Fragment sessions = list.getSupportFragmentManager().findFragmentById(R.id.llContent);
        Set<String> expected = names(seed("sessions", s -> s.getIntValue("inHall") == 1 && Arrays.asList(80, 85).contains(s.getIntValue("cityID"))), "sessionName");
        assertTrue(idleUntil(() -> sessions(sessions).equals(expected)));
        assertTrue(texts(list).contains("南京市 | 苏州市"));

        // clearanceStores "2" is expected to narrow the same cities to sessions with institutionID
        // 2.
        CWAuctionSessionActivity stores = Robolectric.buildActivity(CWAuctionSessionActivity.class,
                new Intent().putExtra("SelectedCities", jiangsu).putExtra("clearanceStores", "2")).setup().get();
        Fragment ofStores = stores.getSupportFragmentManager().findFragmentById(R.id.llContent);
        SwipeRefreshLayout refresh = ofStores.getView().findViewById(R.id.swipeRefreshLayout);
        // Waits for the load to finish and then compares once. A condition built on equals could
        // pass before loading if the expected set were empty.
        assertTrue(idleUntil(() -> !refresh.isRefreshing()));
        assertEquals(names(seed("sessions", s -> s.getIntValue("inHall") == 1 && s.getIntValue("institutionID") == 2
                && Arrays.asList(80, 85).contains(s.getIntValue("cityID"))), "sessionName"), sessions(ofStores));
    }

    @Test
    public void aCarTappedInTheHallOpensItsDetail() {
        CWMainActivity main = hall();
        CWAuctionVehicleFragment cars = allCars(main);
        CWASCarGetPageListComplete first = (CWASCarGetPageListComplete) rows(cars).stream()
                .filter(c -> ((CWASCarGetPageListComplete) c).getDaBaoPaiType() != 1).findFirst().get(); // a package opens its own page
        // A row is found by its 编号： label followed by its number; tap climbs from the label to the
        // clickable row.
        tap(cars.getView(), "编号：" + first.getNo());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CWAuctionVehicleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen must receive the row's auctionItemID; 0 is returned only when the
        // extra is missing.
        assertEquals(first.getAuctionItemID(), next.getIntExtra("auctionItemID", 0));
    }
}
