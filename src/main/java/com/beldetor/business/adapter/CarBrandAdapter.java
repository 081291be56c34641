/*
 * Binds brand rows with a name and an asynchronously loaded logo. The row at checkedPos is drawn
 * in middle gray and every other row in a lighter gray. Unlike the grouped brand list, every entry
 * here is treated as a brand row, with no header rows. The selection starts at -1, which matches
 * no row, and setCheckedPos changes it with or without an immediate rebind.
 */
package com.beldetor.business.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;

import java.util.List;

/**
 * 车辆品牌适配器
 * 
 */

public class CarBrandAdapter extends AbstractBaseAdapter<CWCarBrand> {
    private AsyncImageLoader imageLoader;
    private int checkedPos = -1;
    private Context context;

    public CarBrandAdapter(Context context, int resLayout, List<CWCarBrand> datas) {
        super(context, resLayout, datas);
        this.imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
        this.context = context;
    }

    @Override
    protected void fillInView(int position, View convertView, CWCarBrand data) {
        // Both branches set a color so recycled rows never keep a stale highlight.
        if(position == checkedPos){
            convertView.setBackgroundColor(context.getResources().getColor(R.color.middle_gray));
        }else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.lighter3_gray));
        }
        
        //渲染各个字段
        final ImageView ivBrandImg = (ImageView) convertView.findViewById(R.id.ivBrandImg);
        ((TextView) convertView.findViewById(R.id.tvBrandName)).setText(data.getName());
        // The image is cleared before tagging and loading so the old logo never shows against the
        // new brand; the tag lets the callback ignore images that arrive after the row was reused.
        ivBrandImg.setImageDrawable(null);
        ivBrandImg.setTag(data.getImgUrl());
        imageLoader.loadDrawable(data.getImgUrl(), new AsyncImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                // Only an image whose URL still matches the tag is applied; a null drawable leaves
                // the view empty.
                if (imageDrawable != null && imageUrl.equals(ivBrandImg.getTag())) {
                    ivBrandImg.setImageDrawable(imageDrawable);
                }
            }
        }, null);
    }

    public int getCheckedPos() {
        return checkedPos;
    }

    public void setCheckedPos(int checkedPos) {
        this.checkedPos = checkedPos;
        this.notifyDataSetChanged();
    }

    /**
     * Passing false only stores the position, and the highlight moves at the next rebind.
     */
    public void setCheckedPos(int checkedPos, boolean isNotify) {
        this.checkedPos = checkedPos;
        if(isNotify)
            this.notifyDataSetChanged();
    }
}
