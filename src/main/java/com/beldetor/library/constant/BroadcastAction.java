/*
 * Holds two fixed action strings; receivers must match them character for character.
 */
package com.beldetor.library.constant;

public class BroadcastAction {

	/**
	 * 被踢的广播Action
	 */
	public static final String ACTION_KICK_OFF = "com.beldetor.business.Intent_ACTION_KICK_OFF";

	//登录
	public static final String LOGIN = "action_login";
}
