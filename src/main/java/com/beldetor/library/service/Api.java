/*
 * Marks a service interface method with the URL it calls and its HTTP method, which is POST unless
 * set, and keeps both readable by reflection at runtime.
 */
package com.beldetor.library.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.xutils.http.HttpMethod;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Api {
	String value();

	HttpMethod method() default HttpMethod.POST;
}
