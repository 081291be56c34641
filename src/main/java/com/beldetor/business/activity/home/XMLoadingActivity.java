/*
 * Shows a network authorization status screen and passes a child screen's recognition result back
 * to the caller. onCreate reads the "side" extra, binds the progress bar and text view, then
 * starts the live or the general authorization path. Both paths set a status text, show the
 * progress bar and start a background thread. The handler changes the status text for message
 * codes 1 and 2. onActivityResult packs the child's data into a new intent, returns it with code
 * 101 and finishes.
 */
package com.beldetor.business.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldetor.business.R;

public class XMLoadingActivity extends Activity {
	
	/**进入证件扫描页面**/
	private final static int INTO_IDCARDSCAN_PAGE = 100;
	
	/** 设备唯一标识码 **/
	private String uuid =null;
	
	/** 联网授权进度条**/
	private ProgressBar progressBar = null;
	/** 显示联网授权结果 **/
	private TextView textView = null;
	/** 识别类型，"live" 为活体识别 **/
	private String side = null;
	
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.xm_loading_activity);
       
        side = getIntent().getStringExtra("side");
      
        init();
      
		// The "side" extra is compared case-insensitively, so "live" or "LIVE" both take the live
		// path, and any other value takes the general one.
		if(side.equalsIgnoreCase("live")){
			liveNetWorkWarranty();
		}else{
			netWorkWarranty();
		}
    }
    
  
    
	/****************** 界面初始化 *******************/
	private void init(){
		/**进度条**/
		progressBar = (ProgressBar)findViewById(R.id.xm_loading_layout_WarrantyBar);
		/**联网授权结果**/
		textView = (TextView)findViewById(R.id.xm_loading_layout_WarrantyText);
		
	}
	/**
	 * 联网授权
	 */
	private void netWorkWarranty(){
		textView.setText("正在联网授权...");
		progressBar.setVisibility(View.VISIBLE);
		
		new Thread(new Runnable(){

			@Override
			public void run() {
			
			}
			
		}).start();
	} 
	
	private void liveNetWorkWarranty(){
		textView.setText("正在联网授权中...");
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new Runnable(){

			@Override
			public void run() {
			
	 
			}
			
		}).start();
	}
	
	/** 联网授权状态显示 **/
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Code 1 changes only the text and leaves the progress bar showing, code 2 also hides
			// the bar, and any other code changes nothing.
			if(msg.what==1){//授权成功
				textView.setText("联网成功");
			}else if (msg.what == 2) {//授权失败
				textView.setText("联网授权失败");
				progressBar.setVisibility(View.GONE);
			}
		};	
	};
	
	private void selectSide(){
	}
	
	/**
	 * 将返回的识别结果转交给上一个页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The "state" extra is empty when the child returned no data, and "over" otherwise unless
		// a "result" string replaces it below.
		Intent intent = new Intent();
		if(data == null){
			Log.i(getClass().getName(),"跳转后的activity返回null");
			intent.putExtra("state", "");
		}else{
			intent.putExtra("side",this.side);
			intent.putExtra("state", "over");
			intent.putExtra("idcardImg", data.getByteArrayExtra("idcardImg"));
			data.getStringExtra("side");
			 // Only a child reporting side "live" adds a portrait image.
			 if("live".equalsIgnoreCase(data.getStringExtra("side"))){
					intent.putExtra("state", "over");
					intent.putExtra("side", "live");
					intent.putExtra("portraitImg", data.getByteArrayExtra("portraitImg"));
			}
			 
				// A non-null "result" replaces the state, forces side to "live" and overwrites any
				// portrait with an empty array; for example, side "live" with result "fail"
				// returns state "fail" and a zero-length portraitImg.
				if(data.getStringExtra("result") != null){
					intent.putExtra("state", data.getStringExtra("result"));
					intent.putExtra("side", "live");
					intent.putExtra("portraitImg",  new byte[0]);
				}
		}
		// Code 101 is returned on both branches, and the screen closes right after, so it never
		// stays open once a child returns.
		this.setResult(101, intent);
		this.finish();
	}
	
	public Activity getThis(){
		return this;
	}
	
	
	
}
