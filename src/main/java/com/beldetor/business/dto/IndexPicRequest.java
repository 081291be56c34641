/*
 * Request body that selects carousel pictures by business category, carousel figure type and group
 * id.
 */
package com.beldetor.business.dto;

public class IndexPicRequest {
	private String businessCategory;
	private String carouselFigureType;
	/**
	 * Boxed Integer, so a groupID that is never set stays null rather than 0, and reading it needs
	 * a null check before unboxing.
	 */
	private Integer groupID;

	public String getBusinessCategory() {
		return businessCategory;
	}

	public void setBusinessCategory(String businessCategory) {
		this.businessCategory = businessCategory;
	}

	public String getCarouselFigureType() {
		return carouselFigureType;
	}

	public void setCarouselFigureType(String carouselFigureType) {
		this.carouselFigureType = carouselFigureType;
	}

	public Integer getGroupID() {
		return groupID;
	}

	public void setGroupID(Integer groupID) {
		this.groupID = groupID;
	}

}
