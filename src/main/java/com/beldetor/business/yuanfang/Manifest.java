/*
 * Holds the JPush message permission name as a string constant inside a nested permission class.
 */
package com.beldetor.business.yuanfang;

/**
 * Permission definitions.
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.beldetor.business.guanghui.permission.JPUSH_MESSAGE";
    }

}
