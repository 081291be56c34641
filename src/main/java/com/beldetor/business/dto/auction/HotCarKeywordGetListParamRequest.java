package com.beldetor.business.dto.auction;

/**
 * Request of CWAuctionService.getHotCarKeywordGetList; no caller fills it yet.
 */
public class HotCarKeywordGetListParamRequest {
}
