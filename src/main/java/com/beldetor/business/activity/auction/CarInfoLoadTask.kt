/*
 * Downloads one car's detail JSON on a background thread and turns its sections into grouped
 * key-value rows appended to the detail activity's adapter list. For each section it records where
 * its rows sit in the list, for the quick menu. doInBackground fetches with OkHttp, parses into
 * CWASDetailCarInfo and posts the row building to the UI thread. onPostExecute stops the refresh
 * indicator and, on success, builds the quick-menu popup that scrolls the RecyclerView to a
 * recorded position, then notifies the adapter. The adapter's items list and the activity's
 * quickMenusBeanList are shared with the activity, and this task only appends to them.
 */
package com.beldetor.business.activity.auction

import android.content.Context
import android.os.AsyncTask
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.RecyclerView
import android.util.Log

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.beldetor.business.R
import com.beldetor.business.adapter.auction.CWPackageAuctionVehicleDetailAdapter
import com.beldetor.business.entity.auction.CWASDetailCarInfo
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue
import com.beldetor.business.entity.auction.CWASDetailComplete
import com.beldetor.business.util.help.CustomizedConfigHelp
import com.beldetor.business.view.BannerRefreshLayout
import com.beldetor.business.view.pupup.entity.QuickMenusBean
import com.beldetor.library.util.Utils

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

internal class CarInfoLoadTask : AsyncTask<String, String, Boolean> {
    /**
     * Every use dereferences this with !!, so the task relies on the constructor having set it.
     */
    private var activity: CWPackageAuctionVehicleDetailActivity? = null

    constructor(activity: CWPackageAuctionVehicleDetailActivity) {
        this.activity = activity
    }

