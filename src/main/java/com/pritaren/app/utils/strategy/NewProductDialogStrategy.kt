/*
 * Shows a new-product dialog fetched from the server as one step of the dialog strategy chain.
 * execute links the dialog's dismiss to the strategy callback and calls doDialogRequest, which
 * skips the request when AppApplication.newproductFlag is set. Otherwise the popup is loaded on an
 * IO coroutine and handled on Main, where the dialog is shown or the strategy completes at once.
 */
package com.pritaren.app.utils.strategy

import android.app.Activity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.dialog.NewProductDialog
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.DismissCallBack
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 新品活动
 */
class NewProductDialogStrategy : BaseDialogStrategy {

    /**
     * 弹窗
     */
    var newProductDialog: NewProductDialog? = null

    constructor(context: Activity, priority: Int) :
            super(priority) {
        newProductDialog = NewProductDialog(context)

    }

    override fun execute(context: Activity, callback: StrategyCallback) {
        newProductDialog?.initCallBack(object : DismissCallBack {
            override fun callBack() {
                callback.onStrategyCompleted()
            }
        })

        doDialogRequest(context, callback)

    }

    fun doDialogRequest(context: Activity, callback: StrategyCallback) {
        if (AppApplication.newproductFlag == null) {
            CoroutineScope(Dispatchers.IO).launch {
                val activity = async {
                    return@async Repository().getNewProductPopup()
                }

                val result = activity.await()
                // The dialog must be shown on the main thread, so handling moves off the IO
                // dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    val info = result.data

                    // A null code gives null, which is not 200, so it completes like any other
                    // failure.
                    if (result.code?.toInt() != 200 || info == null) {
                        callback.onStrategyCompleted()

                    } else {
                        val id = MMKVUtils.decodeString(info.id.toString())

                        // Shows only when there is content and MMKV holds no string under the
                        // popup's id; the dialog's dismiss then completes the strategy.
                        if (!info.content.isNullOrEmpty() && id.isNullOrEmpty()) {
                            newProductDialog?.setInfo(info)
                            newProductDialog?.doShow()

                        } else {
                            callback.onStrategyCompleted()
                        }
                    }
                }
            }
        } else {
            callback.onStrategyCompleted()
        }
    }


}
