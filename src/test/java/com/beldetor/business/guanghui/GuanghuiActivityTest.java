package com.beldetor.business.guanghui;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The manifest, R, the unpacked AARs and Robolectric work together on a first-commit Activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuanghuiActivityTest {
    @Test
    public void opens() {
        GuanghuiActivity activity = Robolectric.buildActivity(GuanghuiActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }
}
