/*
 * Dialog-style screen that shows the "message" string extra and closes when the cancel button is
 * tapped.
 */
package com.beldetor.business.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;

public class CWCommonDialogActivity extends Activity implements View.OnClickListener {

    TextView tvDialogMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cw_activity_dialog_common);
        tvDialogMessage = (TextView) findViewById(R.id.tvDialogMessage);

        String message = getIntent().getStringExtra("message");
        tvDialogMessage.setText(message);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
