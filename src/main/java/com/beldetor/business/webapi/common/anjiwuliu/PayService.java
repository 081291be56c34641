/*
 * Declares payment calls bound by their Api annotations to absolute Pay endpoint paths. All three
 * return nothing and hand an AJWLCreateOrderPay to the callback, which is the only channel for a
 * result.
 */
package com.beldetor.business.webapi.common.anjiwuliu;

import com.beldetor.business.dto.anjiwuliu.AJWLPayForAliPayRequest;
import com.beldetor.business.dto.anjiwuliu.AJWLPayForWxPayRequest;
import com.beldetor.business.entity.anjiwuliu.AJWLCreateOrderPay;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

public interface PayService {
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/AJWLPayForAliPay")
	void ajwlPayForAliPay(AJWLPayForAliPayRequest request, BussinessCallBack<AJWLCreateOrderPay> callBack);
	
	/**
	 * The point-payment call below reuses AJWLPayForAliPayRequest, so it takes the same request
	 * fields as the Alipay call.
	 */
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/AJWLPayForWxPay")
	void ajwlPayForWxPay(AJWLPayForWxPayRequest request, BussinessCallBack<AJWLCreateOrderPay> callBack);
	

	//积分支付接口
	@Api("http://saas.webservice.example/saaswebapi/api/Pay/AJWLPayForPoint")
	void ajwlPayForPoint(AJWLPayForAliPayRequest request,BussinessCallBack<AJWLCreateOrderPay> callBack);

}
