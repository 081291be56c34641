/*
 * Holds the app's custom push-related permission names as string constants in a nested permission
 * class, all sharing the com.beldetor.business.guanghui.permission prefix.
 */
package com.beldetor.business.zongbu.uat;

public final class Manifest {
    /**
     * Each value is the complete dotted permission name, prefix included.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.beldetor.business.guanghui.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.beldetor.business.guanghui.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.beldetor.business.guanghui.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.beldetor.business.guanghui.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.beldetor.business.guanghui.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.beldetor.business.guanghui.permission.PUSH_WRITE_PROVIDER";
    }
}
