/*
 * Runs a countdown on a TextView. While the timer runs, the view is unclickable, shows the
 * remaining seconds and has a grey pressed background. At the end it becomes clickable again with
 * another background and white text.
 */
package com.beldetor.library.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.beldetor.library.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division floors the value, so 59999 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重发");
        mTextView.setBackgroundResource(R.drawable.cw_bg_identify_code_press);
        mTextView.setTextColor(Color.parseColor("#797979"));
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.cw_shape_bg_ff7b04);
        mTextView.setTextColor(Color.WHITE);
    }
}
