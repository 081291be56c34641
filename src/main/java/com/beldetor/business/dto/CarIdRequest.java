/*
 * Request body that adds an int car id to the fields inherited from UserIdRequest; carID is 0
 * until set.
 */
package com.beldetor.business.dto;

public class CarIdRequest extends UserIdRequest {
	private int carID;

	public CarIdRequest(int carID) {
		this.carID = carID;
	}

	public CarIdRequest() {
	}

	public int getCarID() {
		return carID;
	}

	public void setCarID(int carID) {
		this.carID = carID;
	}
}
