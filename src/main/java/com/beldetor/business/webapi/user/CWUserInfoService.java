/*
 * Declares calls under api/User and related paths, each returning void and delivering its result
 * through a BussinessCallBack typed to the expected entity. Requests come in four shapes: a bare
 * DTO, CWParamsRequest<T> for single-record writes, CWParamsPageRequest<T> for paged lists, and no
 * request at all for dealerRzMsg and getUserInfoDealer. Most writes deliver an Integer. List calls
 * deliver List<T>, except getPushMessageGetPageList, which delivers one PushMessageGetPageList.
 * Several DTOs are shared: CWQRCodeScanRequest serves both qRCodeScan and updateScanType, and
 * CWInstitutionGelAppDownloadUrlRequest serves both institution lookups, so changing one of these
 * types changes both requests.
 */
package com.beldetor.business.webapi.user;

import com.beldetor.business.dto.auction.CWAuctionVehicleDetailRequest;
import com.beldetor.business.dto.auction.PublicProvinceGetByIdRequest;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.AuctionItemCollectionGetPageListRequest;
import com.beldetor.business.dto.user.CWAddressRequest;
import com.beldetor.business.dto.user.CWAuctionHistoryCarPageRequest;
import com.beldetor.business.dto.user.CWAuctionHistorySessionPageRequest;
import com.beldetor.business.dto.user.CWAuctionItemDealDelayedRequest;
import com.beldetor.business.dto.user.CWAuctionItemDealSucceedRequest;
import com.beldetor.business.dto.user.CWBrowsingHistoryCarRequest;
import com.beldetor.business.dto.user.CWCodeRequst;
import com.beldetor.business.dto.user.CWDealTiCheCodeDetailRequest;
import com.beldetor.business.dto.user.CWDealerDepositApplyCreateRequest;
import com.beldetor.business.dto.user.CWDealerLoginRequest;
import com.beldetor.business.dto.user.CWFocusHistoryCarRequest;
import com.beldetor.business.dto.user.CWInstitutionGelAppDownloadUrlRequest;
import com.beldetor.business.dto.user.CWLoginRequest;
import com.beldetor.business.dto.user.CWQRCodeScanRequest;
import com.beldetor.business.dto.user.CWUserCancelRequest;
import com.beldetor.business.dto.user.CWUserDealerDepositListRequest;
import com.beldetor.business.dto.user.CWUserDealerDepositRequest;
import com.beldetor.business.dto.user.CWUserDealerSetUpUpdateRquest;
import com.beldetor.business.dto.user.CWUserFindPasswordUpdateRequest;
import com.beldetor.business.dto.user.CWUserTransferDepositListRequest;
import com.beldetor.business.dto.user.CWUserValidatePwdRequst;
import com.beldetor.business.dto.user.DdwGetPageListRequest;
import com.beldetor.business.dto.user.DealJgArbitrateCreateRequest;
import com.beldetor.business.dto.user.DealerCertificationApplyRequest;
import com.beldetor.business.dto.user.DealerDepositWithdrawCreateRequest;
import com.beldetor.business.dto.user.JudgeUserAccountWhetherRepeatRequest;
import com.beldetor.business.dto.user.PushMessageUpdateReadedRequest;
import com.beldetor.business.dto.user.TransferImageGetRequest;
import com.beldetor.business.dto.user.TransferImageRequest;
import com.beldetor.business.dto.user.UserDealerInstitutionRequest;
import com.beldetor.business.dto.user.UserGetNoReadedMsgCountRequest;
import com.beldetor.business.dto.user.UserMobileUpdateRequest;
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.entity.user.AuctionDbpTypeID;
import com.beldetor.business.entity.user.AuctionItemCollectionGetPageList;
import com.beldetor.business.entity.user.CWAddress;
import com.beldetor.business.entity.user.CWAuctionHistroySession;
import com.beldetor.business.entity.user.CWAuctionHistroyVehicle;
import com.beldetor.business.entity.user.CWAuctionItemCollectionRequest;
import com.beldetor.business.entity.user.CWBrowsingHistoryCar;
import com.beldetor.business.entity.user.CWCode;
import com.beldetor.business.entity.user.CWDealTiCheCodeDetail;
import com.beldetor.business.entity.user.CWDealerRzMsgModel;
import com.beldetor.business.entity.user.CWFocusHistoryCar;
import com.beldetor.business.entity.user.CWInstitutionGelAppDownloadUrl;
import com.beldetor.business.entity.user.CWInstitutionPublicConfig;
import com.beldetor.business.entity.user.CWUserDealerDeposit;
import com.beldetor.business.entity.user.CWUserDealerDepositGetPageList;
import com.beldetor.business.entity.user.CWUserDealerInfoRequest;
import com.beldetor.business.entity.user.CWUserTransferDepositList;
import com.beldetor.business.entity.user.DPTCarListRequest;
import com.beldetor.business.entity.user.DdwGetPageList;
import com.beldetor.business.entity.user.JudgeUserAccountWhetherRepeat;
import com.beldetor.business.entity.user.PushMessageGetPageList;
import com.beldetor.business.entity.user.PushMessageTypeGetList;
import com.beldetor.business.entity.user.TransferImageItem;
import com.beldetor.business.entity.user.UserGetNoReadedMsgCount;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

