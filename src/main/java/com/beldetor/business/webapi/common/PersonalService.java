/*
 * Declares the member account calls: deposit total and deposit operations, product order history,
 * and reading or updating personal merchant data. All five share one full-URL host and return
 * void, so results arrive only through the BussinessCallBack.
 */
package com.beldetor.business.webapi.common;

import com.beldetor.business.dto.treasure.BillRequest;
import com.beldetor.business.dto.treasure.DepositRequest;
import com.beldetor.business.dto.treasure.MyHistoryRequest;
import com.beldetor.business.dto.treasure.PersonRequest;
import com.beldetor.business.dto.treasure.UpdatePersonDataRequest;
import com.beldetor.business.entity.treasure.BillData;
import com.beldetor.business.entity.treasure.MyHistoryData;
import com.beldetor.business.entity.treasure.PersonData;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

public interface PersonalService {
    /**
     * The deposit total arrives as a String, not a number, so callers parse or show it as sent.
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/Member/GetMemberDepositTotal")
    void getDepositTotal(DepositRequest request, BussinessCallBack<String> callBack);

    @Api("http://saas.v5.webservice.example/saaswebapi/api/Member/GetMemberDepositOperaList")
    void getBillData(BillRequest request, BussinessCallBack<List<BillData>> callBack);

    /**
     * Delivers one MyHistoryData object rather than a list.
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/Pay/GetProductOrderHistoryList")
    void getProductOrderHistoryList(MyHistoryRequest request, BussinessCallBack<MyHistoryData> callBack);

    @Api("http://saas.v5.webservice.example/saaswebapi/api/PersonMerchant/GetPersonById")
    void getPersonData(PersonRequest request, BussinessCallBack<PersonData> callBack);

    /**
     * The update reply is an Integer, not the updated PersonData.
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/PersonMerchant/UpdatePersonMerchanByID")
    void updatePersonData(UpdatePersonDataRequest request,BussinessCallBack<Integer> callBack);
}
