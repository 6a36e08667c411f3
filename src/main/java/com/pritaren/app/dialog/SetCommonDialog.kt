/*
 * Confirmation dialog that shows a text with cancel and commit buttons, wires them up and shows
 * itself during construction if the context is a live Activity. Dismissal goes through the
 * overridden dismiss, so the dismiss callback fires on cancel, on commit and on any other
 * dismissal.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView

import com.pritaren.app.R

class SetCommonDialog(context: Context, text: String, commitCallBack: CommitCallBack? = null, dismissCallBack: DismissCallBack? = null) : BaseCenterDialog(context, R.layout.dialog_set_common_layout) {

    val mDismissCallBack: DismissCallBack? = dismissCallBack

    interface DismissCallBack{
        fun callBack()
    }

    interface CommitCallBack{
        fun callBack()
    }

    init {
        findViewById<TextView?>(R.id.dialog_content)?.text = text
        findViewById<TextView?>(R.id.dialog_cancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView?>(R.id.dialog_commit)?.setOnClickListener {
            dismiss()
            // Because dismiss runs first, the dismiss callback fires before the commit callback.
            commitCallBack?.callBack()
        }
        if (context is Activity && !context.isDestroyed) {
            show()
        }
    }

    override fun dismiss() {
        super.dismiss()
        mDismissCallBack?.callBack()
    }

}
