/*
 * Declares the dealer-facing price and market calls as annotated methods that return void and
 * deliver results through a BussinessCallBack. The tailor group gets, creates, updates and
 * disables records and pages their history. The market group fetches institution detail in several
 * versions plus auction session data. The last group serves the older enquiry workbench: login,
 * login-status check, messages, banners, enquiry lists and bids. Some payloads travel inside the
 * generic CWParamsRequest or the paged CWParamsPageRequest envelope; others are passed directly.
 */
package com.beldetor.business.webapi.common;

import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.home.CWDPTCreateOrUpdateRequest;
import com.beldetor.business.dto.home.CWDPTDelRequst;
import com.beldetor.business.dto.home.CWDPTGetRequst;
import com.beldetor.business.dto.home.DPTGetPageListRequest;
import com.beldetor.business.dto.home.InstitutionMobileGetDetailRequst;
import com.beldetor.business.entity.auction.CWAuctionSession;
import com.beldetor.business.entity.auction.CWAuctionSessionProvinceCar;
import com.beldetor.business.entity.auction.CWSiteAppNotice;
import com.beldetor.business.entity.auction.DPTGetPageListV2;
import com.beldetor.business.entity.home.AuctionSessionNotice;
import com.beldetor.business.entity.home.DPTGetPageList;
import com.beldetor.business.entity.home.DealerPersonalTailor;
import com.beldetor.business.entity.home.InstitutionMobileGetDetail;
import com.beldetor.business.entity.home.InstitutionMobileGetDetailV2;
import com.beldetor.business.entity.home.InstitutionMobileGetDetailV3;
import com.beldetor.business.dto.IndexPicRequest;
import com.beldetor.business.dto.common.DealerInfoRequest;
import com.beldetor.business.dto.common.DealerLoginRequest;
import com.beldetor.business.dto.price.CarPriceDetailRequest;
import com.beldetor.business.dto.price.EnquiryListRequest;
import com.beldetor.business.dto.price.MessageCountRequest;
import com.beldetor.business.dto.price.OwnerPriceRequest;
import com.beldetor.business.dto.price.PriceCreateRequest;
import com.beldetor.business.dto.treasure.MessageRequest;
import com.beldetor.business.entity.common.IndexPicList;
import com.beldetor.business.entity.price.EnquiryList;
import com.beldetor.business.entity.price.MessageCount;
import com.beldetor.business.entity.price.OwnerPriceList;
import com.beldetor.business.entity.treasure.MessageData;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Most market calls use bare paths. The login, message and enquiry calls, plus getPmhAuctionTotal,
 * use full URLs on one shared host.
 */
public interface PriceService {

    /**
     * 商家个性令
     */
    @Api("api/DealerPersonalTailorManage/DealerPersonalTailorGetByGetID")
    void dealerPersonalTailorGetByGetID(CWDPTGetRequst param, BussinessCallBack<DealerPersonalTailor> getCallBack);


    /**
     * Create targets the V2 endpoint, while update targets the unversioned one. Both send the same
     * CWParamsRequest<CWDPTCreateOrUpdateRequest> envelope and receive an Integer.
     */
    @Api("api/DealerPersonalTailorManage/DealerPersonalTailorCreateV2")
    void dealerPersonalTailorCreate(CWParamsRequest<CWDPTCreateOrUpdateRequest> param, BussinessCallBack<Integer> getCallBack);


    /**
     * Shares its request envelope with dealerPersonalTailorCreate, so changing
     * CWDPTCreateOrUpdateRequest affects both calls.
     */
    @Api("api/DealerPersonalTailorManage/DealerPersonalTailorUpdate")
    void dealerPersonalTailorUpdate(CWParamsRequest<CWDPTCreateOrUpdateRequest> param, BussinessCallBack<Integer> getCallBack);


    /**
     * Sends CWDPTDelRequst directly, not wrapped in CWParamsRequest, and receives an Integer.
     */
    @Api("api/DealerPersonalTailorManage/DealerPersonalTailorDisabled")
    void disabled(CWDPTDelRequst param, BussinessCallBack<Integer> getCallBack);

    /**
     * 历史行情
     */
    @Api("api/DealerPersonalTailorManage/DPTGetPageList")
    void getDPTGetPageList(CWParamsPageRequest<DPTGetPageListRequest> request, BussinessCallBack<List<DPTGetPageList>> filterDealerCallBack);

    /**
     * Takes no request and so has no paging envelope, unlike getDPTGetPageList. Its items are
     * DPTGetPageListV2 from the auction package.
     */
    @Api("api/DealerPersonalTailorManage/DPTGetPageListV2")
    void getDPTGetPageListV2(BussinessCallBack<List<DPTGetPageListV2>> getCallBack);

