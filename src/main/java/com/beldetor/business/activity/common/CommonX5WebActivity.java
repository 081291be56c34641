package com.beldetor.business.activity.common;

import com.beldetor.library.helper.h5.BaseX5WebActivity;

/**
 * 应用内 X5 网页页面：打开 "url"（可带 "title"、"isGoneTitle"），用 BaseX5WebActivity 的默认布局。
 * 子类通过 setDefaultPararm / actionCallback 等钩子定制。
 */
public class CommonX5WebActivity extends BaseX5WebActivity {

    /**
     * 0 表示用默认布局 activity_common_x5web
     */
    @Override
    protected int getContentView() {
        return 0;
    }
}
