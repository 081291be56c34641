/*
 * Binds maintenance-history product rows showing service name, paid and unpaid counts, points,
 * rates and a product picture. The picture URL is the imgUrl prefix, which callers set through
 * setImgUrl, plus the product number and ".png". Each picture loads asynchronously. The ImageView
 * tag holds the wanted URL, so a recycled row never takes a picture meant for its earlier binding.
 */
package com.beldetor.business.adapter.treasure;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.treasure.MyHistoryData;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 维保历史
 */
public class ConsumptionHistoryAdapter extends AbstractBaseAdapter<MyHistoryData.ProductList> {
	private AsyncImageLoader imageLoader;
	/**
	 * Prefix for picture URLs. While it stays empty, the URL is just the product number plus
	 * ".png".
	 */
	private String imgUrl = "";
	
	public ConsumptionHistoryAdapter(Context context, int resId,
			List<MyHistoryData.ProductList> dataSourceList) {
		super(context, resId, dataSourceList);
		imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
	}
	
	@Override
	protected void fillInView(int position, View convertView,
			MyHistoryData.ProductList data) {
		final ImageView ivWeiBaoPic = (ImageView) convertView.findViewById(R.id.ivWeiBaoPic);
		TextView tvWBTotalCount = (TextView) convertView.findViewById(R.id.tvWBTotalCount);
		TextView tvWBTotalPoint = (TextView) convertView
				.findViewById(R.id.tvWBTotalPoint);
		TextView tvTotalRate = (TextView) convertView.findViewById(R.id.tvTotalRate);
		TextView tvWBNoTotalCount = (TextView) convertView
				.findViewById(R.id.tvWBNoTotalCount);
		TextView tvWBNoTotalPoint = (TextView) convertView
				.findViewById(R.id.tvWBNoTotalPoint);
		TextView tvNoTotalRate = (TextView)convertView.findViewById(R.id.tvNoTotalRate);
		TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
		tvName.setText(Utils.isNull(data.getServicePriceName()));
		tvWBTotalCount.setText(Utils.floatIsNull(data.getTotalCount()));
		tvWBTotalPoint.setText(Utils.floatIsNull(data.getTotalPoint()));
		// Rates use floatIsNullVal and get a percent sign appended, while counts and points use
		// floatIsNull.
		tvTotalRate.setText(Utils.floatIsNullVal(data.getTotalRate()) + "%");
		tvWBNoTotalCount.setText(Utils.floatIsNull(data.getNoPayCount()));
		tvWBNoTotalPoint.setText(Utils.floatIsNull(data.getNoPayPointCount()));
		tvNoTotalRate.setText(Utils.floatIsNullVal(data.getNoPayRate()) + "%");
		// For example, prefix P and product number A1 give the URL PA1.png.
		String imageUrl = imgUrl + Utils.isNull(data.getProductNo()) + ".png";
		ivWeiBaoPic.setTag(imageUrl);
		// Clearing the drawable first keeps a recycled row from showing the previous product's
		// picture until the new one arrives.
		ivWeiBaoPic.setImageDrawable(null);
		imageLoader.loadDrawable(imageUrl,
				new AsyncImageLoader.ImageCallback() {

					@Override
					public void imageLoaded(Drawable imageDrawable,
							String currentImageUrl) {
						// The image is applied only if the tag still equals this URL, so a
						// download that finishes after the view was rebound is discarded.
						if (imageDrawable != null
								&& currentImageUrl.equals(ivWeiBaoPic.getTag())) {
							ivWeiBaoPic.setImageDrawable(imageDrawable);
						}
					}
				}, null, false);
	}

	public String getImgUrl() {
		return imgUrl;
	}
	/**
	 * Changing the prefix doesn't rebind rows, so only rows bound afterwards use the new value.
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
