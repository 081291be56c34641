package cn.jpush.android.api;

/**
 * Stand-in for JPush's CustomMessage (JPush is not served): only a parameter type of
 * JPushMessageReceiver's hooks; the app reads nothing from it.
 */
public class CustomMessage {
}
