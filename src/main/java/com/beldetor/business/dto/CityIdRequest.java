/*
 * Serializable request body holding one int city id; the no-argument constructor leaves it at 0.
 */
package com.beldetor.business.dto;

import java.io.Serializable;

public class CityIdRequest implements Serializable {

	private int cityId;

	public CityIdRequest(int cityId) {
		this.cityId = cityId;
	}

	public CityIdRequest() {
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

}
