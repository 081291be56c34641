/*
 * Declares the auction client's server calls as one Java interface, with each method tied to a
 * server path by its @Api annotation. A caller fills a request object, passes it with a
 * BussinessCallBack, and gets the result only through that callback, since every method returns
 * void. Most requests are wrapped in CWParamsRequest or, for the paged list calls,
 * CWParamsPageRequest; a few pass a bare request DTO, and some take only the callback. The
 * callback's type argument fixes the entity that the response is read into, so changing it changes
 * how that endpoint's data is typed for every caller.
 */
package com.beldetor.business.webapi.auction;

import com.beldetor.business.dto.auction.AssociateKeywordGetListParamRequest;
import com.beldetor.business.dto.auction.CWAVBidPriceLogRequest;
import com.beldetor.business.dto.auction.CWAuctionBidPriceRequest;
import com.beldetor.business.dto.auction.CWAuctionCarFilterPageRequest;
import com.beldetor.business.dto.auction.CWAuctionCarPageRequest;
import com.beldetor.business.dto.auction.CWAuctionCarsOfMainRequest;
import com.beldetor.business.dto.auction.CWAuctionCarsOfMainSubRequest;
import com.beldetor.business.dto.auction.CWAuctionCommissionRuleRequest;
import com.beldetor.business.dto.auction.CWAuctionComputeActRequest;
import com.beldetor.business.dto.auction.CWAuctionItemDealArbitrateCreateRequest;
import com.beldetor.business.dto.auction.CWAuctionItemDealConfirmTcRequest;
import com.beldetor.business.dto.auction.CWAuctionRobotBidPriceDisabledRequest;
import com.beldetor.business.dto.auction.CWAuctionRobotBidPriceRequest;
import com.beldetor.business.dto.auction.CWAuctionSessionCityRequest;
import com.beldetor.business.dto.auction.CWAuctionSessionPageRequest;
import com.beldetor.business.dto.auction.CWAuctionSubscribeRequest;
import com.beldetor.business.dto.auction.CWAuctionVIPCarListRequest;
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailMoreCarRequest;
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailRequest;
import com.beldetor.business.dto.auction.CWCityALLByAuctionPlaceRequest;
import com.beldetor.business.dto.auction.CWDealerCarGetPageListParamRequest;
import com.beldetor.business.dto.auction.CWDealerCollectionFollowRequest;
import com.beldetor.business.dto.auction.CWDealerDepositValidateRequest;
import com.beldetor.business.dto.auction.CWDealerVIPCustomGetRequest;
import com.beldetor.business.dto.auction.CuoheDisposeSubRequest;
import com.beldetor.business.dto.auction.CuoheOrderDetailRequest;
import com.beldetor.business.dto.auction.GetSessionMarketingDetailRequest;
import com.beldetor.business.dto.auction.GetVideoPlayAuthRequest;
import com.beldetor.business.dto.auction.GhBankInfoRequest;
import com.beldetor.business.dto.auction.HistoryDealGetCarListParamRequest;
import com.beldetor.business.dto.auction.HotCarKeywordGetListParamRequest;
import com.beldetor.business.dto.auction.LeaveCarDetailRequest;
import com.beldetor.business.dto.auction.NextCarDetailRequest;
import com.beldetor.business.dto.auction.ReceiveCardTicketRequest;
import com.beldetor.business.dto.auction.SavePublicRecordRequest;
import com.beldetor.business.dto.auction.SaveRecordRequest;
import com.beldetor.business.dto.auction.ZcProvinceIDSubRequest;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.home.IndexRedGetCarListParamRequst;
import com.beldetor.business.dto.user.CWAuctionItemDealHelpCarReqest;
import com.beldetor.business.entity.auction.AuctionComputeAct;
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.entity.auction.CWASDealerDepositValidate;
import com.beldetor.business.entity.auction.CWASDetailBidPriceList;
import com.beldetor.business.entity.auction.CWASDetailBidPriceLog;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.entity.auction.CWASDetailMoreCar;
import com.beldetor.business.entity.auction.CWASGetfilterDateListComplete;
import com.beldetor.business.entity.auction.CWASGhInstitution;
import com.beldetor.business.entity.auction.CWASHallGetPageListComplete;
import com.beldetor.business.entity.auction.CWASVIPCarList;
import com.beldetor.business.entity.auction.CWAuctionCommissionRule;
import com.beldetor.business.entity.auction.CWAuctionServiceChargeRule;
import com.beldetor.business.entity.auction.CWDealerVIPCustom;
import com.beldetor.business.entity.auction.CaCheSessionModel;
import com.beldetor.business.entity.auction.CuoheOrderDetail;
import com.beldetor.business.entity.auction.GhBankInfoModel;
import com.beldetor.business.entity.auction.HistoryDealGetCar;
import com.beldetor.business.entity.auction.HotCarKeyword;
import com.beldetor.business.entity.auction.VideoPlayAuth;
import com.beldetor.business.entity.common.ProvinceCity;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

