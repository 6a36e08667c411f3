/*
 * Scrolls a possibly null horizontal scroll view so that the given child's horizontal midpoint
 * lines up with the middle of its visible width.
 */
package com.pritaren.app.utils.ext

import android.view.View
import android.widget.HorizontalScrollView

fun HorizontalScrollView?.scrollToCenter(view: View){
    val width = this?.width ?: return
    val viewPosition: Int = view.left+view.width/2
    val scrollToPosition: Int =  viewPosition - width!! /2
    this?.smoothScrollTo(scrollToPosition, 0)
}
