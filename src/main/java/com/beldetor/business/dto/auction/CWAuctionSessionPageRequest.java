/*
 * Holds filter criteria for a page of auction sessions: a session type, city IDs, session date
 * strings and institution IDs, with no logic beyond storage.
 */
package com.beldetor.business.dto.auction;

import java.util.List;

public class CWAuctionSessionPageRequest {
	/// <summary>
    /// 拍卖场次类型
    /// </summary>
    private int sessionType;
    /// <summary>
    /// 城市ID
    /// </summary>
    private java.util.List<Integer> cityIDList;
    /// <summary>
    /// 拍卖日期范围列表
    /// </summary>
    private java.util.List<String> sessionDate;
    
    private List<Integer> institutionIDList;

    /**
     * Stores the three given lists as passed, without copying or null checks; sessionType is not a
     * parameter and stays 0 until set.
     */
    public CWAuctionSessionPageRequest(java.util.List<Integer> cityIDList, java.util.List<String> sessionDate, List<Integer> institutionIDList) {
        this.cityIDList = cityIDList;
        this.sessionDate = sessionDate;
        this.institutionIDList = institutionIDList;
    }

    public List<Integer> getInstitutionIDList() {
		return institutionIDList;
	}

	public void setInstitutionIDList(List<Integer> institutionIDList) {
		this.institutionIDList = institutionIDList;
	}

	public int getSessionType() {
		return sessionType;
	}

	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}

	/**
	 * Leaves all three lists null and sessionType at 0, for callers that fill the request through
	 * setters.
	 */
	public CWAuctionSessionPageRequest() {
	}

	public java.util.List<Integer> getCityIDList() {
        return cityIDList;
    }

    public void setCityIDList(java.util.List<Integer> cityIDList) {
        this.cityIDList = cityIDList;
    }

    public java.util.List<String> getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(java.util.List<String> sessionDate) {
        this.sessionDate = sessionDate;
    }
}
