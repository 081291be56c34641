package com.beldetor.business.activity.auction

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommonWebActivity
import com.beldetor.business.activity.common.CWCommontAuctionBaseActivity
import com.beldetor.business.adapter.auction.CWVehicleDetail2Adapter
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue
import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.entity.auction.CWAuctionCommissionRule
import com.beldetor.business.entity.auction.CWAuctionServiceChargeRule
import com.beldetor.business.entity.auction.CWAuctionServiceChargeRuleChild
import com.beldetor.business.entity.common.CWListType
import com.beldetor.business.imp.WSWatcher
import com.beldetor.business.imp.ws.WSHelp
import com.beldetor.business.util.CWAuctionRecordUtils
import com.beldetor.business.util.CWMiniProgramLiveUtils
import com.beldetor.business.util.CloneUtil
import com.beldetor.business.util.auction.CWASDetailHeaderUtils
import com.beldetor.business.util.auction.CWASStateTransition
import com.beldetor.business.util.auctionvideo.CWAuctionVideoUtils
import com.beldetor.business.util.common.DateUtil
import com.beldetor.business.util.help.CustomizedConfigHelp
import com.beldetor.business.view.BannerRefreshLayout
import com.beldetor.business.view.CWBidTipDialog
import com.beldetor.business.view.CWBidTipDialog2
import com.beldetor.business.view.CWBidTipDialog3
import com.beldetor.business.view.pupup.entity.QuickMenusBean
import com.beldetor.business.view.videodrag.DragFrameLayout
import com.beldetor.business.view.windowmanager.WindowController
import com.beldetor.library.util.Utils
import com.beldetor.library.view.DragFloatingActionButton

class CWAuctionVehicleDetailActivity : CWCommontAuctionBaseActivity(), View.OnClickListener, WSWatcher {

    private var holder: CWASDetailHeaderUtils.AuctionHeaderViewHolder? = null
    /** 微信小程序 **/
    private var miniProgramLiveUtils: CWMiniProgramLiveUtils? = null
    /** 记录 **/
    private var recordUtils: CWAuctionRecordUtils? = null
    private var auctionVideoUtils: CWAuctionVideoUtils? = null

    private var carDetail: CWASDetailComplete? = null
    private var carOfHeader: CWASDetailComplete? = null
    private var tipDialog: Dialog? = null
    /**
     * Read together with isSameCar to choose between a header-only refresh and a full rebuild.
     */
    private var isNullOfCarDetail = true
    private var isSameCar = true
    var auctionItemID = 0

    /** 缓存车辆id **/
    private var vehicleList: MutableList<Int>? = null
    /** 加载车辆是否完成 **/
    var loadCompleted = false
    var adapter: CWVehicleDetail2Adapter<CWListType>? = null

    val quickMenusBeanList = ArrayList<QuickMenusBean>()

