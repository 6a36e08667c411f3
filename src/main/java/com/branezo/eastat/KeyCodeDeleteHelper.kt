/*
 * Handles a delete key press in text that holds DataBindingSpan objects. If such a span ends
 * exactly at the selection start, the whole span becomes selected. The result is true only when
 * the press came from a collapsed cursor.
 */
package com.branezo.eastat

import android.text.Selection
import android.text.Spannable
import com.branezo.eastat.span.DataBindingSpan

object KeyCodeDeleteHelper {
    fun onDelDown(text: Spannable): Boolean {
        val selectStart = Selection.getSelectionStart(text)
        val selectEnd = Selection.getSelectionEnd(text)

        var delete = false

        // Span that ends right at the cursor gets fully selected
        val targetSpan = text.getSpans(selectStart, selectEnd, DataBindingSpan::class.java)
            .firstOrNull { text.getSpanEnd(it) == selectStart }

        targetSpan?.let {
            // On a second press, with the span already selected, its end no longer equals the
            // selection start. No span matches, so the method returns false.
            if (selectStart == selectEnd) {
                delete = true
            }
            Selection.setSelection(text, text.getSpanStart(it), text.getSpanEnd(it))
        }

        return delete
    }
}
