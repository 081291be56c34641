/*
 * Request body holding one int id, fldId, which is 0 until set.
 */
package com.beldetor.business.dto;

public class FldIdRequest {
	private int fldId;

	public FldIdRequest() {

	}

	public FldIdRequest(int fldId) {
		this.fldId = fldId;
	}

	public int getFldId() {
		return fldId;
	}

	public void setFldId(int fldId) {
		this.fldId = fldId;
	}
}