    /**
     * params[0] is the URL. Returns false when the request throws, the response is not successful,
     * the body is empty, or parsing fails or yields null.
     */
    override fun doInBackground(vararg params: String): Boolean? {
        var result: String? = null
        val url = params[0]
        // A fresh client is built on each run, and the call executes synchronously, which is
        // allowed because this runs off the main thread.
        val client = OkHttpClient()
        val request = Request.Builder()
                .url(url)
                .build()
        try {
            val response = client.newCall(request).execute()
            // On a successful response, string() reads the whole body. An unsuccessful response is
            // closed unread and result stays null.
            if (response != null && response.isSuccessful) {
                result = response.body()!!.string()
                Log.i("loadCarInf o", result)
            } else {
                response?.close()
            }
        } catch (e: IOException) {
            // Only IOException is caught. result then stays null and the empty check below returns
            // false.
            e.printStackTrace()
        }

        // A null or empty body counts as failure, so the parser never sees blank text.
        if (Utils.stringIsNullOrEmpty(result)) return false

        val wrapper = try {
            // fastjson's static parseObject, reached through JSONArray, maps the whole text onto
            // CWASDetailCarInfo. A JSONException turns into false.
            JSONArray.parseObject(result, CWASDetailCarInfo::class.java)
        } catch (e: JSONException) {
            e.printStackTrace()
            return false
        }
        if (wrapper != null) {
            // The rows go into the adapter's list on the main thread, where the RecyclerView reads
            // it. onPostExecute is posted after this and notifies.
            activity!!.runOnUiThread {
                // Each section gives all its rows one shared title object as groupTitle, and its
                // group text doubles as the quick-menu label.
                val titleFirst = CWASDetailCarKeyValue("基础信息", null)
                var count = 0
                // A non-empty section gets FLAG_CHECK_SUBTITLE on every row and isLastChild only
                // on its last. An empty one gets a single FLAG_NONE placeholder, so the section
                // and its menu entry still show.
                if (wrapper.jiChu.size > 0) {//若该车基本信息条目大于0
                    //定制化处理，去除【所属机构】信息
                    var index = -1
                    // For this customization, only the first row whose item1 reads 所属机构 is
                    // removed, before the rows are counted.
                    if (CustomizedConfigHelp.isJiuYuHuiCustomization(activity!!)) {
                        for (j in 0 until wrapper.jiChu.size) {
                            val item = wrapper.jiChu[j] as CWASDetailCarKeyValue
                            if (Utils.toString(item.item1) == "所属机构") {
                                index = j
                                break
                            }
                        }

                        if (index != -1) {
                            wrapper.jiChu.removeAt(index)
                        }
                    }

                    // count is taken after the removal. If that row was the only one, the loop
                    // adds nothing and 基础信息 gets neither a placeholder nor a menu entry.
                    count = if (wrapper != null && wrapper.jiChu != null) wrapper.jiChu.size else 0

                    for (i in 0 until count) {
                        val item = wrapper.jiChu[i] as CWASDetailCarKeyValue
                        item.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_CHECK_SUBTITLE
                        item.isLastChild = i == count - 1
                        item.group = "基础信息"
                        item.groupTitle = titleFirst
                        activity!!.adapter!!.items.add(wrapper.jiChu[i])
                        if (i == 0) {
                            // The menu position is the adapter's itemCount minus one, read right
                            // after the add. For example, an itemCount of 4 stores 3, which is
                            // later passed to scrollToPositionWithOffset.
                            activity!!.quickMenusBeanList.add(QuickMenusBean(activity!!.adapter!!.itemCount - 1, "基础信息"))
                        }
                    }
                } else {//若该车基本信息条目小于等于0
                    val item = CWASDetailCarKeyValue()
                    item.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_NONE
                    item.group = "基础信息"
                    item.groupTitle = titleFirst
                    activity!!.adapter!!.items.add(item)
                    activity!!.quickMenusBeanList.add(QuickMenusBean(activity!!.adapter!!.itemCount - 1, "基础信息"))
                }

                val titleSecond = CWASDetailCarKeyValue("手续信息", null)
                // shouXu follows the same rules as jiChu, without the customization filter.
                val count2 = wrapper.shouXu.size

                if (count2 > 0) {//若该车手续信息条目大于0
                    for (i in 0 until count2) {
                        val item = wrapper.shouXu[i] as CWASDetailCarKeyValue
                        item.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_CHECK_SUBTITLE
                        item.isLastChild = i == count2 - 1
                        item.group = "手续信息"
                        item.groupTitle = titleSecond
                        activity!!.adapter!!.items.add(wrapper.shouXu!![i])
                        if (i == 0) {
                            activity!!.quickMenusBeanList.add(QuickMenusBean(activity!!.adapter!!.itemCount - 1, "手续信息"))
                        }
                    }
                } else {//若该车手续信息条目小于等于0
                    val item = CWASDetailCarKeyValue()
                    item.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_NONE
                    item.group = "手续信息"
                    item.groupTitle = titleSecond
                    activity!!.adapter!!.items.add(item)
                    activity!!.quickMenusBeanList.add(QuickMenusBean(activity!!.adapter!!.itemCount - 1, "手续信息"))
                }

                // gjPeiZhi is null-checked, and when it is empty nothing is added: no placeholder
                // and no menu entry.
                val gjPeiZhiCount = if (wrapper.gjPeiZhi != null) wrapper.gjPeiZhi.size else 0
                if (gjPeiZhiCount > 0) {
                    val titlePeiZhiJianJie = CWASDetailCarKeyValue("关键配置", null)
                    for (j in 0 until gjPeiZhiCount) {
                        val item = wrapper.gjPeiZhi[j] as CWASDetailCarKeyValue
                        item.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_CHECK_SUBTITLE
                        item.isLastChild = j == gjPeiZhiCount - 1
                        item.group = "关键配置"
                        item.groupTitle = titlePeiZhiJianJie
                        activity!!.adapter!!.items.add(wrapper.gjPeiZhi[j])
                        if (j == 0) {
                            activity!!.quickMenusBeanList.add(QuickMenusBean(activity!!.adapter!!.itemCount - 1, "关键配置"))
                        }
                    }
                }

                // xzPeiZhi and then gzPeiZhi hold plain strings. Each becomes a row labelled 选装配置
                // or 改装配置, all under this one title.
                val titleBodyConfig = CWASDetailCarKeyValue("参数配置", "查看完整配置")
                val xzCount = wrapper.xzPeiZhi.size
                val gzCount = wrapper.gzPeiZhi.size
                val xzLastCount = xzCount - 1
                val gzLastCount = gzCount - 1
                // Both branches give (size - 1) / 2. For example, 5 strings give 4 / 2 = 2 and 4
                // strings give 3 / 2 = 1. The row at that index gets type 1, the others type 2.
                val xzHalfCount = if (xzLastCount % 2 == 1) xzLastCount / 2 else xzLastCount / 2
                val gzHalfCount = if (gzLastCount % 2 == 1) gzLastCount / 2 else gzLastCount / 2

                var index = -1
                for (k in 0 until xzCount) {
                    val keyValue = CWASDetailCarKeyValue()
                    keyValue.item1 = "选装配置"
                    keyValue.item2 = wrapper.xzPeiZhi[k] as String
                    keyValue.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_CHECK_SUBTITLE
                    keyValue.type = if (k == xzHalfCount) 1 else 2
                    // An xz row is the group's last child only when no gz rows follow it.
                    keyValue.isLastChild = if (gzCount == 0 && k == xzLastCount) true else false
                    keyValue.group = "参数配置"
                    keyValue.groupTitle = titleBodyConfig
                    activity!!.adapter!!.items.add(keyValue)
                    // index keeps the position of the group's first row: the first xz row, else
                    // the first gz row, else the placeholder added below.
                    if (k == 0) index = activity!!.adapter!!.itemCount - 1
                }


                for (k in 0 until gzCount) {
                    val keyValue = CWASDetailCarKeyValue()
                    keyValue.item1 = "改装配置"
                    keyValue.item2 = wrapper.gzPeiZhi[k] as String
                    keyValue.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_CHECK_SUBTITLE
                    keyValue.type = if (k == gzHalfCount) 1 else 2
                    keyValue.isLastChild = if (k == gzLastCount) true else false
                    keyValue.group = "参数配置"
                    keyValue.groupTitle = titleBodyConfig
                    activity!!.adapter!!.items.add(keyValue)
                    if (index == -1 && k == 0) index = activity!!.adapter!!.itemCount - 1
                }

                if (index == -1) {
                    val item = CWASDetailCarKeyValue()
                    item.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_NONE
                    item.group = "参数配置"
                    item.groupTitle = titleBodyConfig
                    activity!!.adapter!!.items.add(item)
                    index = activity!!.adapter!!.itemCount - 1
                }
                // The group's single menu entry is added after both loops, using whichever
                // position was found.
                activity!!.quickMenusBeanList.add(QuickMenusBean(index, "参数配置"))

                //看车地址
                var address = ""
                // The viewing address comes from adapter item 1, but only when that item is a
                // CWASDetailComplete. Otherwise address stays empty.
                if (Utils.listIsValid(activity!!.adapter!!.items)) {
                    if (activity!!.adapter!!.items.size >= 2) {
                        if (activity!!.adapter!!.items?.get(1) is CWASDetailComplete) {
                            val wp = activity!!.adapter!!.items?.get(1) as CWASDetailComplete
                            address = Utils.toString(wp.chkAddress)
                        }
                    }
                }

                // The address section is shown by default. The DaChangHang and GuangHui
                // customizations show it only for a non-blank address, and JiuYuHui never shows
                // it.
                var addIsValid = true
                if (CustomizedConfigHelp.isDaChangHangCustomization(activity as Context)
                        || CustomizedConfigHelp.isGuangHuiCustomization(activity as Context)) {
                    if (Utils.stringIsValid(address)) {
                        addIsValid = true
                    } else {
                        addIsValid = false
                    }
                } else if (CustomizedConfigHelp.isJiuYuHuiCustomization(activity as Context)) {
                    addIsValid = false
                }

                if (addIsValid) {
                    val title1 = CWASDetailCarKeyValue("看车地址", "查看")
                    val keyValue = CWASDetailCarKeyValue()
                    keyValue.item1 = "地址："
                    keyValue.item2 = address
                    // The section is one FLAG_CHECK_INTRO row holding the address, which may be
                    // empty outside the checked customizations.
                    keyValue.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_CHECK_INTRO
                    keyValue.group = "看车地址"
                    keyValue.groupTitle = title1
                    activity!!.adapter!!.items.add(keyValue)
                    activity!!.quickMenusBeanList.add(QuickMenusBean(activity!!.adapter!!.itemCount - 1, "看车地址"))
                }

                // The last section is always added as a single placeholder row with its menu
                // entry, titled 提车电话 for GuangHui and 售后信息 otherwise.
                val menusTitle = if (CustomizedConfigHelp.isGuangHuiCustomization(activity!!.context as Context)) "提车电话" else "售后信息"
                val title = CWASDetailCarKeyValue(menusTitle, "查看")
                val item = CWASDetailCarKeyValue()
                item.itemType = CWPackageAuctionVehicleDetailAdapter.FLAG_NONE
                item.group = menusTitle
                item.groupTitle = title
                activity!!.adapter!!.items.add(item)
                activity!!.quickMenusBeanList.add(QuickMenusBean(activity!!.adapter!!.itemCount - 1, menusTitle))
            }
            // true is returned as soon as the row building is posted, not after it has run.
            return true
        } else {
            return false
        }
    }

