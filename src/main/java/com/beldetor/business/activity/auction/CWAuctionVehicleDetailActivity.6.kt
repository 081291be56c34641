package com.beldetor.business.activity.auction

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommontAuctionBaseActivity
import com.beldetor.business.adapter.auction.CWVehicleDetail2Adapter
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailMoreCarRequest
import com.beldetor.business.dto.common.CWParamsRequest
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue
import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.entity.auction.CWASDetailMoreCar
import com.beldetor.business.entity.common.CWListType
import com.beldetor.business.imp.WSWatcher
import com.beldetor.business.util.auction.CWASDetailHeaderUtils
import com.beldetor.business.util.auctionvideo.CWAuctionVideoUtils
import com.beldetor.business.util.help.CustomizedConfigHelp
import com.beldetor.business.webapi.auction.CWAuctionService
import com.beldetor.library.service.BussinessCallBack
import com.beldetor.library.util.Utils
import com.facebook.drawee.view.SimpleDraweeView
import com.lidroid.xutils.http.ResponseInfo

class CWAuctionVehicleDetailActivity : CWCommontAuctionBaseActivity(), View.OnClickListener, WSWatcher {
    private var type: Int=0
    internal var pageSource: Int=0

    internal var service: CWAuctionService? = null
    private var moreCarRequest: CWParamsRequest<CWAuctionVehicleDetailMoreCarRequest> ? = null
    private var moreCarSubRequest: CWAuctionVehicleDetailMoreCarRequest ? = null
    private var auctionVideoUtils: CWAuctionVideoUtils?=null
    internal var adapter: CWVehicleDetail2Adapter<CWListType>? = null
    internal var auctionItemID: Int = 0

    private var carDetail: CWASDetailComplete? = null
    internal var loadCompleted = false

    private var carOfHeader: CWASDetailComplete? = null
    private var holder: CWASDetailHeaderUtils.AuctionHeaderViewHolder? = null

    //加载当前车辆详情信息
    private fun loadCarInfo(carInfoJsonUrl: String) {
        CWAuctionVehicleDetailLoadCarInfoTask(this).execute(carInfoJsonUrl)
    }


