package com.umeng.socialize.bean;

/**
 * Stand-in for U-Share's SHARE_MEDIA (Umeng share is not served): the share platforms the app
 * lists.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
