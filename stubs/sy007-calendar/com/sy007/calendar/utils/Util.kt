// Stand-in for the sy007 calendar view (com.sy007.calendar.utils.Util), which no registry serves:
// dp and sp to pixels.
package com.sy007.calendar.utils

import android.content.Context
import android.util.TypedValue

object Util {

    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics) + 0.5f).toInt()
}
