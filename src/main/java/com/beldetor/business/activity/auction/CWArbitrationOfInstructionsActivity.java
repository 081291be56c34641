/*
 * Shows an arbitration instructions web page with a continue button that opens
 * CWArbitrationActivity for the auction item from the intent, and a back button that closes this
 * screen. setDefaultPararm reads the item ID and the optional title. When the arbitration screen
 * returns for request code 210, this screen finishes whatever the result code is.
 */
package com.beldetor.business.activity.auction;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CommonX5WebActivity;
import com.beldetor.library.util.Utils;

/**
 * 仲裁说明页
 */
public class CWArbitrationOfInstructionsActivity extends CommonX5WebActivity {
    private int auctionItemID;
    private TextView tvOk, tvRest;

    @Override
    protected int getContentView() {
        return R.layout.activity_arbitration_of_instructions;
    }

    @Override
    protected void initView() {
        super.initView();
        tvOk = (TextView) findViewById(R.id.tvOk);
        tvRest = (TextView) findViewById(R.id.tvRest);
        tvOk.setText("继续仲裁");
        tvRest.setText("返回");
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // IDs of 0 or below, including the default 0 when the extra is missing, get an
                // alert instead of opening the form.
                if (auctionItemID <= 0) {
                    Utils.alert(CWArbitrationOfInstructionsActivity.this, "车辆编号有误！");
                    return;
                }
                startActivityForResult(new Intent(CWArbitrationOfInstructionsActivity.this, CWArbitrationActivity.class)
                        .putExtra("auctionItemID", auctionItemID), 210);
            }
        });
        tvRest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setDefaultPararm() {
        super.setDefaultPararm();
        auctionItemID = getIntent().getIntExtra("auctionItemID", 0);
        String tag = getIntent().getStringExtra("tag");
        // A non-empty tag becomes the page title; otherwise the title is hidden.
        if (Utils.stringIsValid(tag)) {
            setDefaultTitle(tag);
        } else {
            setGoneTitle(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 210, including cancel, also closes this screen, so the user goes
        // back past the instructions.
        if (requestCode == 210) {
            finish();
        }
    }

    @Override
    public void actionCallback(String action, Uri uri) {
        super.actionCallback(action, uri);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
