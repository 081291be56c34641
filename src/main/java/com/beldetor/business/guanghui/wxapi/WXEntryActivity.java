package com.beldetor.business.guanghui.wxapi;

import com.beldetor.business.activity.common.WXEntryBaseActivity;

/**
 * @category 微信回调activity，使用baseactivity
 */
public class WXEntryActivity extends WXEntryBaseActivity {
}
