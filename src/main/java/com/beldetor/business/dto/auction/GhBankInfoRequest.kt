/*
 * Holds one nullable auctionItemID that stays null until a caller sets it.
 */
package com.beldetor.business.dto.auction

class GhBankInfoRequest {
    var auctionItemID: Int? = null
}