public interface CWUserInfoService {


    /**
     * 经销商登录
     */
    @Api("api/User/DealerLogin")
    public void userLogin(CWDealerLoginRequest paramsRequest, BussinessCallBack<CWAccount> callBack);

    /**
     * 获取短信验证码
     */
    @Api("api/User/UserSmsCode")
    public void postUserSmsCode(CWParamsRequest paramsRequest, BussinessCallBack<Integer> callBack);

    /**
     * 获取注册短信验证码
     */
    @Api("api/User/UserDealerRegisterSmsCode")
    public void getUserDealerRegisterSmsCode(CWCodeRequst paramsRequest, BussinessCallBack<CWCode> callBack);

    /**
     * 获取快捷登录短信验证码
     */
    @Api("api/User/UserDealerQuickLoginSmsCode")
    public void getUserDealerQuickLoginSmsCode(CWCodeRequst paramsRequest, BussinessCallBack<CWCode> callBack);

    /**
     * 注册经销商
     */
    @Api("api/User/UserDealerRegister")
    public void postUserDealerRegisterSmsCode(CWParamsRequest<CWCodeRequst> paramsRequest, BussinessCallBack<CWAccount> callBack);

    /**
     * 提交反馈
     */
    @Api("api/Feedback/UserFeedbackCreate")
    public void postUserFeedbackCreate(CWParamsRequest paramsRequest, BussinessCallBack<Integer> callBack);

    /**
     * 忘记密码-重置密码
     */
    @Api("api/User/UserFindPasswordUpdate")
    public void updateUserFindPasswordUpdate(CWUserFindPasswordUpdateRequest paramsRequest, BussinessCallBack<Integer> callBack);

    /**
     * 修改密码
     */
    @Api("api/User/UserChangePassword")
    public void updateUserChangePassword(CWLoginRequest paramsRequest, BussinessCallBack<Integer> callBack);

    /**
     * 获取提车码详情
     */
    @Api("api/TiCheCode/DealTiCheCodeDetail")
    public void dealTiCheCodeDetail(CWDealTiCheCodeDetailRequest paramsRequest, BussinessCallBack<CWDealTiCheCodeDetail> callBack);

    /**
     * 用户注销
     */
    @Api("api/User/UserCanCel")
    public void userCancel(CWParamsRequest<CWUserCancelRequest> paramsRequest, BussinessCallBack<Integer> callBack);


    /**
     * 校验经销商密码
     */
    @Api("api/User/UserValidatePwd")
    public void updateUserValidatePwd(CWUserValidatePwdRequst paramsRequest, BussinessCallBack<Integer> callBack);

    /**
     * 更新经销商手机号码
     */
    @Api("api/User/UserMobileUpdate")
    public void updateUserMobileUpdate(UserMobileUpdateRequest paramsRequest, BussinessCallBack<Integer> callBack);

