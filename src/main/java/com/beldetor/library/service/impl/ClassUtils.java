/*
 * Turns response text into the type argument of a callback's generic superclass. A String target
 * gets the text unchanged and other types are parsed as JSON with fastjson. The result is null
 * when parsing fails or when no type argument exists, as with a raw or non-generic callback.
 */
package com.beldetor.library.service.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.beldetor.library.service.BussinessCallBack;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtils {

	public static Object castTo(String resultContent, BussinessCallBack<?> callback) {
		Object result = resultContent;
		Type type = callback.getGenericType();

		if(type instanceof ParameterizedType) {
			ParameterizedType pt = (ParameterizedType) type;
			Type[] params = pt.getActualTypeArguments();
			if(params.length > 0) {
				Type genericType = params[0];
				Log.d("Networks InnerCallback", "泛型类型 " + genericType.toString());
				if (genericType == String.class) {
					return result;
				}

				try {
					return JSON.parseObject(resultContent, genericType);
				}
				catch (Exception e) {
					Log.d("Networks InnerCallback", "转型失败: 原始内容 " + resultContent + "， 目标类型 " + genericType);
				}
			}
		}
		return null;
	}
	
	
}
