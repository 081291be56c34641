/*
 * Builds a wrap-content popup that lists ActionImage entries through an ActionAdapter and forwards
 * row taps to the listener supplied by the caller. The constructor stores its arguments and then
 * builds the view in initContainerView.
 */
package com.beldetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.beldetor.business.R;
import com.beldetor.business.adapter.ActionAdapter;
import com.beldetor.business.entity.common.ActionImage;

import java.util.List;

public class RightActionPopWindow extends PopupWindow{
	
    private Context context;

    private List<ActionImage> images;

    private View contentView;

    private ListView listView;

    public ActionAdapter adapter;

    private AdapterView.OnItemClickListener onItemClickListener;

    public RightActionPopWindow(Context context, List<ActionImage> images, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);

        this.context = context;

        this.onItemClickListener = onItemClickListener;

        this.images = images;

        // Called last because it reads context, images and onItemClickListener.
        initContainerView();
    }

    public void initContainerView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_action_list, null);

        listView = (ListView) contentView.findViewById(R.id.listView);

        adapter = new ActionAdapter(context, images);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background draws nothing behind the list. Together with
        // outside-touchable, it lets touches outside the popup be delivered to it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

}
