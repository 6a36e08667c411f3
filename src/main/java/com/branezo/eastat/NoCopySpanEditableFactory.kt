/*
 * Editable.Factory that copies the source into a SpannableStringBuilder and attaches every given
 * NoCopySpan over the whole text. The inclusive-inclusive flag lets the spans grow to cover text
 * inserted at either edge.
 */
package com.branezo.eastat

import android.text.Editable
import android.text.NoCopySpan
import android.text.Spannable
import android.text.SpannableStringBuilder

class NoCopySpanEditableFactory(private vararg val spans: NoCopySpan) : Editable.Factory() {

    override fun newEditable(source: CharSequence): Editable {
        val result: Editable = SpannableStringBuilder.valueOf(source)
        for (span in spans) {
            result.setSpan(span, 0, source.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return result
    }
}
