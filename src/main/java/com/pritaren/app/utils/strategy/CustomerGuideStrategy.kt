/*
 * Tells the customer guide to show by setting a shared LiveData to true, then completes at once
 * without waiting.
 */
package com.pritaren.app.utils.strategy

import android.app.Activity
import com.pritaren.app.bean.CustomerGuideShowLiveData

class CustomerGuideStrategy(context: Activity, priority: Int) : BaseDialogStrategy(priority) {
    override fun execute(context: Activity, callback: StrategyCallback) {
        CustomerGuideShowLiveData.getInstance().value = true
        callback.onStrategyCompleted()
    }
}
