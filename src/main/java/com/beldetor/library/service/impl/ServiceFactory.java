package com.beldetor.library.service.impl;

import android.content.Context;

/**
 * Creates an implementation of a service interface.
 */
public interface ServiceFactory {
	<T> T createService(Context context, Class<T> serviceClass);
}
