/*
 * Request body with a business category and a union-auction value.
 */
package com.beldetor.business.dto;

public class GroupAllRequest {

	private String businessCategory;
	/**
	 * Integer rather than int, so an unset value stays null instead of reading as 0.
	 */
	private Integer isUnionAuction;

	public String getBusinessCategory() {
		return businessCategory;
	}

	public void setBusinessCategory(String businessCategory) {
		this.businessCategory = businessCategory;
	}

	public Integer getIsUnionAuction() {
		return isUnionAuction;
	}

	public void setIsUnionAuction(Integer isUnionAuction) {
		this.isUnionAuction = isUnionAuction;
	}

}
