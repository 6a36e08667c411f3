/*
 * Shows a two-button dialog whose body is styled text from a SpannableStringBuilder, and displays
 * it at construction when the context is an Activity that is not destroyed. A tap on either button
 * dismisses the dialog and then runs that button's optional callback.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.pritaren.app.R

class CommonColorTextDialog(
  context: Context,
  contentSSB: SpannableStringBuilder,
  contentGravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER,
  cancelStr: String,
  commitStr: String,
  commitCallBack: CommitCallBack? = null,
  cancelCallBack: CancelCallBack? = null,
  cancel: Boolean = true,
) : BaseCenterDialog(context, R.layout.dialog_color_text_layout, cancel) {

  init {
    findViewById<TextView>(R.id.dialog_content)?.gravity = contentGravity
    findViewById<TextView>(R.id.dialog_content)?.text = contentSSB
    findViewById<TextView>(R.id.dialog_content).movementMethod = ScrollingMovementMethod.getInstance()
    // Only the cancel side can be hidden: an empty cancelStr removes it and the divider, while the
    // commit view is always shown with commitStr, even when that string is empty.
    if (cancelStr.isEmpty()) {
      findViewById<TextView>(R.id.dialog_cancel)?.visibility = View.GONE
      findViewById<View>(R.id.dialog_common_line)?.visibility = View.GONE
    } else {
      findViewById<TextView>(R.id.dialog_cancel)?.visibility = View.VISIBLE
      findViewById<TextView>(R.id.dialog_cancel)?.text = cancelStr
    }
    findViewById<TextView>(R.id.dialog_commit)?.text = commitStr
    findViewById<TextView>(R.id.dialog_cancel)?.setOnClickListener {
      dismiss()
      cancelCallBack?.callBack()
    }
    findViewById<TextView>(R.id.dialog_commit)?.setOnClickListener {
      dismiss()
      commitCallBack?.callBack()
    }

    // Nothing is shown for a context that is not an Activity or for a destroyed Activity.
    if (context is Activity && !context.isDestroyed) {
      show()
    }
  }

  interface CommitCallBack {
    fun callBack()
  }

  interface CancelCallBack {
    fun callBack()
  }
}
