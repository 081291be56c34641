/*
 * Holds a category and an institution ID as Strings; other classes here, such as
 * CWCarShareRequest, keep the institution ID as an int.
 */
package com.beldetor.business.dto.common;

public class CWDataDicGroupRequest {
	private String category;
	private String institutionID;
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getInstitutionID() {
		return institutionID;
	}
	public void setInstitutionID(String institutionID) {
		this.institutionID = institutionID;
	} 
	
}
