/*
 * Gives every third position, starting at zero, a span size of 151 and all others 96.
 */
package com.pritaren.app.fragment

import androidx.recyclerview.widget.GridLayoutManager

private class HomeFragmentSpanSizeLookup: GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position % 3 == 0) 151 else 96
    }
}
