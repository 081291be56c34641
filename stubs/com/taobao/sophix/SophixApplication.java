package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Stand-in for Sophix's SophixApplication (Sophix is not served): the Application the manifest
 * names, which hands the app over to its real Application, the class named by @SophixEntry on a
 * class nested in the subclass. In onCreate it creates that Application on this one's base
 * context, runs its onCreate, and takes over the activity lifecycle callbacks it registered there,
 * so that they are called.
 */
public class SophixApplication extends Application {

    private static final String TAG = "SophixApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Class<?> realClass = findEntry();
        if (realClass == null) {
            Log.w(TAG, "no @SophixEntry in " + getClass().getName());
            return;
        }
        try {
            Application realApplication = (Application) realClass.getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, getBaseContext());
            realApplication.onCreate();

            Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            field.setAccessible(true);
            for (Object callbacks : (List<?>) field.get(realApplication)) {
                registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) callbacks);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot start " + realClass.getName(), e);
        }
    }

    private Class<?> findEntry() {
        for (Class<?> c = getClass(); c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }
}
