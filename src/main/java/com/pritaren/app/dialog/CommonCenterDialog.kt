package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.views.MediumBoldTextView

/**
 * Shows itself from init, so constructing it is enough. An empty cancelStr or commitStr hides that
 * button.
 */
class CommonCenterDialog(
  context: Context,
  title: String,
  content: String,
  contentGravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER,
  cancelStr: String,
  commitStr: String,
  commitCallBack: CommitCallBack? = null,
  cancelCallBack: CancelCallBack? = null,
  cancel: Boolean = true,
) : BaseCenterDialog(context, R.layout.dialog_common_center_layout, cancel) {

  init {
    findViewById<MediumBoldTextView>(R.id.dialog_common_title)?.setText(title)
    findViewById<TextView>(R.id.dialog_common_content)?.gravity = contentGravity
    findViewById<TextView>(R.id.dialog_common_content)?.text = content
    // Long content scrolls inside the text view instead of growing the dialog.
    findViewById<TextView>(R.id.dialog_common_content).movementMethod = ScrollingMovementMethod.getInstance()
    // Empty content hides the text view, leaving the title and buttons.
    findViewById<TextView>(R.id.dialog_common_content).visibility = if (content.isEmpty()) View.GONE else View.VISIBLE

    // The divider shows only when both buttons are present. Either one being empty hides it.
    if (cancelStr.isEmpty()) {
      findViewById<TextView>(R.id.dialog_common_cancel)?.visibility = View.GONE
      findViewById<View>(R.id.dialog_common_line)?.visibility = View.GONE
    } else {
      findViewById<TextView>(R.id.dialog_common_cancel)?.visibility = View.VISIBLE
      findViewById<TextView>(R.id.dialog_common_cancel)?.text = cancelStr
    }

    if (commitStr.isEmpty()) {
      findViewById<TextView>(R.id.dialog_common_commit)?.visibility = View.GONE
      findViewById<View>(R.id.dialog_common_line)?.visibility = View.GONE
    } else {
      findViewById<TextView>(R.id.dialog_common_commit)?.visibility = View.VISIBLE
      findViewById<TextView>(R.id.dialog_common_commit)?.text = commitStr
    }
    // Dismisses before running the callback, so anything the callback opens appears after this
    // dialog is gone.
    findViewById<TextView>(R.id.dialog_common_cancel)?.setOnClickListener {
      dismiss()
      cancelCallBack?.callBack()
    }
    findViewById<TextView>(R.id.dialog_common_commit)?.setOnClickListener {
      dismiss()
      commitCallBack?.callBack()
    }

    // Showing on a destroyed Activity fails. In that case the dialog is built but never shown.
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
