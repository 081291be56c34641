/*
 * A list row that is either a group heading or content, marked by an int item type, and carries a
 * group key, a heading key/value object and a selection flag.
 */
package com.beldetor.business.entity.common;

import com.beldetor.business.entity.auction.CWASDetailCarKeyValue;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * title与内容
 *
 */
public class CWListType implements MultiItemEntity, Serializable {

	private String group;
	private int itemType;
	private CWASDetailCarKeyValue groupTitle;
	private boolean selected;


	/**
	 * Required by MultiItemEntity; adapters of that library call it to choose the row layout, so
	 * stored values must match the types registered with the adapter.
	 */
	@Override
	public int getItemType() {
		return itemType;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public CWASDetailCarKeyValue getGroupTitle() {
		return groupTitle;
	}

	public void setGroupTitle(CWASDetailCarKeyValue groupTitle) {
		this.groupTitle = groupTitle;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