    private fun loadMoreCars() {
        Log.i("BBBBBBBBBBBBBBBBB", "loadMoreCars: 1 loadCompleted" + (if (loadCompleted) "true" else "false"))
        // Until the current car's detail has finished loading, each call only ends the load-more
        // cycle and disables it, so nothing is appended.
        if (!loadCompleted) {
            adapter!!.loadMoreComplete()
            adapter!!.setEnableLoadMore(false)
            return
        }
        // Load-more is switched off before any request so another scroll to the bottom cannot
        // start a second fetch. Every exit below also calls loadMoreComplete.
        adapter!!.setEnableLoadMore(false)

        Log.i("BBBBBBBBBBBBBBBBB", "loadMoreCars: 2 loadCompleted" + (if (loadCompleted) "true" else "false"))

        if (adapter == null) {
            adapter!!.loadMoreComplete()
            adapter!!.setEnableLoadMore(false)
            return
        }

        Log.i("BBBBBBBBBBBBBBBBB", "loadMoreCars: 3 loadCompleted" + (if (loadCompleted) "true" else "false"))

        // 非丰田定制且列表中已有售后信息或提车电话时才加载相似车源
        var shouldLoadMore = false
        // Similar cars are fetched only when this is not the Fengtian customization and the list
        // already holds an item grouped exactly as "售后信息" or "提车电话". An empty list skips the
        // fetch.
        if (!CustomizedConfigHelp.isFengtianCustomization(this) && Utils.listIsValid(adapter!!.items)) {
            for (item in adapter!!.items) {
                if (Utils.toString(item!!.group) == "售后信息" ||
                    Utils.toString(item.group) == "提车电话"
                ) {
                    shouldLoadMore = true
                    break
                }
            }
        }

        Log.i("BBBBBBBBBBBBBBBBB", "loadMoreCars: 4 loadCompleted" + (if (loadCompleted) "true" else "false"))

        if (!shouldLoadMore) {
            adapter!!.loadMoreComplete()
            adapter!!.setEnableLoadMore(false)
            return
        }

        Log.i("BBBBBBBBBBBBBBBBB", "loadMoreCars: 5 loadCompleted" + (if (loadCompleted) "true" else "false"))

        var isJiuYuHuiCustomization = CustomizedConfigHelp.isJiuYuHuiCustomization(this)
        if (isJiuYuHuiCustomization) {
            adapter!!.loadMoreComplete()
            adapter!!.setEnableLoadMore(false)
            return
        }

        // Both request objects are created once and reused. The param link is set only when
        // moreCarRequest is first built, and each call rewrites only auctionItemID and dealerID.
        if (moreCarSubRequest == null) {
            moreCarSubRequest = CWAuctionVehicleDetailMoreCarRequest()
        }
        if (null == moreCarRequest) {
            moreCarRequest = CWParamsRequest()
            moreCarRequest!!.param = moreCarSubRequest
        }

        moreCarSubRequest!!.auctionItemID = auctionItemID
        moreCarSubRequest!!.dealerID = userId

        service!!.getDetailRedCarList(moreCarRequest, object : BussinessCallBack() {
            override fun onSuccess(result: ResponseInfo<*>?) {
                // The result is cast unchecked to a list of CWASDetailMoreCar. A null or empty
                // list adds nothing.
                val articleData = if (result?.result as List<CWASDetailMoreCar>? != null) result.result as List<CWASDetailMoreCar>? else null

                if (null != articleData && Utils.listIsValid(result?.result as List<CWASDetailMoreCar>?)) {
                    // "相似车源" 卡片
                    var redGroupTitle: CWASDetailCarKeyValue? = null
                    val innerData: CWASDetailCarKeyValue?
                    innerData = CWASDetailCarKeyValue("相似车源", "查看更多")
                    innerData.itemType = 4
                    innerData.group = "相似车源"
                    innerData.showTopSplit = true
                    redGroupTitle = innerData
                    // The title card is added before the cars so it heads the section.
                    adapter!!.addData(redGroupTitle!!)

                    // 添加"相似车源"卡片列表项
                    val moreCars: List<CWASDetailMoreCar>? = result.result as List<CWASDetailMoreCar>?
                    for (i in moreCars!!.indices) {
                        // Every car shares the same title card instance and group, which ties the
                        // rows to that section.
                        moreCars[i].itemType = 14
                        moreCars[i].group = "相似车源"
                        moreCars[i].groupTitle = redGroupTitle
                    }

                    articleData.let { adapter!!.addData(articleData) }
                }
            }

            // Business errors are ignored here. onFinish still resets the load-more state.
            override fun onBussinessException(errorCode: Int, errorMessage: String) {
            }

            override fun onFinish() {
                super.onFinish()
                // This runs after both success and failure, so load-more always ends disabled.
                adapter!!.loadMoreComplete()
                adapter!!.setEnableLoadMore(false)
            }
        })
    }

    //添加头部
    private fun addHeader() {
        // Inflating against the RecyclerView's parent without attaching lets the header take that
        // parent's layout params. The adapter then owns the view.
        var header = layoutInflater.inflate(R.layout.cw_item_vehicledetail_header, findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup, false)
        adapter!!.setHeaderView(header)
        holder = CWASDetailHeaderUtils(context, adapter)
            .setAutoJumpNextOfCJP(canAutoJumpNextOfCJP())
            .setActionListener(object : CWASDetailHeaderUtils.ActionListener {
                override fun toNextCarOfCJP(car: CWASDetailComplete?) {
                    // The next car is requested only when the player is not fullscreen. Message 3
                    // is sent to the handler with the next auction item ID in arg1.
                    if (car != null && auctionVideoUtils != null && !auctionVideoUtils!!.isFullModelOfVideoPlayer) {
                        val msg = handler.obtainMessage(3)
                        msg.arg1 = car.nextAuctionItemID
                        msg.sendToTarget()
                    }
                }
            })
            .builder(header)
    }

