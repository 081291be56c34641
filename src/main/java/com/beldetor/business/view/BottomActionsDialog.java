/*
 * Shows a list of action names as a grid in a dialog pinned to the bottom of the screen, and hands
 * each tap straight to the caller's item listener. showBottomLayout keeps one dialog in a static
 * field. It builds a new one only when none exists or the context differs; otherwise it shows the
 * stored one again. The constructor inflates the layout and wires the adapter at once, so the
 * dialog is ready before show is called.
 */
package com.beldetor.business.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.Arrays;
import java.util.List;

public class BottomActionsDialog extends Dialog {
	private Context context;
	private View contentView;
	private GridView gridViewBottom;
	private BottomAdapter adapter;
	private AdapterView.OnItemClickListener onItemClickListener;
	private String[] actionNames;
	public static BottomActionsDialog bottomActionsDialog;
	public static void showBottomLayout(Context context, String[] actionNames, AdapterView.OnItemClickListener onItemClickListener){
		// A reused dialog keeps the action names and listener it was built with; the arguments of
		// a later call with the same context are not applied.
		if(bottomActionsDialog == null || !context.equals(bottomActionsDialog.context)){
			bottomActionsDialog = new BottomActionsDialog(context, actionNames, onItemClickListener);
			// 全宽、自适应高度，贴底显示
        	Window win = bottomActionsDialog.getWindow();
        	WindowManager.LayoutParams lp = win.getAttributes();
        	lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        	lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	      	win.setGravity(Gravity.BOTTOM);
		}
		bottomActionsDialog.show();
	}
	public BottomActionsDialog(Context context, String[] actionNames, AdapterView.OnItemClickListener onItemClickListener) {
		super(context, R.style.bottom_dialog_style);
		this.context = context;
		this.onItemClickListener = onItemClickListener;
		this.actionNames = actionNames;
		initContainerView();
	}
	public void initContainerView() {
		contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_bottom, null);
		gridViewBottom = (GridView) contentView.findViewById(R.id.gridViewBottom);
		// Arrays.asList wraps the caller's array, so each entry becomes one grid cell in array
		// order; an empty array gives an empty grid.
		List<String> data = Arrays.asList(actionNames);
		adapter = new BottomAdapter(context, R.layout.popupwindow_bottom_item, data);
		gridViewBottom.setAdapter(adapter);
		gridViewBottom.setOnItemClickListener(onItemClickListener);

		setContentView(contentView);
		setCanceledOnTouchOutside(true);
	}
	public class BottomAdapter extends AbstractBaseAdapter<String>{

		public BottomAdapter(Context context, int resLayout, List<String> data) {
			super(context, resLayout, data);
		}

		@Override
		protected void fillInView(int position, View view, String item) {
			TextView tvBottom = (TextView) view.findViewById(R.id.tvBottom);
			tvBottom.setText(item);
		}

	}
}
