/*
 * Shows a two-column grid of car photos, each with a caption, from a list of key/value items.
 * Item2 is the image file name and item1 is the caption. The constructor works out one image size
 * from the screen width, and every view holder applies that size to its image when it is created.
 * Clicks are sent to an optional listener with the bound position.
 */
package com.beldetor.business.adapter.auction;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue;
import com.beldetor.library.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Each row holds one image, sized by imgWidth and imgHeight, plus one caption TextView.
 */
public class CWAVDetailPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    private int imgWidth;
    private int imgHeight;

    private List<CWASDetailCarKeyValue> mDatas;

    private String mImageSiteUrl;

    /**
     * The context must be an Activity, because the screen width comes from its window manager and
     * the cast on the next lines throws ClassCastException otherwise.
     */
    public CWAVDetailPhotosAdapter(List<CWASDetailCarKeyValue> datas, String imageSiteUrl, Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        mDatas = datas;
        mImageSiteUrl = imageSiteUrl;

        int screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        // Width is half of the screen minus 30dp, and height keeps a 1.33 ratio. For example, a
        // 1080px screen at density 3 gives (1080 - 90) / 2 = 495 and (int)(495 / 1.33) = 372.
        imgWidth = (screenWidth - dpTpPx(30)) / 2;
        imgHeight = (int) (imgWidth / 1.33);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView = mInflater.inflate(R.layout.cw_item_av_detail_photos, parent, false);
        viewHolder = new PhotoViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

        // The image URI is the site URL, then "car/pc/", then the item's item2 value, passed
        // through Utils.getValidImagePath.
        photoHolder.headerImage.setImageURI(Utils.getValidImagePath(mContext, mImageSiteUrl + "car/pc/" + Utils.toString(getItem(position).getItem2()), 3));
        photoHolder.tvPhotoName.setText(Utils.toString(getItem(position).getItem1()));

        // The listener is only attached if it was set before this bind. The position captured here
        // is the one at bind time, not any later adapter position.
        if (mOnItemClickLitener != null) {
            photoHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.OnItemClick(photoHolder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<CWASDetailCarKeyValue> getItems() {
        return mDatas;
    }

    public CWASDetailCarKeyValue getItem(int position) {
        return mDatas.get(position);
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llRoot;
        public SimpleDraweeView headerImage;
        public TextView tvPhotoName;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            headerImage = (SimpleDraweeView) itemView.findViewById(R.id.sdvPic);
            tvPhotoName = (TextView) itemView.findViewById(R.id.tvPhotoName);

            // The cast requires sdvPic's parent to be a LinearLayout. Resizing here, and not in
            // onBind, means each holder is sized once and keeps that size when recycled.
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) headerImage.getLayoutParams();
            layoutParam.width = imgWidth;
            layoutParam.height = imgHeight;
            headerImage.setLayoutParams(layoutParam);
        }
    }

    /**
     * applyDimension gives dp times density as a float, and adding 0.5 before the int cast rounds
     * to the nearest pixel. For example, 30dp at density 2.625 is 78.75, which becomes 79.
     */
    public int dpTpPx(float dp) {
        double dis = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
        return (int) (dis + 0.5);
    }

    /*-----------------------------item click event listener--------------------*/

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void OnItemClick(View view, int position);
    }

    /**
     * Takes effect only for rows bound after this call, since onBindViewHolder checks the field
     * when it runs.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }


}