public interface CWAuctionService {

    //获取拍卖会列表
    @Api("api/AuctionDealer/ASHallGetPageListV2")
    public void getAuctionSessionList(
            CWParamsPageRequest<CWAuctionSessionPageRequest> request,
            BussinessCallBack<List<CWASHallGetPageListComplete>> callBack
    );

	//获取拍卖车辆列表
    @Api("api/AuctionDealer/AIGetPageList")
    public void getAIGetPageList(
            CWAuctionCarsOfMainRequest<CWAuctionCarsOfMainSubRequest> request,
            BussinessCallBack<List<CWASCarGetPageListComplete>> callBack
    );

    //获取拍卖车辆列表
    @Api("api/AuctionDealer/ASCarGetPageList")
    public void getCarPageList(
            CWParamsPageRequest<CWAuctionCarPageRequest> request,
            BussinessCallBack<List<CWASCarGetPageListComplete>> callBack
    );

    //获取拍卖地点 城市列表
    @Api("api/AuctionDealer/CityALLByAuctionPlaceV2")
    public void getCityALLByAuctionPlace(
            CWParamsRequest<CWCityALLByAuctionPlaceRequest> request,
            BussinessCallBack<List<ProvinceCity>> callBack
    );

    //获取拍卖车辆详情
    @Api("api/AuctionDealer/AIGetDetail")
    public void getDetail(
            CWParamsRequest<CWAuctionVehicleDetailRequest> request,
            BussinessCallBack<CWASDetailComplete> callBack
    );

    /**
     * Takes its parameters wrapped in CWParamsRequest, not the paged wrapper, so the caller has no
     * page fields to set for this list.
     */
    @Api("api/Statistics/HotCarKeywordGetList")
    public void getHotCarKeywordGetList(
    		CWParamsRequest<HotCarKeywordGetListParamRequest> request,
    		BussinessCallBack<List<HotCarKeyword>> callBack
    		);

    /**
     * Shares the HotCarKeyword element type with getHotCarKeywordGetList, so a field change in
     * that entity affects how both keyword lists are read.
     */
    @Api("api/Statistics/AssociateKeywordGetList")
    public void getAssociateKeywordGetList(
    		CWParamsRequest<AssociateKeywordGetListParamRequest> request,
    		BussinessCallBack<List<HotCarKeyword>> callBack
    		);

    /**
     * 大屏 点击车辆车辆详情
     * @param request
     * @param callBack
     */
    @Api("api/AuctionDealer/DbpAIGetDetail")
    public void getDbDetail(
            CWParamsRequest<CWAuctionVehicleDetailRequest> request,
            BussinessCallBack<CWASDetailComplete> callBack
    );

    /**
     * Returns one AuctionComputeAct object rather than a list, so the callback gets a single
     * result for each request.
     */
    @Api("api/AuctionDealer/AuctionComputeAct")
    public void getAuctionComputeAct(
            CWParamsRequest<CWAuctionComputeActRequest> request,
            BussinessCallBack<AuctionComputeAct> callBack
    );

    /**
     * 获取下一辆拍卖车辆详情
     * @param request
     * @param callBack
     */
    @Api("api/AuctionDealer/AIGetNextCarDetail")
    public void getNextCarDetail(
            CWParamsRequest<NextCarDetailRequest> request,
            BussinessCallBack<CWASDetailComplete> callBack
    );

