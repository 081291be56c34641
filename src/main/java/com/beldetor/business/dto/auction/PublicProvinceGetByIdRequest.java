/*
 * Adds one int flag field to the fields inherited from CWParamsRequest, with a plain accessor
 * pair.
 */
package com.beldetor.business.dto.auction;

import com.beldetor.business.dto.common.CWParamsRequest;

public class PublicProvinceGetByIdRequest extends CWParamsRequest{
	/**
	 * Reads 0 until setIsPaiChuQuanGuo is called.
	 */
	private int isPaiChuQuanGuo;

	public int getIsPaiChuQuanGuo() {
		return isPaiChuQuanGuo;
	}

	public void setIsPaiChuQuanGuo(int isPaiChuQuanGuo) {
		this.isPaiChuQuanGuo = isPaiChuQuanGuo;
	}
	
	
}
