/*
 * Declares four calls under the api/CarInquiry path, each returning void and delivering its result
 * to a BussinessCallBack. The two list calls wrap their filter DTO in CWParamsPageRequest, while
 * the detail and bid calls wrap theirs in CWParamsRequest. The bid call delivers a bare Integer
 * rather than an entity.
 */
package com.beldetor.business.webapi.helpsell;

import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.helpsell.CWYgcCarPageListRequest;
import com.beldetor.business.dto.helpsell.YgcCarBidPriceRequest;
import com.beldetor.business.dto.helpsell.YgcCjCarPageListRequest;
import com.beldetor.business.dto.helpsell.YgcDarDetailRequest;
import com.beldetor.business.entity.helpsell.CWYgcCarDetail;
import com.beldetor.business.entity.helpsell.CWYgcCarPageList;
import com.beldetor.business.entity.helpsell.YgcCjCarPageList;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

public interface CWHelpSellService {

    /**
     * 寻车帮单列表
     */
    @Api("api/CarInquiry/YgcCarPageList")
    void ygcCarPageList(CWParamsPageRequest<CWYgcCarPageListRequest> paramsPageRequest,
                        BussinessCallBack<List<CWYgcCarPageList>> callBack);


    /**
     * 寻车帮单详情
     */
    @Api("api/CarInquiry/YgcCarDetail")
    void ygcCarDetail(CWParamsRequest<YgcDarDetailRequest> paramsRequest,
                      BussinessCallBack<CWYgcCarDetail> callBack);

    /**
     * 寻车出价
     */
    @Api("api/CarInquiry/YgcCarBidPrice")
    void ygcCarBidPrice(CWParamsRequest<YgcCarBidPriceRequest> paramsPageRequest,
                        BussinessCallBack<Integer> callBack);


    /**
     * Paged like ygcCarPageList, but with its own filter type YgcCjCarPageListRequest and its own
     * row type YgcCjCarPageList, so changes to either list's types do not affect the other.
     */
    @Api("api/CarInquiry/YgcCjCarPageList")
    void ygcCjCarPageList(CWParamsPageRequest<YgcCjCarPageListRequest> paramsPageRequest,
                          BussinessCallBack<List<YgcCjCarPageList>> callBack);

}