    /**
     * 获取红名单车辆列表
     * @param request
     * @param callBack
     */
    @Api("api/AuctionDealer/IndexRedGetCarList")
    public void getIndexRedGetCarList(
            CWParamsPageRequest<IndexRedGetCarListParamRequst> request,
            BussinessCallBack<List<CWASCarGetPageListComplete>> callBack
    );

    //获取相关度车辆列表
    @Api("api/AuctionDealer/DetailRedCarList")
    public void getDetailRedCarList(
            CWParamsRequest<CWAuctionVehicleDetailMoreCarRequest> request,
            BussinessCallBack<List<CWASDetailMoreCar>> callBack
    );

    //获取经销商交易历史
    @Api("api/AuctionDealer/HistoryDealGetCarList")
    public void getHistoryDealGetCarList(
            CWParamsRequest<HistoryDealGetCarListParamRequest> request,
            BussinessCallBack<List<HistoryDealGetCar>> callBack
    );

    //获取日期列表
    @Api("api/AuctionDealer/ASGetfilterDateList")
    public void getFilterDateList(
            CWParamsRequest<CWAuctionSessionCityRequest> request,
            BussinessCallBack<List<CWASGetfilterDateListComplete>> callBack
    );

    /**
     * Sends CWAuctionItemDealConfirmTcRequest unwrapped, not inside CWParamsRequest;
     * auctionItemDealSucceed below takes the same request type and result type and differs only by
     * path.
     */
    @Api("api/AuctionDealer/AuctionItemDealConfirmTc")
    public void auctionItemDealConfirmTc(
            CWAuctionItemDealConfirmTcRequest request,
            BussinessCallBack<Integer> callBack
    );

    /**
     * Uses the same request object type as auctionItemDealConfirmTc, so one filled request can be
     * sent to either path; the Integer result comes back through the callback.
     */
    @Api("api/AuctionDealer/AuctionItemDealSucceed")
    public void auctionItemDealSucceed(
            CWAuctionItemDealConfirmTcRequest request,
            BussinessCallBack<Integer> callBack
    );

    /**
     * Unlike the two calls above, this one wraps its CuoheDisposeSubRequest in CWParamsRequest, so
     * the caller must build the wrapper first.
     */
    @Api("api/AuctionCar/AuctionItemDealCuoheDispose")
    public void auctionItemDealCuoheDispose(
            CWParamsRequest<CuoheDisposeSubRequest> request,
            BussinessCallBack<Integer> callBack
    );

    //撮合订单详情
    @Api("api/AuctionCar/CuoheOrderDetail")
    public void getCuoheOrderDetail(
            CuoheOrderDetailRequest request,
            BussinessCallBack<CuoheOrderDetail> callBack
    );

    /**
     * The callback is declared without a type argument, so this interface fixes no response type
     * for this path and the caller decides how to read the result.
     */
    @Api("api/AuctionDealer/AuctionItemDealArbitrateCreate")
    public void auctionItemDealArbitrateCreate(
            CWParamsRequest<CWAuctionItemDealArbitrateCreateRequest> request,
            BussinessCallBack callBack
    );

    /**
     * The bid goes in a CWParamsRequest wrapper and the server's answer arrives as an Integer in
     * the callback.
     */
    @Api("api/AuctionDealer/AuctionBidPrice")
    public void auctionBidPrice(
            CWParamsRequest<CWAuctionBidPriceRequest> request,
            BussinessCallBack<Integer> callBack
    );

    /**
     * 被点击详情推荐的大屏幕车里面 针对车辆机器人出价的接口
     * @param request
     * @param callBack
     */
    @Api("api/AuctionDealer/AuctionRobotBidPrice")
    public void auctionRobotBidPrice(
            CWParamsRequest<CWAuctionRobotBidPriceRequest> request,
            BussinessCallBack<Integer> callBack
    );

    /**
     * 大屏幕车里面针对车辆机器人出价的停止的接口
     * @param request
     * @param callBack
     */
    @Api("api/AuctionDealer/AuctionRobotBidPriceDisabled")
    public void auctionRobotBidPriceDisabled(
            CWParamsRequest<CWAuctionRobotBidPriceDisabledRequest> request,
            BussinessCallBack<Integer> callBack
    );

