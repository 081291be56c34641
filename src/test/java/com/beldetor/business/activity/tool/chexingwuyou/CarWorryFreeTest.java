/*
 * Exercises the VIN identification and query records screens against the test backend.
 * Identification first rejects a 16-character VIN, then accepts a 17-character VIN typed with
 * spaces. That starts CWCarConfigurationActivity with a new model id, whose page loads the
 * standard-configuration address for that id. A fresh records page then lists the query. The
 * second test opens the last record and expects the id of the record already held there. The page
 * helper reads a ViewPager page through its FragmentPagerAdapter without switching tabs.
 */
package com.beldetor.business.activity.tool.chexingwuyou;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.activity.user.DepositTest.lastUrl;
import static com.beldetor.business.activity.user.DepositTest.login;
import static com.beldetor.business.activity.user.DepositTest.textsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.beldetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 车型无忧 of dealer 13800000001 at the backend stand-in: identifying a VIN opens its standard configuration and
 * adds the query to the records; a record opens its configuration again.
 */
@RunWith(RobolectricTestRunner.class)
public class CarWorryFreeTest {

    @Test
    public void identifyingAVinOpensItsConfigurationAndIsRecorded() {
        login("13800000001");
        CWCarWorryFreeActivity free = Robolectric.buildActivity(CWCarWorryFreeActivity.class).setup().get();
        View identify = page(free, 0);
        ((EditText) identify.findViewById(R.id.etVin)).setText("LFV2A21K00000700"); // 16 characters
        identify.findViewById(R.id.tvParsing).performClick();
        // The rule the toast states is 17 letters or digits, excluding I, O and Q. The input above
        // has 16 characters, so it is refused before any lookup starts.
        assertTrue(idleUntil(() -> "VIN码格式不正确，应为17位字母或数字（不含I、O、Q）".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) identify.findViewById(R.id.etVin)).setText(" LFV2A21K 000007002 ");
        // This entry has spaces around it and inside it. It is still accepted, and the records
        // later list it without spaces, so the screen strips whitespace before checking the
        // length.
        identify.findViewById(R.id.tvParsing).performClick();
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity
        // below still returns it.
        assertTrue(idleUntil(() -> shadowOf(free).peekNextStartedActivity() != null));
        Intent config = shadowOf(free).getNextStartedActivity();
        assertEquals(CWCarConfigurationActivity.class.getName(), config.getComponent().getClassName());
        String id = config.getStringExtra("carModelNowWorryId");
        // The id must differ from 9001, the id of the record already held, so the configuration
        // comes from this identification.
        assertNotEquals("9001", id);
        Activity page = Robolectric.buildActivity(CWCarConfigurationActivity.class, config).setup().get();
        // String.valueOf turns a null address into "null" while the page has not loaded yet. The
        // trailing "&" stops a longer id that merely starts with this one from matching.
        assertTrue(idleUntil(() -> String.valueOf(lastUrl(page)).contains("CarStandardConfigure.html?carModelNowWorryId=" + id + "&")));

        free.findViewById(R.id.rbRecord).performClick();
        // A new CWCarWorryFreeActivity is built so that its records page loads after the query
        // above has been stored.
        View records = page(Robolectric.buildActivity(CWCarWorryFreeActivity.class).setup().get(), 1);
        assertTrue(idleUntil(() -> textsOf(records).contains("LFV2A21K000007002")));
        assertTrue(textsOf(records).contains("日产 轩逸 2016款 1.6XV CVT尊享版")); // the model the VIN table gives
    }

    @Test
    public void aRecordOpensItsConfiguration() {
        login("13800000001");
        CWCarWorryFreeActivity free = Robolectric.buildActivity(CWCarWorryFreeActivity.class).setup().get();
        free.findViewById(R.id.rbRecord).performClick();
        View records = page(free, 1);
        assertTrue(idleUntil(() -> textsOf(records).contains("LSVAM4187E2001001")));
        ListView list = records.findViewById(R.id.lvList);
        // The last row is the record whose configuration id is 9001. The view position and the row
        // id are both passed as that index, for example 2 for a list of 3 rows.
        int last = list.getCount() - 1;
        list.performItemClick(list.getChildAt(last), last, last);
        assertEquals("9001", shadowOf(free).getNextStartedActivity().getStringExtra("carModelNowWorryId"));
    }

    /**
     * Unlike the logistics tab helper, this does not click a radio button. It returns the page's
     * fragment view straight from the adapter.
     */
    private static View page(Activity free, int index) {
        ViewPager pager = free.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
