/*
 * Declares vehicle-model lookups, each bound by its Api annotation to an absolute endpoint path.
 * Three sit under the CarModelNotWorry path and the licence OCR call sits under File. Methods
 * return nothing and deliver results only through the typed callback.
 */
package com.beldetor.business.webapi.common.models;

import com.beldetor.business.dto.models.IdentificationRequest;
import com.beldetor.business.dto.models.RecordRequest;
import com.beldetor.business.dto.models.ResolveVinRequest;
import com.beldetor.business.dto.models.TaskStrRequest;
import com.beldetor.business.entity.models.AssessDrivingLicense;
import com.beldetor.business.entity.models.RecordData;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

public interface ModelsService {
	// 查车型
	@Api("http://saas.webservice.example/saaswebapi/api/CarModelNotWorry/CarModelIdentification")
	void getCarModelIdentification(IdentificationRequest request, BussinessCallBack<Integer> callBack);

	// 行驶证信息
	@Api("http://saas.webservice.example/saaswebapi/api/File/OCRDriving")
	void getAssessDrivingLicenseInfo(TaskStrRequest request, BussinessCallBack<AssessDrivingLicense> callBack);

	// 记录
	@Api("http://saas.webservice.example/saaswebapi/api/CarModelNotWorry/GetMobilePageList")
	void getMobilePageList(RecordRequest request, BussinessCallBack<List<RecordData>> callBack);
	
	
	/**
	 * Like the identification call, VIN resolution yields a bare Integer in its callback rather
	 * than a data object. The record list is the only call in this interface whose result is a
	 * List.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/CarModelNotWorry/CarModelNowWorryResolveVIN")
	void getResolveVIN(ResolveVinRequest request, BussinessCallBack<Integer> callBack);
}
