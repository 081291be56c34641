package com.beldetor.business.wxapi;

import com.beldetor.business.activity.common.WXEntryBaseActivity;

/**
 * 授权登录：微信回调类
 */
public class WXEntryActivity extends WXEntryBaseActivity {

}
