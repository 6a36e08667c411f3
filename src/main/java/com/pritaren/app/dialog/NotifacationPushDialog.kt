/*
 * Centered notification dialog that shows itself on creation when its context is a live Activity,
 * and closes when the commit view is tapped.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.pritaren.app.R

class NotifacationPushDialog(context: Context) :BaseCenterDialog(context, R.layout.dialog_notifacation_push_layout){

    init {
        findViewById<TextView>(R.id.dialog_common_commit)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
        // A fresh instance is not yet showing, so only the Activity state is checked.
        context.let {
            if (it is Activity) {
                if (!it.isDestroyed) {
                    show()
                }
            }
        }

    }

    interface CommitCallBack {
        fun callBack()
    }
}
