/*
 * Turns a color string into an ARGB int, falling back to #333333 when the string is null, empty or
 * rejected by Color.parseColor.
 */
package com.pritaren.app.utils

import android.graphics.Color

class ColorHandle {
    companion object {

        @JvmStatic
        fun handleColor(colorStr: String?): Int {
            return try {
                Color.parseColor(
                    if (colorStr.isNullOrEmpty()) {
                        "#333333"
                    } else {
                        colorStr
                    }
                )
            } catch (e: Exception) {
                Color.parseColor("#333333")
            }
        }
    }
}
