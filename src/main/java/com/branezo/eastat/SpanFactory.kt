/*
 * Copies the source into a SpannableString and attaches each given span across its full length.
 * The exclusive-exclusive flag keeps the spans from taking in text inserted at their edges.
 */
package com.branezo.eastat

import android.text.Spannable
import android.text.SpannableString

object SpanFactory {

    fun newSpannable(source: CharSequence, vararg spans: Any): Spannable {
        val result: Spannable = SpannableString.valueOf(source)
        for (span in spans) {
            result.setSpan(span, 0, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }
}
