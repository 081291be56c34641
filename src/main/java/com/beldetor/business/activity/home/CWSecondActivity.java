/*
 * Hosts the QR scanner. onCreate places a CWCaptureFragment with a custom camera layout into
 * flContent, registers analyzeCallback for its decode results, and then wires the flash toggle and
 * back button. Decoded text that starts with "http" is returned to the caller with result_type 1.
 * A failed decode returns result_type 2 with an empty string, and both cases finish the screen
 * with RESULT_OK. The flash state lives in the static isOpen, which is synced from CWCodeUtils on
 * each create and flipped by the toggle.
 */
package com.beldetor.business.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.qrcode.activity.CWCaptureFragment;
import com.beldetor.library.view.qrcode.activity.CWCodeUtils;

public class CWSecondActivity extends FragmentActivity {
    /**
     * 闪光灯是否打开
     */
    public static boolean isOpen = false;
    private LinearLayout llLight;
    private ImageView ivLight;
    /**
     * 闪光灯描述
     */
    private TextView tvLightDesc;

    private ImageView ivTitleBack;

    private CWCaptureFragment captureFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_qrcode_second);
        /*
         * 要实现扫描功能，首先必须实现CaptureFragment。
         * 通过 CWCodeUtils.setFragmentArgs() 设置自定义布局。
         */
        captureFragment = new CWCaptureFragment();
        CWCodeUtils.setFragmentArgs(captureFragment, R.layout.cw_camera_my_qrcode);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, captureFragment).commit();
        // initView must run before setTvLightDesc, because it assigns tvLightDesc, which
        // setTvLightDesc writes to.
        initView();
        isOpen = CWCodeUtils.isLightOpen();
        setTvLightDesc();
    }

    CWCodeUtils.AnalyzeCallback analyzeCallback = new CWCodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Empty results and any text not starting with "http" are ignored: the activity stays
            // open and no result is set.
            if(Utils.stringIsNullOrEmpty(result)||!result.startsWith("http")){
                return;
            }

            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            // Both outcomes use RESULT_OK, so the caller tells success from failure by
            // result_type, not by the result code.
            CWSecondActivity.this.setResult(RESULT_OK, resultIntent);
            CWSecondActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            CWSecondActivity.this.setResult(RESULT_OK, resultIntent);
            CWSecondActivity.this.finish();
        }
    };

    private void initView() {
        ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
        llLight = (LinearLayout) findViewById(R.id.llLight);
        ivLight = (ImageView) findViewById(R.id.ivLight);
        tvLightDesc = (TextView) findViewById(R.id.tvLightDesc);
        tvLightDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is changed together with the camera flash, and the label is refreshed
                // right after, keeping all three in step.
                if (!isOpen) {
                    CWCodeUtils.isLightEnable(true);
                    isOpen = true;
                    setTvLightDesc();
                } else {
                    CWCodeUtils.isLightEnable(false);
                    isOpen = false;
                    setTvLightDesc();
                }
            }
        });

        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * 设置闪光灯描述的状态
     */
    private void setTvLightDesc() {
        // The label names the action the next tap will perform: "打开" (open) while the flash is
        // off, "关闭" (close) while it is on.
        if (isOpen == false) {
            tvLightDesc.setText("打开");
        } else {
            tvLightDesc.setText("关闭");
        }

    }
}
