package com.beldetor.business.activity.auction

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommonWebActivity
import com.beldetor.business.activity.common.CWCommontAuctionBaseActivity
import com.beldetor.business.activity.home.CWToolServiceActivity
import com.beldetor.business.adapter.auction.CWVehicleDetail2Adapter
import com.beldetor.business.dto.auction.CWDealerCollectionFollowRequest
import com.beldetor.business.dto.auction.CWDealerDepositValidateRequest
import com.beldetor.business.dto.auction.LeaveCarDetailRequest
import com.beldetor.business.dto.common.CBSVinQueryValidateRequest
import com.beldetor.business.dto.common.CWParamsRequest
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue
import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.entity.common.CWListType
import com.beldetor.business.fragment.auction.CWAVDetailCustomFragment
import com.beldetor.business.imp.WSWatcher
import com.beldetor.business.util.MapUtils
import com.beldetor.business.util.html.local.impl.AuctionHtmlModel
import com.beldetor.business.util.html.local.impl.WorkHtmlModel
import com.beldetor.business.webapi.auction.CWAuctionService
import com.beldetor.business.webapi.common.pay.PayService
import com.beldetor.library.db.UserUtils
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.service.ServiceUtils
import com.beldetor.library.util.Utils
import com.lidroid.xutils.http.ResponseInfo

class CWAuctionVehicleDetailActivity : CWCommontAuctionBaseActivity(), View.OnClickListener, WSWatcher {

    companion object

    internal var adapter: CWVehicleDetail2Adapter<CWListType>? = null
    internal var service: CWAuctionService? = null
    private var auctionHtmlModel: AuctionHtmlModel? = null
    private var validateRequest: CWParamsRequest<CWDealerDepositValidateRequest>? = null
    private var subValidateRequest: CWDealerDepositValidateRequest? = null
    private var followRequest: CWParamsRequest<CWDealerCollectionFollowRequest>? = null
    private var subFollowRequest: CWDealerCollectionFollowRequest? = null
    private var payService: PayService? = null

    internal var auctionItemID: Int = 0
    internal var pageSource: Int = 0


    internal fun onGroupHeaderClick(position: Int) {
        if (adapter!!.getItem(position) is CWASDetailCarKeyValue) {
            val parent = adapter!!.getItem(position) as CWASDetailCarKeyValue
            when (Utils.toString(parent.group)) {
                "看车地址" ->
                    if (Utils.toString(parent.item1).contains("地址")) {
                        MapUtils(context, parent.item2).intentMap()
                    }

                "售后信息", "提车电话" ->
                {
                    val gchx = getTopOneCarDetailOfAdapter()
                    // With no top car in the adapter, this falls back to the activity's
                    // auctionItemID.
                    val htmlStr = auctionHtmlModel!!.saleService(gchx?.auctionItemID ?: auctionItemID)
                    startActivity(Intent(this, CWCommonWebActivity::class.java).putExtra("url", htmlStr))
                }
                "车况信息" -> {
                    val topOneCarDetail = getTopOneCarDetailOfAdapter()
                    // Only checkType 2 opens the report from this group header. Other types ignore
                    // the tap.
                    if (topOneCarDetail != null && topOneCarDetail.checkType == 2) {
                        onDetectionReportClick()
                    }
                }
                "相似车源" -> {
                    // The leave event for this car is sent before moving to the similar-vehicle
                    // list.
                    leaveCarDetail()
                    startActivity(Intent(context, CWAuctionRecommendedVehicleActivity::class.java).putExtra("sourceFrom", 2))
                }
                "参数配置" -> {
                    val topOneCarDetail = getTopOneCarDetailOfAdapter() ?: return
                    val url = auctionHtmlModel!!.configurationDetails(topOneCarDetail.carBzPzJsonUrl)
                    startActivity(Intent(this, CWCommonWebActivity::class.java).putExtra("url", url))
                }
            }
        }
    }

