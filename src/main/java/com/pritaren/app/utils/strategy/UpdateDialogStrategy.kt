/*
 * Shows an update dialog as a strategy that reports completion through StrategyCallback. execute
 * links the dialog's dismiss to that callback, then doDialogRequest either completes at once when
 * AppApplication.updataFlag is set, or fetches the latest version on an IO coroutine and decides
 * on the main thread whether to show the dialog.
 */
package com.pritaren.app.utils.strategy

import android.app.Activity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.dialog.UpdateDialog
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.DismissCallBack
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 版本更新策略
 */
class UpdateDialogStrategy(context: Activity, priority: Int) : BaseDialogStrategy(priority) {
    var updateDialog: UpdateDialog? = null
    init {
        updateDialog = UpdateDialog(context)
    }
    override fun execute(context: Activity, callback: StrategyCallback) {
        // Set before the request so a shown dialog still completes the strategy when dismissed.
        updateDialog?.initCallBack(object: DismissCallBack {
            override fun callBack() {
                callback.onStrategyCompleted()
            }
        })
        doDialogRequest(context, callback)
    }

    fun doDialogRequest(context: Activity, callback: StrategyCallback) {
        if(AppApplication.updataFlag != null) {
            callback.onStrategyCompleted()
        } else {

            CoroutineScope(Dispatchers.IO).launch {

                val deferredData = async {
                    Repository().findLatestVersion()
                }
                val response = deferredData.await()
                // Dialog work must happen on the main thread.
                CoroutineScope(Dispatchers.Main).launch {

                    val versionInfo = response.data
                    val code = response.code
                    if (code != null && code == 200 && versionInfo != null) {
                        val isNewVer = (versionInfo.versionNum > DeviceUtils.getVersionCode(context))
                        val existVer = (versionInfo.versionCode == MMKVUtils.decodeString(Global.updata_no_remind))
                        // Shows for a newer versionNum when isForce is "Y", or when its
                        // versionCode differs from the stored no-remind value; e.g. installed 5,
                        // server 6, isForce "N", stored code equal, so it completes without
                        // showing.
                        if ((isNewVer && versionInfo.isForce == "Y") || ((isNewVer && !existVer))) {
                            updateDialog?.setInfo(versionInfo)
                            updateDialog?.doShow()
                        } else {
                            callback.onStrategyCompleted()
                        }
                    } else {
                        callback.onStrategyCompleted()
                    }
                }

            }

        }


    }


}
