package com.beldetor.business.activity.auction

import android.net.Uri
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSON
import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommontAuctionBaseActivity
import com.beldetor.business.adapter.auction.CWVehicleDetail2Adapter
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailRequest
import com.beldetor.business.dto.auction.NextCarDetailRequest
import com.beldetor.business.dto.common.CWParamsRequest
import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.entity.common.CWListType
import com.beldetor.business.imp.WSWatcher
import com.beldetor.business.util.DingUtils
import com.beldetor.business.view.BannerRefreshLayout
import com.beldetor.business.webapi.auction.CWAuctionService
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.util.Utils
import com.lidroid.xutils.http.ResponseInfo
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 拍卖详情页
 */
class CWAuctionVehicleDetailActivity : CWCommontAuctionBaseActivity(), View.OnClickListener, WSWatcher {
	var auctionItemID: Int = 0//车辆ID
	var pageSource: Int = 0//页面来源
	internal var adapter: CWVehicleDetail2Adapter<CWListType>? = null
	internal var loadCompleted = false
	internal var lastCarCount = 0
	private var auctionSessionID: Int = 0//场次id
	private var request: CWParamsRequest<CWAuctionVehicleDetailRequest>? = null
	private var subRequest: CWAuctionVehicleDetailRequest? = null
	private var carDetail: CWASDetailComplete? = null
	internal var service: CWAuctionService? = null
	private var lastCarId: Int = 0
	private var isNullOfCarDetail: Boolean = true
	private var isSameCar: Boolean = true
	private var isNextCar = false

	private var logCarId = 0
	private var logCount = 0
	internal var log = ""

	//接口请求
	private fun loadHeaderData() {
		// Only one getDetail call may be in flight. The flag is cleared in onFinish, and
		// loadNextCarData does not check it.
		if (loadHeaderDataing) {
			return
		}
		loadHeaderDataing = true
		loadCompleted = false
		subRequest!!.setAuctionItemID(auctionItemID)
		subRequest!!.setDealerID(userId)
		subRequest!!.setAuctionSessionID(auctionSessionID)
		subRequest!!.sourceType = pageSource
		adapter!!.setEnableLoadMore(false)
		try {
			// "##" ends each entry so that entries stay apart when batched into one string.
			val s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()) + " getDetail:" + Uri.encode(JSON.toJSONString(request)) + "##"
			Log.i("AAAAAAA", "$auctionItemID::$lastCarId::$lastCarCount::$s")
			// Entries for the same auctionItemID build up. The 51st consecutive entry sends the
			// whole batch through DingUtils.post and resets the counter, id and text.
			if (logCarId == auctionItemID) {
				logCount++
				log += s
				if (logCount > 50) {
					DingUtils.post(Utils.toString(context.packageName) + "@" + log)
					logCount = 0
					logCarId = 0
					log = ""
				}
			} else {
				logCount = 1
				logCarId = auctionItemID
				log = s
			}
		} catch (e: Exception) {
		}

		// Counts repeat loads of the same car. After 1001 in a row (count above 1000), no more
		// requests are sent for it.
		if (lastCarId == auctionItemID) {
			lastCarCount++
		} else {
			lastCarId = auctionItemID
			lastCarCount = 0
		}
		if (lastCarCount > 1000) return

		service!!.getDetail(request, object : BussinessCallBack<CWASDetailComplete>() {
			override fun onSuccess(result: ResponseInfo<CWASDetailComplete>?) {
				if (result != null && result.result != null) {
					// Both flags must be read from the previous carDetail before it is replaced,
					// because resultHandler relies on them.
					isNullOfCarDetail = carDetail == null
					isSameCar = if (carDetail != null) carDetail!!.auctionItemID == result.result!!.auctionItemID else true
					carDetail = result.result
					resultHandler()
				}
			}

			override fun onBussinessException(errorCode: Int, errorMessage: String) {
				// On a business error, the refresh spinner is stopped and loading is marked
				// complete so that the page does not stay busy.
				val srlRoot = findViewById<BannerRefreshLayout>(R.id.srlRoot)
				srlRoot.isRefreshing = false
				loadCompleted = true
				Utils.toast(this@CWAuctionVehicleDetailActivity, errorMessage)
			}

			override fun onFinish() {
				super.onFinish()
				loadHeaderDataing = false
			}
		})
	}

	private var loadHeaderDataing = false

	private fun loadNextCarData() {
		loadCompleted = false
		val subRequest = NextCarDetailRequest()
		// The next car is found from the current car's session, so nothing is sent until a detail
		// has been loaded.
		if (carDetail == null) return
		isNextCar = true
		subRequest.setAuctionSessionID(carDetail!!.getAuctionSessionID())
		subRequest.setDealerID(userId)
		subRequest.setSourceType(pageSource)
		val request = CWParamsRequest<NextCarDetailRequest>()
		request.setParam(subRequest)
		adapter!!.setEnableLoadMore(false)
		try {
			if (carDetail != null) {
				val s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()) + " getNextCarDetail:" + Uri.encode(JSON.toJSONString(request)) + "##"
				Log.i("AAAAAAA", "FFF " + logCarId.toString() + "::" + carDetail!!.auctionItemID.toString() + "::" + logCount)
				// This uses the same 50-entry batching as loadHeaderData, keyed by the current
				// car's id.
				if (logCarId == carDetail?.auctionItemID) {
					logCount++
					log += s
					if (logCount > 50) {
						DingUtils.post(Utils.toString(context.packageName) + "@" + log)
						logCount = 0
						logCarId = 0
						log = ""
					}
				} else {
					logCount = 1
					logCarId = carDetail!!.auctionItemID
					log = s
				}
			}
		} catch (e: Exception) {
		}
		try {
			if (carDetail != null) {
				// This shares lastCarId and lastCarCount with loadHeaderData, so both kinds of
				// load count toward the same 1000 limit.
				if (lastCarId == carDetail?.auctionItemID) {
					lastCarCount++
				} else {
					lastCarId = carDetail!!.auctionItemID
					lastCarCount = 0
				}
				if (lastCarCount > 1000) return
			}
		} catch (e: Exception) {
		}
		service!!.getNextCarDetail(request, object : BussinessCallBack<CWASDetailComplete>() {
			override fun onSuccess(result: ResponseInfo<CWASDetailComplete>?) {
				if (result != null && result.result != null) {
					isNullOfCarDetail = carDetail == null
					isSameCar = if (carDetail != null) carDetail!!.auctionItemID == result.result!!.auctionItemID else true
					carDetail = result.result
					Log.i("AAAAAAAAAAAA", if (isSameCar) "isSameCar true" else "isSameCar false")
					resultHandler()
				}
			}

			override fun onBussinessException(errorCode: Int, errorMessage: String) {
				val srlRoot = findViewById<BannerRefreshLayout>(R.id.srlRoot)
				srlRoot.isRefreshing = false
				loadCompleted = true
				Utils.toast(this@CWAuctionVehicleDetailActivity, errorMessage)
			}

			override fun onFinish() {
				super.onFinish()
			}
		})
	}

}
