/*
 * Builds the watermark text from stored user values and hands it to the Watermark singleton, which
 * shows, updates, hides or redisplays it.
 */
package com.pritaren.app.utils

import android.app.Activity

class WaterUtils {
    companion object {
        val water: String
            /**
             * JvmName keeps this property's generated getter from clashing with the getWater
             * function; each read rebuilds the text.
             */
            @JvmName("waterOf") get() = getWater()

        fun showWater(activity: Activity) {
            var water = getWater()
            // An empty result, which happens when no code is stored, skips the show call, so
            // nothing new is drawn.
            if (!water.isNullOrEmpty()) {
                Watermark.getInstance().setText(water).show(activity, -1)
            }
        }

        fun updateWater(water: String) {
            Watermark.getInstance().updateWater(water)
        }

        fun resetWater(activity: Activity) {
            showWater(activity)
        }

        fun doShowWater() {
            Watermark.getInstance().doShowWater()
        }

        fun doHideWater() {
            Watermark.getInstance().doHideWater()
        }

        fun getWater(): String {
            val userName = MMKVUtils.decodeString(Global.empname)
            // 销售类型为 "4" 时取候选人编号，否则取销售编号
            val saleCode = MMKVUtils.decodeString(
                    if (MMKVUtils.decodeString(Global.saletype) == "4") Global.candidatekey else Global.salecode
            )
            return if (saleCode != null && saleCode.isNotEmpty()) {
                "示例公司      $userName      $saleCode"
            } else ""
        }
    }
}
