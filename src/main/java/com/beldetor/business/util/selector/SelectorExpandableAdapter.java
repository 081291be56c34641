/*
 * Renders one row of a selector's option list, whose items may be plain strings or several entity
 * types. It also keeps the highlighted row and the text of the chosen option. fillInView picks how
 * to fill the row by checking the item's runtime type. setCheckedPos stores the highlight and,
 * through setValue, copies the chosen item's display text into value, which the popup reads back
 * with getValue. getPositionForSection lets a letter side bar jump to the first car brand whose
 * group name starts with a given letter.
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
import com.beldetor.business.entity.common.Citys;
import com.beldetor.business.entity.common.GroupAll;
import com.beldetor.business.entity.common.ProvinceGroup;
import com.beldetor.business.entity.common.SubIdList;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;

import java.util.List;
import java.util.Map;

public class SelectorExpandableAdapter<T> extends BaseExpandableAdapter<T> {
	/**
	 * -1 means no row is highlighted; any other value is compared with the position passed to
	 * fillInView.
	 */
	private int checkedPos = -1;// 高亮选中项
	/**
	 * Display text of the item last passed to setValue; it stays unchanged when setCheckedPos gets
	 * -1 or the item matches none of the known types.
	 */
	private String value;
	
	/**
	 * Obtained once per context in the constructor and used only to load CWCarBrand icons.
	 */
	private AsyncImageLoader imageLoader;

	public SelectorExpandableAdapter(Context context, int layoutId, List<T> rows) {
		super(context, layoutId, rows);
		imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
	}

	@Override
	protected void fillInView(int position, final View convertView, final T item, Map<String, List<Citys>> map) {
		
	}
	
	@Override
	protected void fillInView(int position, final View convertView, final T item) {
		// Both branches set the background, so no color from an earlier bind is left on the view.
		if(checkedPos == position){
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.lighter_gray));
		}else{
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.pure_white));
		}
		
		TextView tvSelectorHeader = (TextView) convertView.findViewById(R.id.tvSelectorContent);
		TextView tvSelectorCarTitle = (TextView) convertView.findViewById(R.id.tvSelectorCarTitle);
		final ImageView ivSelectorContentImg = (ImageView) convertView.findViewById(R.id.ivSelectorContentImg);
		
		// The checks run in order, and the first matching type wins; an item of any other type
		// leaves the text and image views as they already were.
		if (item instanceof String) {
			tvSelectorHeader.setText(String.valueOf(item));
			
			ivSelectorContentImg.setVisibility(View.GONE);
			tvSelectorCarTitle.setVisibility(View.GONE);
		} else if (item instanceof GroupAll) {
			tvSelectorHeader.setText(((GroupAll)item).getErP_Name());
			
			ivSelectorContentImg.setVisibility(View.GONE);
			tvSelectorCarTitle.setVisibility(View.GONE);
			// The drawable is cleared as well as hidden, so an icon left from a car-brand bind
			// cannot show if the view is made visible again.
			ivSelectorContentImg.setImageDrawable(null);
		} else if (item instanceof CWCarBrand) {
			CWCarBrand carBrand = (CWCarBrand)item;
			boolean isShowGroupName = true;
			// The group header appears only when this brand's group name differs from the previous
			// row's, so rows grouped A, A, B show headers at positions 0 and 2. The cast of the
			// previous row assumes the whole list holds CWCarBrand items.
			if(position != 0 && Utils.toString(((CWCarBrand)getData().get(position - 1)).getGroupName()).equals(Utils.toString(carBrand.getGroupName())))
				isShowGroupName = false;
			tvSelectorCarTitle.setVisibility(isShowGroupName ? View.VISIBLE : View.GONE);
			if(isShowGroupName){
				// A null group name is shown under the "不限" label.
				tvSelectorCarTitle.setText(carBrand.getGroupName() == null ? "不限" : Utils.toString(carBrand.getGroupName()));
				tvSelectorCarTitle.setBackgroundColor(convertView.getResources().getColor(R.color.bg_color));
			}
			
			tvSelectorHeader.setText(carBrand.getName());
			ivSelectorContentImg.setVisibility(View.VISIBLE);
			// The URL tag and the cleared drawable mark which image this view now waits for, so an
			// old icon does not stay visible while the new one loads.
			ivSelectorContentImg.setTag(carBrand.getImgUrl());
			ivSelectorContentImg.setImageDrawable(null);
			if(Utils.stringIsValid(carBrand.getImgUrl())){
				imageLoader.loadDrawable(carBrand.getImgUrl(), new AsyncImageLoader.ImageCallback(){
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						if(imageDrawable != null && imageUrl != null){
							// The callback can arrive after the view has been bound to another
							// brand; the tag comparison drops images whose URL no longer matches.
							if(imageUrl.equals(ivSelectorContentImg.getTag()))
								ivSelectorContentImg.setImageDrawable(imageDrawable);
						}
					}
				}, null);
			}
		}else if (item instanceof ProvinceGroup){
			tvSelectorHeader.setText(((ProvinceGroup)item).getName());

			ivSelectorContentImg.setVisibility(View.GONE);
			tvSelectorCarTitle.setVisibility(View.GONE);
			ivSelectorContentImg.setImageDrawable(null);
		}else if (item instanceof SubIdList){
			tvSelectorHeader.setText(((SubIdList)item).getSubName());

			ivSelectorContentImg.setVisibility(View.GONE);
			tvSelectorCarTitle.setVisibility(View.GONE);
			ivSelectorContentImg.setImageDrawable(null);
		} else if (item instanceof CarHexColor) {
			CarHexColor carColor = (CarHexColor)item;
			
			tvSelectorHeader.setText(carColor.getName());

			ivSelectorContentImg.setVisibility(View.GONE);
			tvSelectorCarTitle.setVisibility(View.GONE);
			ivSelectorContentImg.setImageDrawable(null);
		}else if (item instanceof CarSelectorModel) {
			CarSelectorModel model = (CarSelectorModel)item;
			
			tvSelectorHeader.setText(model.getName());

			// Ids above zero are shown as a resource. Otherwise the icon is INVISIBLE rather than
			// GONE, so it keeps its space and the text stays aligned with rows that have icons.
			if(model.getDrawableId() > 0){
				ivSelectorContentImg.setVisibility(View.VISIBLE);
				ivSelectorContentImg.setImageResource(model.getDrawableId());
			}else{
				ivSelectorContentImg.setVisibility(View.INVISIBLE);
			}
			
			tvSelectorCarTitle.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Scans rows from the top and returns the first index whose group name starts with the given
	 * character code. Every row must be a CWCarBrand. Example: with groups "A", "B", "B", section
	 * 'B' returns 1, and 'C' returns -1.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getGroupCount(); i++) {
			String groupName = ((CWCarBrand)getData().get(i)).getGroupName();
			if(groupName != null && groupName.length() > 0 && groupName.toCharArray()[0] == section)
				return i;
		}
		return -1;
	}

	public int getCheckedPos() {
		return checkedPos;
	}

	/**
	 * Any index above -1 also refreshes value from the item at that index; -1 clears the highlight
	 * but keeps the previous value.
	 */
	public void setCheckedPos(int checkedPos) {
		this.checkedPos = checkedPos;
		if(checkedPos > -1){
			T item = this.getItem(checkedPos);
			setValue(item);
		}
	}

	public String getValue() {
		return value;
	}

	/**
	 * Uses the same type order as fillInView, so the stored text matches what that row shows.
	 */
	public void setValue(T item) {
		if (item instanceof String) {
			this.value = String.valueOf(item);
		} else if (item instanceof GroupAll) {
			this.value = ((GroupAll)item).getErP_Name();
		} else if (item instanceof CWCarBrand) {
			this.value = ((CWCarBrand)item).getName();
		} else if (item instanceof ProvinceGroup) {
			this.value = ((ProvinceGroup)item).getName();
		} else if (item instanceof SubIdList) {
			this.value = ((SubIdList)item).getSubName();
		} else if (item instanceof CarHexColor) {
			this.value = ((CarHexColor)item).getName();
		} else if (item instanceof CarSelectorModel) {
			this.value = ((CarSelectorModel)item).getName();
		}
	}

	
}
