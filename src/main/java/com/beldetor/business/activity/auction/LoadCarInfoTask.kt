/*
 * Downloads a vehicle's detail JSON on a background thread. Back on the main thread, it turns that
 * JSON into section header rows and key/value rows and appends them to the detail activity's
 * adapter. doInBackground fetches the URL passed to execute and hands the body, or null, to
 * onPostExecute. onPostExecute parses the text and builds the sections in a fixed order, recording
 * each header's adapter position for the quick menu. It then adds the rows, stops the refresh
 * animation, builds the quick menu and sets loadCompleted; the activity's adapter must exist by
 * the time this runs.
 */
package com.beldetor.business.activity.auction

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.util.Log
import android.support.v7.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.beldetor.business.R
import com.beldetor.business.entity.auction.CWASDetailCarInfo
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue
import com.beldetor.business.entity.common.CWListType
import com.beldetor.business.util.help.CustomizedConfigHelp
import com.beldetor.business.view.BannerRefreshLayout
import com.beldetor.business.view.pupup.entity.QuickMenusBean
import com.beldetor.library.util.Utils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * 加载车辆信息并填充详情列表
 *
 */
@SuppressLint("StaticFieldLeak")
internal class LoadCarInfoTask(val activity: CWAuctionVehicleDetailActivity) : AsyncTask<String, String, String>() {
    /**
     * Runs off the main thread and makes one blocking request to params[0], which must be present.
     * It returns the body text only for a successful status, and null for a failed status or an
     * IOException.
     */
    override fun doInBackground(vararg params: String): String? {
        var json: String? = null
        try {
            val url = params[0]

            val client = OkHttpClient()

            val req = Request.Builder().url(url).build()

            val response = client.newCall(req).execute()

            // use closes the response, and its body with it, whether or not the status was
            // successful.
            response.use {
                if (response.isSuccessful) {
                    json = response.body()!!.string()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return json
    }

    /**
     * Runs on the main thread with the downloaded text. If carInfo ends up null, only section
     * headers (and possibly the address row) are added, with no child rows from the JSON.
     */
    override fun onPostExecute(carInfoJson: String?) {
        val data = arrayListOf<CWListType>()
        // The rows already in the adapter come first, so a header's adapter position is base plus
        // its index in data; with 3 rows already shown, the first header here lands at position 3.
        val base = activity.adapter!!.items.size

        var carInfo: CWASDetailCarInfo? = null
        // Any exception from parsing is swallowed and leaves carInfo null.
        try {
            carInfo = JSONArray.parseObject(carInfoJson, CWASDetailCarInfo::class.java)
        }catch (e: Exception){}

        //基础信息
        val categoryName = "基础信息"
        var item = CWASDetailCarKeyValue(categoryName, null)
        item.itemType = 4 //items_detailcar_category
        item.group = categoryName
        item.isShowTopSplit = false
        // Each header's position in the adapter (its index in data after the rows already listed)
        // is stored in quickMenusBeanList, so the quick menu can jump to it.
        data.add(item)
        //区段
        activity.quickMenusBeanList.add(QuickMenusBean(base + data.size - 1, categoryName))

        val jiChuSize = if (carInfo?.jiChu != null) carInfo.jiChu.size else 0
        // The flag is assigned to the next header's isShowTopSplit, so that header shows its top
        // split only when the section before it added no rows.
        var hideCategoryTopSplit = if (jiChuSize <= 0) true else false
        if (carInfo != null) {
            if (carInfo.jiChu != null && jiChuSize > 0) {
                // Under this customization the first row whose first item is 所属机构 is removed. The
                // break stops the loop right after removeAt, so it never indexes past the
                // shortened list.
                if (CustomizedConfigHelp.isJiuYuHuiCustomization(activity)) {
                    //删除基础参数中的<所属机构>
                    for (index in 0 until jiChuSize) {
                        val item = carInfo.jiChu[index] as CWASDetailCarKeyValue
                        if (Utils.toString(item.getItem1()) == "所属机构") {
                            carInfo.jiChu.removeAt(index)
                            break
                        }
                    }
                }
                // Counted again because the removal above may have shortened jiChu by one.
                val jiChuResidueSize = if (carInfo.jiChu != null) carInfo.jiChu.size else 0
                for (i in 0 until jiChuResidueSize) {
                    val child = carInfo.jiChu[i] as CWASDetailCarKeyValue
                    child.itemType = 7 //items_detailcar_two_items
                    // Only the final row of a section is marked last; with 4 rows that is index 3
                    // alone.
                    child.isLastChild = i == jiChuResidueSize - 1
                    child.group = categoryName
                    child.groupTitle = item
                    data.add(carInfo.jiChu[i])
                }
            }
        }

        //手续信息
        item = CWASDetailCarKeyValue("手续信息", null)
        item.itemType = 4 //items_detailcar_category
        item.group = "手续信息"
        item.isShowTopSplit = hideCategoryTopSplit
        data.add(item)
        //区段
        activity.quickMenusBeanList.add(QuickMenusBean(base + data.size - 1, "手续信息"))

        // The 手续信息 header above is added even when this count is 0, unlike 关键配置 below.
        var shouXuSize = if (carInfo?.shouXu != null) carInfo.shouXu.size else 0
        hideCategoryTopSplit = if (shouXuSize <= 0) true else false
        if (carInfo != null) {
            if (carInfo.shouXu != null && shouXuSize > 0) {
                for (i in 0 until shouXuSize) {
                    val child = carInfo.shouXu[i] as CWASDetailCarKeyValue
                    child.itemType = 7 //items_detailcar_two_items
                    child.isLastChild = i == shouXuSize - 1
                    child.group = "手续信息"
                    child.groupTitle = item
                    data.add(carInfo.shouXu[i])
                }
            }
        }

        //关键配置
        val nGjPeiZhiSize = if (carInfo?.gjPeiZhi != null) carInfo.gjPeiZhi.size else 0
        // The 关键配置 header and its quick-menu entry are added only when gjPeiZhi has rows;
        // otherwise hideCategoryTopSplit keeps the value set from shouXu.
        if (carInfo != null) {
            if (carInfo.gjPeiZhi != null && nGjPeiZhiSize > 0) {
                item = CWASDetailCarKeyValue("关键配置", null)
                item.itemType = 4 //items_detailcar_category
                item.group = "关键配置"
                item.isShowTopSplit = hideCategoryTopSplit
                data.add(item)
                //区段
                activity.quickMenusBeanList.add(QuickMenusBean(base + data.size - 1, "关键配置"))

                // Inside this branch the size is positive, so this always clears the flag.
                hideCategoryTopSplit = if (nGjPeiZhiSize <= 0) true else false

                for (i in 0 until nGjPeiZhiSize) {
                    val child = carInfo.gjPeiZhi[i] as CWASDetailCarKeyValue
                    child.itemType = 7 //items_detailcar_two_items
                    child.group = "关键配置"
                    child.groupTitle = item
                    child.isLastChild = i == nGjPeiZhiSize - 1
                    data.add(carInfo.gjPeiZhi[i])
                }
            }
        }

        //参数配置
        item = CWASDetailCarKeyValue("参数配置", "查看标准配置")
        item.itemType = 4 //items_detailcar_category
        item.group = "参数配置"
        item.isShowTopSplit = hideCategoryTopSplit
        data.add(item)
        //区段
        activity.quickMenusBeanList.add(QuickMenusBean(base + data.size - 1, "参数配置"))

        // Rows from either option list count when deciding whether the next header shows its top
        // split.
        val xzPeiZhi = if (carInfo?.xzPeiZhi != null) carInfo.xzPeiZhi.size else 0
        val gzPeiZhi = if (carInfo?.gzPeiZhi != null) carInfo.gzPeiZhi.size else 0
        hideCategoryTopSplit = if (xzPeiZhi > 0 || gzPeiZhi > 0) false else true

        val xzLastChildIndex = xzPeiZhi - 1
        // This is the middle entry, which gets type 1 while the others get type 2. For 5 entries
        // the last index is 4 and the middle is 2; for 4 entries the middle is 1. With no entries
        // the loop below does not run.
        val centerIndex = xzLastChildIndex / 2
        if (carInfo != null) {
            if (carInfo.xzPeiZhi != null && xzPeiZhi > 0) {
                for (i in 0 until xzPeiZhi) {
                    // New rows are built here because xzPeiZhi and gzPeiZhi entries are read as
                    // plain strings.
                    val child = CWASDetailCarKeyValue()
                    child.setItem1("选装配置")
                    child.setItem2(carInfo.xzPeiZhi[i] as String)
                    child.itemType = 7 //items_detailcar_two_items
                    child.group = "参数配置"
                    child.groupTitle = item
                    child.type = if (i == centerIndex) 1 else 2
                    // An 选装配置 row closes the section only when no 改装配置 rows follow it.
                    child.isLastChild = if (gzPeiZhi == 0 && i == xzLastChildIndex) true else false
                    data.add(child)
                }
            }
            if (carInfo.gzPeiZhi != null && gzPeiZhi > 0) {
                val gzLastChildIndex = gzPeiZhi - 1
                // The gzPeiZhi list gets its own middle index, which shadows the one computed for
                // xzPeiZhi.
                val centerIndex = gzLastChildIndex / 2
                for (i in 0 until gzPeiZhi) {
                    val child = CWASDetailCarKeyValue()
                    child.setItem1("改装配置")
                    child.setItem2(carInfo.gzPeiZhi[i] as String)
                    child.itemType = 7 //items_detailcar_two_items
                    child.group = "参数配置"
                    child.groupTitle = item
                    child.type = if (i == centerIndex) 1 else 2
                    child.isLastChild = if (i == gzLastChildIndex) true else false
                    data.add(child)
                }
            }
        }

        val vModel = activity.getTopOneCarDetailOfAdapter()
        // With no top car detail the address is the empty string. For the DaChangHang and GuangHui
        // customizations the section below appears only when this address is valid. For any other
        // customization it appears unless JiuYuHui is active, even with an empty address.
        val chkAddress = if (vModel != null) Utils.toString(vModel.getChkAddress()) else ""

        //部分定制需有有效地址才显示看车地址，其余定制按配置决定
        if (if (CustomizedConfigHelp.isDaChangHangCustomization(activity)
                        || CustomizedConfigHelp.isGuangHuiCustomization(activity))
                    Utils.stringIsValid(chkAddress)
                else !CustomizedConfigHelp.isJiuYuHuiCustomization(activity)) {
            //看车地址
            item = CWASDetailCarKeyValue("看车地址", "查看")
            item.itemType = 4 //items_detailcar_category
            item.group = "看车地址"
            item.isShowTopSplit = hideCategoryTopSplit
            data.add(item)
            //区段
            this.activity.quickMenusBeanList.add(QuickMenusBean(base + data.size - 1, "看车地址"))

            //地址
            val address = CWASDetailCarKeyValue()
            address.setItem1("地址：")
            address.setItem2(chkAddress)
            address.itemType = 6 //items_carcondition
            address.group = "看车地址"
            address.groupTitle = item
            data.add(address)

            // An address row always follows this header, so the next header never shows its top
            // split.
            hideCategoryTopSplit = false
        }

        //售后信息
        val title = if (CustomizedConfigHelp.isGuangHuiCustomization(activity.context)) "提车电话" else "售后信息"
        val subtitle = "查看"
        item = CWASDetailCarKeyValue(title, subtitle)
        // summary is the row that is added; item is a separate object with the same texts and
        // serves only as summary's groupTitle.
        val summary = CWASDetailCarKeyValue(title, subtitle)
        summary.itemType = 4 //items_detailcar_category
        summary.group = title
        summary.groupTitle = item
        summary.isShowTopSplit = hideCategoryTopSplit
        data.add(summary)
        //区段
        activity.quickMenusBeanList.add(QuickMenusBean(base + data.size - 1, title))

        // All rows are appended in one call, then paging is finished and re-enabled for this
        // batch; a null adapter makes these lines throw.
        activity.adapter!!.addData(data)
        activity.adapter!!.loadMoreComplete()
        activity.adapter!!.setEnableLoadMore(true)

        //结束下拉刷新loading
        val mSwipeRefreshLayout = activity.findViewById<BannerRefreshLayout>(R.id.srlRoot)
        // Stops the refresh animation of the srlRoot layout.
        mSwipeRefreshLayout.isRefreshing = false

        //设置Menu
        activity.quickMnusView = CWAVDQuickMenusAlert(activity.context, activity.quickMenusBeanList, activity.findViewById<RecyclerView>(R.id.recyclerView)!!)
        activity.quickMnusView!!.setOnItemClickListener(QuickMenuItemClickListener(this))

        // Set last, after the adapter, the refresh layout and the menu are updated.
        activity.loadCompleted = true

        Log.i("BBBBBBBBBBBBBBBBB", "loadCarInfo: loadCompleted" + if (activity.loadCompleted) "true" else "false")
    }
}