    /**
     * 扫描二维码登录
     */
    @Api("api/QRCodeLogin/QRCodeScan")
    public void qRCodeScan(CWQRCodeScanRequest paramsRequest, BussinessCallBack<Integer> callBack);

    /**
     * 更新二维码扫描状态
     */
    @Api("api/QRCodeLogin/UpdateScanType")
    public void updateScanType(CWQRCodeScanRequest paramsRequest, BussinessCallBack<Integer> callBack);

    /**
     * 根据省份ID获取城市列表
     */
    @Api("api/GeographicalPosition/GetCityByPID")
    public void getCityByPID(CWAddressRequest paramsRequest, BussinessCallBack<List<CWAddress>> callBack);

    /**
     * 获取省份列表
     */
    @Api("api/GeographicalPosition/GetProvince")
    public void getProvince(PublicProvinceGetByIdRequest bidPriceGetRequest,BussinessCallBack<List<CWAddress>> callBack);

    /**
     * 获取经销商浏览历史
     */
    @Api("api/AuctionDealer/CarFootmarkList")
    public void getCarFootmarkList(CWParamsPageRequest<CWBrowsingHistoryCarRequest> paramsRequest, BussinessCallBack<List<CWBrowsingHistoryCar>> callBack);

    /**
     * 获取推送消息类型列表
     */
    @Api("api/PushMessageManage/PushMessageTypeGetList")
    public void getPushMessageTypeGetList(CWParamsPageRequest<CWAuctionItemCollectionRequest> paramsRequest, BussinessCallBack<List<PushMessageTypeGetList>> callBack);

    /**
     * 获取推送消息分页列表
     */
    @Api("api/PushMessageManage/PushMessageGetPageList")
    public void getPushMessageGetPageList(CWParamsPageRequest<PushMessageUpdateReadedRequest> paramsRequest, BussinessCallBack<PushMessageGetPageList> callBack);

    /**
     * 将推送消息标记为已读
     */
    @Api("api/PushMessageManage/PushMessageUpdateReaded")
    public void getPushMessageUpdateReaded(CWParamsRequest paramsRequest, BussinessCallBack<Integer> callBack);

    /**
     * 获取经销商历史参拍场次
     */
    @Api("api/AuctionDealer/ASHallHistoryGetPageList")
    public void getAuctionHistorySessionList(CWParamsPageRequest<CWAuctionHistorySessionPageRequest> paramsRequest,
                                             BussinessCallBack<List<CWAuctionHistroySession>> callBack);

    /**
     * 获取经销商历史参拍车辆
     */
    @Api("api/AuctionDealer/ASCarHistoryGetPageList")
    public void getHistoryCarPageList(CWParamsPageRequest<CWAuctionHistoryCarPageRequest> paramsRequest,
                                      BussinessCallBack<List<CWAuctionHistroyVehicle>> callBack);

    /**
     * 获取经销商关注历史车辆列表
     */
    @Api("api/AuctionDealer/AICollectionHistoryGPList")
    public void getAICollectionHistoryGPList(CWParamsPageRequest<CWFocusHistoryCarRequest> paramsRequest,
                                             BussinessCallBack<List<CWFocusHistoryCar>> callBack);

    /**
     * 获取经销商车辆列表(关注、出价、成交)
     */
    @Api("api/AuctionDealer/AuctionItemCollectionGetPageList")
    public void getAuctionItemCollectionGetPageList(CWParamsPageRequest<CWAuctionItemCollectionRequest> paramsRequest,
                                                    BussinessCallBack<List<CWASCarGetPageListComplete>> callBack);

    /**
     * Uses the same CWAuctionItemCollectionRequest filter and CWASCarGetPageListComplete rows as
     * the collection and deal lists beside it; only the path differs. CWASCarGetPageListComplete
     * is also the row type of getDPTCarListGetPageList, and CWAuctionItemCollectionRequest is also
     * used by getPushMessageTypeGetList. A change to either type therefore reaches every call that
     * uses it.
     */
    @Api("api/AuctionDealer/AuctionItemBidPriceGetPageList")
    public void getAuctionItemBidPriceGetPageList(CWParamsPageRequest<CWAuctionItemCollectionRequest> paramsRequest,
                                                  BussinessCallBack<List<CWASCarGetPageListComplete>> callBack);

