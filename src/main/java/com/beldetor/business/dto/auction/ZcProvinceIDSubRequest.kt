/*
 * Holds a single zcProvinceID integer that defaults to 0 when unset.
 */
package com.beldetor.business.dto.auction

class ZcProvinceIDSubRequest {
    var zcProvinceID = 0
}
