/*
 * Shows a send-result dialog as soon as it is constructed. Status 1 selects success title, colour,
 * image and button text, and any other status selects the failure variants. The content text
 * scrolls when long, and the single button only dismisses.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.views.MediumBoldTextView

class WorkbenchSendDialog(
    context: Context,
    status: Int,
    content: String?
) : BaseCenterDialog(context, R.layout.dialog_workbench_send_layout) {
    interface CommitCallBack {
        fun callBack()
    }

    interface CancelCallBack {
        fun callBack()
    }

    init {
        findViewById<MediumBoldTextView>(R.id.dialog_common_title)?.let {
            it.text = if (status == 1) "发送成功" else "发送失败"
            it.setTextColor(Color.parseColor(if (status == 1) "#2FA44E" else "#F1551B"))
        }
        findViewById<ImageView>(R.id.dialog_send_bg)?.run { setImageResource(if (status == 1) R.mipmap.send_success else R.mipmap.send_fail) }
        findViewById<TextView>(R.id.dialog_common_content)?.text = content
        // A scrolling movement method lets long content scroll inside the fixed-size text view.
        findViewById<TextView>(R.id.dialog_common_content).movementMethod =
            ScrollingMovementMethod.getInstance()
        findViewById<TextView>(R.id.dialog_common_commit)?.let {
            it.text = if (status == 1) "知道了" else "关闭"
            it.setOnClickListener { _ ->
                dismiss()
            }
        }
        // The dialog shows itself during construction, but only for a live Activity context;
        // otherwise it is built and never displayed.
        if (context is Activity && !context.isDestroyed) {
            show()
        }
    }
}