    /**
     * 获取经销商车辆列表(关注、出价、成交)
     */
    @Api("api/AuctionDealer/AuctionItemDealGetPageList")
    public void getAuctionItemDealGetPageList(CWParamsPageRequest<CWAuctionItemCollectionRequest> paramsRequest,
                                              BussinessCallBack<List<CWASCarGetPageListComplete>> callBack);

    /**
     * 获取过户图片信息列表
     */
    @Api("api/Auction/GetTransferImage")
    public void getTransferImage(TransferImageGetRequest imageGetRequest,
                                 BussinessCallBack<List<TransferImageItem>> bussinessCallBack);

    /**
     * 上传过户图片
     */
    @Api("api/Auction/UploadTransferImage")
    public void uploadTransferImage(TransferImageRequest request,
                                    BussinessCallBack<Integer> bussinessCallBack);

    /**
     * 经销商私人定制车辆列表
     */
    @Api("api/DealerPersonalTailorManage/DPTCarListGetPageList")
    public void getDPTCarListGetPageList(CWParamsPageRequest<DPTCarListRequest> paramsRequest,
                                         BussinessCallBack<List<CWASCarGetPageListComplete>> callBack);

    /**
     * 获取机构App下载地址
     */
    @Api("api/Site/InstitutionGelAppDownloadUrl")
    public void institutionGelAppDownloadUrl(CWInstitutionGelAppDownloadUrlRequest request,
                                             BussinessCallBack<CWInstitutionGelAppDownloadUrl> callBack);

    /**
     * 保证金流水数据
     */
    @Api("api/Deposit/DdaGetPageList")
    public void ddaGetPageList(CWParamsPageRequest<DdwGetPageListRequest> paramsRequest,
                               BussinessCallBack<List<DdwGetPageList>> callBack);

    /**
     * 获取经销商保证金明细列表
     */
    @Api("api/Deposit/UserLsDepositGetPageList")
    public void getUserLsDepositGetPageList(CWParamsPageRequest<AuctionItemCollectionGetPageListRequest> paramsRequest,
                                            BussinessCallBack<List<AuctionItemCollectionGetPageList>> callBack);

    /**
     * 申请成交仲裁
     */
    @Api("api/Auction/AuctionItemDealJgArbitrateCreate")
    public void auctionItemDealJgArbitrateCreate(CWParamsRequest<DealJgArbitrateCreateRequest> paramsRequest,
                                                 BussinessCallBack<Integer> callback);

    /**
     * 申请绑定机构
     */
    @Api("api/User/UserDealerInstitution")
    public void userDealerInstitution(UserDealerInstitutionRequest request, BussinessCallBack<Integer> callBack);

    /**
     * 延时成交确认
     */
    @Api("api/AuctionDealer/AuctionItemDealDelayedSucceed")
    public void auctionItemDealDelayedSucceed(CWAuctionItemDealDelayedRequest request, BussinessCallBack<Integer> callBack);

    /**
     * 确认成交
     */
    @Api("api/AuctionDealer/AuctionItemDealAppSucceed")
    public void auctionItemDealSucceed(CWAuctionItemDealSucceedRequest request, BussinessCallBack<Integer> callBack);

    /**
     * 获取AuctionDbpId
     */
    @Api("api/AuctionDealer/AuctionDbpTypeID")
    public void getAuctionDbpTypeID(CWAuctionVehicleDetailRequest paramsRequest,
                                    BussinessCallBack<AuctionDbpTypeID> callBack);

    /**
     * 获取经销商认证信息
     */
    @Api("api/User/DealerRzMsg")
    public void dealerRzMsg(BussinessCallBack<CWDealerRzMsgModel> callBack);