    /**
     * Paged log list read as a List of CWASDetailBidPriceLog; getBidPriceLogV2GetPageList takes
     * the same request type but yields a single object.
     */
    @Api("api/AuctionDealer/BidPriceLogGetPageList")
    public void getBidPriceLogPageList(
            CWParamsPageRequest<CWAVBidPriceLogRequest> request,
            BussinessCallBack<List<CWASDetailBidPriceLog>> callBack
    );

    /**
     * Same paged request as getBidPriceLogPageList, but the response is read into one
     * CWASDetailBidPriceList object instead of a list of log entries.
     */
    @Api("api/AuctionDealer/BidPriceLogV2GetPageList")
    public void getBidPriceLogV2GetPageList(
            CWParamsPageRequest<CWAVBidPriceLogRequest> request,
            BussinessCallBack<CWASDetailBidPriceList> callBack
    );

    /**
     * One path and one request type cover both creating and deleting, as the name states; this
     * interface has no separate delete method for it.
     */
    @Api("api/AuctionDealer/AuctionSubscribeCreateAndDel")
    public void auctionSubscribeCreateAndDel(
            CWParamsRequest<CWAuctionSubscribeRequest> request,
            BussinessCallBack<Integer> callBack
    );

    /**
     * Integer result through the callback; the request is wrapped in CWParamsRequest.
     */
    @Api("api/AuctionDealer/LeaveCarDetail")
    public void leaveCarDetail(
            CWParamsRequest<LeaveCarDetailRequest> request,
            BussinessCallBack<Integer> callBack
    );

    /**
     * Like auctionSubscribeCreateAndDel, a single path with one request type serves both the
     * create and the delete case.
     */
    @Api("api/AuctionDealer/DealerCollectionCreateAndDel")
    public void dealerCollectionCreateAndDel(
            CWParamsRequest<CWDealerCollectionFollowRequest> request,
            BussinessCallBack<Integer> callBack
    );

    /**
     * Yields the same CWASCarGetPageListComplete list type as the other car list calls, so one
     * list entity serves all of them.
     */
    @Api("api/AuctionDealer/DealerCarGetPageList")
    public void getDealerCarGetPageList(
            CWParamsPageRequest<CWDealerCarGetPageListParamRequest> request,
            BussinessCallBack<List<CWASCarGetPageListComplete>> callBack
    );

    /**
     * Returns one CWASDealerDepositValidate object; the request goes in CWParamsRequest.
     */
    @Api("api/AuctionDealer/AIDealerDepositValidate")
    public void dealerDepositValidate(
            CWParamsRequest<CWDealerDepositValidateRequest> request,
            BussinessCallBack<CWASDealerDepositValidate> callBack
    );

    /**
     * Takes no request argument, so this call sends no parameters of its own and only the Integer
     * result comes back.
     */
    @Api("api/User/UserDealerXieYi")
    public void saveUserDealerXieYi(
            BussinessCallBack<Integer> callBack
    );

    /**
     * Shares CWAuctionCommissionRuleRequest with auctionCommissionRule below, but its response is
     * read into CWAuctionServiceChargeRule.
     */
    @Api("api/AuctionDealer/ServiceChargeRuleV2")
    public void auctionServiceChargeRule(
            CWParamsRequest<CWAuctionCommissionRuleRequest> request,
            BussinessCallBack<CWAuctionServiceChargeRule> callBack
    );

    /**
     * Same request type as auctionServiceChargeRule, with the response read into
     * CWAuctionCommissionRule instead.
     */
    @Api("api/AuctionDealer/CommissionRuleV2")
    public void auctionCommissionRule(
            CWParamsRequest<CWAuctionCommissionRuleRequest> request,
            BussinessCallBack<CWAuctionCommissionRule> callBack
    );

    /**
     * Sends a CWDealerVIPCustom inside CWParamsRequest, the same entity that
     * dealerVIPCustomGetByID returns, so a fetched record can be edited and sent back as is.
     */
    @Api("api/AuctionDealer/DealerVIPCustomEdit")
    public void dealerVIPCustomEdit(
            CWParamsRequest<CWDealerVIPCustom> request,
            BussinessCallBack<Integer> callBack
    );

