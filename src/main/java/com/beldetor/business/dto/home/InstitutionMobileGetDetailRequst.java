/*
 * Holds an institution ID String, a list of city IDs and an int push authority value, and builds a
 * readable string from some of them for logging or display.
 */
package com.beldetor.business.dto.home;

import java.util.ArrayList;
import java.util.List;

public class InstitutionMobileGetDetailRequst {
	private String institutionID;
	private List<Integer> cityIDList;
	private int pushAuthority;
	/**
	 * Accepts only an ArrayList and stores that same reference, leaving institutionID null and
	 * pushAuthority 0. The no-argument constructor instead leaves the list null.
	 */
	public InstitutionMobileGetDetailRequst(ArrayList<Integer> cityIDList){
		this.cityIDList = cityIDList;
	}
	public InstitutionMobileGetDetailRequst(){}
	public int getPushAuthority() {
		return pushAuthority;
	}

	public void setPushAuthority(int pushAuthority) {
		this.pushAuthority = pushAuthority;
	}

	public String getInstitutionID() {
		return institutionID;
	}

	public void setInstitutionID(String institutionID) {
		this.institutionID = institutionID;
	}

	public List<Integer> getCityIDList() {
		return cityIDList;
	}

	public void setCityIDList(List<Integer> cityIDList) {
		this.cityIDList = cityIDList;
	}
	
	/**
	 * The output has only institutionID and cityIDList, not pushAuthority: institutionID "5" with
	 * list [1, 2] gives InstitutionMobileGetDetailRequst{institutionID=5, cityIDList=[1, 2]}.
	 */
	@Override
	public String toString() {
		return "InstitutionMobileGetDetailRequst{" +
				"institutionID=" + institutionID +
				", cityIDList=" + cityIDList +
				'}';
	}
}
