/*
 * Gathers the filters for listing auction sessions from history: a single institution ID, a list
 * of institution IDs, a list of city IDs, and the session date as a string.
 */
package com.beldetor.business.dto.user;

import java.util.List;

public class CWAuctionHistorySessionPageRequest {

	/**
	 * Sits beside institutionIDList; as an int it reads 0 when unset, while the list reads null.
	 */
	private int institutionID;
	private List<Integer> cityIDList;
	private String sessionDate;
	private List<Integer> institutionIDList;


	public int getInstitutionID() {
		return institutionID;
	}

	public void setInstitutionID(int institutionID) {
		this.institutionID = institutionID;
	}

	public List<Integer> getCityIDList() {
		return cityIDList;
	}

	public void setCityIDList(List<Integer> cityIDList) {
		this.cityIDList = cityIDList;
	}
	
	public String getSessionDate() {
		return sessionDate;
	}
	
	public void setSessionDate(String sessionDate) {
		this.sessionDate = sessionDate;
	}

	public List<Integer> getInstitutionIDList() {
		return institutionIDList;
	}

	public void setInstitutionIDList(List<Integer> institutionIDList) {
		this.institutionIDList = institutionIDList;
	}
}