    private fun onDetectionReportClick() {
        val car = getTopOneCarDetailOfAdapter() ?: return
        val intent = Intent(this, CWCommonWebActivity::class.java)
        val url: String
        // For checkType 2, and for reports not marked isBeldetorCheck 1, carSkeletonUrl is opened
        // as is, with a title. For isBeldetorCheck 1, the URL is built through the model and no
        // title is passed.
        if (car.checkType == 2) {
            url = car.carSkeletonUrl
            intent.putExtra("title", "检测报告")
        } else {
            if (car.isBeldetorCheck == 1) {
                url = auctionHtmlModel!!.carDdetails(car.carSkeletonUrl)
            } else {
                url = car.carSkeletonUrl
                intent.putExtra("title", "检测报告")
            }
        }
        intent.putExtra("url", url)
        startActivity(intent)
    }

    internal fun getMemberShipByMemberShipID(vin: String) {
        // An empty VIN returns before the progress dialog is shown, so no dialog is left open.
        if (Utils.stringIsNullOrEmpty(vin)) {
            Utils.toast(context, "VIN为空不支持维保查询")
            return
        }
        progressDialog.show()

        // The pay service is created once, on first use, and then reused.
        if (payService == null) {
            payService = ServiceUtils.getService(this, PayService::class.java)
        }

        payService!!.getCBSVinQueryValidate(CBSVinQueryValidateRequest(account.beldetorPersonMerchantID, vin), object : BussinessCallBack<Int>() {
            override fun onSuccess(responseInfo: ResponseInfo<Int>) {
                // A null result ends the request quietly. Codes other than 1 to 5 also do nothing.
                if (responseInfo.result == null) {
                    return
                }
                when (responseInfo.result) {
                    1 -> {
                        Utils.toast(context, "该品牌不支持查询!")
                        return
                    }
                    2, 3, 4 -> {
                        val user = UserUtils.getCurrUser(context)
                        // With no current user, the merchant and user ids are sent as empty
                        // strings rather than failing.
                        val merchantId = if (user != null) Utils.toString(user.beldetorPersonMerchantID) else ""
                        val userId = if (user != null && user.dealer != null) Utils.toString(user.dealer.institutionID) else ""
                        var status = "0"
                        // The page status is the result minus one: result 2 gives "1", 3 gives
                        // "2", 4 gives "3". The "0" default is never kept, because only 2, 3 and 4
                        // reach this branch.
                        when (responseInfo.result) {
                            2 -> status = "1"
                            3 -> status = "2"
                            4 -> status = "3"
                        }
                        startActivity(
                                Intent(context, CWToolServiceActivity::class.java).putExtra("url",
                                        WorkHtmlModel(context).getWeiBaoRecordUrl(merchantId, userId, "wbqueryrecord", status)))
                    }
                    5 -> {
                        val user = UserUtils.getCurrUser(context)
                        val merchantId = if (user != null) Utils.toString(user.beldetorPersonMerchantID) else ""
                        val userId = if (user != null && user.dealer != null) Utils.toString(user.dealer.institutionID) else ""
                        startActivity(
                                Intent(context, CWToolServiceActivity::class.java).putExtra("url",
                                        WorkHtmlModel(context).getWeiBaoUrl(merchantId, userId, vin, "0")))
                    }
                }
            }

            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                Utils.toast(context, errorMessage)
            }

            override fun onFinish() {
                super.onFinish()
                // onFinish runs after both success and business errors. The dialog is dismissed
                // only while the activity is alive and the dialog is showing, so a late callback
                // after the screen closes does not touch a dead window.
                if (context != null && !context.isFinishing && !context.isDestroyed && progressDialog != null && progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        })
    }


    /**
     * The shown count is one higher than car.collectCount when isAddCardLike is set, without
     * changing the car. For example, collectCount 5 shows 6. The icon follows isCollect only.
     */
    internal fun updateLikeLayout(car: CWASDetailComplete, isAddCardLike: Boolean) {
        val count: Int
        if (isAddCardLike) {
            count = car.collectCount + 1
        } else {
            count = car.collectCount
        }

        val ivLike = findViewById<ImageView>(R.id.ivLike)
        ivLike.setImageResource(if (car.isCollect == 1) R.mipmap.icon_liked else R.mipmap.icon_like)
        val tvLikeCount = findViewById<TextView>(R.id.tvLikeCount)
        tvLikeCount.text = count.toString()
    }

    private fun dealerDepositValidate(car: CWASDetailComplete?) {
        if (!UserUtils.isLogin(this)) {
            Utils.alert(this, "亲，您还未登录，请先登录！")
            return
        }

        // The login check comes first, so a logged-out user sees the alert even when there is no
        // car.
        if (car == null || car.auctionItemID <= 0) {
            return
        }

        // Both request objects are force-unwrapped, so they must be created before this runs.
        subValidateRequest!!.dealerID = userId
        subValidateRequest!!.auctionItemID = car.auctionItemID

        service!!.dealerDepositValidate(validateRequest, DealerDepositValidateCallback(this, car))
    }

    private fun cancelRobotBid() {
        Utils.fullAlert(this, "亲，确定要取消机器人出价？", CancelRobotBidCallback(this))
    }

    private fun followAction() {
        if (!UserUtils.isLogin(this)) {
            Utils.alert(this, "亲，您还未登录，请先登录！")
            return
        }

        val car = getTopOneCarDetailOfAdapter()
        if (car == null || car.auctionItemID <= 0) {
            return
        }

        // Once a price is bid, only the unfollow is blocked. Following a car with a bid is still
        // allowed.
        if (car.myBidPrice > 0 && car.isCollect == 1) {
            Utils.toast(this, "亲，出过价的车辆不能取消关注哦！")
            return
        }

        subFollowRequest!!.dealerID = userId
        subFollowRequest!!.auctionItemID = car.auctionItemID
        // Request type 2 removes a follow and 1 adds one. This matches the success branch, which
        // flips isCollect from the state read here.
        subFollowRequest!!.requestType = if (car.isCollect == 1) 2 else 1
        subFollowRequest!!.sourceType = pageSource

        service!!.dealerCollectionCreateAndDel(followRequest, object : BussinessCallBack<Int>() {
            override fun onSuccess(responseInfo: ResponseInfo<Int>?) {
                // A missing response or a result of zero or below is treated as failure, and the
                // local car is left unchanged.
                if (responseInfo == null || responseInfo.result <= 0) {
                    Utils.toast(this@CWAuctionVehicleDetailActivity, "操作失败！")
                    return
                }

                if (car.isCollect == 1) {  //unfollow
                    car.isCollect = 0
                    // The count is clamped at zero, so an unfollow on a count already at 0 keeps 0
                    // instead of going to -1.
                    car.collectCount = if (car.collectCount > 0) car.collectCount - 1 else 0
                } else {  //follow
                    car.isCollect = 1
                    car.collectCount = car.collectCount + 1
                }
                adapter!!.notifyDataSetChanged()
                val ivLike = findViewById<ImageView>(R.id.ivLike)
                ivLike.setImageResource(if (car.isCollect == 1) R.mipmap.icon_liked else R.mipmap.icon_like)
                val tvLikeCount = findViewById<TextView>(R.id.tvLikeCount)
                tvLikeCount.text = car.collectCount.toString()
            }

            override fun onBussinessException(errorCode: Int, errorMessage: String) {
                Utils.toast(this@CWAuctionVehicleDetailActivity, errorMessage)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    internal fun goBidPrice(car: CWASDetailComplete?) {
        // A null car throws here, so callers must pass a loaded car.
        val dialog = CWAVDetailCustomFragment.newInstance(car!!.bidPriceType, car)
        dialog.setListener(GoBidPriceCallback(this, dialog))
        dialog.show(supportFragmentManager, "dialog")
    }

    internal fun leaveCarDetail() {
        val request = LeaveCarDetailRequest()
        val param = CWParamsRequest<LeaveCarDetailRequest>()
        param.param = request
        request.dealerID = userId
        request.auctionItemID = auctionItemID

        service!!.leaveCarDetail(param, LeaveCarDetailCallback())

    }

    override fun processTask() {

    }

    private enum class CollapsingToolbarLayoutState {
        EXPANDED,//展开状态
        COLLAPSED,//折叠状态
        INTERNEDIATE//中间状态
    }
}
