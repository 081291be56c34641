package com.beldetor.business.backstage;

import com.facebook.soloader.SoLoader;

import server.StubServer;

/** Robolectric picks this up in place of the manifest's application: no native libraries on the JVM, and the backend stand-in runs. */
public class TestSophixStubApplication extends SophixStubApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            StubServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
