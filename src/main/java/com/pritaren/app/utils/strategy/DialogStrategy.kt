/*
 * Contract for a prioritized dialog step that reports completion through a callback.
 */
package com.pritaren.app.utils.strategy

import android.app.Activity

interface DialogStrategy {
    fun execute(context: Activity, callback: StrategyCallback)
    val priority: Int

}
