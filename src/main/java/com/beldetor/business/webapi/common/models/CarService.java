/*
 * Declares two public vehicle-data lookups, each bound by its Api annotation to an absolute
 * PublicData endpoint path, with results handed to the callback.
 */
package com.beldetor.business.webapi.common.models;

import com.beldetor.business.dto.models.CarModelsGetModelsListRequest;
import com.beldetor.business.dto.models.YearModelListRequest;
import com.beldetor.business.entity.CarModelsModel;
import com.beldetor.business.entity.CarYearModels;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

public interface CarService {
	
	@Api("http://saas.webservice.example/saaswebapi/api/PublicData/GetCarYearModelListAPP")
	void getCarYearModelListAPP(YearModelListRequest request, BussinessCallBack<List<CarYearModels>> callBack);
	
	/**
	 * Overloads the method above, so the compiler picks this endpoint when the argument is a
	 * CarModelsGetModelsListRequest. Its callback gets one CarModelsModel rather than a list.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/PublicData/GetCarModelsModelListAPP")
	void getCarYearModelListAPP(CarModelsGetModelsListRequest request, BussinessCallBack<CarModelsModel> callBack);
}
