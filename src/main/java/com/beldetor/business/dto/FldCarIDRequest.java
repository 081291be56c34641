/*
 * Request body holding one int id, fldCarID, which is 0 until set.
 */
package com.beldetor.business.dto;

public class FldCarIDRequest {
	private int fldCarID;

	public FldCarIDRequest(int fldCarID) {
		this.fldCarID = fldCarID;
	}

	public FldCarIDRequest() {
	}

	public int getFldCarID() {
		return fldCarID;
	}

	public void setFldCarID(int fldCarID) {
		this.fldCarID = fldCarID;
	}
}
