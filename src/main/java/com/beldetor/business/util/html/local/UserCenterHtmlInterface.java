package com.beldetor.business.util.html.local;

/**
 * 用户中心各 Html 页面地址
 */
public interface UserCenterHtmlInterface {
    /** 我的竞拍 */
    String getJingPaiUrl();

    /** 保证金 */
    String getBaoZhengJinUrl();

    /** 资料修改 */
    String getZlLioaXiuGaiUrl();

    /** 密码修改 */
    String getMmaXiugaiUrl();

    /** 我的关注 */
    String getGuanZhuUrl();
}
