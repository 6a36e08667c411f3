/*
 * Shows a two-button message dialog, and displays it at construction whenever the context is an
 * Activity that is not destroyed. The init block fills in the title and content, hides each empty
 * part, and wires the left (cancel) and right (commit) views so that a tap dismisses first and
 * then runs the matching callback. The secondary constructors adapt four listener styles onto the
 * CommitCallBack and CancelCallBack pair.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.views.MediumBoldTextView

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
    // This lets long content scroll inside the text view.
    findViewById<TextView>(R.id.dialog_common_content).movementMethod = ScrollingMovementMethod.getInstance()
    // Empty content removes the body entirely, so a title-only dialog leaves no space for it.
    findViewById<TextView>(R.id.dialog_common_content).visibility = if (content.isEmpty()) View.GONE else View.VISIBLE

    // An empty label hides that button and the divider. For example, cancelStr "" with commitStr
    // "OK" leaves a single OK button and no line, so the divider stays only when both labels are
    // non-empty.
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
    // The dialog is dismissed before the callback runs, and a null callback only dismisses.
    findViewById<TextView>(R.id.dialog_common_cancel)?.setOnClickListener {
      dismiss()
      cancelCallBack?.callBack()
    }
    findViewById<TextView>(R.id.dialog_common_commit)?.setOnClickListener {
      dismiss()
      commitCallBack?.callBack()
    }

    // Constructing the dialog is enough to show it; for any other context, or for a destroyed
    // Activity, it is built but not shown.
    if (context is Activity && !context.isDestroyed) {
      show()
    }
  }

  /** 左键（取消）回调 onCancel，右键（确认）回调 onConfirm */
  constructor(context: Context, title: String, content: String, contentGravity: Int, cancelStr: String, commitStr: String,
              listener: OnCommonCenterListener) : this(context, title, content, contentGravity, cancelStr, commitStr,
    object : CommitCallBack { override fun callBack() = listener.onConfirm() },
    object : CancelCallBack { override fun callBack() = listener.onCancel() })

  /** 左键回调 doCancel，右键回调 doDelete */
  constructor(context: Context, title: String, content: String, contentGravity: Int, cancelStr: String, commitStr: String,
              listener: CommonCenterDialogListener) : this(context, title, content, contentGravity, cancelStr, commitStr,
    object : CommitCallBack { override fun callBack() = listener.doDelete() },
    object : CancelCallBack { override fun callBack() = listener.doCancel() })

  /** 左键回调 leftClick，右键回调 rightClick */
  constructor(context: Context, title: String, content: String, contentGravity: Int, cancelStr: String, commitStr: String,
              callBack: OnCommonCenterDialogCallBack) : this(context, title, content, contentGravity, cancelStr, commitStr,
    object : CommitCallBack { override fun callBack() = callBack.rightClick() },
    object : CancelCallBack { override fun callBack() = callBack.leftClick() })

  /** 左键回调 selectId(1)，右键回调 selectId(2) */
  constructor(context: Context, title: String, content: String, contentGravity: Int, cancelStr: String, commitStr: String,
              onAlertSelectId: OnAlertSelectId) : this(context, title, content, contentGravity, cancelStr, commitStr,
    object : CommitCallBack { override fun callBack() = onAlertSelectId.selectId(2) },
    object : CancelCallBack { override fun callBack() = onAlertSelectId.selectId(1) })

  /**
   * This runs after dismiss when the right-hand commit view is tapped.
   */
  interface CommitCallBack {
    fun callBack()
  }

  /**
   * This runs after dismiss when the left-hand cancel view is tapped.
   */
  interface CancelCallBack {
    fun callBack()
  }

  /**
   * The dialog never calls these listener interfaces directly. A secondary constructor wraps each
   * one into the callback pair, and those constructors always leave cancel at its default of true.
   */
  interface OnCommonCenterListener {
    fun onCancel()
    fun onConfirm()
  }

  interface CommonCenterDialogListener {
    fun doCancel()
    fun doDelete()
  }

  interface OnCommonCenterDialogCallBack {
    fun leftClick()
    fun rightClick()
  }
}
