/*
 * Holds three mutable integers, auctionItemID, status and isCTime, each starting at 0.
 */
package com.beldetor.business.dto.auction

class CuoheDisposeSubRequest {
    var auctionItemID = 0
    var status = 0
    var isCTime = 0
}
