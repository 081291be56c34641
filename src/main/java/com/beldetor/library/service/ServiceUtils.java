/*
 * Hands callers an implementation of a service interface by wrapping a new ApiServiceFactory in a
 * CacheServiceFactory, so Cacheable methods are answered from the file cache first.
 */
package com.beldetor.library.service;

import android.content.Context;

import com.beldetor.library.service.impl.ApiServiceFactory;
import com.beldetor.library.service.impl.CacheServiceFactory;

public class ServiceUtils {

    private static final String TAG = "ServiceUtils";

    public static <T> T getService(Context context, Class<T> serviceClass) {
        ApiServiceFactory serviceFactory = new ApiServiceFactory();
        return (T) new CacheServiceFactory(serviceFactory).createService(context, serviceClass);
    }

}
