package com.beldetor.library.service;

import java.lang.reflect.Method;

/**
 * Builds the cache file key of a @Cacheable call from the method and its arguments.
 */
public interface CacheKeyGenerator {
	String generate(Method method, Object[] parameters);
}
