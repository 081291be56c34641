/*
 * Serves shared reference data to the app: data dictionaries, plate regions, car brands, series
 * and models, purchase regions and their sub-items, four address levels, colors, types, configs
 * and city lists. Most getters come in pairs: a short overload that passes isFromDb as true, and a
 * full version that reads the local xUtils database first. That version reports a non-empty (or,
 * for single objects, non-null) local result at once through CommonCallback, and calls the
 * CWCommonService web API only on a miss. A successful, non-empty server answer replaces the
 * matching cached rows, stamped where needed with the keys the next local query filters on, and
 * then reaches the caller. Business exceptions and HTTP failures report null, which is how callers
 * detect failure.
 */
package com.beldetor.business.util.help;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.AreaIdRequest;
import com.beldetor.business.dto.BrandRequest;
import com.beldetor.business.dto.CarSeriesRequest;
import com.beldetor.business.dto.CityIdRequest;
import com.beldetor.business.dto.GetSubIdRequest;
import com.beldetor.business.dto.ProvinceIdRequest;
import com.beldetor.business.dto.RegionSubRequest;
import com.beldetor.business.dto.UserIdRequest;
import com.beldetor.business.dto.common.CWDataDicGroupRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.common.CWStatisticsRequest;
import com.beldetor.business.dto.common.DataTypeRequest;
import com.beldetor.business.entity.CityAllForFirstChar;
import com.beldetor.business.entity.CityAllList;
import com.beldetor.business.entity.CitySelectModel;
import com.beldetor.business.entity.common.Address;
import com.beldetor.business.entity.common.BrandUnit;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.CWCarBrandGroup;
import com.beldetor.business.entity.common.CWCarPlateAddress;
import com.beldetor.business.entity.common.CWCarPlateAddressChild;
import com.beldetor.business.entity.common.CWDataDic;
import com.beldetor.business.entity.common.CarColor;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarModelGroup;
import com.beldetor.business.entity.common.CarRegion;
import com.beldetor.business.entity.common.CarRegionSub;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.business.entity.common.CarSeriesGroup;
import com.beldetor.business.entity.common.CarType;
import com.beldetor.business.entity.common.Citys;
import com.beldetor.business.entity.common.DataType;
import com.beldetor.business.entity.common.Department;
import com.beldetor.business.entity.common.FilterInstitution;
import com.beldetor.business.entity.common.ProvinceGroup;
import com.beldetor.business.entity.common.PublicConfig;
import com.beldetor.business.entity.common.PurposeClass;
import com.beldetor.business.entity.common.SubIdList;
import com.beldetor.business.util.upgrade.entity.AppUpdateInfo;
import com.beldetor.business.util.upgrade.request.AppUpdateRequest;
import com.beldetor.business.webapi.common.CWCommonService;
import com.beldetor.library.db.Databases;
import com.beldetor.library.db.LoginService;
import com.beldetor.library.entity.Account;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;

/**
 * Build one per Context and call any getter in any order. Each getter returns void and delivers
 * its result only through CommonCallback: before it returns for a cache hit or a refused login, or
 * later from the service callback. All methods share the same service proxy and database handle.
 */
public class CommonInfoHelper {
    /**
     * Used to build the service and the database, to look up the current account in getRegionSubs,
     * and to show the toast there.
     */
    private Context context;
    /**
     * Web API proxy from ServiceUtils; every network branch below goes through it.
     */
    private CWCommonService commonService;
    /**
     * Local database used as the cache. The matching getter's onSuccess clears and refills each
     * entity table, and the cache branches read it back.
     */
    private DbManager dbUtils;

    /**
     * Both collaborators are created here from the given context, so the helper can be used as
     * soon as it is constructed; no separate init call is needed.
     */
    public CommonInfoHelper(Context context){
        this.context = context;
        this.commonService = ServiceUtils.getService(this.context, CWCommonService.class);
        this.dbUtils = Databases.create(this.context);
    }

