/*
 * Declares two calls whose @Api values are full absolute URLs rather than relative api/ paths.
 * Neither returns a value; each delivers a list through its BussinessCallBack.
 */
package com.beldetor.business.webapi.common.weibao;

import com.beldetor.business.dto.weibao.HistoryRequest;
import com.beldetor.business.dto.weibao.LogisticsRequest;
import com.beldetor.business.entity.weibao.HistoryData;
import com.beldetor.business.entity.weibao.LogisticsData;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

/**
 * 卫宝API接口
 *
 */
public interface WeibaoService {

    /**
     * Sends a HistoryRequest and delivers the rows to the callback as List<HistoryData>.
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/Pay/GetProductOrderCBSHistoryList")
    public void getProductOrderCBSHistoryList(HistoryRequest request, BussinessCallBack<List<HistoryData>> callBack);

    /**
     * Has the same shape as the call above, but sends a LogisticsRequest and delivers
     * List<LogisticsData>.
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/Pay/GetProductOrderAJWLHistoryList")
    public void getProductOrderAJWLHistoryList(LogisticsRequest request, BussinessCallBack<List<LogisticsData>> callBack);


}
