/*
 * Renders a car-brand list that mixes group header rows and brand rows in one list. An entry with
 * an id of zero or less is a header showing its group name; any other entry shows its brand name
 * and an image loaded asynchronously by URL. The row at checkedPos gets a gray background, and
 * setCheckedPos moves it with or without a rebind. getPositionForSection finds the first row whose
 * group name starts with a given character, such as a letter picked from an index bar.
 */
package com.beldetor.business.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.IsNullString;

import java.util.List;

/**
 * 品牌列表适配器
 * 
 */
public class BrandAdapter extends AbstractBaseAdapter<CWCarBrand> {
    private AsyncImageLoader imageLoader;
    /**
     * -1 means no selection, since no row has that position.
     */
    private int checkedPos = -1;
    private ListView listView;
    private Context context;

    public BrandAdapter(Context context, int resLayout, List<CWCarBrand> datas) {
        super(context, resLayout, datas);
        this.imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
        this.context = context;
    }

    @Override
    protected void fillInView(int position, View convertView, CWCarBrand data) {
        // The background is set in both branches because rows are recycled; without the reset a
        // reused row would keep the highlight.
        if (position == checkedPos) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.selected_bg_gray));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.pure_white));
        }

        // Headers are entries with a non-positive id; one row layout holds both the header text
        // and the brand body, and visibility picks which one shows.
        boolean isGroupBar = (data.getId() <= 0) ? true : false;
        TextView tvCarTitle = (TextView) convertView.findViewById(R.id.tvCarTitle);
        tvCarTitle.setVisibility(isGroupBar ? View.VISIBLE : View.GONE);

        convertView.findViewById(R.id.layoutBody).setVisibility(isGroupBar ? View.GONE : View.VISIBLE);

        // 渲染各个字段
        if (isGroupBar) {
            tvCarTitle.setText(data.getGroupName());

            tvCarTitle.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
        } else {

            final ImageView ivBrandImg = (ImageView) convertView.findViewById(R.id.ivBrandImg);
            ((TextView) convertView.findViewById(R.id.tvBrandName)).setText(IsNullString.isNull(data.getName()));

            // The URL is stored as the tag before loading so the callback can tell whether the row
            // has since been reused for another brand; clearing the drawable keeps the previous
            // logo from showing while the new one loads.
            ivBrandImg.setTag(data.getImgUrl());
            ivBrandImg.setImageDrawable(null);
            imageLoader.loadDrawable(data.getImgUrl(), new AsyncImageLoader.ImageCallback() {
                @Override
                public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                    // A late image whose URL no longer matches the tag is dropped, and a null
                    // drawable leaves the view empty.
                    if (imageDrawable != null && imageUrl.equals(ivBrandImg.getTag())) {
                        ivBrandImg.setImageDrawable(imageDrawable);
                    }
                }
            }, null);
        }
    }

    public int getCheckedPos() {
        return checkedPos;
    }

    public void setCheckedPos(int checkedPos) {
        this.checkedPos = checkedPos;
        this.notifyDataSetChanged();
    }

    /**
     * Passing false only stores the position, so the highlight moves at the next rebind.
     */
    public void setCheckedPos(int checkedPos, boolean isNotify) {
        this.checkedPos = checkedPos;
        if (isNotify)
            this.notifyDataSetChanged();
    }

    /**
     * 获取分类对应的位置
     * 
     * @param temp
     *            首字母头
     */
    public int getPositionForSection(int temp) {
        // Linear scan comparing the first character of each group name with temp; for temp 'B'
        // (66) it returns the index of the first row whose group name begins with 'B', or -1 if
        // there is none. Every row checked before the match needs a group name of at least one
        // character.
        for (int i = 0; i < getCount(); i++) {
            if (getData().get(i).getGroupName().toCharArray()[0] == temp) {
                return i;
            }
        }
        return -1;
    }
}