    /**
     * Applies a freshly loaded carDetail to the screen. carDetail must be non-null, recordUtils
     * must be non-null when the status is below 5, and adapter must be non-null on a full rebuild.
     */
    private fun resultHandler() {
        // 切换车辆时隐藏悬浮视频并回到顶部
        if (!isSameCar) {
            findViewById<DragFrameLayout>(R.id.flVideoContainerFlow).visibility = View.GONE
            auctionVideoUtils?.pausePlayer()
            // Runs 300 ms later, after this method has rebuilt the list, so expanding the app bar
            // and scrolling to the top apply to the new car.
            Handler().postDelayed({
                findViewById<AppBarLayout>(R.id.appbar)?.setExpanded(true, true)
                findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
            }, 300L)
        }
        // auctionItemID must be updated before smartDestroy, which receives it.
        auctionItemID = carDetail!!.auctionItemID
        WindowController.getInstance().smartDestroy(false, auctionItemID)
        WSHelp.getInstance().setServerDateNow(carDetail!!.nowTime)
        // Any previous tip dialog is dismissed and dropped before a new one is chosen. A failure
        // while dismissing is only logged, so tipDialog is always null here.
        try {
            tipDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            tipDialog = null
        }

        // Only the first matching condition shows a dialog. A disabled auction takes precedence
        // over the isBlack values, which take precedence over the status checks.
        if (1 == carDetail!!.isDisabledAuction) {
            tipDialog = Utils.forceAlert(context, "提示", "取消", "去处理",
                    Utils.toString(carDetail!!.disabledMsg),
                    object : Utils.AlertFullCallback {
                        override fun okAlert() {
                            // This callback runs later, so carDetail is checked again. disabledTz
                            // 1, 2 and 3 open the status list with sourceSubType 3, 5 and 6. Other
                            // values neither navigate nor finish.
                            if (carDetail != null) {
                                when (carDetail!!.disabledTz) {
                                    1 -> {
                                        startActivity(Intent(context, CWAuctionStatusVehicleActivity::class.java)
                                                .putExtra("sourceType", 1)
                                                .putExtra("sourceSubType", 3))
                                        finish()
                                    }
                                    2 -> {
                                        startActivity(Intent(context, CWAuctionStatusVehicleActivity::class.java)
                                                .putExtra("sourceType", 1)
                                                .putExtra("sourceSubType", 5))
                                        finish()
                                    }
                                    3 -> {
                                        startActivity(Intent(context, CWAuctionStatusVehicleActivity::class.java)
                                                .putExtra("sourceType", 1)
                                                .putExtra("sourceSubType", 6))
                                        finish()
                                    }
                                }
                            } else {
                                finish()
                            }
                        }

                        // Cancelling the forced alert always closes this screen.
                        override fun cancelAlert() {
                            finish()
                        }
                    })
        } else if (1 == carDetail!!.isBlack) {
            // isBlack 1 closes the screen when the alert is dismissed. isBlack 2 only informs, and
            // the screen stays open.
            tipDialog = Utils.forceAlert(context, "提示",
                    Utils.toString(carDetail!!.blackMessage),
                    Utils.AlertCallback { finish() })
        } else if (2 == carDetail!!.isBlack) {
            tipDialog = Utils.alert(context, Utils.toString(carDetail!!.blackMessage))
        } else if (carDetail!!.aucitonTimeStatus == 7 && carDetail!!.isSzb == 1) {
            if (CustomizedConfigHelp.isDaChangHangCustomization(context)) {
                tipDialog = CWBidTipDialog2(context, carDetail, CWBidTipDialog2.OnCloseListener { _, _ -> })
                // The dialog is shown only while the activity is not finishing.
                if (!isFinishing) {
                    tipDialog?.show()
                }
            } else if (CustomizedConfigHelp.isJiuYuHuiCustomization(context)) {
                tipDialog = CWBidTipDialog3(context, carDetail, CWBidTipDialog3.OnCloseListener { _, _ -> })
                if (!isFinishing) {
                    tipDialog?.show()
                }
            } else {
                tipDialog = CWBidTipDialog(context, carDetail, CWBidTipDialog.OnCloseListener { _, _ -> })
                if (!isFinishing) {
                    tipDialog?.show()
                }
            }
        } else if (carDetail!!.aucitonTimeStatus < 5) {
            if (CustomizedConfigHelp.isGuangHuiCustomization(context)) {
                // Shown only when the current auctionExplainVersionNo has not been recorded as
                // read. Agreeing opens the explanation page with agreement-record extras, which
                // fall back to "" if carDetail is null by then.
                if (!recordUtils!!.readedAuctionDetail(carDetail!!.auctionExplainVersionNo)) {
                    recordUtils!!.dialogAuctionDetail(carDetail, object : CWAuctionRecordUtils.OnAgreementRecord {
                        override fun onSuccess(isAgree: Boolean) {
                            if (isAgree) {
                                startActivity(Intent(context, CWCommonWebActivity::class.java)
                                        .putExtra("isGoneTitle", true)
                                        .putExtra("url", if (carDetail != null) Utils.toString(carDetail!!.explainUrl) else "")
                                        .putExtra("isAgreementRecord", true)
                                        .putExtra("businessId", if (carDetail != null) Utils.toString(carDetail!!.auctionItemID) else "")
                                        .putExtra("agreementType", 2)
                                        .putExtra("versionNo", if (carDetail != null) Utils.toString(carDetail!!.auctionExplainVersionNo) else "")
                                        .putExtra("isAgree", isAgree))
                            }
                        }

                        override fun onFail(errorMessage: String) {
                        }
                    })
                }
            } else {
                // Outside that customization the dialog is shown on every load with status below
                // 5. Declining closes the screen, and onFail is ignored.
                recordUtils!!.dialogAuctionDetail2(carDetail, object : CWAuctionRecordUtils.OnAgreementRecord {
                    override fun onSuccess(isAgree: Boolean) {
                        if (!isAgree) {
                            finish()
                        }
                    }

                    override fun onFail(errorMessage: String) {
                    }
                })
            }
        }

        when (carDetail!!.showCjpApTs) {
            // Values 0, 3 and anything unrecognised give an empty intro.
            0, 3 -> carDetail!!.setLocalCjpMpPriceRankIntro("")
            1 -> carDetail!!.setLocalCjpMpPriceRankIntro("(超过暗拍最高价)")
            2 -> carDetail!!.setLocalCjpMpPriceRankIntro("(低于暗拍最高价)")
            else -> carDetail!!.setLocalCjpMpPriceRankIntro("")
        }

        // 警示灯位置
        if (carDetail!!.warningLamp == 0) {
            // Location 0 when there is no warning lamp. Location 2 for auctionType 2, or for type
            // 3 while the status is 2 or below or the own bid is above maxPrice. Location 1
            // otherwise.
            carDetail!!.setLocalWarningLampLocation(0)
        } else if (carDetail!!.auctionType == 2
                || (carDetail!!.auctionType == 3
                        && (carDetail!!.aucitonTimeStatus <= 2 || carDetail!!.myBidPrice > carDetail!!.maxPrice))) {
            carDetail!!.setLocalWarningLampLocation(2)
        } else {
            carDetail!!.setLocalWarningLampLocation(1)
        }

        // bidPriceType is set only for statuses 1 to 4. Other statuses keep whatever value the
        // object already had.
        when (carDetail!!.aucitonTimeStatus) {
            1, 2 -> carDetail!!.setBidPriceType(2)
            3, 4 -> carDetail!!.setBidPriceType(1)
        }
        carDetail!!.setSurplusCount(carDetail!!.apBidPriceSurplusCount)
        // The bid price starts at the current maximum price.
        carDetail!!.setBidPrice(carDetail!!.maxPrice)

        // The countdown is set up one of three ways. For auctionType 3 or 4 in status 3, the timer
        // is off and mpStartTime is shown instead of seconds. At status 5 or above, for type 1 or
        // 2 or when canAutoJumpNextOfCJP() is false, the timer is off and shows "00:00:00". In all
        // other cases the timer runs with the server's status name.
        if ((carDetail!!.auctionType == 3 || carDetail!!.auctionType == 4) && carDetail!!.aucitonTimeStatus == 3) {
            carDetail!!.setDisableCountDownTimer(true)
            carDetail!!.setLocalStatus(carDetail!!.aucitonTimeStatus)
            carDetail!!.setLocalStatusName(CWASStateTransition.vehicleTimeStatus(carDetail!!.localStatus))
            carDetail!!.setLocalSeconds(0L)
            carDetail!!.setLocalSecondsName(DateUtil.format(carDetail!!.mpStartTime, DateUtil.FORMAT_MDHMS))
        } else if ((carDetail!!.auctionType == 1 || carDetail!!.auctionType == 2 || !canAutoJumpNextOfCJP())
                && carDetail!!.aucitonTimeStatus >= 5) {
            carDetail!!.setDisableCountDownTimer(true)
            carDetail!!.setLocalStatus(carDetail!!.aucitonTimeStatus)
            carDetail!!.setLocalStatusName(CWASStateTransition.vehicleTimeStatus(carDetail!!.localStatus))
            carDetail!!.setLocalSeconds(0L)
            carDetail!!.setLocalSecondsName("00:00:00")
        } else {
            carDetail!!.setDisableCountDownTimer(false)
            carDetail!!.setLocalStatus(carDetail!!.aucitonTimeStatus)
            carDetail!!.setLocalStatusName(carDetail!!.aucitonTimeStatusName)
        }

        // The snapshot is taken only after every local status, seconds, price and warning-lamp
        // field above has been set, so the header sees those values. Any new local field must be
        // set before this line.
        carOfHeader = CloneUtil.clone(carDetail!!) as CWASDetailComplete?

        // 同一辆车只刷新头部
        if (!isNullOfCarDetail && isSameCar) {
            Log.i("CusCountDownTimerAAAA", "resultHandler isSameCar : LocalStatus:" + carOfHeader!!.localStatus
                    + " LocalSeconds:" + carOfHeader!!.localSeconds
                    + " isDisableCountDownTimer:" + (if (carOfHeader!!.isDisableCountDownTimer) "true" else "false"))
            // If a car is already shown and the same car loaded again, only the header and refresh
            // spinner are updated and the method returns. The list, quick menus and socket
            // subscription stay as they were. loadCompleted is set true only on this path.
            holder?.init(holder, carOfHeader)
            findViewById<BannerRefreshLayout>(R.id.srlRoot).setRefreshing(false)
            loadCompleted = true
            Log.i("CusCountDownTimerAAAA", "同一辆车 resultHandler: loadCompleted" + (if (loadCompleted) "true" else "false"))
            return
        }

        val list = ArrayList<CWListType>()
        quickMenusBeanList.clear()
        quickMenusBeanList.add(QuickMenusBean(0, "返回顶部"))
        // The list is reused and holds only the current auctionItemID.
        if (vehicleList == null) {
            vehicleList = ArrayList()
        } else {
            vehicleList!!.clear()
        }
        vehicleList!!.add(carDetail!!.auctionItemID)
        if (carDetail != null && carDetail!!.showPriceType != 1 && carDetail!!.showPriceType != 2) {
            // The subscribe message is sent unless showPriceType is 1 or 2.
            WSHelp.getInstance().sendMessage(userId, 1, vehicleList)
        }
        updateLikeLayout(carDetail!!, false)

        Log.i("CusCountDownTimerAAAA", "resultHandler: LocalStatus:" + carOfHeader!!.localStatus
                + " LocalSeconds:" + carOfHeader!!.localSeconds
                + " isDisableCountDownTimer:" + (if (carOfHeader!!.isDisableCountDownTimer) "true" else "false"))
        holder?.init(holder, carOfHeader)

        // An unrecognised commission or charge type leaves the item text null.
        val emptyContent: String? = null
        setPicAndVideoHeader()

        // 收费标准
        if (carDetail!!.isCRule == 1 || carDetail!!.isScRule == 1) {
            val value = CWASDetailCarKeyValue("收费标准", null)
            value.setItemType(4)
            value.setShowTopSplit(false)
            list.add(value)
            // Each quick menu entry stores list.size - 1 right after its group title is added,
            // which is that title's adapter position. Adding anything to the list between the two
            // calls would make the menu jump to the wrong row.
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "收费标准"))
            val rule: CWAuctionCommissionRule? = carDetail?.getcRule()
            val scRule: CWAuctionServiceChargeRule? = carDetail?.scRule
            var hasChild = false
            // Numbering rule: the commission rule is always "1", and service charges continue from
            // there. With a commission rule and two charges the titles are 1, 2, 3. Without a
            // commission rule the charges start at 1.
            var index = 0
            if (carDetail!!.isCRule == 1) {
                val title = "1：佣金规则"
                val content: String? = when (rule?.commissionType) {
                    1, 2 -> rule!!.message
                    3 -> {
                        // The jtMessage parts are joined with no separator, and null entries go
                        // through Utils.toString.
                        val buffer = StringBuffer()
                        if (Utils.listIsValid(rule!!.jtMessage)) {
                            for (text in rule.jtMessage) {
                                buffer.append(Utils.toString(text))
                            }
                        }
                        buffer.toString()
                    }
                    else -> emptyContent
                }
                val item = CWASDetailCarKeyValue()
                item.setItem1(title)
                item.setItem2(content)
                item.setItemType(13)
                item.setGroup("收费标准")
                item.setGroupTitle(value)
                list.add(item)
                hasChild = true
                index = 1
            }
            if (carDetail!!.isScRule == 1 && scRule != null && Utils.listIsValid(scRule.serviceChargeList)) {
                for (child: CWAuctionServiceChargeRuleChild in scRule.serviceChargeList) {
                    index++
                    val title = index.toString() + "：" + Utils.toString(child.name)
                    val message: String? = when (child.type) {
                        1, 2 -> child.message
                        3 -> {
                            val buffer = StringBuffer()
                            if (Utils.listIsValid(child.jtMessage)) {
                                for (text in child.jtMessage) {
                                    buffer.append(Utils.toString(text))
                                }
                            }
                            buffer.toString()
                        }
                        else -> emptyContent
                    }
                    val item = CWASDetailCarKeyValue()
                    item.setItem1(title)
                    item.setItem2(message)
                    item.setItemType(13)
                    item.setGroup("收费标准")
                    item.setGroupTitle(value)
                    list.add(item)
                    hasChild = true
                }
            }
            // Only the last child added gets the last-child flag, and only if at least one child
            // was added.
            if (hasChild) {
                (list[list.size - 1] as CWASDetailCarKeyValue).setLastChild(true)
            }
        }

        if (CustomizedConfigHelp.isGuangHuiCustomization(this)) {
            val value = CWASDetailCarKeyValue(null, null)
            value.setItemType(4)
            value.setShowTopSplit(false)
            list.add(value)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "车款支付信息"))
            val item = CWASDetailCarKeyValue()
            item.setItem1("车款支付信息")
            item.setItem2("查看")
            item.setItemType(8)
            item.setGroup("车款支付信息")
            item.setLastChild(true)
            list.add(item)
        }

        // 车况信息
        val value = CWASDetailCarKeyValue("车况信息", null)
        value.setItemType(4)
        if (carDetail!!.checkType == 2) {
            value.setItem1("车况信息")
            value.setItem2("查看完整报告")
        }
        value.setGroup("车况信息")
        value.setShowTopSplit(false)
        list.add(value)
        quickMenusBeanList.add(QuickMenusBean(list.size - 1, "车况信息"))
        // The clone, not carDetail, is given the list item type: 15 for checkType 2, otherwise 5.
        val complete = CloneUtil.clone(carDetail!!) as CWASDetailComplete?
        complete!!.setItemType(if (carDetail!!.checkType == 2) 15 else 5)
        complete.setGroup("车况信息")
        complete.setGroupTitle(value)
        list.add(complete)

        if (carDetail!!.isShowBz == 1) {
            val groupTitle = CWASDetailCarKeyValue("办证要求", null)
            groupTitle.setItemType(4)
            groupTitle.setShowTopSplit(false)
            list.add(groupTitle)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "办证要求"))
            val item = CWASDetailCarKeyValue()
            item.setItem1(Utils.toString(carDetail!!.bzContent))
            item.setItemType(11)
            item.setGroup("办证要求")
            item.setGroupTitle(groupTitle)
            list.add(item)
        }

        // isWbBtn takes precedence over wbOrderUrl, so at most one 维保出险 section is added.
        if (carDetail!!.isWbBtn == 1) {
            val groupTitle = CWASDetailCarKeyValue(null, null)
            groupTitle.setItemType(4)
            groupTitle.setShowTopSplit(false)
            list.add(groupTitle)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "维保出险"))
            val item = CWASDetailCarKeyValue()
            item.setItem1("查维保出险")
            item.setItem2(carDetail!!.vin)
            item.setItemType(8)
            item.setGroup("维保出险")
            item.setLastChild(true)
            list.add(item)
        } else if (Utils.stringIsValid(carDetail!!.wbOrderUrl)) {
            val groupTitle = CWASDetailCarKeyValue(null, null)
            groupTitle.setItemType(4)
            groupTitle.setShowTopSplit(false)
            list.add(groupTitle)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "维保出险"))
            val item = CWASDetailCarKeyValue()
            item.setItem1("查维保出险（免费）")
            item.setItem2(carDetail!!.wbOrderUrl)
            item.setItemType(8)
            item.setGroup("维保出险")
            item.setLastChild(true)
            list.add(item)
        }

        if (carDetail!!.isCpBtn == 1) {
            val groupTitle = CWASDetailCarKeyValue(null, null)
            groupTitle.setItemType(4)
            groupTitle.setShowTopSplit(false)
            list.add(groupTitle)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "车谱查询"))
            val item = CWASDetailCarKeyValue()
            item.setItem1("车谱报告记录查询")
            item.setItem2(carDetail!!.vin)
            item.setItemType(8)
            item.setGroup("车谱查询")
            item.setLastChild(true)
            list.add(item)
        }

        if (Utils.stringIsValid(carDetail!!.cjUrl)) {
            val groupTitle = CWASDetailCarKeyValue(null, null)
            groupTitle.setItemType(4)
            groupTitle.setShowTopSplit(false)
            list.add(groupTitle)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "车价查询"))
            val item = CWASDetailCarKeyValue()
            item.setItem1("车价查询")
            item.setItem2(carDetail!!.cjUrl)
            item.setItemType(8)
            item.setGroup("车价查询")
            item.setLastChild(true)
            list.add(item)
        }

        if (Utils.stringIsValid(carDetail!!.explainUrl)) {
            val groupTitle = CWASDetailCarKeyValue(null, null)
            groupTitle.setItemType(4)
            groupTitle.setShowTopSplit(false)
            list.add(groupTitle)
            quickMenusBeanList.add(QuickMenusBean(list.size - 1, "竞价说明"))
            val item = CWASDetailCarKeyValue()
            item.setItem1("竞价说明")
            item.setItem2(carDetail!!.explainUrl)
            item.setItemType(8)
            item.setGroup("竞价说明")
            item.setLastChild(true)
            list.add(item)
        }

        // adapter must already be set. The whole list is replaced on every load of a different
        // car.
        adapter!!.setNewData(list)
        adapter!!.notifyDataSetChanged()
        loadCarInfo(carDetail!!.carInfoJsonUrl)

        // Created and started only once per activity, with the auctionSessionID of the first car
        // loaded. Later car switches do not change it.
        if (miniProgramLiveUtils == null) {
            miniProgramLiveUtils = CWMiniProgramLiveUtils(context, findViewById<DragFrameLayout>(R.id.flWXLiveContainer))
            miniProgramLiveUtils!!.setAuctionSessionID(carDetail!!.auctionSessionID)
            miniProgramLiveUtils!!.start()
        }
        findViewById<DragFloatingActionButton>(R.id.ivSeeAuctionVehicle).visibility =
                if (carDetail!!.isBackCarList == 1) View.VISIBLE else View.GONE
    }
}
