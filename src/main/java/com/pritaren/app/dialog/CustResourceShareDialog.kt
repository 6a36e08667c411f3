/*
 * Shows a centered confirmation dialog for a customer's service agreement, with scrollable content
 * and a title that highlights the customer name when one is given. Its cancel and commit buttons
 * each dismiss the dialog and then run their own optional callback.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.utils.TextUtils

class CustResourceShareDialog(
    context: Context,
    custName : String?,
    commitCallBack:CommitCallBack? = null,
    cancelCallBack:CancelCallBack? = null,
    cancel:Boolean = true
): BaseCenterDialog(context, R.layout.dialog_cust_resource_share_layout, cancel) {

    interface CommitCallBack{
        fun callBack()
    }

    interface CancelCallBack{
        fun callBack()
    }


    init {
        if(custName.isNullOrEmpty()){
            findViewById<TextView>(R.id.dialog_title)?.let {
                it.text = "客户的服务确认书"
            }
        }else {
            findViewById<TextView>(R.id.dialog_title)?.let {
                // The name is styled bold in color #111111 inside the sentence, while a null or
                // empty name takes the plain title above.
                it.text= TextUtils.setTextColorAndBoldSpecialStyle("客户" + custName + "的服务确认书", custName,"#111111")
            }
        }
        // Lets long confirmation text scroll inside its TextView instead of being cut off.
        findViewById<TextView>(R.id.dialog_content).movementMethod = ScrollingMovementMethod.getInstance()

        findViewById<TextView>(R.id.dialog_cancel)?.let {
            it.setOnClickListener {
                dismiss()
                cancelCallBack?.callBack()
            }
        }

        findViewById<TextView>(R.id.dialog_commit)?.let {
            it.setOnClickListener{
                dismiss()
                commitCallBack?.callBack()
            }
        }

        // 在显示对话框前检查Activity是否有效
        if(context is Activity && !context.isDestroyed) {
            show()
        }
    }

}
