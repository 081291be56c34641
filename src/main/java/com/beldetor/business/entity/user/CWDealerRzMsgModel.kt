/*
 * Holds the isMsg flag, starting at 0, plus a new institution ID and two nullable institution
 * names.
 */
package com.beldetor.business.entity.user

class CWDealerRzMsgModel {
//isMsg :是否已读

    var isMsg = 0
    var newInstitutionID = 0
    var newInstitutionName: String? = null
    var dealerInstitutionName: String? = null
    /**
     * getIsMsg and setIsMsg read and write the isMsg property.
     */
    fun getIsMsg(): Int {
        return isMsg
    }

    fun setIsMsg(isMsg: Int) {
        this.isMsg = isMsg
    }
}
