package com.beldetor.business.util.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 继承 JCommonService 的推送服务
 */

public class JPushService extends JCommonService {
}
