/*
 * Holds a vehicle choice as separate parts, namely a CWCarBrand, CarSeries, CarModel, CarCatalog
 * and a year string, each with its own getter and setter. Nothing links or checks the parts
 * against each other, so any combination can be stored, and any part left unset reads back as
 * null.
 */
package com.beldetor.business.dto;

import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.CarCatalog;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarSeries;

public class CarInfoJS {
	private CWCarBrand selectedbrandmodel;
	private CarModel selectedcarmodel;
	private CarCatalog selectedcatalogmodel;
	private CarSeries selectedseriesmodel;
	/**
	 * The year is kept as a String, so no numeric range or format is checked here.
	 */
	private String selectedyear;

	public CWCarBrand getSelectedbrandmodel() {
		return selectedbrandmodel;
	}

	public void setSelectedbrandmodel(CWCarBrand selectedbrandmodel) {
		this.selectedbrandmodel = selectedbrandmodel;
	}

	public CarModel getSelectedcarmodel() {
		return selectedcarmodel;
	}

	public void setSelectedcarmodel(CarModel selectedcarmodel) {
		this.selectedcarmodel = selectedcarmodel;
	}

	public CarCatalog getSelectedcatalogmodel() {
		return selectedcatalogmodel;
	}

	public void setSelectedcatalogmodel(CarCatalog selectedcatalogmodel) {
		this.selectedcatalogmodel = selectedcatalogmodel;
	}

	public CarSeries getSelectedseriesmodel() {
		return selectedseriesmodel;
	}

	public void setSelectedseriesmodel(CarSeries selectedseriesmodel) {
		this.selectedseriesmodel = selectedseriesmodel;
	}

	public String getSelectedyear() {
		return selectedyear;
	}

	public void setSelectedyear(String selectedyear) {
		this.selectedyear = selectedyear;
	}

}
