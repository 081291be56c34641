/*
 * Shows the bank details for paying for an auctioned vehicle. It reads the auction item id from
 * the launching intent and asks the auction service for that item's bank info. It then writes the
 * account holder, the bank and the account number into three text views. bindView creates the
 * progress dialog and the service before it calls loadData, which shows that dialog and needs the
 * service.
 */
package com.beldetor.business.activity.auction

import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommonBaseActivity
import com.beldetor.business.dto.auction.GhBankInfoRequest
import com.beldetor.business.entity.auction.GhBankInfoModel
import com.beldetor.business.util.help.CWActivityHeaderHelper
import com.beldetor.business.webapi.auction.CWAuctionService
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.service.ServiceUtils
import com.beldetor.library.util.Utils
import com.lidroid.xutils.http.ResponseInfo
import android.view.View
import android.widget.TextView
import android.widget.Toast

/**
 * 车款支付信息
 *
 */

class CWCarPaymentInfoActivity : CWCommonBaseActivity() {

    private var service: CWAuctionService? = null

    private var request: GhBankInfoRequest? = null

    private var auctionItemID: Int = 0

    override fun getContentView(): Int {
        return R.layout.cw_activity_car_payment_info
    }

    override fun initData() {
        val intent = intent
        if (intent != null && intent.hasExtra("auctionItemID")) {
            // Without this extra, auctionItemID stays 0, and that 0 is what the request sends.
            auctionItemID = intent.getIntExtra("auctionItemID", 0)
        }

        // userId falls back to 0 when no account is present.
        userId = if (account != null) account!!.userID else 0
    }

    override fun bindView() {
        progressDialog = Utils.createProgressDialog(context, "加载中...")

        service = ServiceUtils.getService(context, CWAuctionService::class.java)

        loadData()

        val headerHelper = CWActivityHeaderHelper(this)
        headerHelper.initHeader("车款支付信息", true)

    }

    private fun loadData() {
        if (progressDialog != null) {
            progressDialog!!.show()
        }

        // The request object is created once and reused on later loads; only its auctionItemID is
        // refreshed.
        if (request == null) {
            request = GhBankInfoRequest()
        }
        if (request != null)
            request!!.auctionItemID = auctionItemID

        if (service != null) {
            service!!.getGhBankInfo(request, object : BussinessCallBack<GhBankInfoModel>() {
                override fun onSuccess(responseInfo: ResponseInfo<GhBankInfoModel>?) {

                    // The views are filled only when a result object arrives, and each field
                    // passes through Utils.toString before it is shown.
                    if (responseInfo != null && responseInfo.result != null) {
                        val tvName = findViewById<View>(R.id.tvName) as TextView
                        tvName.text = Utils.toString(responseInfo.result.khName)

                        val tvBank = findViewById<View>(R.id.tvBank) as TextView
                        tvBank.text = Utils.toString(responseInfo.result.brankName)

                        val tvBankAccount = findViewById<View>(R.id.tvBankAccount) as TextView
                        tvBankAccount.text = Utils.toString(responseInfo.result.brankNo)
                    }
                }

                // Dismisses the dialog that loadData showed at its start, if it is still showing.
                override fun onFinish() {
                    super.onFinish()

                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog?.dismiss()
                    }
                }

                // Business errors are shown as a short toast that carries the given message.
                override fun onBussinessException(errorCode: Int, errorMessage: String) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                }
            })
        }

    }
}
