/*
 * Builds a full-width popup with four action buttons on a white background, and closes it when the
 * user releases a touch above the button panel. All four buttons share the one click listener
 * passed in, so that listener must tell them apart by view id.
 */
package com.beldetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.beldetor.business.R;

/**
 * 弹出菜单工具类
 */
public class BtnPopupWindow extends PopupWindow {
	private View mMenuView;
	private Button btnDistributed;
	private Button btnAudit;
	private Button btnEdit;
	private Button btnDelete;
	
	@SuppressWarnings("deprecation")
	public BtnPopupWindow(Activity context, View.OnClickListener btnDistributedOnClick) {
        super(context);
      	LayoutInflater inflater = (LayoutInflater) context
      	 		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      	mMenuView = inflater.inflate(R.layout.btn_bottom_alert, null);

      	btnDistributed = (Button) mMenuView.findViewById(R.id.btnDistributed);
		btnAudit = (Button) mMenuView.findViewById(R.id.btnAudit);
		btnEdit = (Button) mMenuView.findViewById(R.id.btnEdit);
		btnDelete = (Button) mMenuView.findViewById(R.id.btnDelete);
		  
		btnDistributed.setOnClickListener(btnDistributedOnClick);
		btnAudit.setOnClickListener(btnDistributedOnClick);
		btnEdit.setOnClickListener(btnDistributedOnClick);
		btnDelete.setOnClickListener(btnDistributedOnClick);
		
	    //设置弹出窗体的View
	    this.setContentView(mMenuView);
	    //设置弹出窗体的宽
	    this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
	    //设置弹出窗体的高
	    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	    //设置弹出窗体可点击
	    this.setFocusable(true);

	    //设置弹出背景色
	    ColorDrawable dw = new ColorDrawable(0xffffffff);
	    //设置弹出窗体的背景
	    this.setBackgroundDrawable(dw);
	    
	    //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
	    mMenuView.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// The touch y is in mMenuView's coordinates and is compared with pop_layout's top;
				// e.g. with top 200, a release at y 150 dismisses and a release at y 250 does not.
				int top = mMenuView.findViewById(R.id.pop_layout).getTop();
	            int y = (int) event.getY();
	            if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						dismiss();
					}
				}
				// Returning true consumes every touch that reaches mMenuView, including down and
				// move events.
				return true;
			}
	    });
	}
}
