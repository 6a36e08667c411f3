/*
 * Fetches app popups on an IO coroutine and, on the main thread, splits them into plain ads, which
 * are saved as JSON under "ADINFO", and popups that are handed to popDialog. execute registers the
 * dialog's dismiss callback before the request, because once popups are handed over the strategy
 * completes only through that dismissal. When there is nothing to hand over (a non-200 code, null
 * data or a list emptied by filtering), the code calls onStrategyCompleted directly.
 */
package com.pritaren.app.utils.strategy

import android.app.Activity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.dialog.PopNewDialog
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.DismissCallBack
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PopDialogStrategy(context: Activity, priority: Int) : BaseDialogStrategy(priority) {

    var popDialog: PopNewDialog? = PopNewDialog(context)

    override fun execute(context: Activity, callback: StrategyCallback) {
        popDialog?.initCallBack(object : DismissCallBack {
            override fun callBack() {
                callback.onStrategyCompleted()
            }
        })
        doDialogRequest(context, callback)
    }

    fun doDialogRequest(context: Activity, callback: StrategyCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = async {
                Repository().getAppPopup()
            }.await()

            // The result is handled on Main so that popDialog is only touched on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                val popList = response.data
                if (response.code == 200 && popList != null) {
                    var apiList = popList.data
                    if(!apiList.isNullOrEmpty()){
                        //仅仅展示广告（不带跳转的弹窗），存入本地，刷新app广告数据
                        val adList = apiList.filter {
                            // An ad is an entry that is not popupType 2, not showMode 2, has no
                            // dynamicSource and has an appFloatImg. For example, popupType 1,
                            // showMode 1 with an image is stored as an ad.
                            it.popupType != 2 && it.showMode != 2 && it.dynamicSource.isNullOrEmpty() && !it.appFloatImg.isNullOrEmpty()
                        }
                        if (adList.isNotEmpty()) {
                            val json: String = GsonUtils().myGson().toJson(adList)
                            MMKVUtils.encode("ADINFO", json)
                        }
                        //exclude过滤广告
                        apiList = apiList.filter {
                            // Drops every entry that meets the first three ad conditions, even one
                            // without appFloatImg, so only entries with popupType 2, showMode 2 or
                            // a dynamicSource remain.
                            !((it.popupType != 2 && it.showMode != 2 && it.dynamicSource.isNullOrEmpty()))
                        }.toMutableList()
                        //不重复弹出的过滤掉
                        val copyList: MutableList<PopInfo> = apiList.toMutableList()
                        // Removes entries whose id, as a string, is in AppApplication.popIdList.
                        // The break removes at most one entry per listed id and stops iterating
                        // copyList right after a removal.
                        for (id in AppApplication.popIdList) {
                            for (info in copyList) {
                                if (id == info.id.toString()) {
                                    copyList.remove(info)
                                    break
                                }
                            }
                        }
                        apiList = copyList
                    }
                    // apiList is null only when the response held no list.
                    if (apiList == null || apiList.isEmpty()) {
                        callback.onStrategyCompleted()
                        return@launch
                    } else {
                        popDialog?.setInfo(apiList.toMutableList())
                    }
                } else {
                    callback.onStrategyCompleted()
                }
            }

        }
    }

}