    /**
     * The request DTO is passed bare, and the result is read into CWDealerVIPCustom, the type that
     * dealerVIPCustomEdit sends.
     */
    @Api("api/AuctionDealer/DealerVIPCustomGetByID")
    public void dealerVIPCustomGetByID(
            CWDealerVIPCustomGetRequest request,
            BussinessCallBack<CWDealerVIPCustom> callBack
    );

    /**
     * Passes ReceiveCardTicketRequest unwrapped and reports an Integer through the callback.
     */
    @Api("api/CardTicket/ReceiveCardTicket")
    public void receiveCardTicket(
            ReceiveCardTicketRequest request,
            BussinessCallBack<Integer> callBack
    );


    /**
     * Paged filter query whose rows use the same CWASCarGetPageListComplete type as the other car
     * lists.
     */
    @Api("api/AuctionDealer/SessioeFilterCarGetPageList")
    public void getSessioeFilterCarGetPageList(
            CWParamsPageRequest<CWAuctionCarFilterPageRequest> request,
            BussinessCallBack<List<CWASCarGetPageListComplete>> callBack
    );


    /**
     * Although paged, this yields one CWASVIPCarList object rather than a List, so any page
     * content sits inside that entity.
     */
    @Api("api/AuctionDealer/AIVIPGetPageList")
    public void getVIPGetPageList(
            CWParamsPageRequest<CWAuctionVIPCarListRequest> request,
            BussinessCallBack<CWASVIPCarList> callBack
    );

    /**
     * Bare request; the response is read into a single CaCheSessionModel.
     */
    @Api("api/AuctionDealer/GetSessionMarketingDetail")
    public void getSessionMarketingDetail(
            GetSessionMarketingDetailRequest request,
            BussinessCallBack<CaCheSessionModel> callBack
    );

    /**
     * The request is wrapped in CWParamsRequest and the result is an Integer.
     */
    @Api("api/User/UserDealerZcProvinceIDUpdate")
    public void userDealerZcProvinceIDUpdate(
            CWParamsRequest<ZcProvinceIDSubRequest> request,
            BussinessCallBack<Integer> callBack
    );


    /**
     * Takes only the callback, with no request, and returns the full List of CWASGhInstitution in
     * one response.
     */
    @Api("api/Institution/GhInstitutionAllList")
    public void getGhInstitutionAllList(
            BussinessCallBack<List<CWASGhInstitution>> callBack
    );

    /**
     * Bare GhBankInfoRequest in, one GhBankInfoModel out through the callback.
     */
    @Api("api/CarManage/GhBankInfo")
    public void getGhBankInfo(
            GhBankInfoRequest request,
            BussinessCallBack<GhBankInfoModel> callBack
    );

    /**
     * Both this and saveAgreementRecord post to the OperationLog paths, each with its own request
     * type and an Integer result.
     */
    @Api("api/OperationLog/SavePublicRecord")
    public void savePublicRecord(
            SavePublicRecordRequest request,
            BussinessCallBack<Integer> callBack
    );

    /**
     * Uses SaveRecordRequest, not the SavePublicRecordRequest that savePublicRecord takes, so the
     * two requests are built separately.
     */
    @Api("api/OperationLog/SaveAgreementRecord")
    public void saveAgreementRecord(
            SaveRecordRequest request,
            BussinessCallBack<Integer> callBack
    );

    /**
     * 获取视频播放凭证
     * @param request
     * @param callBack
     */
    @Api("http://video.api.example/api/File/GetVideoPlayAuth")
    public void getVideoPlayAuth(
            GetVideoPlayAuthRequest request,
            BussinessCallBack<VideoPlayAuth> callBack
    );

    /**
     * Its request type comes from the user dto package but is wrapped in CWParamsRequest like the
     * other auction calls.
     */
    @Api("api/AuctionDealer/AuctionItemDealHelpCar")
    public void auctionItemDealHelpCar(
            CWParamsRequest<CWAuctionItemDealHelpCarReqest> request,
            BussinessCallBack<Integer> callBack
    );
}
