/*
 * Logs in through the login screen and then opens the tab host twice to exercise its startup
 * update check against the release the backend reports as 7.50. The first tab host runs at the
 * installed 7.50, where no update dialog should appear. After the package manager's record is
 * lowered to 7.40, the second tab host should show exactly one CWCommomDialog. That dialog carries
 * the new version in its title and the changelog in its body, and its submit button starts an
 * activity on the download address.
 */
package com.beldetor.business.activity.price;

import static com.beldetor.business.AppTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.library.util.CWCommomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The update check the tab host starts with: the stand-in's release of the app against the installed version. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PriceScreensTest.LayoutTabHost.class, PriceScreensTest.TabChangedOnce.class})
public class UpdateCheckTest {

    @Test
    public void aNewerReleaseShowsItsChangelogAndLinkAndTheSameVersionNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserID)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        // The tab hosts are opened only after the login screen has finished, so the logged-in
        // session exists before any update check runs.
        assertTrue(idleUntil(login::isFinishing));

        // installed as 7.50 (750), the stand-in's release
        Robolectric.buildActivity(TabHostActivity.class).setup();
        // an older install: the stand-in's 7.50 is newer
        PackageInfo installed = shadowOf(login.getPackageManager()).getInternalMutablePackageInfo(login.getPackageName());
        // Robolectric's shadow package manager returns its own mutable PackageInfo, so these
        // writes change what the app reads the next time it looks up its version. The tab host
        // built above still saw 7.50.
        installed.versionName = "7.40";
        installed.versionCode = 740;
        TabHostActivity older = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        // The check runs asynchronously, so the test waits until the latest shown dialog is the
        // update dialog.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CWCommomDialog));
        Dialog tip = ShadowDialog.getLatestDialog();
        // Counting over every shown dialog, not just the latest one, also covers the first tab
        // host: had it shown a dialog at the same version, the count would be 2.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CWCommomDialog).count()); // none for the same version
        assertEquals("发现新版本V7.50", ((TextView) tip.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) tip.findViewById(R.id.tvContent)).getText().toString().contains("询价列表可按里程筛选"));
        tip.findViewById(R.id.submit).performClick();
        // getNextStartedActivity takes the intent recorded by the 7.40 tab host, which is the
        // activity that owns the dialog.
        assertEquals("http://download.example/beldetor/business-7.50.apk", shadowOf(older).getNextStartedActivity().getDataString());
    }
}
