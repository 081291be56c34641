/*
 * Declares the shared lookup calls as annotated interface methods. They cover the brand, series
 * and model catalogs, car colours, types and purposes, VIN decoding, and the province, city, area
 * and street address chain. They also cover regions and subsidiaries, dictionaries, file upload,
 * sharing, statistics, update checks, messages and the socket address. Each method pairs one @Api
 * endpoint with a BussinessCallBack typed to the expected result, plus a request object when the
 * endpoint takes input. Every method returns void, so callers get data only through that callback.
 * The address lookups chain: each level takes an id drawn from the level above.
 */
package com.beldetor.business.webapi.common;

import com.beldetor.business.dto.AreaIdRequest;
import com.beldetor.business.dto.BrandRequest;
import com.beldetor.business.dto.CarSeriesRequest;
import com.beldetor.business.dto.CityIdRequest;
import com.beldetor.business.dto.FileUploadRequest;
import com.beldetor.business.dto.GetSubIdRequest;
import com.beldetor.business.dto.GroupAllRequest;
import com.beldetor.business.dto.ProvinceIdRequest;
import com.beldetor.business.dto.RegionSubRequest;
import com.beldetor.business.dto.UserIdRequest;
import com.beldetor.business.dto.common.CWCarShareRequest;
import com.beldetor.business.dto.common.CWDataDicGroupRequest;
import com.beldetor.business.dto.common.CWMpShareRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.common.CWStatisticsRequest;
import com.beldetor.business.dto.common.DataTypeRequest;
import com.beldetor.business.dto.price.MessageCountRequest;
import com.beldetor.business.dto.treasure.MessageRequest;
import com.beldetor.business.entity.CityAllForFirstChar;
import com.beldetor.business.entity.WebSocketServerUrl;
import com.beldetor.business.entity.common.Address;
import com.beldetor.business.entity.common.BrandUnit;
import com.beldetor.business.entity.common.CWCarBrandGroup;
import com.beldetor.business.entity.common.CWCarPlateAddress;
import com.beldetor.business.entity.common.CWCarShare;
import com.beldetor.business.entity.common.CWCarShareOfWXMiniProgramObject;
import com.beldetor.business.entity.common.CWDataDic;
import com.beldetor.business.entity.common.CarColor;
import com.beldetor.business.entity.common.CarModelGroup;
import com.beldetor.business.entity.common.CarRegion;
import com.beldetor.business.entity.common.CarRegionSub;
import com.beldetor.business.entity.common.CarSeriesGroup;
import com.beldetor.business.entity.common.CarType;
import com.beldetor.business.entity.common.DataType;
import com.beldetor.business.entity.common.Department;
import com.beldetor.business.entity.common.FilterInstitution;
import com.beldetor.business.entity.common.GroupAll;
import com.beldetor.business.entity.common.ProvinceGroup;
import com.beldetor.business.entity.common.PublicConfig;
import com.beldetor.business.entity.common.PurposeClass;
import com.beldetor.business.entity.common.SubIdList;
import com.beldetor.business.entity.common.VinCodeInfo;
import com.beldetor.business.entity.common.VinCodeRequest;
import com.beldetor.business.entity.price.MessageCount;
import com.beldetor.business.entity.treasure.AuctionData;
import com.beldetor.business.entity.treasure.MessageData;
import com.beldetor.business.util.upgrade.entity.AppUpdateInfo;
import com.beldetor.business.util.upgrade.request.AppUpdateRequest;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

/**
 * Endpoint values that begin with a scheme name a full URL and so fix their host. The others give
 * a bare path with no host, so the two groups can reach different servers.
 */
public interface CWCommonService {

    /**
     * 查询子品牌
     */
    @Api("api/PublicData/GetSubBrandList")
    void getBrandUnits(BussinessCallBack<List<BrandUnit>> callBack);

