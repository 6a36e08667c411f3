/*
 * Sets up a possibly null SwipeRefreshLayout with the primary color, a spinner offset of 80dp in
 * pixels, and the given refresh listener.
 */
package com.pritaren.app.utils.ext

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pritaren.app.R
import com.pritaren.app.utils.DensityUtils

fun SwipeRefreshLayout?.refreshListener(onRefreshListener: SwipeRefreshLayout.OnRefreshListener){
    this?.setColorSchemeColors(this.resources.getColor(R.color.colorPrimary))
    this?.setProgressViewOffset(true, 0, DensityUtils.dip2px(this.context, 80f))
    this?.setOnRefreshListener(onRefreshListener)
}
