/*
 * onCreate only calls the superclass and sets no layout.
 */
package com.beldetor.business.guanghui;

import android.app.Activity;
import android.os.Bundle;

public class GuanghuiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
