package com.beldetor.business.activity.auction;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A package auction (打包拍, car 1013 of session 206) as the session list opens it, and a car inside it (1014) as the
 * package's list opens that.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageAuctionTest {

    /** Scrolls the list until a row shows this text and returns that text's view. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View found = find(list, text);
            if (found != null) return found;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aPackageShowsItsCarsAndOneOfThemOpens() {
        VehicleDetailTest.login();
        ActivityController<CWPackageAuctionDetailActivity> c = Robolectric.buildActivity(CWPackageAuctionDetailActivity.class,
                new Intent().putExtra("auctionItemID", 1013).putExtra("auctionSessionID", 206).putExtra("pageSource", 1)).setup();
        assertTrue(idleUntil(() -> texts(c.get()).contains("上海打包拍专场")));
        assertTrue(texts(c.get()).contains("2辆车") && texts(c.get()).contains("12.00"));
        View row = row(c.get().findViewById(R.id.recyclerView), "雪佛兰 科鲁兹");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(CWPackageAuctionVehicleDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CWPackageAuctionVehicleDetailActivity> car = Robolectric.buildActivity(CWPackageAuctionVehicleDetailActivity.class, next).setup();
        assertTrue(idleUntil(() -> texts(car.get()).contains("编号：NO1014")));
        assertTrue(texts(car.get()).contains("7.4万公里") && texts(car.get()).contains("指导价11.39万"));
        car.pause().stop().destroy();
        c.pause().stop().destroy();
    }
}