    //设置图片和视频
    private fun setPicAndVideoHeader() {
        // The player is paused before the header is rebound, so the previous car's video does not
        // keep playing under the new picture.
        auctionVideoUtils?.pausePlayer()

        //图片
        findViewById<SimpleDraweeView>(R.id.sdvPic).setImageURI(Utils.getValidImagePath(this, carDetail!!.primaryImgPathPC, 1))

        //车源编号
        findViewById<TextView>(R.id.tvNo).text = "编号：" + Utils.toString(carDetail!!.no)

        //是否有视频
        val videoSourceEnable = Utils.stringIsValid(carDetail!!.videoId)

        val flVideoContainer = findViewById<FrameLayout>(R.id.flVideoContainer)
        flVideoContainer?.visibility = if (videoSourceEnable) View.VISIBLE else View.GONE

        findViewById<SimpleDraweeView>(R.id.sdvPic).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.center_start).visibility = if (videoSourceEnable) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.alivc_iv_pause).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llHeaderIntro).visibility = View.VISIBLE

        // With a videoId, both the picture and the start button request play auth. Without one,
        // the picture opens the gallery and the start button's listener is cleared so a previous
        // car's listener cannot fire.
        if (videoSourceEnable) {
            findViewById<SimpleDraweeView>(R.id.sdvPic).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    auctionVideoUtils?.getVideoPlayAuth(carDetail!!.videoId)
                }
            })

            findViewById<ImageView>(R.id.center_start).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    auctionVideoUtils?.getVideoPlayAuth(carDetail!!.videoId)
                }
            })
        } else {
            findViewById<SimpleDraweeView>(R.id.sdvPic).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val topOne = getTopOneCarDetailOfAdapter()
                    // The gallery opens only if the header car also has no videoId.
                    if (null != topOne && Utils.stringIsNullOrEmpty(topOne.videoId)) {
                        val intent = Intent(this@CWAuctionVehicleDetailActivity, CWAuctionVehiclePictureManageActivity::class.java)
                            .putExtra("photosUrl", topOne.carImgJsonUrl)
                            .putExtra("imageSiteUrl", topOne.imageSiteUrl)
                            .putExtra("isBeldetorCheck", topOne.isBeldetorCheck)
                        startActivity(intent)
                    }
                }
            })

            findViewById<ImageView>(R.id.center_start).setOnClickListener(null)
        }

        findViewById<TextView>(R.id.tvMorePic).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val topOne = getTopOneCarDetailOfAdapter()
                if (null!=topOne) {
                    val intent = Intent(this@CWAuctionVehicleDetailActivity, CWAuctionVehiclePictureManageActivity::class.java)
                        .putExtra("photosUrl", topOne.carImgJsonUrl)
                        .putExtra("imageSiteUrl", topOne.imageSiteUrl)
                        .putExtra("isBeldetorCheck", topOne.isBeldetorCheck)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * This returns carOfHeader, not carDetail. The two are separate fields and may hold different
     * cars.
     */
    internal fun getTopOneCarDetailOfAdapter(): CWASDetailComplete? {
        return carOfHeader
    }

    /**
     * The flag is written onto the header car object and the bottom bar is then rebound. If there
     * is no header car, null is passed to setBootom.
     */
    internal fun actionRobotAndNotify(isBtnRobotDisabled:Int){
        var carDetail = getTopOneCarDetailOfAdapter()
        carDetail?.isBtnRobotDisabled = isBtnRobotDisabled

        holder?.setBootom(context, carDetail)
    }

    //刷新（根据条件执行：刷新当前车源或者刷新下一辆车源）
    private fun refresh() {
        // This is null when no video utility exists, and null counts as not fullscreen below.
        val isFullModelOfVideoPlayer: Boolean? = auctionVideoUtils?.isFullModelOfVideoPlayer

        // Auto-advance is considered only when pageSource allows it, the player is not fullscreen
        // and detail has loaded. In every other case the current car is reloaded.
        if (canAutoJumpNextOfCJP() && (null==isFullModelOfVideoPlayer || !isFullModelOfVideoPlayer) && null != carDetail) {
            val aucitonTimeStatus = carDetail!!.aucitonTimeStatus
            if (carDetail!!.auctionType == 3 || carDetail!!.auctionType == 4) {    //畅捷拍
                if (aucitonTimeStatus != 4) {   //未结束
                    loadHeaderData() //刷新当前车源
                } else {    //已结束
                    loadNextCarData() //加载下一辆车源
                }
            } else {
                loadHeaderData() //刷新当前车源
            }
        } else {
            loadHeaderData() //刷新当前车源
        }
    }

    //是否自动跳转下一车源
    private fun canAutoJumpNextOfCJP(): Boolean {
        // Only these two pageSource values enable auto-jump.
        return pageSource == 1 || pageSource == 17
    }
}
