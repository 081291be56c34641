/*
 * Bottom-anchored dialog listing actions in a grid, each cell showing an action's name and image.
 * Grid clicks go straight to the caller's item listener. showBottomLayout is the entry point: it
 * keeps one shown instance in the static field, places the window at the bottom with full width
 * and content height, and shows it. onDetachedFromWindow releases the field.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.DetailedAction;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class BottomActionDialog extends Dialog {
    /**
     * Holds the dialog currently shown. Each call to showBottomLayout dismisses the previous one,
     * and the field is cleared once the dialog leaves its window.
     */
    public static BottomActionDialog bottomActionDialog;
    private Context context;

    private View contentView;
    private GridView gridViewBottom;
    private DetailedBottomAdapter adapter;

    private AdapterView.OnItemClickListener onItemClickListener;
    private List<DetailedAction> actions;

    /**
     * Empties the adapter's data and refreshes the grid, leaving the dialog itself open.
     */
    public void clear() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    public static void showBottomLayout(Context context, List<DetailedAction> actions, AdapterView.OnItemClickListener listV) {
        // Dismisses the previous dialog only while it is showing, so at most one appears at a time
        // through this method.
        if (bottomActionDialog != null && bottomActionDialog.isShowing()) {
            bottomActionDialog.dismiss();
        }
        bottomActionDialog = new BottomActionDialog(context, actions, listV);
        Window win = bottomActionDialog.getWindow();

        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.BOTTOM);
        bottomActionDialog.show();
    }

    /**
     * Builds the content view at once, so a dialog made here directly, without showBottomLayout,
     * keeps the default window gravity and size.
     */
    public BottomActionDialog(Context context, List<DetailedAction> actions, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, R.style.bottom_dialog_style);
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.actions = actions;
        initContainerView();
    }

    public void initContainerView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_bottom, null);
        gridViewBottom = (GridView) contentView.findViewById(R.id.gridViewBottom);

        // The caller's actions list goes to the adapter as its data, and each cell is filled by
        // fillInView from the matching DetailedAction.
        adapter = new DetailedBottomAdapter(context, R.layout.popupwindow_bottom_item, actions);
        gridViewBottom.setAdapter(adapter);
        gridViewBottom.setOnItemClickListener(onItemClickListener);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The identity check keeps the field pointing at a newer dialog when an older one detaches
        // after showBottomLayout has already replaced it.
        if (bottomActionDialog == this) {
            bottomActionDialog = null;
        }
    }

    /**
     * 底部弹窗操作列表Adapter
     */
    public class DetailedBottomAdapter extends AbstractBaseAdapter<DetailedAction> {

        public DetailedBottomAdapter(Context context, int layoutResourceId, List<DetailedAction> data) {
            super(context, layoutResourceId, data);
        }

        @Override
        protected void fillInView(int position, View convertView, DetailedAction item) {
            TextView tvActionName = (TextView) convertView.findViewById(R.id.tvBottom);
            tvActionName.setText(item.getName());

            ImageView ivActionImage = (ImageView) convertView.findViewById(R.id.ivActionImage);
            ivActionImage.setImageResource(item.getDrawableId());
        }
    }
}
