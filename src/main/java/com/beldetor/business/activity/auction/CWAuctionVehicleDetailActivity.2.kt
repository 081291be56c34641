package com.beldetor.business.activity.auction

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommonWebActivity
import com.beldetor.business.activity.common.CWCommontAuctionBaseActivity
import com.beldetor.business.activity.user.CWFeedbackActivity
import com.beldetor.business.activity.user.CWFocusCarActivity
import com.beldetor.business.activity.user.CWLoginActivity
import com.beldetor.business.backstage.ForegroundCallbacks
import com.beldetor.business.constant.ValueConst
import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.fragment.auction.CWAVDetailRobotAmountFragment
import com.beldetor.business.imp.WSWatcher
import com.beldetor.business.imp.ws.WSHelp
import com.beldetor.business.util.CWShareUtils
import com.beldetor.business.util.auctionvideo.CWAuctionVideoUtils
import com.beldetor.business.util.help.CustomizedConfigHelp
import com.beldetor.business.util.html.local.impl.HtmlModel
import com.beldetor.business.view.BannerRefreshLayout
import com.beldetor.library.db.UserUtils
import com.beldetor.library.util.Utils
import com.beldetor.library.view.DragFloatingActionButton
import java.text.SimpleDateFormat
import java.util.Date

class CWAuctionVehicleDetailActivity : CWCommontAuctionBaseActivity(), View.OnClickListener, WSWatcher {

    internal var auctionItemID: Int = 0
    private var auctionSessionID: Int = 0
    private var auctionVideoUtils: CWAuctionVideoUtils? = null
    internal var lastCarCount: Int = 0
    private var lastCarId: Int = 0
    internal var pageSource: Int = 0
    private var popupPriceDialog: Boolean = false
    private var quickMnusView: CWAVDQuickMenusAlert? = null
    private var state: CollapsingToolbarLayoutState? = null
    private var tvBottomFirst: TextView? = null
    private var tvBottomSecond: TextView? = null
    private var tvBottomThird: TextView? = null
    private var type: Int = 0
    internal var log: String = ""

    override fun initData() {
        intent?.let {
            if (it.hasExtra("auctionItemID")) {
                auctionItemID = it.getIntExtra("auctionItemID", 0)
            }
            if (it.hasExtra("auctionSessionID")) {
                auctionSessionID = it.getIntExtra("auctionSessionID", 0)
            }
            if (it.hasExtra("type")) {
                type = it.getIntExtra("type", 0)
            }
            if (it.hasExtra("pageSource")) {
                pageSource = it.getIntExtra("pageSource", 0)
            }
            if (it.hasExtra("popupPriceDialog")) {
                popupPriceDialog = it.getBooleanExtra("popupPriceDialog", false)
            }
        }

        // A missing or zero "auctionItemID" extra ends setup here, so the app bar listener and the
        // foreground receiver are never registered for this screen.
        if (auctionItemID <= 0) {
            Utils.alert(this, "车辆信息不存在！");
            return
        }

        mImmersionBar.statusBarDarkFont(true)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .init()


        findViewById<Toolbar>(R.id.toolbar).setContentInsetsAbsolute(0, 0)

        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    val isVideoInFullSize = auctionVideoUtils?.isFullModelOfVideoPlayer()

                    // Pull-to-refresh is allowed only while the app bar is fully expanded (offsets
                    // run from 0 down to -totalScrollRange) and the video is not full-size. A null
                    // result, when no video helper exists, counts as not full-size.
                    findViewById<BannerRefreshLayout>(R.id.srlRoot).setEnabled(
                        !(isVideoInFullSize != null && isVideoInFullSize)
                                && verticalOffset >= 0
                    )

                    // These branches run on every offset callback, not just on state changes.
                    // Message 10 is re-sent on each expanded callback, and message 11 is queued
                    // with a 300 ms delay on each collapsed one.
                    if (verticalOffset == 0) {
                        if (state != CollapsingToolbarLayoutState.EXPANDED) {
                            state =  CollapsingToolbarLayoutState.EXPANDED
                        }

                        handler.sendEmptyMessage(10)
                    } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                        if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                            // The header title is shown only on entering COLLAPSED. It is hidden
                            // again only when leaving COLLAPSED for the intermediate state.
                            findViewById<RelativeLayout>(R.id.rlHeaderTitle)!!.visibility = View.VISIBLE

                            state =  CollapsingToolbarLayoutState.COLLAPSED
                        }

