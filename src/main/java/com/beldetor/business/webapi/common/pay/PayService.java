/*
 * Declares payment, order, membership, point and auction-payment calls, each bound by its Api
 * annotation to an endpoint path. The upper calls use absolute paths and plain request objects.
 * From auctionItemWbCreate on, paths are relative and each request wraps its payload in
 * CWParamsRequest, or in CWGetCombinedPayDetailRequest for the combined-pay detail. Most payment
 * actions come in pairs sharing one request type: an Alipay-path call with its own result type,
 * and a Wxpay-path call that always yields WXUnifiedOrderResult. No method returns a value;
 * results arrive only through the typed callback.
 */
package com.beldetor.business.webapi.common.pay;

import com.beldetor.business.dto.auction.CWCombinedPayRequest;
import com.beldetor.business.dto.auction.CWDealerDepositGetPayRequest;
import com.beldetor.business.dto.auction.CWDealerDepositPayRequest;
import com.beldetor.business.dto.auction.CWDealerServiceChargeRequest;
import com.beldetor.business.dto.auction.CWDealerTransferDepositRequest;
import com.beldetor.business.dto.auction.CWGetCombinedPayDetailRequest;
import com.beldetor.business.dto.auction.CWGetCombinedPayDetailSubRequest;
import com.beldetor.business.dto.auction.CWPenaltyPayRequest;
import com.beldetor.business.dto.auction.CWTemporaryDepositPayRequest;
import com.beldetor.business.dto.common.AuctionItemWbCreateRequest;
import com.beldetor.business.dto.common.CBSVinQueryValidateRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.common.VinRequest;
import com.beldetor.business.dto.pay.AliPayPointTrechargeCreateOrderRequest;
import com.beldetor.business.dto.pay.ConsumeRecordsModeRequest;
import com.beldetor.business.dto.pay.MemberShipRequest;
import com.beldetor.business.dto.pay.OrderResultByOrderNoRequest;
import com.beldetor.business.dto.pay.PaymentOrderPageListRequest;
import com.beldetor.business.dto.pay.PointConsumeAndRechargeRequest;
import com.beldetor.business.dto.pay.WXCreateOrderRequest;
import com.beldetor.business.dto.pay.WXPointTrechargeCreateOrderRequest;
import com.beldetor.business.dto.pay.WXUnionOrderStrByOrderNoRequest;
import com.beldetor.business.entity.auction.CWASDealerDepositAlipay;
import com.beldetor.business.entity.auction.CWASDealerDepositGetPayAlipay;
import com.beldetor.business.entity.auction.CWASTemporaryDepositAlipay;
import com.beldetor.business.entity.auction.CWASTransferDepositAlipay;
import com.beldetor.business.entity.auction.CWAuctionItemServiceCharge;
import com.beldetor.business.entity.auction.CWGetCombinedPayDetail;
import com.beldetor.business.entity.common.CheckVINData;
import com.beldetor.business.entity.common.WBQueryUseIntegralAndPrice;
import com.beldetor.business.entity.pay.CBSMaintainceInquery;
import com.beldetor.business.entity.pay.CBSQueryByAliPay;
import com.beldetor.business.entity.pay.CWCombinedPayAlipay;
import com.beldetor.business.entity.pay.ConsumeRecordsMode;
import com.beldetor.business.entity.pay.MemberShip;
import com.beldetor.business.entity.pay.PayMentOrderPageList;
import com.beldetor.business.entity.pay.PointConsumeAndRecharge;
import com.beldetor.business.entity.pay.WXCreatePayOrderAPPData;
import com.beldetor.business.entity.pay.WXUnifiedOrderResult;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

