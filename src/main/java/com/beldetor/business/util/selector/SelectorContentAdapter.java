/*
 * Renders the rows of one selector's option list and tracks which row is checked. fillInView
 * highlights the row at checkedPos and picks text and an optional image by the item's runtime
 * type: plain strings, brands with an async-loaded logo, stores, colours and model entries with a
 * drawable id. setCheckedPos records the position and, for a real index, stores the item's display
 * text, which getValue returns.
 */
package com.beldetor.business.util.selector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.CarHexColor;
import com.beldetor.business.entity.common.CarSelectorModel;
import com.beldetor.business.entity.common.SubIdList;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;

import java.util.List;

public class SelectorContentAdapter<T> extends AbstractBaseAdapter<T>{
	
	/**
	 * -1 means nothing is checked, so fillInView highlights no row.
	 */
	private int checkedPos = -1;
	
	/**
	 * Display text of the last checked item. Setting the position to -1 leaves it unchanged.
	 */
	private String value;
    private AsyncImageLoader imageLoader;
    
	public SelectorContentAdapter(Context context,  List<T> objects) {
		super(context, R.layout.item_selector_content, objects);
		imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
	}

	@Override
	protected void fillInView(int position, View row, T item) {
		// Rows can be reused, so both branches set the background explicitly instead of relying on
		// the default.
		if (checkedPos == position) {
			row.setBackgroundColor(super.getContext().getResources().getColor(R.color.lighter_gray));
		} else {
			row.setBackgroundColor(super.getContext().getResources().getColor(R.color.pure_white));
		}
		
		TextView tvContentView = (TextView) row.findViewById(R.id.tvSelectorContent);
		final ImageView ivSelectorContentImgView = (ImageView) row.findViewById(R.id.ivSelectorContentImg);
		
		if (item instanceof String) {
			tvContentView.setText(String.valueOf(item));
			ivSelectorContentImgView.setVisibility(View.GONE);
		}
		else if (item instanceof CWCarBrand) {
			CWCarBrand brand = (CWCarBrand) item;
			tvContentView.setText(brand.getName());
			ivSelectorContentImgView.setVisibility(View.VISIBLE);
			// The URL is stored as the view's tag so the callback can tell whether the row has
			// been rebound to another brand before the image arrives.
			ivSelectorContentImgView.setTag(brand.getImgUrl());
			// Clears the image first so a reused row never shows the previous brand's logo while
			// the new one loads.
			ivSelectorContentImgView.setImageDrawable(null);
	        if(Utils.stringIsValid(brand.getImgUrl())){
	            imageLoader.loadDrawable(brand.getImgUrl(), new AsyncImageLoader.ImageCallback(){
	                @Override
	                public void imageLoaded(Drawable imageDrawable, String imageUrl) {
	                    	if (imageDrawable != null && imageUrl != null) {
	                    		// only apply if the view still shows this brand's image
	                        	if(imageUrl.equals(ivSelectorContentImgView.getTag())){
	                        		ivSelectorContentImgView.setImageDrawable(imageDrawable);
	                        	}
	                        }
	                }
	            }, null);
	        }
		}
		else if (item instanceof SubIdList) {
			tvContentView.setText(((SubIdList)item).getSubName());
			ivSelectorContentImgView.setVisibility(View.GONE);
			ivSelectorContentImgView.setImageDrawable(null);
		}
		else if (item instanceof CarHexColor) {
			tvContentView.setText(((CarHexColor)item).getName());
			ivSelectorContentImgView.setVisibility(View.VISIBLE);
			ivSelectorContentImgView.setImageDrawable(null);
		}
		else if (item instanceof CarSelectorModel) {
			CarSelectorModel selectoreModel = ((CarSelectorModel)item);
			tvContentView.setText(selectoreModel.getName());
			// Entries with id 0, such as the first CAR_MODEL entry, use INVISIBLE, not GONE, so
			// the view keeps its space and the text stays aligned with rows that have icons.
			if(selectoreModel.getDrawableId() > 0){
				ivSelectorContentImgView.setVisibility(View.VISIBLE);
				ivSelectorContentImgView.setImageResource(selectoreModel.getDrawableId());
			}else{
				ivSelectorContentImgView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public int getCheckedPos() {
		return checkedPos;
	}

	/**
	 * Only a non-negative position updates the value, through getItem at that index. The caller
	 * must pass an index within the list.
	 */
	public void setCheckedPos(int checkedPos) {
		this.checkedPos = checkedPos;
		if (checkedPos > -1) {
			setValue(this.getItem(checkedPos));
		}
	}

	public String getValue() {
		return value;
	}

	/**
	 * Maps each known item type to its name. Items of any other type leave the previous value in
	 * place.
	 */
	public void setValue(T item) {
		if (item instanceof String) {
			this.value = String.valueOf(item);
		}
		else if (item instanceof CWCarBrand) {
			this.value =((CWCarBrand)item).getName();
		}
		else if (item instanceof SubIdList) {
			this.value =((SubIdList)item).getSubName();
		}
		else if (item instanceof CarHexColor) {
			this.value =((CarHexColor)item).getName();
		}
		else if (item instanceof CarSelectorModel) {
			this.value =((CarSelectorModel)item).getName();
		}
		
	} 
}
