/*
 * Groups car models under one group name and series id.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * title与内容
 *
 */
public class CarModelGroup {

	private String groupName;
	private List<CarModel> values;
	private int seriesId;

	public CarModelGroup() {
	}

	public CarModelGroup(int seriesId, String groupName, List<CarModel> carModelList) {
		this.seriesId = seriesId;
		this.groupName = groupName;
		this.values = carModelList;
	}

	public int getSeriesId() {
		return seriesId;
	}

	/**
	 * Besides storing the id, this copies the group name, the id and a year taken from
	 * Utils.formatCarYear(groupName) into every model in values. The id is assigned first, so
	 * getSeriesId returns the new value inside the loop. The constructor and setValues do not
	 * propagate anything, so call this after the list is in place.
	 */
	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
		if(values != null){
			for (CarModel carModel : values){
				carModel.setGroupName(getGroupName());
				carModel.setSeriesId(getSeriesId());
				carModel.setYear(Utils.formatCarYear(getGroupName()));
			}
		}
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public List<CarModel> getValues() {
		return values;
	}

	public void setValues(List<CarModel> values) {
		this.values = values;
	}

	@Override
	public String toString() {
		return "CarModelGroup{" +
				"groupName='" + groupName + '\'' +
				", values=" + values +
				", seriesId=" + seriesId +
				'}';
	}
}
