/*
 * Pairs a beldetorPersonMerchantID with a VIN, both Strings, settable either through the
 * two-argument constructor or through setters.
 */
package com.beldetor.business.dto.common;

public class CBSVinQueryValidateRequest {
 
	private String beldetorPersonMerchantID;
	private String vin; 
	 
	public CBSVinQueryValidateRequest() {
		super();
	}
	
	/**
	 * Sets both fields in one call, while the no-argument constructor leaves both null for the
	 * setters to fill.
	 */
	public CBSVinQueryValidateRequest(String beldetorPersonMerchantID,
			String vin) {
		super();
		this.beldetorPersonMerchantID = beldetorPersonMerchantID;
		this.vin = vin;
	}

	public String getBeldetorPersonMerchantID() {
		return beldetorPersonMerchantID;
	}
	public void setBeldetorPersonMerchantID(String beldetorPersonMerchantID) {
		this.beldetorPersonMerchantID = beldetorPersonMerchantID;
	}
	public String getVin() {
		return vin;
	}
	public void setVin(String vin) {
		this.vin = vin;
	} 
}
