/*
 * Requests recruit popup data on an IO coroutine and, on the main thread, fills in and shows
 * popRecruitDialog only when the code is 200, data is present and state is 1. Every other outcome
 * calls onStrategyCompleted at once. After a show, completion comes from the dismiss callback that
 * execute registers before the request.
 */
package com.pritaren.app.utils.strategy

import android.app.Activity
import com.pritaren.app.dialog.PopRecruitDialog
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.DismissCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RecruitDialogStrategy(context: Activity, priority: Int) : BaseDialogStrategy(priority) {

    var popRecruitDialog: PopRecruitDialog? = PopRecruitDialog(context)

    override fun execute(context: Activity, callback: StrategyCallback) {
        popRecruitDialog?.initCallBack(object : DismissCallBack {
            override fun callBack() {
                callback.onStrategyCompleted()
            }
        })
        doDialogRequest(context, callback)
    }

    fun doDialogRequest(context: Activity, callback: StrategyCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = async {
                Repository().getRecruitPopup()
            }.await()

            CoroutineScope(Dispatchers.Main).launch {
                val recruitBean = response.data
                if (response.code == 200 && recruitBean != null) {
                    // Only state 1 shows the dialog. For example, state 0 completes the strategy
                    // straight away.
                    if(recruitBean.state == 1){
                        popRecruitDialog?.setInfo(recruitBean)
                        popRecruitDialog?.doShow()
                    }else{
                        callback.onStrategyCompleted()
                    }
                } else {
                    callback.onStrategyCompleted()
                }
            }

        }
    }

}