    override fun onPostExecute(aBoolean: Boolean?) {
        // The indicator stops on both outcomes. On false, the menu and the adapter are left as
        // they were.
        val srlRoot = activity!!.findViewById(R.id.srlRoot) as BannerRefreshLayout
        srlRoot.setRefreshing(false)
        // doInBackground always returns a non-null value, so the !! cannot fail on that value.
        if (aBoolean!!) {
            activity!!.quickMnusView = CWAVDQuickMenusAlert(activity!!.context,
                    activity!!.quickMenusBeanList,
                    activity!!.findViewById(R.id.recyclerView) as RecyclerView)
            activity!!.quickMnusView!!.setOnItemClickListener(object : CWAVDQuickMenusAlert.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Position 0 expands the app bar and scrolls to the top. Any later position
                    // collapses the bar and puts that row at the top with offset 0.
                    if (position > 0) {
                        (activity!!.findViewById(R.id.appbar) as AppBarLayout).setExpanded(false, true)
                        activity!!.layoutManager!!.scrollToPositionWithOffset(position, 0)
                    } else {
                        (activity!!.findViewById(R.id.appbar) as AppBarLayout).setExpanded(true, true)
                        (activity!!.findViewById(R.id.recyclerView) as RecyclerView).scrollToPosition(position)
                    }
                }
            })
            // One full-change notification covers every row that doInBackground had appended.
            activity!!.adapter!!.notifyDataSetChanged()
        }
    }
}