                        handler.sendEmptyMessageDelayed(11, 300)
                    } else {
                        if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                            if ((state == CollapsingToolbarLayoutState.COLLAPSED)) {
                                findViewById<RelativeLayout>(R.id.rlHeaderTitle)!!.visibility = View.GONE
                            }
                            state =  CollapsingToolbarLayoutState.INTERNEDIATE
                        }
                    }


                }
            })

        // Reload the car detail when the app comes back to the foreground on this screen
        registerNewReceiver(
            object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (null == intent) return
                when (intent.action) {
                    "BeldeTor_BecameForeground" -> {
                        // Only the instance that is the current foreground activity reloads. Other
                        // instances of this screen further back in the stack get the same
                        // broadcast and must ignore it, as must one that is finishing or
                        // destroyed.
                        if (ForegroundCallbacks.activity == null
                            || ForegroundCallbacks.activity.isFinishing()
                            || ForegroundCallbacks.activity.isDestroyed()
                            || this@CWAuctionVehicleDetailActivity.isFinishing()
                            || this@CWAuctionVehicleDetailActivity.isDestroyed()
                            || ForegroundCallbacks.activity != this@CWAuctionVehicleDetailActivity
                        ) return

                        val time: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()) + " BECAME_FOREGROUND "
                        log += time
                        Log.i(
                            "AAAAAAA",
                            "$auctionItemID::$lastCarId::$lastCarCount::$time"
                        )
                        // Message 4 is the same reload request that a successful recharge result
                        // sends.
                        handler.sendEmptyMessage(4)
                    }
                }
            }
        }, "BeldeTor_BecameForeground")
    }

    override fun bindView() {
        // Removing before adding keeps this watcher registered at most once if bindView runs
        // again.
        WSHelp.getInstance().remove(this)
        WSHelp.getInstance().add(this)

        initView()
    }

    override fun onClick(v: View) {
        val i = v.id
        if (i == R.id.rlBack) {
            onBackPressed()
        } else if (i == R.id.rlTitleBack) {
            onBackPressed()
        } else if (i == R.id.llFollow) {
            leaveCarDetail()
            val intent = Intent(this, CWFocusCarActivity::class.java)
            intent.putExtra("type", 0)
            Utils.startIntent(this, intent)
        } else if (i == R.id.tvBottomFirst) {
            // Bottom actions do nothing until the adapter holds a car detail.
            val carInfo: CWASDetailComplete? = getTopOneCarDetailOfAdapter()
            if (carInfo != null) {
                val intent: Intent = if ((CustomizedConfigHelp.isGuangHuiCustomization(this))) {
                    Intent(this, CWAVDetailPriceRecords2Activity::class.java)
                } else {
                    Intent(this, CWAVDetailPriceRecordsActivity::class.java)
                }
                intent.putExtra("auctionItemID", auctionItemID)
                intent.putExtra("auctionSessionID", auctionSessionID)
                intent.putExtra("auctionItem", Utils.toString(carInfo.carName))
                intent.putExtra("aucitonTimeStatus", carInfo.localStatus)

                startActivity(intent)
            }
        } else if (i == R.id.tvBottomSecond) {
            val carInfo: CWASDetailComplete? = getTopOneCarDetailOfAdapter()
            if (carInfo != null) {
                // Only 0 opens the robot-amount dialog and only 1 cancels the robot bid. Any other
                // value ignores the tap.
                if (carInfo.isBtnRobotDisabled == 0) {
                    val dialogFragment: CWAVDetailRobotAmountFragment =
                        CWAVDetailRobotAmountFragment.newInstance(
                            200,
                            carInfo.bidPriceType,
                            carInfo
                        )
                    dialogFragment.setListener(object : CWAVDetailRobotAmountFragment.OnClickListener {
                        override fun click(
                            complete: CWASDetailComplete?,
                            robotAmount: Float,
                            maxPrice: Float
                        ) {
                            // The amounts chosen in the dialog are not passed on. Only action code
                            // 1 is sent.
                            actionRobotAndNotify(1)
                        }
                    })
                    dialogFragment.show(supportFragmentManager, "dialog")
                } else if (carInfo.isBtnRobotDisabled == 1) {
                    cancelRobotBid()
                }
            }
        } else if (i == R.id.tvBottomThird) {
            val carInfo: CWASDetailComplete? = getTopOneCarDetailOfAdapter()
            if (carInfo != null) {
                // Deposit statuses 1, 2 and 3 go through deposit validation first. Every other
                // status, including 0, goes straight to bidding.
                when (carInfo.depositStatus) {
                    1 -> dealerDepositValidate(carInfo)
                    2 -> dealerDepositValidate(carInfo)
                    3 -> dealerDepositValidate(carInfo)
                    else -> goBidPrice(carInfo)
                }
            }
        } else if (i == R.id.llLike) {
                if (getTopOneCarDetailOfAdapter() != null) {
                    Utils.isFastDoubleClick(findViewById<LinearLayout>(R.id.llLike)!!)
                    followAction()
                }
        } else if (i == R.id.ivTradingRules) {
            val url = HtmlModel(context).biddingInstructions()
            val intent = Intent(context, CWCommonWebActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        } else if (i == R.id.ivSee) quickMnusView?.show(findViewById<DragFloatingActionButton>(R.id.ivSee))
        else if (i == R.id.ivSeeAuctionVehicle) {
            val carInfo: CWASDetailComplete? = getTopOneCarDetailOfAdapter()
            // The session ID is taken from the loaded car detail, not from the intent, and must be
            // positive before navigating.
            if (carInfo != null && carInfo.auctionSessionID > 0) {
                leaveCarDetail()
                val intent: Intent = Intent(context, CWAuctionVehicleActivity::class.java)
                    .putExtra("sessionId", carInfo.auctionSessionID)
                    .putExtra("pageSource", 19)
                startActivity(intent)
            }
        } else if (i == R.id.ivSuggestions) {
            // Feedback opens only when the login check returns true. Otherwise the login screen is
            // started.
            if (UserUtils.doLoginProcess(
                    this@CWAuctionVehicleDetailActivity,
                    CWLoginActivity::class.java
                )
            ) {
                val bundle: Bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putInt("objId", auctionItemID)
                intentActivity(CWFeedbackActivity::class.java, bundle)
            }
        } else if (i == R.id.ivVideoContainerFlowClose) {
            this.auctionVideoUtils?.closeSmallVideoToNormalScreenMode()
        } else if (i == R.id.flVideoContainerFlowVideo) {
            this.auctionVideoUtils?.fullScreenModeFromSmallVideo()
        } else if (i == R.id.rlShare) {
            val carInfo: CWASDetailComplete? = getTopOneCarDetailOfAdapter()
            CWShareUtils(context)
                .share(
                    2,
                    carInfo?.auctionItemID ?: auctionItemID, true
                )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // A successful recharge reloads the detail through the same message 4 that the
            // foreground broadcast uses.
            requestCode == ValueConst.ACTIVITY_CODES.RECHARGE && resultCode == RESULT_OK -> {
                handler.sendEmptyMessage(4)
            }
        }
    }

    /**
     * Tracks the last app bar position so that title visibility changes only on transitions.
     */
    private enum class CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

}
