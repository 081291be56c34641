package cn.jpush.android.api;

/**
 * Stand-in for JPush's NotificationMessage (JPush is not served): a notification's title, text and
 * extras (JSON).
 */
public class NotificationMessage {

    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
