package com.beldetor.business.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.ImageInfo;
import com.beldetor.business.util.ImageUtils;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;

import java.util.List;

public class ImageAdapter extends AbstractBaseAdapter<ImageInfo> {
    private AsyncImageLoader imageLoader = null;
    private int imgWidth = 0;
    private int imgHeight = 0;
    /**
     * Empty selects the standard ImageUtils.format path.
     */
    private String folder = "";
    /**
     * 0 selects the built-in add-photo placeholder.
     */
    private int defAddPhoto = 0;
    private Context context;

    public ImageAdapter(Context context, int resLayout, List<ImageInfo> datas) {
        super(context, resLayout, datas);
        this.imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
        this.context = context;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setDefAddPhoto(int defAddPhoto) {
        this.defAddPhoto = defAddPhoto;
    }

    /**
     * This does not rebind, so the new size appears only as rows are bound again; updateView
     * rebinds at once.
     */
    public void setImgLayoutParams(int width, int height) {
        this.imgWidth = width;
        this.imgHeight = height;
    }

    @Override
    protected void fillInView(int position, View convertView, ImageInfo data) {
        //渲染各个字段
        final ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
        TextView tvImageName = (TextView) convertView.findViewById(R.id.tvImageName);
        
        // A required image gets an asterisk added through HTML markup, so a name such as "Front"
        // shows as "Front*" with a red star.
        if (data.isNecessary()) {
            tvImageName.setText(Html.fromHtml(data.getName() + "<font color='red'>*</font>"));
        } else {
            tvImageName.setText(data.getName());
        }

        String url;
        // The prefix test is case-sensitive, while the folder name below is matched ignoring case.
        if (Utils.toString(data.getUrl()).startsWith("http://")) {
            url = data.getUrl();
        } else if (Utils.stringIsValid(folder) && folder.toLowerCase().equals("purchasetransfer")) {
            url = ImageUtils.formatPurchaseTransfer(context, data.getUrl());
        } else {
            url = ImageUtils.format(context, data.getUrl());
        }
        // The tag records the resolved URL so the callback can skip images meant for a row that
        // has since been reused.
        ivImage.setTag(url);

        // A positive width and height give an exact size; a width alone gives a square of that
        // width; a width of zero or less leaves the layout's params unchanged.
        if (imgWidth > 0 && imgHeight > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
            ivImage.setLayoutParams(params);
        } else if (imgWidth > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
            ivImage.setLayoutParams(params);
        }
        // The placeholder replaces whatever image the recycled view held before.
        ivImage.setImageDrawable(context.getResources().getDrawable((defAddPhoto > 0) ? defAddPhoto : R.mipmap.icon_add_photo));

        imageLoader.loadDrawable(url, new AsyncImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                // The image is applied only while the tag still equals the loaded URL and the
                // drawable is not null.
                if (ivImage.getTag() != null && ivImage.getTag().equals(imageUrl) && imageDrawable != null) {
                    ivImage.setImageDrawable(imageDrawable);
                }
            }
        }, null);
    }

    /**
     * Only the width changes before the rebind; if the height is still 0, every slot becomes a
     * square of the new width.
     */
    public void updateView(int imgWidth) {
        this.imgWidth = imgWidth;
        notifyDataSetChanged();
    }
}
