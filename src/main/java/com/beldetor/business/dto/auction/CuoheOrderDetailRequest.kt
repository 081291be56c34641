/*
 * Holds nullable auctionItemID and institutionID, both null until assigned.
 */
package com.beldetor.business.dto.auction

class CuoheOrderDetailRequest {
    var auctionItemID: Int? = null
    var institutionID: Int? = null
}
