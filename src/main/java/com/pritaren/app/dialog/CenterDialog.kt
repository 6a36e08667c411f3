/*
 * Builds a centered dialog around an inflated layout, cancellable by the back key and outside
 * touches as cancel says. setDialogWidth or setDialogWH may be called afterwards to resize its
 * window.
 */
package com.pritaren.app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.pritaren.app.R

open class CenterDialog(
  context: Context,
  layoutid: Int,
  cancel: Boolean? = true,
  themeResId: Int? = R.style.PictureDialog
) : Dialog(context, themeResId!!) {

  var view: View? = null

  init {
    window?.setGravity(Gravity.CENTER)
    setCanceledOnTouchOutside(cancel!!)
    setCancelable(cancel)
    view = View.inflate(context, layoutid, null)
    if (view != null) {
      setContentView(view!!)
    }
  }

  /**
   * 设置dialog 宽度
   */
  fun setDialogWidth(with: Int) {
    // Zeroing the decor padding makes the given width the visible width, with no inset added by
    // the theme.
    window!!.decorView.setPadding(0, 0, 0, 0)
    window!!.setGravity(Gravity.CENTER)
    val lp: WindowManager.LayoutParams = window!!.getAttributes()
    lp.width = with // 设置宽度
    window!!.setAttributes(lp)
  }

  /**
   * 设置dialog 宽高
   */
  fun setDialogWH(with: Int, height: Int) {
    // This works the same as setDialogWidth but uses null-safe calls, so it does nothing if the
    // dialog has no window.
    window?.decorView?.setPadding(0, 0, 0, 0)
    window?.setGravity(Gravity.CENTER)
    val lp: WindowManager.LayoutParams? = window?.attributes
    lp?.width = with // 设置宽度
    lp?.height = height
    window?.attributes = lp
  }
}
