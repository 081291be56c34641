package com.beldetor.library.service.impl;

import android.content.Context;

import com.beldetor.library.network.Networks;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Implements a webapi interface: each call sends its first argument as the JSON body to the
 * method's @Api address through Networks, which adds the host to a relative path, unwraps the
 * reply into the callback's type and reports business errors. The callback is the last argument;
 * a method with only the callback sends an empty body. Calls return null.
 */
public class ApiServiceFactory implements ServiceFactory {

	@Override
	public <T> T createService(final Context context, final Class<T> serviceClass) {
		InvocationHandler invocationHandler = new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getDeclaringClass() == Object.class) {
					return method.invoke(this, args);
				}
				Api api = method.getAnnotation(Api.class);
				if (api == null) {
					throw new UnsupportedOperationException(serviceClass.getName() + "." + method.getName() + " has no @Api");
				}
				BussinessCallBack<?> callback = (BussinessCallBack<?>) args[args.length - 1];
				Object body = args.length > 1 ? args[0] : "";
				Networks.send(context, null, api.value(), body, callback);
				return null;
			}
		};
		return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[] { serviceClass }, invocationHandler);
	}
}
