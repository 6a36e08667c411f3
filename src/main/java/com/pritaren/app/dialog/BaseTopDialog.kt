/*
 * Sets up a dialog pinned to the top of the screen, full width and wrapping its height, with equal
 * left and right padding on the decor view. Its content is the layout inflated from layoutid, kept
 * in view for subclasses, and the cancel flag covers both the back key and outside touches.
 */
package com.pritaren.app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.pritaren.app.R
import com.pritaren.app.utils.DensityUtils

open class BaseTopDialog(
  context: Context,
  layoutid: Int,
  cancel: Boolean? = true,
  // 对话框使用的样式，R.style 中的值之一
  style: Int = R.style.noAnimDialog
) : Dialog(context, style) {
  var view: View? = null

  init {
    // This must run before setContentView below, because a window feature cannot be requested once
    // content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setCanceledOnTouchOutside(cancel!!)
    setCancelable(cancel)
    val window = this.window!!
    window.setGravity(Gravity.TOP)
    window.decorView.setPadding(DensityUtils.dip2px(context, 12f), 0, DensityUtils.dip2px(context, 12f), 0)
    val lp = window.attributes
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    window.attributes = lp
    view = View.inflate(context, layoutid, null)
    if (view != null) {
      setContentView(view!!)
    }
  }
}
