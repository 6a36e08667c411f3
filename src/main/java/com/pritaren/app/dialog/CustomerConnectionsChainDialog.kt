/*
 * Shows a centered dialog with a chain of up to six people fetched for a visit record id.
 * Construction binds six slots (container, avatar, name and remark views) plus four arrows and
 * hides them all. It then starts the fetch if the id is non-empty, wires the confirm button and
 * calls doShow, so building the dialog is enough to display it. The fetch runs on Dispatchers.IO,
 * then switches to Dispatchers.Main to fill the slots in list order and to set the arrows and the
 * second row from the list size.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerLevelInfo
import com.pritaren.app.bean.CustomerLevelRequestInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 获客轨迹
 **/
class CustomerConnectionsChainDialog(mContext: Context, logId: String) : BaseCenterDialog(mContext, R.layout.dialog_connections_chain, true) {

    /**
     * Kept as a property so the coroutine callbacks and doShow can check whether it is an Activity
     * or a BaseActivity.
     */
    var mContext: Context = mContext
    /**
     * All slot arrays share one index: response entry i fills index i of each array, from item_1
     * at 0 to item_6 at 5.
     */
    val itemViews: Array<LinearLayoutCompat>
    val imgViews: Array<ImageView>
    val nameViews: Array<TextView>
    val remarkViews: Array<TextView>
    /**
     * Only four arrows exist: arrow_1, arrow_2, arrow_4 and arrow_5. There is no arrow_3.
     */
    val arrowViews: Array<ImageView>
    var mList = mutableListOf<CustomerLevelInfo>()


    init {
        itemViews = arrayOf(findViewById(R.id.item_1), findViewById(R.id.item_2), findViewById(R.id.item_3),
            findViewById(R.id.item_4), findViewById(R.id.item_5), findViewById(R.id.item_6))
        imgViews = arrayOf(findViewById(R.id.imgv_1), findViewById(R.id.imgv_2), findViewById(R.id.imgv_3),
            findViewById(R.id.imgv_4), findViewById(R.id.imgv_5), findViewById(R.id.imgv_6))
        nameViews = arrayOf(findViewById(R.id.name_1), findViewById(R.id.name_2), findViewById(R.id.name_3),
            findViewById(R.id.name_4), findViewById(R.id.name_5), findViewById(R.id.name_6))
        remarkViews = arrayOf(findViewById(R.id.remark_1), findViewById(R.id.remark_2), findViewById(R.id.remark_3),
            findViewById(R.id.remark_4), findViewById(R.id.remark_5), findViewById(R.id.remark_6))
        arrowViews = arrayOf(findViewById(R.id.arrow_1), findViewById(R.id.arrow_2), findViewById(R.id.arrow_4), findViewById(R.id.arrow_5))
        // Slots start INVISIBLE, not GONE, so slots the response does not fill still keep their
        // space. An empty id or an empty list leaves every slot this way.
        itemViews.forEach { it.visibility = View.INVISIBLE }
        arrowViews.forEach { it.visibility = View.INVISIBLE }
        findViewById<LinearLayoutCompat>(R.id.layout_chain2).visibility = View.GONE

        if (logId.isNotEmpty()) getShareChainList(logId)

        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener { dismiss() }
        doShow()
    }

    // 展示打点
    fun doShow() {
        BuryingPointUtils.uploadSpm(mContext, "100.14.4.17", "", "陌生客户|轨迹链路入口",
            "APP-客户-陌生客户-轨迹链路入口")
        // Shows only on a live Activity and never twice. The tracking call above still runs on
        // every call.
        if (mContext is Activity && !(mContext as Activity).isDestroyed && !isShowing) {
            show()
        }
    }

    // 获取轨迹
    fun getShareChainList(logId: String) {
        (mContext as? BaseActivity)?.loadingDialog
        CoroutineScope(Dispatchers.IO).launch {
            val info = CustomerLevelRequestInfo(logId)
            val response = RepositoryCustomer().getCustomerVisitChain(info)
            // Views may only be touched on the main thread, so the result is applied in a Main
            // coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                (mContext as? BaseActivity)?.closeLoadingView()
                if (response.code == "200") {
                    val data = response.data
                    if (!data.isNullOrEmpty()) {
                        // minOf caps the loop at six, so a longer list never indexes past the
                        // arrays. Extra entries are dropped.
                        for (index in 0 until minOf(data.size, itemViews.size)) {
                            itemViews[index].visibility = View.VISIBLE
                            // An empty or null avatar skips the load and leaves the image view as
                            // it was.
                            if (!data[index].avatar.isNullOrEmpty()) GlideUtils.load(imgViews[index], data[index].avatar)
                            nameViews[index].text = data[index].nickName
                            if (!data[index].remark.isNullOrEmpty()) {
                                remarkViews[index].visibility = View.VISIBLE
                                remarkViews[index].text = "(${data[index].remark})"
                            } else {
                                remarkViews[index].visibility = View.GONE
                            }
                        }
                        // Each arrow follows the number of entries. With four entries, arrow_1 and
                        // arrow_2 show, arrow_4 and arrow_5 become GONE, and layout_chain2 becomes
                        // visible because 4 > 3.
                        findViewById<ImageView>(R.id.arrow_1).visibility = if (data.size > 1) View.VISIBLE else View.GONE
                        findViewById<ImageView>(R.id.arrow_2).visibility = if (data.size > 2) View.VISIBLE else View.GONE
                        findViewById<ImageView>(R.id.arrow_4).visibility = if (data.size > 4) View.VISIBLE else View.GONE
                        findViewById<ImageView>(R.id.arrow_5).visibility = if (data.size > 5) View.VISIBLE else View.GONE
                        findViewById<LinearLayoutCompat>(R.id.layout_chain2).visibility = if (data.size > 3) View.VISIBLE else View.GONE
                    }
                } else {
                    ToastUtils.showToast(mContext, response.message.toString())
                }
            }
        }
    }
}
