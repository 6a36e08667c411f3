/*
 * Span watcher that acts on each span change. When the changed span is a DirtySpan reporting
 * itself dirty, it removes every span in that span's range that the predicate accepts. The other
 * callbacks come from SpanWatcherAdapter.
 */
package com.branezo.eastat.watcher

import android.text.Spannable
import com.branezo.eastat.span.DirtySpan

class DirtySpanWatcher(
    private val removePredicate: (Any) -> Boolean
) : SpanWatcherAdapter() {

    override fun onSpanChanged(
        text: Spannable,
        what: Any,
        ostart: Int,
        oend: Int,
        nstart: Int,
        nend: Int
    ) {
        if (what is DirtySpan && what.isDirty(text)) {
            // The dirty span lies inside its own range, so it is removed too if the predicate
            // accepts it.
            text.getSpans(text.getSpanStart(what), text.getSpanEnd(what), Any::class.java)
                .filter(removePredicate).forEach { text.removeSpan(it) }
        }
    }
}