    /**
     * Takes no request object. Its full URL shares a host with getCarSeries and getCarModels, so
     * the brand, series and model lookups reach one server, while getBrandUnits uses a bare path.
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/PublicData/GetAllCarBrandToMobile")
    void getAllCarBrandToMobile(BussinessCallBack<List<CWCarBrandGroup>> callBack);

    /**
     * 汽车子品牌
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/PublicCarData/GetCarSeriesByBrandIDAndCatalogIDMobile")
    void getCarSeries(BrandRequest request, BussinessCallBack<List<CarSeriesGroup>> callBack);

    /**
     * 汽车型号
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/PublicCarData/GetCarModelBySeriesIDAndYearMobile")
    void getCarModels(CarSeriesRequest request, BussinessCallBack<List<CarModelGroup>> callBack);

    /**
     * 查询车辆车身颜色
     */
    @Api("api/PublicCarData/GetCarColor")
    void getCarColors(BussinessCallBack<List<CarColor>> callBack);

    /**
     * 查询车辆用途级别
     */
    @Api("api/PublicData/GetPClassList")
    void getPurposeLevel(BussinessCallBack<List<PurposeClass>> callBack);

    /**
     * 查询车辆车型
     */
    @Api("api/PublicCarData/GetCarType")
    void getCarTypes(BussinessCallBack<List<CarType>> callBack);

    /**
     * VIN码解码
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/ResolveVIN/ResolveVIN")
    void vincodeResolve(VinCodeRequest request, BussinessCallBack<VinCodeInfo> businessCallBack);

    /**
     * 维保VIN码解码
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/ResolveVIN/ResolveChepMaintenanceVIN")
    void getResolveChepMaintenanceVIN(VinCodeRequest request, BussinessCallBack<VinCodeInfo> businessCallBack);

    /**
     * 查询省份及城市列表
     */
    @Api("api/PublicData/GetProvinceAndCityList")
    void getProvinceAndCityList(BussinessCallBack<List<ProvinceGroup>> provincesCallBack);

    /**
     * 查询所有省份
     */
    @Api("api/PublicData/GetProvince")
    void getProvinces(BussinessCallBack<List<Address>> provincesCallBack);


    /**
     * 根据省ID查询城市
     */
    @Api("api/PublicData/GetCityByPID")
    void getCitys(ProvinceIdRequest request, BussinessCallBack<List<Address>> cityCallBack);

    /**
     * 根据城市ID查询区/县
     */
    @Api("api/PublicData/GetAreaByCID")
    void getAreas(CityIdRequest request, BussinessCallBack<List<Address>> areaCallBack);

    /**
     * 根据区ID查询街道
     */
    @Api("api/PublicData/GetStreetByAreaId")
    void getStreets(AreaIdRequest request, BussinessCallBack<List<Address>> streetCallBack);

    /**
     * 获取车辆区域、子公司
     */
    @Api("api/PublicData/GetRegionListByUser")
    void getCarRegions(UserIdRequest request, BussinessCallBack<List<CarRegion>> carRegionsCallBack);

    /**
     * Pairs with getCarRegions: this endpoint selects subsidiaries by user and region, matching
     * the region list that call returns.
     */
    @Api("api/PublicData/GetSubsidiaryByUserAndRegion")
    void getCarRegionSubs(RegionSubRequest request, BussinessCallBack<List<CarRegionSub>> carRegionSubsCallBack);

    /**
     * With no request object, the caller cannot narrow the Department list.
     */
    @Api("api/PublicData/GetDepartmentList")
    void getDepartments(BussinessCallBack<List<Department>> departmentCallBack);

    /**
     * Sends the category inside DataTypeRequest and receives DataType items.
     * getDataDicGroupByCategory calls a grouped variant on the same controller and returns
     * CWDataDic items instead.
     */
    @Api("api/DataDic/GetDataDicByCategory")
    void getDataType(DataTypeRequest request, BussinessCallBack<List<DataType>> dataTypeCallBack);

    /**
     * 根据经销商ID获取机构列表
     */
    @Api("api/Institution/InstitutionGetListByDealerID")
    void getInstitutionGetListByDealerID(BussinessCallBack<List<FilterInstitution>> filterInstitutionCallBack);