public interface PayService {
	/**
	 * Targets the AliPayPointTrechargeUnifiedOrderAPP path. Its CBSQueryByAliPay result type is
	 * shared with both order-number Alipay parameter lookups below.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/AliPayPointTrechargeUnifiedOrderAPP")
	void aliPayPointTrechargeCreateOrder(AliPayPointTrechargeCreateOrderRequest request, BussinessCallBack<CBSQueryByAliPay> callBack);
	
	/**
	 * The only call here that yields WXCreatePayOrderAPPData; the other Wx order calls use
	 * WXUnifiedOrderResult.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/CreateOrder")
	void createOrder(WXCreateOrderRequest request, BussinessCallBack<WXCreatePayOrderAPPData> callBack);
	
	/**
	 * This call and the next take the same OrderResultByOrderNoRequest, so one order-number
	 * request can fetch either the Alipay parameters or the order result, which arrives as
	 * CBSMaintainceInquery.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/GetAliPayparmsByOrderNo")
	void getAliPayparmsByOrderNo(OrderResultByOrderNoRequest request, BussinessCallBack<CBSQueryByAliPay> callBack);
	
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/GetOrderResultByOrderNo")
	void getOrderResultByOrderNo(OrderResultByOrderNoRequest request, BussinessCallBack<CBSMaintainceInquery> callBack);
	
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/GetConsumeRecordsModelByMemberID")
	void getConsumeRecordsModelByMemberID(ConsumeRecordsModeRequest request, BussinessCallBack<List<ConsumeRecordsMode>> callBack);
	
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/GetPayMentOrderPageListAPP")
	void getPaymentOrderPageList(PaymentOrderPageListRequest request, BussinessCallBack<List<PayMentOrderPageList>> callBack);
	
	/**
	 * This call and the next share MemberShipRequest and the MemberShip result, differing only in
	 * endpoint path.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/GetMemberShipByMemberShipID")
	void getMemberShipByMemberShipID(MemberShipRequest request, BussinessCallBack<MemberShip> callBack);
	
	/**
	 * Despite the GPJ in its name, this targets the GetCLZMemberShipByMemberShipID path. The two
	 * CarHistory order-number calls below follow the same pattern of a GPJ name on a CLZ path.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/GetCLZMemberShipByMemberShipID")
	void getGPJMemberShipByMemberShipID(MemberShipRequest request, BussinessCallBack<MemberShip> callBack);
	
	/**
	 * Takes WXUnionOrderStrByOrderNoRequest, the same request type as the CarHistory union-order
	 * call below, and both yield WXUnifiedOrderResult.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/GetUnionOrderStrByOrderNo")
	void getUnionOrderStrByOrderNo(WXUnionOrderStrByOrderNoRequest request, BussinessCallBack<WXUnifiedOrderResult> callBack);
	
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/GetCLZCarHistoryAliPayparmsByOrderNo")
	void getGPJCarHistoryAliPayparmsByOrderNo(OrderResultByOrderNoRequest request, BussinessCallBack<CBSQueryByAliPay> callBack);
	
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/GetCLZCarHistoryUnionOrderStrByOrderNo")
	void getGPJCarHistoryUnionOrderStrByOrderNo(WXUnionOrderStrByOrderNoRequest request, BussinessCallBack<WXUnifiedOrderResult> callBack);
	
	/**
	 * Its request and result types differ from those of the AliPayPointTrecharge call at the top
	 * of the interface.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/PointTrechargeCreateOrder")
	void pointTrechargeCreateOrder(WXPointTrechargeCreateOrderRequest request, BussinessCallBack<WXUnifiedOrderResult> callBack);
	
	/**
	 * Sits under the Member path, not Pay, although it is declared among the payment calls.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/Member/GetPointConsumeAndRecharge")
	void getPointConsumeAndRecharge(PointConsumeAndRechargeRequest request, BussinessCallBack<List<PointConsumeAndRecharge>> callBack);
	
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/GetWBQueryUseIntegralAndPrice")
	void getWBQueryUseIntegralAndPrice(VinRequest request, BussinessCallBack<WBQueryUseIntegralAndPrice> callBack);
	
	/**
	 * This call and the next use the CBS path; the validation result is a bare Integer.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/CBS/CBSVinQueryValidate")
	void getCBSVinQueryValidate(CBSVinQueryValidateRequest request, BussinessCallBack<Integer> callBack);
	
	/**
	 * The only method with no request parameter, so the caller passes just the callback.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/CBS/GetCBSRequiredEngineNo_Vin")
	void getCBSRequiredEngineNo(BussinessCallBack<CheckVINData> callBack);
	
	
	/**
	 * First of the relative-path calls. It goes to AuctionDealer rather than Pay and returns a
	 * bare Integer.
	 */
	@Api("api/AuctionDealer/AuctionItemWbCreate")
	void auctionItemWbCreate(CWParamsRequest<AuctionItemWbCreateRequest> request, BussinessCallBack<Integer> callBack);
	
	//经销商支付定金
	@Api("api/Pay/AIDealerDepositAlipay")
	void dealerDepositValidate(CWParamsRequest<CWDealerDepositPayRequest> request, BussinessCallBack<CWASDealerDepositAlipay> callBack);
	
	/**
	 * The method above targets the AIDealerDepositAlipay path, whatever its name suggests. This
	 * Wxpay counterpart takes the same CWDealerDepositPayRequest payload.
	 */
	@Api("api/Pay/AIDealerDepositWxpay")
	void dealerDepositWxpay(CWParamsRequest<CWDealerDepositPayRequest> request, BussinessCallBack<WXUnifiedOrderResult> callBack);
	
