/*
 * Shows at most four AuctionData groups, each with its full name and logo. Logos load
 * asynchronously through the loader from AsyncImageLoaderFactory. The ImageView tag holds the URL
 * the row currently wants, so a late callback meant for a row that has since been rebound is
 * ignored. Rows without a logo URL show the icon_logo_single default.
 */
package com.beldetor.business.adapter.treasure;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.treasure.AuctionData;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;

import java.util.List;

public class AuctionAdapter extends AbstractBaseAdapter<AuctionData> {
	/**
	 * Reference to the list given to the constructor; getCount reads its size.
	 */
	private List<AuctionData> data; 
	private AsyncImageLoader imageLoader;
	public AuctionAdapter(Context context, int resId,
			List<AuctionData> dataSourceList) {
		super(context, resId, dataSourceList);
		imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
		data =  dataSourceList;
	}
	
	@Override
	public int getCount() {
		// Caps the row count at four: 7 items give 4 rows, and 3 items give 3 rows.
		if(data.size()> 4) {
			return 4;
		} else {
			return data.size();
		}
	}

	@Override
	protected void fillInView(final int position, final View convertView,
			AuctionData data) {
		final ImageView ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
		TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
		tvName.setText(data.getGroupFullName());
		String groupLogoUrl;
		if(data.getGroupLogoUrl() != null && !data.getGroupLogoUrl().equals("")) {
			groupLogoUrl = data.getGroupLogoUrl();
			ivPic.setTag(groupLogoUrl);
			imageLoader.loadDrawable(groupLogoUrl, new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable, String currentImageUrl) {
					// The tag check drops the image if this view was rebound to another URL before
					// the download finished.
					if (imageDrawable != null && currentImageUrl.equals(ivPic.getTag())) {
						ivPic.setImageDrawable(imageDrawable);
					}
				}
			}, convertView.getResources().getDrawable(
					R.mipmap.icon_logo_single), false);
		} else {
			// Clearing the tag makes any callback still pending from an earlier binding fail its
			// tag check, so it can't replace the default logo.
			ivPic.setTag(null);
			ivPic.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_logo_single));
		}
	}
}
