/*
 * Serializable request body holding one int province id, which the no-argument constructor leaves
 * at 0 until setProvinceId is called.
 */
package com.beldetor.business.dto;

import java.io.Serializable;

public class ProvinceIdRequest implements Serializable {
	private int provinceId;

	public ProvinceIdRequest(int provinceId) {
		this.provinceId = provinceId;
	}

	public ProvinceIdRequest() {
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

}
