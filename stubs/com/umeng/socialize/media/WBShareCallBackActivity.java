package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for U-Share's Weibo callback activity (Umeng share is not served; the share service is
 * not rebuilt): without the share service there is no Weibo result to deliver, so it closes.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