    ////////////////////以下为行情///////////////////////////////////
    /**
     * 行情列表数据接口
     */
    @Api("api/Institution/InstitutionMobileGetDetail")
    void getInstitutionMobileGetDetail(CWParamsRequest<InstitutionMobileGetDetailRequst> request,BussinessCallBack<InstitutionMobileGetDetail> callBack);

    /**
     * V2 through V4 all take CWParamsRequest<InstitutionMobileGetDetailRequst>; only the endpoint
     * and the result type differ.
     */
    @Api("api/Institution/InstitutionMobileGetDetailV2")
    void getInstitutionMobileGetDetailV2(CWParamsRequest<InstitutionMobileGetDetailRequst> request,BussinessCallBack<InstitutionMobileGetDetailV2> callBack);

    /**
     * V3 parses its reply into InstitutionMobileGetDetailV3, the type the V4 call also uses.
     */
    @Api("api/Institution/InstitutionMobileGetDetailV3")
    void getInstitutionMobileGetDetailV3(CWParamsRequest<InstitutionMobileGetDetailRequst> request,BussinessCallBack<InstitutionMobileGetDetailV3> callBack);

    /**
     * V4 shares the V3 result type, so InstitutionMobileGetDetailV3 has to fit both endpoints'
     * responses.
     */
    @Api("api/Institution/InstitutionMobileGetDetailV4")
    void getInstitutionMobileGetDetailV4(CWParamsRequest<InstitutionMobileGetDetailRequst> request,BussinessCallBack<InstitutionMobileGetDetailV3> callBack);

    /**
     * 拍卖汇总数据接口
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/PmhAuction/GetPmhAuctionTotal")
    void getPmhAuctionTotal(BussinessCallBack<InstitutionMobileGetDetail> callBack);

    /**
     * 查询火爆的拍卖会接口
     */
    @Api("api/AuctionDealer/AuctionSessionProvinceCarGetV2")
    void geAuctionSessionProvinceCarGetV2(BussinessCallBack<List<CWAuctionSessionProvinceCar>> callBack);

    /**
     * 查询火爆的拍卖会接口
     */
    @Api("api/AuctionDealer/GetAuctionSessionProvinceCarList")
    void getAuctionSessionProvinceCarList(BussinessCallBack<List<CWAuctionSession>> callBack);

    /**
     * Reuses the detail request inside the paged CWParamsPageRequest envelope, and declares its
     * result as ArrayList rather than List.
     */
    @Api("api/AuctionDealer/AuctionSessionNoticeGetPageList")
    void getAuctionSessionNoticeGetPageList(CWParamsPageRequest<InstitutionMobileGetDetailRequst> request,BussinessCallBack<ArrayList<AuctionSessionNotice>> callBack);

    /**
     * 查询是否有站点公告
     */
    @Api("api/Site/SiteAppNotice")
    void getSiteAppNotice(BussinessCallBack<CWSiteAppNotice> callBack);

    ////////////////////以下为旧版询价工作台///////////////////////////////////
    /**
     * 商户登录
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/PersonMerchant/DealerLogin")
    void dealerLogin(DealerLoginRequest request, BussinessCallBack<UserNameInfo> callBack);

    /**
     * 登录状态校验：返回 1 表示账号密码已被修改，需要重新登录
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/PersonMerchant/GetDealerLoginStatus")
    void getUserInfo(DealerInfoRequest request, BussinessCallBack<Integer> callBack);

    /**
     * 未读消息数
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/JPush/GetPersonMessageCount")
    void getMessageCount(MessageCountRequest request, BussinessCallBack<MessageCount> callBack);

    /**
     * 消息列表
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/JPush/GetPushMessageListAPPV1")
    void getMessageData(MessageRequest request, BussinessCallBack<List<MessageData>> callBack);

    /**
     * 工作台轮播图
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/PublicData/GetIndexPicList")
    void getIndexPicList(IndexPicRequest request, BussinessCallBack<List<IndexPicList>> callBack);

    /**
     * 4S店一手车源（询价列表）
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/EnquiryPrice/GetEnquiryPriceList")
    void getEnquiryData(EnquiryListRequest request, BussinessCallBack<List<EnquiryList>> callBack);

    /**
     * 我的出价
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/EnquiryPrice/GetOwnerPriceList")
    void getOwnerPriceList(OwnerPriceRequest request, BussinessCallBack<List<OwnerPriceList>> callBack);

    /**
     * 询价单详情
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/EnquiryPrice/GetEnquiryPriceDetail")
    void getEnquiryPriceDetail(CarPriceDetailRequest request, BussinessCallBack<EnquiryList> callBack);

    /**
     * 对询价单出价
     */
    @Api("http://saas.v5.webservice.example/saaswebapi/api/EnquiryPrice/PriceCreate")
    void priceCreate(PriceCreateRequest request, BussinessCallBack<Integer> callBack);
}
