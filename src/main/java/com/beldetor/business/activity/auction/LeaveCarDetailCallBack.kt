/*
 * Receives the Int response of a business request, passing success and finish to the base callback
 * and leaving business error codes unhandled.
 */
package com.beldetor.business.activity.auction

import com.beldetor.library.service.BussinessCallBack
import com.lidroid.xutils.http.ResponseInfo

class LeaveCarDetailCallBack internal constructor() : BussinessCallBack<Int>() {

    override fun onSuccess(result: ResponseInfo<Int>?) {
        super.onSuccess(result)
    }

    override fun onBussinessException(errorCode: Int, errorMessage: String?) {
    }

    override fun onFinish() {
        super.onFinish()
    }

}