    /**
     * GroupAllRequest goes to a bare path, and the reply is a list of GroupAll entries.
     */
    @Api("api/PublicData/GetGroupAll")
    void getGroupAll(GroupAllRequest request, BussinessCallBack<List<GroupAll>> groupAllCallBack);

    /**
     * CWParamsRequest is used here without a type argument, so any payload compiles. The reply is
     * one CityAllForFirstChar object, not a list like the other address lookups.
     */
    @Api("api/GeographicalPosition/GetCityAllForFirstChar")
    void getCityAllForFirstChar(CWParamsRequest request, BussinessCallBack<CityAllForFirstChar> cityAllForFirstCharCallBack);

    /**
     * 获取子公司列表
     */
    @Api("api/Subsidiary/GetByUserAndRegion")
    void getSubIdList(GetSubIdRequest request, BussinessCallBack<List<SubIdList>> cityAllForFirstCharCallBack);

    /**
     * 获取车牌号码
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/PublicData/GetLicensePlateNumberList")
    void getLicensePlateNumberList(BussinessCallBack<List<CWCarPlateAddress>> cbCallBack);

    /**
     * 上传文件
     */
    @Api("api/File/PostFormData")
    void uploadFile(FileUploadRequest request, BussinessCallBack<String> callBack);

    /**
     * Returns one PublicConfig object with no request. It shares the WebConfig controller with
     * getWebSocketServerUrl.
     */
    @Api("api/WebConfig/PublicConfig")
    void getPublicConfig(BussinessCallBack<PublicConfig> callBack);

    /**
     * Wraps the share parameters in CWParamsRequest, the generic envelope that mpShare and
     * statisticsServe also use.
     */
    @Api("api/AuctionDealer/AuctionCarShare")
    void getAuctionCarShare(CWParamsRequest<CWCarShareRequest> param,BussinessCallBack<CWCarShare> callBack);

    /**
     * Mirrors getAuctionCarShare for the mini-program route: the same envelope carries
     * CWMpShareRequest and yields a CWCarShareOfWXMiniProgramObject.
     */
    @Api("api/MiniPrograms/MpShare")
    void mpShare(CWParamsRequest<CWMpShareRequest> param, BussinessCallBack<CWCarShareOfWXMiniProgramObject> callBack);

    /**
     * The reply to this statistics call is a bare Integer rather than an entity.
     */
    @Api("api/Statistics/StatisticsServe")
    void statisticsServe(CWParamsRequest<CWStatisticsRequest> param, BussinessCallBack<Integer> callBack);

    /**
     * Passes CWDataDicGroupRequest directly, outside the CWParamsRequest envelope.
     */
    @Api("api/DataDic/GetDataDicGroupByCategory")
    void getDataDicGroupByCategory(CWDataDicGroupRequest param, BussinessCallBack<List<CWDataDic>> callBack);

    /**
     * Its full URL names a host no other method here uses, so changing the host shared by the
     * other full URLs leaves this call unchanged.
     */
    @Api("http://203.0.113.10/api/PublicData/AppIsUpdate")
    void getAppIsUpdate(AppUpdateRequest param, BussinessCallBack<AppUpdateInfo> callBack);

    /**
     * Same endpoint, request type and result type as PriceService.getMessageCount. Editing one
     * declaration does not change the other.
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/JPush/GetPersonMessageCount")
    void getMessageCount(MessageCountRequest request, BussinessCallBack<MessageCount> callBack);

    /**
     * Matches PriceService.getMessageData in endpoint, request and result, so both interfaces
     * deliver the same message list.
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/JPush/GetPushMessageListAPPV1")
    void getMessageData(MessageRequest request, BussinessCallBack<List<MessageData>> businessCallBack);

    /**
     * Takes no request. Results use AuctionData from the treasure package.
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/PublicData/GetGroupUnionAuctionList")
    void getAuctionData(BussinessCallBack<List<AuctionData>> callBack);

    /**
     * The server supplies the socket address as a WebSocketServerUrl object, so it is not fixed in
     * this interface.
     */
    @Api("api/WebConfig/GetWebSocketServerUrl")
    void getWebSocketServerUrl(BussinessCallBack<WebSocketServerUrl> businessCallBack);

}
