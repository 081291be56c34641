/*
 * String action names and one extra key for intents broadcast within the app.
 */
package com.beldetor.business.constant;

public class BroadcastCodes {

    public static final String ACTION_REFRESH = "action_refresh";
    /**
     * NetStatusReceiver sends this through LocalBroadcastManager, with a true "reconnection"
     * extra, when it finds a connected network.
     */
    public static final String BECAME_FOREGROUND = "BeldeTor_BecameForeground";
    public static final String ACTION_MESSAGE_RECEIVED = "com.beldetor.business.MESSAGE_RECEIVED_ACTION";

    /**
     * 极光推送消息 key
     */
    public static final String JPUSH_MESSAGE_KEY = "jPushMessage";

    public static final String ACTION_KICK_OFF = "com.beldetor.business.Intent_ACTION_KICK_OFF";
    public static final String ACTION_USER_CITY = "com.beldetor.business.Intent_ACTION_USER_CITY";

    /**
     * Same string as the platform's connectivity change action.
     */
    public static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
}
