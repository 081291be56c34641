/*
 * Splash screen that shows a picture for 2000 ms, then opens CWMainActivity with a fade transition
 * and finishes, while reporting pause and resume to JPush.
 */
package com.beldetor.business.activity.treasure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWMainActivity;

public class CWLoginPicActivity extends Activity {
	/**
	 * Created with the activity, so the delayed runnable runs on the thread that built it.
	 */
	private final Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_pic);
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(CWLoginPicActivity.this,
						CWMainActivity.class);
				startActivity(intent);
				// Finishing removes the splash from the back stack, so Back from the main screen
				// does not return here.
				CWLoginPicActivity.this.finish();
				// Called right after startActivity so the fade animations replace the default
				// transition.
				overridePendingTransition(R.animator.login_fade_in,
						R.animator.login_fade_out);
			}
		}, 2000);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// JPushInterface.onPause here and onResume below are paired with the activity's own
		// lifecycle calls.
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Removes the pending runnable so that leaving within the 2000 ms does not open the main
		// screen after this activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