	//经销商转账支付定金
	@Api("api/Pay/AITransferDepositAlipay")
	void aiTransferDepositAlipay(CWParamsRequest<CWDealerTransferDepositRequest> request, BussinessCallBack<CWASTransferDepositAlipay> callBack);
	
	/**
	 * Wxpay counterpart of the transfer-deposit call above, sharing its
	 * CWDealerTransferDepositRequest payload.
	 */
	@Api("api/Pay/AITransferDepositWxpay")
	void aiTransferDepositWxpay(CWParamsRequest<CWDealerTransferDepositRequest> request, BussinessCallBack<WXUnifiedOrderResult> callBack);
	
	//获取经销商定金支付信息
	@Api("api/AuctionDealer/AIDealerDepositGetPay")
	void dealerDepositGetPay(CWParamsRequest<CWDealerDepositGetPayRequest> request, BussinessCallBack<CWASDealerDepositGetPayAlipay> callBack);
	
	/**
	 * The Alipay result here is CWCombinedPayAlipay from the pay entity package. The other
	 * relative-path Alipay calls take their results from the auction package.
	 */
	@Api("api/Pay/CombinedPayAlipay")
	void combinedPayAlipay(CWParamsRequest<CWCombinedPayRequest> request, BussinessCallBack<CWCombinedPayAlipay> callBack);
	
	@Api("api/Pay/CombinedPayWxpay")
	void combinedPayWxpay(CWParamsRequest<CWCombinedPayRequest> request, BussinessCallBack<WXUnifiedOrderResult> callBack);
	
	//智能定金支付
	@Api("api/Pay/AITemporaryDepositAlipay")
	void temporaryDepositAlipay(CWParamsRequest<CWTemporaryDepositPayRequest> request, BussinessCallBack<CWASTemporaryDepositAlipay> callBack);
	
	/**
	 * Wxpay counterpart of the temporary-deposit call. The service-charge pair below reuses
	 * CWTemporaryDepositPayRequest as its payload.
	 */
	@Api("api/Pay/AITemporaryDepositWxpay")
	void temporaryDepositWxpay(CWParamsRequest<CWTemporaryDepositPayRequest> request, BussinessCallBack<WXUnifiedOrderResult> callBack);
	
	//智能服务费支付
	@Api("api/Pay/AIServiceChargeAlipay")
	void aiServiceChargeAlipay(CWParamsRequest<CWTemporaryDepositPayRequest> request, BussinessCallBack<CWASTemporaryDepositAlipay> callBack);
	
	/**
	 * Both service-charge calls share the temporary-deposit payload, and the Alipay one also
	 * yields CWASTemporaryDepositAlipay, so the two flows differ only by endpoint path.
	 */
	@Api("api/Pay/AIServiceChargeWxpay")
	void aiServiceChargeWxpay(CWParamsRequest<CWTemporaryDepositPayRequest> request, BussinessCallBack<WXUnifiedOrderResult> callBack);

	//智能违约金支付
	@Api("api/Pay/AIPenaltyAlipay")
	void aiPenaltyAlipay(CWParamsRequest<CWPenaltyPayRequest> request, BussinessCallBack<CWASTemporaryDepositAlipay> callBack);
	
	/**
	 * The penalty pair has its own CWPenaltyPayRequest payload, yet its Alipay call still yields
	 * CWASTemporaryDepositAlipay.
	 */
	@Api("api/Pay/AIPenaltyWxpay")
	void aiPenaltyWxpay(CWParamsRequest<CWPenaltyPayRequest> request, BussinessCallBack<WXUnifiedOrderResult> callBack);
	
	/**
	 * The only relative-path call not wrapped in CWParamsRequest. Its request is a
	 * CWGetCombinedPayDetailRequest typed with CWGetCombinedPayDetailSubRequest.
	 */
	@Api("api/Pay/CombinedPayDetail")
	void getCombinedPayDetail(CWGetCombinedPayDetailRequest<CWGetCombinedPayDetailSubRequest> request, BussinessCallBack<CWGetCombinedPayDetail> callBack);
	
	/**
	 * The only call taking a CWDealerServiceChargeRequest payload; it yields
	 * CWAuctionItemServiceCharge.
	 */
	@Api("api/Pay/AuctionItemServiceChargePayDetail")
	void getAuctionItemServiceChargePayDetail(CWParamsRequest<CWDealerServiceChargeRequest> request, BussinessCallBack<CWAuctionItemServiceCharge> callBack);
}
