/*
 * Builds a cache key: the method name alone for a one-argument call, otherwise the name, an
 * underscore and the first argument's text, e.g. load_7.
 */
package com.beldetor.library.service;

import java.lang.reflect.Method;

public class DefaultCacheKeyGenerator implements CacheKeyGenerator {

	@Override
	public String generate(Method method, Object[] parameters) {
		if (parameters.length == 1) {
			return method.getName();
		}

		return method.getName() + "_" + parameters[0].toString();
	}

}
