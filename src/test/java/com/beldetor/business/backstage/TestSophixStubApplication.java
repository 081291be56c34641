package com.beldetor.business.backstage;

import android.support.v4.content.LocalBroadcastManager;

import com.beldetor.business.constant.ValueConst;
import com.beldetor.library.db.UserUtils;
import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

import server.StubServer;

/**
 * Robolectric picks this up in place of the manifest's application: no native libraries on the JVM, and the
 * backend stand-in runs. Robolectric keeps loaded classes between tests, so the statics a new process would
 * start without (the local broadcast manager of an earlier Application, the reminder flag a login sets, the cached
 * account of an earlier test, whose session a later login ends) are reset.
 */
public class TestSophixStubApplication extends SophixStubApplication {
    private static TestSophixStubApplication previous;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ValueConst.USE_CWASREMINDPOPUPUTILS = false;
        // earlier tests' screens are never destroyed and their timers go on reading the login from their own
        // Application: that one is logged out, so no earlier (since renewed) session comes back into the cache
        if (previous != null) UserUtils.logout(previous);
        previous = this;
        UserUtils.cwUserInfo = null;
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
