/*
 * Adds a nullable Integer VIP custom record ID to whatever parameters it inherits from
 * CWParamsRequest, so null can mean no ID was given.
 */
package com.beldetor.business.dto.auction;

import com.beldetor.business.dto.common.CWParamsRequest;

public class CWDealerVIPCustomGetRequest extends CWParamsRequest {
	/// <summary>
    /// 主键ID
    /// </summary>
    private Integer dealerVIPCustomID;

	public Integer getDealerVIPCustomID() {
		return dealerVIPCustomID;
	}

	public void setDealerVIPCustomID(Integer dealerVIPCustomID) {
		this.dealerVIPCustomID = dealerVIPCustomID;
	}
	
}
