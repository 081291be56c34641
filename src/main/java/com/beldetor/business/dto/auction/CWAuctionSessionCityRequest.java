/*
 * Holds a session type and a list of city IDs for a session city query.
 */
package com.beldetor.business.dto.auction;

public class CWAuctionSessionCityRequest {
	/// <summary>
    /// 拍卖场次类型
    /// </summary>
    private int sessionType;
    /// <summary>
    /// 城市ID列表
    /// </summary>
    private java.util.List<Integer> cityIDList;
    
    public int getSessionType() {
		return sessionType;
	}

	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}

	/**
	 * This is the only constructor declared, so every instance must be given a city list, which
	 * may be null; sessionType stays 0 until setSessionType is called.
	 */
	public CWAuctionSessionCityRequest(java.util.List<Integer> cityIDList) {
        this.cityIDList = cityIDList;
    }

    public java.util.List<Integer> getCityIDList() {
        return cityIDList;
    }

    public void setCityIDList(java.util.List<Integer> cityIDList) {
        this.cityIDList = cityIDList;

    }
}
