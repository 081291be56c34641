/*
 * Declares two calls under api/CardTicket. Both pass a bare request DTO with no CWParamsRequest
 * wrapper and deliver a single CWDealerCardTicketList object rather than a List.
 */
package com.beldetor.business.webapi.user;

import com.beldetor.business.dto.user.CWDealerCardTicketListRequest;
import com.beldetor.business.dto.user.CWGetDealerCardTicketListByAppPayRequest;
import com.beldetor.business.entity.user.CWDealerCardTicketList;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

/**
 * The two calls differ only in request type and path; they share one result type, so a change to
 * CWDealerCardTicketList affects both.
 */
public interface CWCardTicketService {

    /**
     * 获取经销商优惠券列表
     */
    @Api("api/CardTicket/GetDealerCardTicketListByApp")
    public void getDealerCardTicketListByApp(CWDealerCardTicketListRequest paramsRequest,
                                             BussinessCallBack<CWDealerCardTicketList> callBack);

    /**
     * 获取经销商支付时可用的优惠券列表
     */
    @Api("api/CardTicket/GetDealerCardTicketListByAppPay")
    public void getDealerCardTicketListByAppPay(CWGetDealerCardTicketListByAppPayRequest paramsRequest,
                                                BussinessCallBack<CWDealerCardTicketList> callBack);
}
