/*
 * Shows a one-time ad popup on the home page as one step in a prioritized run of dialog
 * strategies. execute hands off to doDialogRequest, which shows the popup only when the home
 * activity is on its first tab, the first fragment's index is 0, the ad float flag is null, and
 * the stored ad string parses to a non-empty list. The popup is anchored to the view from
 * setShowView. Every branch ends with onStrategyCompleted so the next strategy can run.
 */
package com.pritaren.app.utils.strategy

import android.app.Activity
import android.view.View
import com.google.gson.reflect.TypeToken
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.dialog.AdPopWindow
import com.pritaren.app.fragment.HomeSceneFragment
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils

class AdDialogStrategy(context: Activity, priority: Int) : BaseDialogStrategy(priority) {
    var adPopWindow: AdPopWindow? = AdPopWindow(context)
    var sView: View? = null
    override fun execute(context: Activity, callback: StrategyCallback) {
        doDialogRequest(context, callback)
    }

    fun setShowView(sView: View) {
        this.sView = sView
    }

    fun doDialogRequest(context: Activity, callback: StrategyCallback) {
        if (context is HomePageActivity) {
            val currentItem = context.getCurrentItem()
            val listFragment = context.listFragment
            // Assumes the first fragment in the list is a HomeSceneFragment; the cast throws if it
            // is not.
            val currentIndex = (listFragment[0] as HomeSceneFragment).getCurrentIndex()
            if (currentItem == 0 && null != currentIndex && currentIndex == 0) {
                if (null == AppApplication.adFloatFlag) {
                    val adinfo = MMKVUtils.decodeString("ADINFO")
                    if (!adinfo.isNullOrEmpty()) {
                        val popInfos: List<PopInfo>? =
                            GsonUtils().myGson().fromJson(adinfo, object : TypeToken<List<PopInfo>>() {}.type)
                        if (null != popInfos && popInfos.isNotEmpty()) {
                            adPopWindow?.let {
                                it.setData(popInfos)
                                // sView stays null until setShowView is called.
                                it.showAsDropDown(sView)
                            }
                            // Clearing the stored string means the next run finds it empty, so
                            // each saved ad payload is shown only once.
                            MMKVUtils.encode("ADINFO", "")
                            callback.onStrategyCompleted()
                        } else {
                            callback.onStrategyCompleted()
                        }
                    } else {
                        callback.onStrategyCompleted()
                    }
                } else {
                    callback.onStrategyCompleted()
                }
            } else {
                callback.onStrategyCompleted()
            }
        } else {
            callback.onStrategyCompleted()
        }
    }
}
