/*
 * Pairs an object ID String with an int statistics type, both behind plain accessors with no
 * validation.
 */
package com.beldetor.business.dto.common;

public class CWStatisticsRequest {
	private String objID;
	private int statisticsType;
	public int getStatisticsType() {
		return statisticsType;
	}
	public void setStatisticsType(int statisticsType) {
		this.statisticsType = statisticsType;
	}
	public String getObjID() {
		return objID;
	}
	public void setObjID(String objID) {
		this.objID = objID;
	}

}
