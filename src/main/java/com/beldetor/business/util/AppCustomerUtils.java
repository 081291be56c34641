/*
 * Returns the given page class unchanged.
 */
package com.beldetor.business.util;

/**
 * 按客户定制版本替换页面。目前没有任何客户版本有替换页面，所以总是用传入的页面。
 */
public class AppCustomerUtils {

    public static Class<?> check(Class<?> clazz) {
        return clazz;
    }
}
