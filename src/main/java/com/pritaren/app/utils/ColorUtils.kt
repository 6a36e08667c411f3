/*
 * Holds three shared gray color ints and a parser that accepts only strings 7 or 9 characters
 * long, the #RRGGBB and #AARRGGBB forms, so "#12345" returns -1.
 */
package com.pritaren.app.utils

import android.graphics.Color

class ColorUtils {

    companion object {
        val color333 = Color.parseColor("#333333")
        val color666 = Color.parseColor("#666666")
        val color999 = Color.parseColor("#999999")


        fun parseColor(colorString: String): Int {
            if (colorString.isEmpty()) {
                return -1
            }
            if (colorString.length == 7) {
                return Color.parseColor(colorString)
            } else if (colorString.length == 9) {
                return Color.parseColor(colorString)
            }
            // -1 is also the int value of opaque white, so a rejected string reads as white. A
            // string of the right length with bad characters still throws from Color.parseColor.
            return -1
        }
    }
}