    /**
     * 获取经销商信息
     */
    @Api("api/User/UserInfoDealerV2")
    public void getUserInfoDealer(BussinessCallBack<CWAccount> callBack);

    /**
     * 获取经销商押金明细表
     */
    @Api("api/User/UserDealerDepositGetPageList")
    public void getUserDealerDepositGetPageList(CWParamsPageRequest<CWUserDealerDepositListRequest> paramsRequest,
                                                BussinessCallBack<List<CWUserDealerDepositGetPageList>> callBack);

    /**
     * 获取经销商的押金转保证金明细表
     */
    @Api("api/User/UserDealerTransferDepositGetPageList")
    public void getUserDealerTransferDepositGetPageList(CWParamsPageRequest<CWUserTransferDepositListRequest> paramsRequest,
                                                        BussinessCallBack<List<CWUserTransferDepositList>> callBack);

    /**
     * 创建经销商保证金申请
     */
    @Api("api/Deposit/DealerDepositApplyCreate")
    public void dealerDepositApplyCreate(CWParamsRequest<CWDealerDepositApplyCreateRequest> paramsRequest,
                                         BussinessCallBack<Integer> callBack);

    /**
     * 创建经销商押金提现申请
     */
    @Api("api/User/DealerDepositWithdrawCreate")
    public void dealerDepositWithdrawCreate(CWParamsRequest<DealerDepositWithdrawCreateRequest> paramsRequest,
                                            BussinessCallBack<Integer> callBack);

    /**
     * 获取未读消息数量
     */
    @Api("api/User/UserGetNoReadedMsgCount")
    public void getUserGetNoReadedMsgCount(UserGetNoReadedMsgCountRequest paramsRequest,
                                           BussinessCallBack<UserGetNoReadedMsgCount> callBack);

    /**
     * 修改经销商的基础信息
     */
    @Api("api/User/UserDealerInfoUpdate")
    public void updateUserDealerInfoUpdate(CWParamsRequest<CWUserDealerInfoRequest> paramsRequest,
                                           BussinessCallBack<Integer> callBack);

    /**
     * 添加经销商认证
     */
    @Api("api/User/DealerCertificationApplyCreate")
    public void postDealerCertificationApplyCreate(CWParamsRequest<DealerCertificationApplyRequest> paramsRequest,
                                                   BussinessCallBack<Integer> callBack);


    /**
     * 修改经销商设置
     */
    @Api("api/User/UserDealerSetUpUpdate")
    public void updateUserDealerSetUpUpdate(CWParamsRequest<CWUserDealerSetUpUpdateRquest> paramsRequest,
                                            BussinessCallBack<Integer> callBack);


    /**
     * 获取经销商押金信息
     */
    @Api("api/User/UserDealerDeposit")
    public void getUserDealerDeposit(CWUserDealerDepositRequest paramsRequest, BussinessCallBack<CWUserDealerDeposit> callBack);

    /**
     * 获取经销商的认证信息
     */
    @Api("api/User/DealerCertificationApplyByID")
    public void updateDealerCertificationApplyByID(DealerCertificationApplyRequest paramsRequest,
                                                   BussinessCallBack<DealerCertificationApplyRequest> callBack);


    /**
     * 获取经销商提现分页列表
     */
    @Api("api/User/DdwGetPageList")
    public void ddwGetPageList(CWParamsPageRequest<DdwGetPageListRequest> paramsPageRequest,
                               BussinessCallBack<List<DdwGetPageList>> callBack);


    /**
     * 判断用户账号是否重复
     */
    @Api("api/User/JudgeUserAccountWhetherRepeat")
    public void judgeUserAccountWhetherRepeat(JudgeUserAccountWhetherRepeatRequest params,
                                              BussinessCallBack<JudgeUserAccountWhetherRepeat> callBack);

    /**
     * 获取机构公共配置
     */
    @Api("api/Institution/InstitutionPublicConfig")
    public void getInstitutionPublicConfig(CWInstitutionGelAppDownloadUrlRequest request,
                                           BussinessCallBack<CWInstitutionPublicConfig> callBack);

}
