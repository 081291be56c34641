package com.beldetor.business.backstage;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.util.help.CWWebSocketServerUrlHelper;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.util.Utils;
import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowInstrumentation;

import static org.robolectric.Shadows.shadowOf;

import server.StubServer;

/**
 * Robolectric picks this up in place of the manifest's application: no native libraries on the JVM, and the
 * backend stand-in runs. Robolectric keeps loaded classes between tests, so the statics a new process would
 * start without (the local broadcast manager of an earlier Application, the reminder flag a login sets, the cached
 * account of an earlier test, whose session a later login ends) are reset. As the launcher does before any auction
 * screen opens, the live-price address is fetched and kept first (a test may open such a screen directly). The
 * screens a test leaves open are paused and stopped when it ends, so their timers do not run into the next test.
 */
public class TestSophixStubApplication extends SophixStubApplication {
    private static TestSophixStubApplication previous;
    /** The open screens: 1 created, 2 started, 3 resumed. */
    private final Map<Activity, Integer> open = new LinkedHashMap<>();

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
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { open.put(a, 1); }
            public void onActivityStarted(Activity a) { open.put(a, 2); }
            public void onActivityResumed(Activity a) { open.put(a, 3); }
            public void onActivityPaused(Activity a) { open.put(a, 2); }
            public void onActivityStopped(Activity a) { open.put(a, 1); }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { open.remove(a); }
        });
        CWWebSocketServerUrlHelper ws = new CWWebSocketServerUrlHelper(this);
        ws.saveWebSocketServerUrl();
        for (long end = System.currentTimeMillis() + 10000; !Utils.stringIsValid(ws.getWebSocketServerUrl()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Robolectric ends each test with this: the screens still open are paused and stopped. */
    @Override
    public void onTerminate() {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        for (Activity a : new ArrayList<>(open.keySet())) {
            try {
                if (open.get(a) == 3) instrumentation.callActivityOnPause(a);
                if (open.get(a) >= 2) instrumentation.callActivityOnStop(a);
            } catch (RuntimeException e) {
                // a screen the test left half made
            }
        }
        super.onTerminate();
    }
}
