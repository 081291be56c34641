/*
 * Routes taps on the auction vehicle detail list by the item type of the tapped row. Type 8 rows
 * are key-value entries whose first field is a label and whose second is a URL or ID, and the
 * label picks which screen to open. Type 6 opens a map for an address and type 14 opens another
 * vehicle's detail or a certification prompt. Type 4 hands the group header tap back to the
 * activity. Every row is read back from the activity's adapter by position.
 */
package com.beldetor.business.activity.auction

import android.content.Intent
import android.view.View

import com.beldetor.business.activity.home.CWToolServiceActivity
import com.beldetor.business.activity.tool.weibao.CWWeibaoDetailsActivity
import com.beldetor.business.constant.ValueConst
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue
import com.beldetor.business.entity.auction.CWASDetailMoreCar
import com.beldetor.business.entity.common.CWListType
import com.beldetor.business.util.MapUtils
import com.beldetor.business.util.html.local.impl.WorkHtmlModel
import com.beldetor.library.util.CWCommomDialog
import com.beldetor.library.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 拍卖车详情 点击事件监听
 */
internal class VehicleDetailItemClickListener(private val activity: CWAuctionVehicleDetailActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        var type: Int
        try {
            // An item that cannot be read or cast to CWListType falls back to type 0, which
            // matches no branch, so the tap is ignored.
            type = (activity.adapter!!.getItem(position) as CWListType).getItemType()
        } catch (e: Exception) {
            type = 0
            e.printStackTrace()
        }

        if (type == 8) {
            val value = activity.adapter!!.getItem(position) as CWASDetailCarKeyValue

            val text = Utils.toString(value.item1)
            // Labels are compared by exact string equality. A label that matches no branch does
            // nothing.
            if ("车谱报告记录查询" == text) {
                val topOneCarDetail = activity.getTopOneCarDetailOfAdapter()

                val intent = Intent(activity.context, CWToolServiceActivity::class.java)
                val model = WorkHtmlModel(activity.context)
                // The report URL combines the account's merchant ID, the user ID as text and the
                // row's second field.
                val url = model.getCarSpectrumReport(activity.account.getBeldetorPersonMerchantID(), Utils.toString(activity.account!!.userID), value.item2)
                // The auction item ID of the adapter's top car detail is preferred. The activity's
                // own auctionItemID is used only when there is none.
                intent.putExtra("url", url)
                        .putExtra("auctionItemID", if (topOneCarDetail == null) activity.auctionItemID else topOneCarDetail!!.getAuctionItemID())

                activity.startActivity(intent)
            } else if ("查维保出险" == text) {
                val tagValue = value.item2
                // Here the second field is handed to the activity as a membership ID, and the
                // activity decides what happens next.
                activity.getMemberShipByMemberShipID(tagValue)
            } else if ("查维保出险（免费）" == text) {
                val intent = Intent(activity.context, CWWeibaoDetailsActivity::class.java)
                        .putExtra("url", Utils.toString(value.item2))
                activity.startActivity(intent)
            } else if ("竞价说明" == text) {
                val intent = Intent(activity.context, CWToolServiceActivity::class.java)
                        .putExtra("url", Utils.toString(value.item2))
                activity.startActivity(intent)
            } else if ("车价查询" == text) {
                // This opens the same service screen as the bidding notes, with an extra tag that
                // marks it as a price-query detail.
                val intent = Intent(activity.context, CWToolServiceActivity::class.java)
                        .putExtra("url", Utils.toString(value.item2))
                        .putExtra("tag", "车价查询详情")
                activity.startActivity(intent)
            } else if ("车款支付信息" == text) {
                val topOneCarDetail = activity.getTopOneCarDetailOfAdapter()

                val intent = Intent(activity.context, CWCarPaymentInfoActivity::class.java)
                        .putExtra("auctionItemID", if (topOneCarDetail == null) activity.auctionItemID else topOneCarDetail!!.getAuctionItemID())
                activity.startActivity(intent)
            }
        } else if (type == 6) {
            //地址点击
            val value = activity.adapter!!.getItem(position) as CWASDetailCarKeyValue

            // The second field holds the address text that MapUtils uses to launch a map.
            val address = value.item2
            val map = MapUtils(activity.context, address)
            map.intentMap()
        } else if (type == 14) {
            //更多车辆点击
            val car = activity.adapter!!.getItem(position) as CWASDetailMoreCar
            // Only a car with a positive auction item ID and a show-price type other than 1 opens
            // its detail. Any other car gets the certification dialog instead.
            if (car != null && car.getAuctionItemID() > 0 && car.getShowPriceType() != 1) {
                // leaveCarDetail runs on the current page before the new detail screen is started.
                activity.leaveCarDetail()
                val intent = Intent(activity.context, CWAuctionVehicleDetailActivity::class.java)
                        .putExtra("auctionItemID", car.auctionItemID)
                        .putExtra("pageSource", 20)
                // The result comes back to the activity under the VEHICLE_DETAIL request code.
                activity.context.startActivityForResult(intent, ValueConst.ACTIVITY_CODES.VEHICLE_DETAIL)
            } else {
                // Button presses on this non-cancelable dialog go to a CommomDialogCloseListener
                // built on the activity.
                val dialog = CWCommomDialog(activity.context, CommomDialogCloseListener(activity))
                dialog.setTitle("会员认证升级")
                        .setContent("        " +
                                "未完成会员认证的用户，将不能参与竞价购车，请您及时完成会员认证升级，以免错过竞价时机！")
                        .setNegativeButton("关闭").setPositiveButton("去认证").setCancelable(false)
                dialog.show()
            }
        } else if (type == 4) {
            //分组头点击
            activity.onGroupHeaderClick(position)
        }
    }
}
