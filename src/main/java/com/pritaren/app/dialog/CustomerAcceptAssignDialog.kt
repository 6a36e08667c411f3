/*
 * Shows a centered notice after a customer accepts an assignment, with one button that dismisses
 * it.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView

import com.pritaren.app.R

/*
    客户接受资源分配后提示
 */
class CustomerAcceptAssignDialog(context: Context): BaseCenterDialog(context, R.layout.dialog_accept_assign_layout,false){

    init {
        // 在显示对话框前检查Activity是否有效
        if(context is Activity && !context.isDestroyed) {
            show()
        }
        // The listener is attached after show(), and it is still attached when the Activity check
        // skips showing.
        findViewById<TextView>(R.id.dialog_common_commit)?.let {
            it.setOnClickListener {
                dismiss()
            }
        }
    }
}
