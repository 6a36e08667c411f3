/*
 * Lets a span decide, from the text holding it, whether it is dirty.
 */
package com.branezo.eastat.span

import android.text.Spannable

interface DirtySpan {
    fun isDirty(text: Spannable): Boolean
}