    /**
     * 应用是否要升级
     */
    public void getAppIsUpdate(AppUpdateRequest request, final CommonCallback<AppUpdateInfo> dataCallBack){
        // Update checks bypass the cache entirely and go straight to the server. A business
        // exception or HTTP failure reports null, so a null entity means the answer is unknown,
        // not that no update exists.
        commonService.getAppIsUpdate(request, new BussinessCallBack<AppUpdateInfo>(){
            @Override
            public void onBussinessException(int arg0, String arg1) {
                if(dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onSuccess(ResponseInfo<AppUpdateInfo> info) {
                if(dataCallBack != null) dataCallBack.report(info);
            }

            @Override
            public void onFailure(HttpException e, String arg1) {
                // The base class's onFailure runs before the caller is told; the caller only sees
                // a null report. The other failure handlers below keep this same order.
                super.onFailure(e, arg1);
                if(dataCallBack != null) dataCallBack.report(null);
            }
        });
    }

    /**
     * 统计请求操作
     */
    public void statisticsServe(int statisticsType, String objId){
        // Fire-and-forget counter call. The type and object id are wrapped in a CWParamsRequest
        // envelope, and every outcome of the service call is ignored. Callers get no signal
        // whether the count was recorded.
        CWStatisticsRequest statisticsRequest = new CWStatisticsRequest();
        statisticsRequest.setStatisticsType(statisticsType);
        statisticsRequest.setObjID(objId);
        CWParamsRequest<CWStatisticsRequest> paramsRequest = new CWParamsRequest<CWStatisticsRequest>();
        paramsRequest.setParam(statisticsRequest);

        commonService.statisticsServe(paramsRequest, new BussinessCallBack<Integer>() {

            @Override
            public void onSuccess(ResponseInfo<Integer> arg0) {
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
            }

        });
    }

    /**
     * Cache-first overload; pass false to the full version to force a server fetch that also
     * refreshes this category's cached rows.
     */
    public void getDataDic(CWDataDicGroupRequest request, final CommonCallback<List<CWDataDic>> callback){
        getDataDic(true, request, callback);
    }

    /**
     * 字段配置数据字典
     */
    public void getDataDic(boolean isFromDb, final CWDataDicGroupRequest request, final CommonCallback<List<CWDataDic>> dataCallBack) {
        // Stays null when the cache is skipped or the query throws, and that sends control to the
        // server branch below.
        List<CWDataDic> dataList = null;

        if(isFromDb) {
            try {
                // Cached dictionary rows are looked up by their dic column. onSuccess fills that
                // column from the request category, so only rows saved through this method are
                // found here.
                dataList = dbUtils.selector(CWDataDic.class)
						.where("dic", "=", request.getCategory())
                        .findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // An empty or null list counts as a miss. A hit is reported synchronously, with no HTTP
        // response attached, and the service is not contacted at all.
        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<CWDataDic>>(null, dataList, false));
            return;
        }

        commonService.getDataDicGroupByCategory(request, new BussinessCallBack<List<CWDataDic>>() {

            @Override
            public void onSuccess(ResponseInfo<List<CWDataDic>> arg0) {
                try{
                    if(Utils.listIsValid(arg0.result)) {
                        // Only a non-empty answer touches the cache. An empty server list
                        // therefore leaves this category's old rows in place, while the empty
                        // response is still reported below.
                        dbUtils.delete(CWDataDic.class, WhereBuilder.b("dic", "=", request.getCategory()));
						for(CWDataDic temp : arg0.result) {
                            // Each entry is stamped with the category before saving. For example,
                            // a request with category C saves every row with dic = C, which is
                            // exactly what the query above matches on the next call.
                            temp.setDic(request.getCategory());
						}
                        dbUtils.save(arg0.result);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs even when saving failed, because the catch above only prints. The caller
                // gets the server response either way.
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                // Failures report null; there is no fallback to rows that may already be cached.
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }

        });
    }

    /**
     * Passes -1, the value the full version treats as every province, and reads the cache first.
     */
    public void getCarPlateAddress(final CommonCallback<List<CWCarPlateAddress>> callback){
        getCarPlateAddress(true, -1, callback);
    }

    /**
     * Cache-first lookup of one province's plate regions, with that province's child entries
     * attached.
     */
    public void getCarPlateAddress(int provinceID, final CommonCallback<List<CWCarPlateAddress>> callback){
        getCarPlateAddress(true, provinceID, callback);
    }

    /**
     * 车牌地区
     *
     * @param provinceID : 若要查询某省份或直辖市的，可传此参数，否则返回全部省份和城市（-1）
     */
    public void getCarPlateAddress(boolean isFromDb, final int provinceID, final CommonCallback<List<CWCarPlateAddress>> dataCallBack) {
        // Data lives in two tables: provinces in CWCarPlateAddress and their sub-entries in
        // CWCarPlateAddressChild, linked by provinceID.
        List<CWCarPlateAddress> dataList = null;

        if(isFromDb) {
            try {
                // -1 selects every cached province. Any other value filters on provinceID, so an
                // id with no cached row gives an empty list, which falls through to the server.
                if (provinceID == -1) {
                    dataList = dbUtils.findAll(CWCarPlateAddress.class);
                } else {
                    dataList = dbUtils.selector(CWCarPlateAddress.class)
                            .where("provinceID", "=", provinceID).findAll();
                }

                if(Utils.listIsValid(dataList)) {
                    for(CWCarPlateAddress temp : dataList) {
                        List<CWCarPlateAddressChild> tempList = null;
                        // One child query runs per cached province, so three cached provinces cost
                        // four queries in total. The result is attached to its province before
                        // reporting.
                        tempList = dbUtils.selector(CWCarPlateAddressChild.class).where("provinceID", "=", temp.getProvinceID()).findAll();
                        temp.setAddressChild(tempList);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // Only the province list decides a hit. A province whose child rows are missing is still
        // served from the cache.
        if (Utils.listIsValid(dataList)) {
            if (dataCallBack != null) dataCallBack.report(new ResponseInfo<>(null, dataList, false));
            return;
        }

        // This endpoint takes no province argument and returns the full list; narrowing to
        // provinceID happens in onSuccess.
        commonService.getLicensePlateNumberList(new BussinessCallBack<List<CWCarPlateAddress>>() {

            @Override
            public void onSuccess(ResponseInfo<List<CWCarPlateAddress>> arg0) {
                // Holds the provinces to hand back for a single-province request. It stays null
                // when the server list is empty.
                List<CWCarPlateAddress> tempList = null;
                try {
                    if (Utils.listIsValid(arg0.result)) {
                        // Both tables are cleared together so provinces and their children stay in
                        // step. The whole server list is then saved whatever provinceID was asked
                        // for, so a later -1 call can be a cache hit.
                        dbUtils.delete(CWCarPlateAddress.class);
                        dbUtils.delete(CWCarPlateAddressChild.class);
                        tempList = new ArrayList<>();

                        for (CWCarPlateAddress temp : arg0.result) {
                            // For -1 every entry is collected. Otherwise only matches are kept:
                            // with provinceID 5, just the entry whose getProvinceID() is 5 ends up
                            // in tempList.
                            if (provinceID == -1) {
                                tempList.add(temp);
                            } else if (provinceID != -1 && temp.getProvinceID() == provinceID) {
                                tempList.add(temp);
                            }

                            if (temp != null) {
                                dbUtils.save(temp);
                                // Each child is stamped with its parent's provinceID and
                                // provinceShort before saving. That provinceID is what the child
                                // query in the cache branch uses to reattach it.
                                for (CWCarPlateAddressChild temp2 : temp.getAddressChild()) {
                                    temp2.setProvinceID(temp.getProvinceID());
                                    temp2.setProvinceShort(temp.getProvinceShort());
                                    dbUtils.save(temp2);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception while caching abandons the remaining saves, but the callback
                    // below still runs. A single-province request may then see a partly filled
                    // tempList.
                    e.printStackTrace();
                }

                if (dataCallBack != null){
                    // For one province the result is swapped for tempList, which holds just that
                    // province with its cities. If the server list was empty, tempList is still
                    // null, so the caller then sees a null result.
                    if(provinceID != -1) arg0.result = tempList;
                    dataCallBack.report(arg0);
                }
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }

        });
    }

    /**
     * Cache-first overload.
     */
    public void getCarBrands(final CommonCallback<List<CWCarBrandGroup>> callback){
        getCarBrands(true, callback);
    }

    /**
     * 根据分组查车辆品牌
     */
    public void getCarBrands(boolean isFromDb, final CommonCallback<List<CWCarBrandGroup>> dataCallBack) {
        // Starts as an empty list rather than null, so the hit test below depends only on whether
        // any groups were rebuilt.
        List<CWCarBrandGroup> dataList = new ArrayList<CWCarBrandGroup>();

        if(isFromDb) {
            try {
                // The grouped query yields one DbModel per distinct groupName among cached brands,
                // and the loop rebuilds each group with a second query. Brands cached under groups
                // A and B give two DbModel rows, two more queries and two CWCarBrandGroup entries.
                List<DbModel> dmList = dbUtils.selector(CWCarBrand.class).groupBy("groupName").findAll();
                if(Utils.listIsValid(dmList)) {
                    List<String> listGroupName = new ArrayList<String>();
                    for(DbModel temp : dmList) {
                        listGroupName.add(temp.getString("groupName"));
                    }
                    for(String temp : listGroupName) {
                        List<CWCarBrand> list = dbUtils.selector(CWCarBrand.class).where("groupName", "=", temp).findAll();
                        // Guards against findAll returning null, so every rebuilt group holds a
                        // list object.
                        if(list == null) list = new ArrayList<CWCarBrand>();
                        dataList.add(new CWCarBrandGroup(temp, list));
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<CWCarBrandGroup>>(null, dataList, false));
            return;
        }

        commonService.getAllCarBrandToMobile(new BussinessCallBack<List<CWCarBrandGroup>>() {

            @Override
            public void onSuccess(ResponseInfo<List<CWCarBrandGroup>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        // Every cached brand is dropped first, so the brand table mirrors the
                        // latest non-empty server answer.
                        dbUtils.delete(CWCarBrand.class);
                        for(CWCarBrandGroup temp : arg0.result) {
                            if(temp == null) continue;
                            // Null groups are skipped. For the rest, whatever initValues returns
                            // is saved. The grouped read above finds those rows again only if they
                            // carry groupName.
                            dbUtils.save(temp.initValues());
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }

        });
    }

    /**
     * Cache-first overload. brandName plays no part in the lookup; it only labels the rebuilt
     * groups and the groups saved from the server.
     */
    public void getCarSeries(final int brandId, final String brandName, final CommonCallback<List<CarSeriesGroup>> callback){
        getCarSeries(true, brandId, brandName, callback);
    }

    /**
     * 根据品牌ID向服务器获取该品牌下所有车的车系集合
     */
    public void getCarSeries(boolean isFromDb, final int brandId, final String brandName, final CommonCallback<List<CarSeriesGroup>> dataCallBack) {
        // Same two-step grouped read as getCarBrands, but for one brand. Both the distinct
        // groupName query and each per-group query filter on brandId, so series of other brands
        // never mix in.
        List<CarSeriesGroup> dataList = new ArrayList<CarSeriesGroup>();

        if(isFromDb) {
            try {
                List<DbModel> dmList = dbUtils.selector(CarSeries.class).where("brandId", "=", brandId).groupBy("groupName").findAll();
                if(Utils.listIsValid(dmList)) {
                    List<String> listGroupName = new ArrayList<String>();
                    for(DbModel temp : dmList) {
                        listGroupName.add(temp.getString("groupName"));
                    }
                    for(String temp : listGroupName) {
                        List<CarSeries> list = dbUtils.selector(CarSeries.class).where("brandId", "=", brandId).and("groupName", "=", temp).findAll();
                        if(list == null) list = new ArrayList<CarSeries>();
                        dataList.add(new CarSeriesGroup(brandId, temp, list, brandName));
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<CarSeriesGroup>>(null, dataList, false));
            return;
        }

        // The brand id is sent as a decimal string built by concatenation; brandId 12 becomes
        // "12".
        commonService.getCarSeries(new BrandRequest("" + brandId), new BussinessCallBack<List<CarSeriesGroup>>() {

            @Override
            public void onSuccess(ResponseInfo<List<CarSeriesGroup>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        // Only this brand's cached series are cleared; rows belonging to other
                        // brands stay.
                        dbUtils.delete(CarSeries.class, WhereBuilder.b("brandId", " = ", brandId));
                        for(CarSeriesGroup temp : arg0.result) {
                            if(temp == null) continue;
                            // Set on each group before getValues is called, because the cache read
                            // above filters saved series by brandId.
                            temp.setBrandId(brandId);
                            temp.setBrandName(brandName);
                            dbUtils.save(temp.getValues());
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }

        });
    }

    /**
     * Cache-first overload.
     */
    public void getCarModels(final int seriesId, final CommonCallback<List<CarModelGroup>> callback){
        getCarModels(true, seriesId, callback);
    }

    /**
     * 根据车系ID向服务器获取车型
     */
    public void getCarModels(boolean isFromDb, final int seriesId, final CommonCallback<List<CarModelGroup>> dataCallBack) {
        // Mirrors getCarSeries one level down. seriesId takes the place of brandId, and the groups
        // are still rebuilt per groupName.
        List<CarModelGroup> dataList = new ArrayList<CarModelGroup>();

        if(isFromDb) {
            try {
                List<DbModel> dmList = dbUtils.selector(CarModel.class).where("seriesId", "=", seriesId).groupBy("groupName").findAll();
                if(Utils.listIsValid(dmList)) {
                    List<String> listGroupName = new ArrayList<String>();
                    for(DbModel temp : dmList) {
                        listGroupName.add(temp.getString("groupName"));
                    }
                    for(String temp : listGroupName) {
                        List<CarModel> list = dbUtils.selector(CarModel.class).where("seriesId", "=", seriesId).and("groupName", "=", temp).findAll();
                        if(list == null) list = new ArrayList<CarModel>();
                        dataList.add(new CarModelGroup(seriesId, temp, list));
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<CarModelGroup>>(null, dataList, false));
            return;
        }

        // seriesId is sent as its decimal string; 40 is sent as "40".
        commonService.getCarModels(new CarSeriesRequest("" + seriesId), new BussinessCallBack<List<CarModelGroup>>() {

            @Override
            public void onSuccess(ResponseInfo<List<CarModelGroup>> arg0) {
                try {
                    if (Utils.listIsValid(arg0.result)) {
                        // Only the models cached for this series are cleared before the new ones
                        // are saved.
                        dbUtils.delete(CarModel.class, WhereBuilder.b("seriesId", " = ", seriesId));
                        for (CarModelGroup temp : arg0.result) {
                            if (temp == null) continue;
                            // Set before getValues, because the cache read above filters models by
                            // seriesId.
                            temp.setSeriesId(seriesId);
                            dbUtils.save(temp.getValues());
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }

        });
    }

    /**
     * Cache-first overload.
     */
    public void getRegions(final UserIdRequest request, final CommonCallback<List<CarRegion>> callback){
        getRegions(true, request, callback);
    }

    /**
     * 购买地区
     */
    public void getRegions(boolean isFromDb, final UserIdRequest request, final CommonCallback<List<CarRegion>> dataCallBack) {
        List<CarRegion> dataList = null;

        if(isFromDb) {
            try {
                // The cache is not keyed by the request. Any stored CarRegion rows are a hit,
                // whatever user the request names.
                dataList = dbUtils.findAll(CarRegion.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<CarRegion>>(null, dataList, false));
            return;
        }

        commonService.getCarRegions(request, new BussinessCallBack<List<CarRegion>>() {

            @Override
            public void onSuccess(ResponseInfo<List<CarRegion>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        // The whole region table is replaced with the server list.
                        dbUtils.delete(CarRegion.class);
                        dbUtils.save(arg0.result);
                        // 同时缓存每个地区的子项
                        for(CarRegion temp : arg0.result){
                            // Goes through the cache-first overload with no callback. Regions
                            // whose sub-items are already cached cost nothing; each other region
                            // starts its own request. Those requests need a logged-in user, and
                            // without one each shows a toast. The report below does not wait for
                            // them.
                            getRegionSubs(temp.getRegionId(), null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }

        });
    }

    /**
     * Cache-first overload; getRegions also uses it to prefetch sub-items with a null callback.
     */
    public void getRegionSubs(final String regionId, final CommonCallback<List<CarRegionSub>> callback){
        getRegionSubs(true, regionId, callback);
    }

    /**
     * 购买地区子项
     */
    public void getRegionSubs(boolean isFromDb, final String regionId, final CommonCallback<List<CarRegionSub>> callback) {
        List<CarRegionSub> dataList = null;

        if(isFromDb) {
            try {
                // Sub-items are looked up by regionId. onSuccess stamps that column on every saved
                // row.
                dataList = dbUtils.selector(CarRegionSub.class).where("regionId", "=", regionId).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(callback != null) callback.report(new ResponseInfo<List<CarRegionSub>>(null, dataList, false));
            return;
        }

        // The network branch needs the current account, because RegionSubRequest carries its user
        // id.
        Account account = LoginService.getCurrentUser(context);
        // A missing account or an empty user id counts as logged out. A toast is shown and null is
        // reported without calling the service. Cache hits above are still served when logged out.
        if(account == null || "".equals(account.getUserId())){
            Utils.toast(context, "未登录");
            if(callback != null) callback.report(null);
            return;
        }

        commonService.getCarRegionSubs(new RegionSubRequest(account.getUserId(), regionId), new BussinessCallBack<List<CarRegionSub>>() {
            @Override
            public void onSuccess(ResponseInfo<List<CarRegionSub>> arg0) {
                try {
                    List<CarRegionSub> tempList = arg0.result;
                    if(Utils.listIsValid(tempList)) {
                        // Only this region's rows are cleared. Each returned item is then tagged
                        // with regionId, so the query above finds it on the next call.
                        dbUtils.delete(CarRegionSub.class, WhereBuilder.b("regionId", "=", regionId));
                        for(CarRegionSub temp : tempList) {
                            temp.setRegionId(regionId);
                        }
                        dbUtils.save(tempList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) callback.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (callback != null) callback.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (callback != null) callback.report(null);
            }

        });
    }

    /**
     * Cache-first overload.
     */
    public void getBrandUnits(final CommonCallback<List<BrandUnit>> callback){
        getBrandUnits(true, callback);
    }

    /**
     * 车牌单位信息
     */
    public void getBrandUnits(boolean isFromDb, final CommonCallback<List<BrandUnit>> dataCallBack) {
        // Plain whole-table cache with no key. Any cached rows are a hit, and a non-empty server
        // answer replaces the entire table.
        List<BrandUnit> dataList = null;

        if(isFromDb) {
            try {
                dataList = dbUtils.findAll(BrandUnit.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<BrandUnit>>(null, dataList, false));
            return;
        }

        commonService.getBrandUnits(new BussinessCallBack<List<BrandUnit>>() {

            @Override
            public void onSuccess(ResponseInfo<List<BrandUnit>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        dbUtils.delete(BrandUnit.class);
                        dbUtils.save(arg0.result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }

        });
    }

    /**
     * Cache-first overload.
     */
    public void getDepartments(final CommonCallback<List<Department>> callback){
        getDepartments(true, callback);
    }

    /**
     * 部门信息列表
     */
    public void getDepartments(boolean isFromDb, final CommonCallback<List<Department>> dataCallBack) {
        // Same whole-table cache as getBrandUnits, applied to departments.
        List<Department> dataList = null;

        if(isFromDb) {
            try {
                dataList = dbUtils.findAll(Department.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<Department>>(null, dataList, false));
            return;
        }

        commonService.getDepartments(new BussinessCallBack<List<Department>>() {

            @Override
            public void onSuccess(ResponseInfo<List<Department>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        dbUtils.delete(Department.class);
                        dbUtils.save(arg0.result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }

        });
    }

    /**
     * Cache-first overload.
     */
    public void getCarColors(final CommonCallback<List<CarColor>> callback){
        getCarColors(true, callback);
    }

    /**
     * 车颜色列表
     */
    public void getCarColors(boolean isFromDb, final CommonCallback<List<CarColor>> dataCallBack) {
        // Same whole-table cache as getBrandUnits, applied to colors.
        List<CarColor> dataList = null;

        if(isFromDb) {
            try {
                dataList = dbUtils.findAll(CarColor.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<CarColor>>(null, dataList, false));
            return;
        }

        commonService.getCarColors(new BussinessCallBack<List<CarColor>>() {

            @Override
            public void onSuccess(ResponseInfo<List<CarColor>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        dbUtils.delete(CarColor.class);
                        dbUtils.save(arg0.result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }

        });
    }

    /**
     * Cache-first overload.
     */
    public void getProvinces(final CommonCallback<List<Address>> callback){
        getProvinces(true, callback);
    }

    /**
     * 获取省份
     */
    public void getProvinces(boolean isFromDb, final CommonCallback<List<Address>> dataCallBack){
        // Provinces share the Address table with cities, areas and streets. The lowercase
        // AddressType name in type tells the levels apart, and parentId links each row to the
        // level above; provinces use -1.
        List<Address> dataList = null;

        if(isFromDb) {
            try {
                dataList = dbUtils.selector(Address.class).where("type", "=", EnumConst.AddressType.PROVINCE.name().toLowerCase())
                        .and("parentId", "=", -1).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<Address>>(null, dataList, false));
            return;
        }

        commonService.getProvinces(new BussinessCallBack<List<Address>> () {

            @Override
            public void onSuccess(ResponseInfo<List<Address>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        // Only province rows are cleared before the new ones are saved; lower
                        // levels stay cached.
                        dbUtils.delete(Address.class, WhereBuilder.b("type", "=", EnumConst.AddressType.PROVINCE.name().toLowerCase()));
                        List<Address> list = new ArrayList<Address>();
                        for(Address temp : arg0.result) {
                            // Every saved province gets parentId -1 and the lowercase PROVINCE
                            // type, the two values the cache query above requires.
                            temp.setParentId(-1);
                            temp.setType(EnumConst.AddressType.PROVINCE.name().toLowerCase());
                            list.add(temp);
                        }
                        dbUtils.save(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }
        });
    }

    /**
     * Cache-first overload.
     */
    public void getCitys(final ProvinceIdRequest request, final CommonCallback<List<Address>> callback){
        getCitys(true, request, callback);
    }

    /**
     * 获取城市
     */
    public void getCitys(boolean isFromDb, final ProvinceIdRequest request, final CommonCallback<List<Address>> dataCallBack){
        List<Address> dataList = null;

        if(isFromDb) {
            try {
                // Cities are the Address rows of city type whose parentId is the requested
                // province id. Province id 11 reads back the cities saved with parentId 11.
                dataList = dbUtils.selector(Address.class).where("type", "=", EnumConst.AddressType.CITY.name().toLowerCase())
                        .and("parentId", "=", request.getProvinceId()).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<Address>>(null, dataList, false));
            return;
        }

        commonService.getCitys(request, new BussinessCallBack<List<Address>> () {

            @Override
            public void onSuccess(ResponseInfo<List<Address>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        List<Address> list = new ArrayList<Address>();
                        for(Address temp : arg0.result) {
                            // The province id and city type are stamped on every row, so the query
                            // above can find them.
                            temp.setParentId(request.getProvinceId());
                            temp.setType(EnumConst.AddressType.CITY.name().toLowerCase());
                            list.add(temp);
                        }
                        // Deletes every Address row whose parentId equals this province id, then
                        // saves the freshly stamped list.
                        dbUtils.delete(Address.class, WhereBuilder.b("parentId", "=", request.getProvinceId()));
                        dbUtils.save(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }
        });
    }

    /**
     * Cache-first overload.
     */
    public void getAreas(final CityIdRequest request, final CommonCallback<List<Address>> callback){
        getAreas(true, request, callback);
    }

    /**
     * 获取区域
     */
    public void getAreas(boolean isFromDb, final CityIdRequest request, final CommonCallback<List<Address>> dataCallBack){
        List<Address> dataList = null;

        if(isFromDb) {
            try {
                // Same pattern one level down: area rows whose parentId is the requested city id.
                dataList = dbUtils.selector(Address.class).where("type", "=", EnumConst.AddressType.AREA.name().toLowerCase())
                        .and("parentId", "=", request.getCityId()).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<Address>>(null, dataList, false));
            return;
        }

        commonService.getAreas(request, new BussinessCallBack<List<Address>> () {

            @Override
            public void onSuccess(ResponseInfo<List<Address>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        List<Address> list = new ArrayList<Address>();
                        for(Address temp : arg0.result) {
                            // Stamped with the city id and the area type to match the query above.
                            temp.setParentId(request.getCityId());
                            temp.setType(EnumConst.AddressType.AREA.name().toLowerCase());
                            list.add(temp);
                        }
                        dbUtils.delete(Address.class, WhereBuilder.b("parentId", "=", request.getCityId()));
                        dbUtils.save(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }
        });
    }

    /**
     * Cache-first overload.
     */
    public void getStreets(final AreaIdRequest request, final CommonCallback<List<Address>> callback){
        getStreets(true, request, callback);
    }

    /**
     * 获取街道
     */
    public void getStreets(boolean isFromDb, final AreaIdRequest request, final CommonCallback<List<Address>> dataCallBack){
        List<Address> dataList = null;

        if(isFromDb) {
            try {
                // Street rows, keyed by the area id as parentId.
                dataList = dbUtils.selector(Address.class).where("type", "=", EnumConst.AddressType.STREET.name().toLowerCase())
                        .and("parentId", "=", request.getAreaId()).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<Address>>(null, dataList, false));
            return;
        }

        commonService.getStreets(request, new BussinessCallBack<List<Address>> () {

            @Override
            public void onSuccess(ResponseInfo<List<Address>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        List<Address> list = new ArrayList<Address>();
                        for(Address temp : arg0.result) {
                            // Stamped with the area id and the street type to match the query
                            // above.
                            temp.setParentId(request.getAreaId());
                            temp.setType(EnumConst.AddressType.STREET.name().toLowerCase());
                            list.add(temp);
                        }
                        dbUtils.delete(Address.class, WhereBuilder.b("parentId", "=", request.getAreaId()));
                        dbUtils.save(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }
        });
    }

    /**
     * Cache-first overload.
     */
    public void getPurposeClasses(final CommonCallback<List<PurposeClass>> callback){
        getPurposeClasses(true, callback);
    }

    /**
     * 获取购买用途等级
     */
    public void getPurposeClasses(boolean isFromDb, final CommonCallback<List<PurposeClass>> dataCallBack) {
        // Same whole-table cache as getBrandUnits, applied to purpose classes.
        List<PurposeClass> dataList = null;

        if(isFromDb) {
            try {
                dataList = dbUtils.findAll(PurposeClass.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<PurposeClass>>(null, dataList, false));
            return;
        }

        commonService.getPurposeLevel(new BussinessCallBack<List<PurposeClass>>() {

            @Override
            public void onSuccess(ResponseInfo<List<PurposeClass>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        dbUtils.delete(PurposeClass.class);
                        dbUtils.save(arg0.result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }

        });
    }

    /**
     * Cache-first overload.
     */
    public void getCarTypes(final CommonCallback<List<CarType>> callback){
        getCarTypes(true, callback);
    }

    /**
     * 类型类别集合
     */
    public void getCarTypes(boolean isFromDb, final CommonCallback<List<CarType>> dataCallBack) {
        // Same whole-table cache as getBrandUnits, applied to car types.
        List<CarType> dataList = null;

        if(isFromDb) {
            try {
                dataList = dbUtils.findAll(CarType.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<CarType>>(null, dataList, false));
            return;
        }

        commonService.getCarTypes(new BussinessCallBack<List<CarType>>() {

            @Override
            public void onSuccess(ResponseInfo<List<CarType>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        dbUtils.delete(CarType.class);
                        dbUtils.save(arg0.result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }
        });
    }

    /**
     * No cache-first overload exists here, so callers choose isFromDb themselves. The request is
     * used only for the server call.
     */
    public void getSubIdList(boolean isFromDb, final GetSubIdRequest request,
                                final CommonCallback<List<SubIdList>> dataCallBack){
        List<SubIdList> dataList = null;

        if(isFromDb) {
            try {
                // Any cached SubIdList rows are a hit regardless of the request passed in.
                dataList = dbUtils.findAll(SubIdList.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<SubIdList>>(null, dataList, false));
            return;
        }

        commonService.getSubIdList(request, new BussinessCallBack<List<SubIdList>>() {
            @Override
            public void onSuccess(ResponseInfo<List<SubIdList>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        dbUtils.delete(SubIdList.class);
                        dbUtils.save(arg0.result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }
        });
    }

    /**
     * 获取省份和城市列表
     */
    public void getProAndCityList(final CommonCallback<List<ProvinceGroup>> dataCallBack){
        // Always asks the server and reads nothing from the cache, though it still stores what
        // comes back.
        commonService.getProvinceAndCityList(new BussinessCallBack<List<ProvinceGroup>>(){
            @Override
            public void onBussinessException(int arg0, String arg1) {
                if(dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onSuccess(ResponseInfo<List<ProvinceGroup>> info) {
                try {
                    if(Utils.listIsValid(info.result)) {
                        // Province groups are saved as rows. The Citys table is then rebuilt from
                        // the getValues of each non-null group.
                        dbUtils.delete(ProvinceGroup.class);
                        dbUtils.save(info.result);
                        dbUtils.delete(Citys.class);
                        for(ProvinceGroup temp : info.result){
                            if(temp != null) dbUtils.save(temp.getValues());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(dataCallBack != null) dataCallBack.report(info);
            }

            @Override
            public void onFailure(HttpException e, String arg1) {
                super.onFailure(e, arg1);
                if(dataCallBack != null) dataCallBack.report(null);
            }
        });
    }

    /**
     * Cache-first overload.
     */
    public void getDataTypes(final DataTypeRequest request, final CommonCallback<List<DataType>> callback){
        getDataTypes(true, request, callback);
    }

    public void getDataTypes(boolean isFromDb, final DataTypeRequest request,
                             final CommonCallback<List<DataType>> dataCallBack){
        List<DataType> dataList = null;

        if(isFromDb) {
            try {
                // Looked up by category, and on success only that category's rows are replaced.
                // Unlike getDataDic, server rows are saved as returned, so the read finds them
                // only if their own category matches the request.
                dataList = dbUtils.selector(DataType.class).where("category", "=", request.getCategory()).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<DataType>>(null, dataList, false));
            return;
        }

        commonService.getDataType(request, new BussinessCallBack<List<DataType>>() {
            @Override
            public void onSuccess(ResponseInfo<List<DataType>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        dbUtils.delete(DataType.class, WhereBuilder.b("category", "=", request.getCategory()));
                        dbUtils.save(arg0.result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }
        });
    }
    
    /**
     * 获得系统配置信息
     */
    public void getPublicConfig(boolean isFromDb, final CommonCallback<PublicConfig> dataCallBack){
        // Holds a single config object, so the hit test is non-null rather than a non-empty list.
        PublicConfig dataList = null;

        if(isFromDb) {
            try {
                // findFirst takes whichever PublicConfig row comes first. onSuccess clears the
                // table before saving one object, so it keeps one row.
                dataList = dbUtils.selector(PublicConfig.class).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(dataList != null){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<PublicConfig>(null, dataList, false));
            return;
        }

        commonService.getPublicConfig(new BussinessCallBack<PublicConfig>() {
            @Override
            public void onSuccess(ResponseInfo<PublicConfig> arg0) {
                try {
                    // A null config leaves the stored one untouched, and the response with its
                    // null result is still reported.
                    if(arg0.result != null) {
                        dbUtils.delete(PublicConfig.class);
                        dbUtils.save(arg0.result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }
        });
    }

    /**
     * No cache-first overload. This is a whole-table cache of FilterInstitution rows with no key.
     */
    public void getInstitutionGetListByDealerID(boolean isFromDb, final CommonCallback<List<FilterInstitution>> dataCallBack){
        List<FilterInstitution> dataList = null;

        if(isFromDb) {
            try {
                dataList = dbUtils.selector(FilterInstitution.class).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(Utils.listIsValid(dataList)){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<List<FilterInstitution>>(null, dataList, false));
            return;
        }

        // The endpoint is called without arguments, so the cached list is not tied to any request
        // parameter.
        commonService.getInstitutionGetListByDealerID(new BussinessCallBack<List<FilterInstitution>>() {
            @Override
            public void onSuccess(ResponseInfo<List<FilterInstitution>> arg0) {
                try {
                    if(Utils.listIsValid(arg0.result)) {
                        dbUtils.delete(FilterInstitution.class);
                        dbUtils.save(arg0.result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }
        });
    }

    /**
     * 获取热点城市及全部城市
     */
    public void getCityAllForFirstChar(final CommonCallback<CityAllForFirstChar> callback){
        // Cache-first overload.
        getCityAllForFirstChar(true, callback);
    }

    /**
     * 获取热点城市及全部城市
     */
    public void getCityAllForFirstChar(boolean isFromDb, final CommonCallback<CityAllForFirstChar> dataCallBack){
        // Rebuilds the nested structure from two tables. CityAllList holds the province-level
        // entries and CitySelectModel holds individual cities. In CitySelectModel, isHotCity 1
        // marks a hot city and 0 marks a city listed under a province through provinceName.
        CityAllForFirstChar dataList = null;

        if(isFromDb) {
            try {
                List<CityAllList> tall = dbUtils.findAll(CityAllList.class);

                // The hit test rests on CityAllList alone. With at least one entry a result is
                // built even if no hot cities are stored; the hot list is then whatever findAll
                // returns.
                if(Utils.listIsValid(tall)){
                    List<CitySelectModel> hotList = dbUtils.selector(CitySelectModel.class).where("isHotCity", "=", "1").findAll();
                    dataList = new CityAllForFirstChar();

                    dataList.setHotCityList(hotList);
                    dataList.setAllCityList(tall);

                    if(Utils.listIsValid(tall)){
                        for(CityAllList tall2 : tall){
                            // Child cities are matched by province name. An entry named P gets
                            // back the non-hot rows saved with provinceName P.
                            tall2.setChildCityList(dbUtils.selector(CitySelectModel.class).where("isHotCity", "=", "0")
                                    .and("provinceName", "=", tall2.getProvinceName()).findAll());
                        }
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if(dataList != null){
            if(dataCallBack != null) dataCallBack.report(new ResponseInfo<CityAllForFirstChar>(null, dataList, false));
            return;
        }

        // Sent with an empty parameter envelope.
        commonService.getCityAllForFirstChar(new CWParamsRequest<>(), new BussinessCallBack<CityAllForFirstChar>() {
            @Override
            public void onSuccess(ResponseInfo<CityAllForFirstChar> arg0) {
                try {
                    if(arg0 != null && arg0.result != null) {
                        // Both tables are cleared whenever a response object arrives, even if both
                        // of its lists turn out empty.
                        dbUtils.delete(CityAllList.class);
                        dbUtils.delete(CitySelectModel.class);

                        if(Utils.listIsValid(arg0.result.getHotCityList())){
                            for(CitySelectModel temp : arg0.result.getHotCityList()){
                                // Hot cities are flagged 1 before saving, so the isHotCity = "1"
                                // query finds them.
                                temp.setIsHotCity(1);
                            }
                            dbUtils.save(arg0.result.getHotCityList());
                        }

                        if(Utils.listIsValid(arg0.result.getAllCityList())){
                            // Province entries are saved first. Each entry's child list is then
                            // flagged 0 and stamped with the entry's provinceName, the link the
                            // read side uses to reattach them.
                            dbUtils.save(arg0.result.getAllCityList());
                            for(CityAllList tall : arg0.result.getAllCityList()){
                                if(Utils.listIsValid(tall.getChildCityList())){
                                    for(CitySelectModel temp : tall.getChildCityList()){
                                        temp.setIsHotCity(0);
                                        temp.setProvinceName(tall.getProvinceName());
                                    }
                                    dbUtils.save(tall.getChildCityList());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataCallBack != null) dataCallBack.report(arg0);
            }

            @Override
            public void onBussinessException(int arg0, String arg1) {
                if (dataCallBack != null) dataCallBack.report(null);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (dataCallBack != null) dataCallBack.report(null);
            }
        });
    }

    /**
     * Single-method result channel shared by every getter. A null entity means failure or, in
     * getRegionSubs, that no user is logged in. A non-null entity carries cached or server data,
     * and a server response may still hold a null or empty result.
     */
    public interface CommonCallback<T>{
        void report(ResponseInfo<T> entity);
    }
}
