/*
 * Centered dialog that lets the user pick one of two corner styles, holding the choice in
 * cornerType as "1" or "0". Each option tap updates cornerType and redraws both check marks
 * through doLayout. Confirm dismisses and then passes the current value to CommitCallBack, while
 * cancel only dismisses. The dialog shows itself from init when the context is an Activity that is
 * not destroyed.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.pritaren.app.R

class MessageShowDialog(
    context: Context,
    private var cornerType:String?,
    commitCallBack: CommitCallBack? = null
) : BaseCenterDialog(context, R.layout.dialog_message_show_layout) {
    init {
        doLayout()
        findViewById<TextView>(R.id.num_tv)?.setOnClickListener {
            cornerType = "1"
            doLayout()
        }
        findViewById<TextView>(R.id.dot_tv)?.setOnClickListener {
            cornerType = "0"
            doLayout()
        }
        findViewById<TextView>(R.id.delay_cancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.delay_confirm)?.setOnClickListener {
            dismiss()
            commitCallBack?.callBack(cornerType)
        }
        if(context is Activity && !context.isDestroyed){
            show()
        }
    }

    /**
     * Puts the checked icon at the end of the option that matches cornerType and the unchecked
     * icon on the other. Any other value, including null, leaves both options unchecked.
     */
    fun doLayout(){
        findViewById<TextView>(R.id.num_tv)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,null,
            if (cornerType == "1") context.getDrawable(R.mipmap.item_single_choice)
            else context.getDrawable(R.mipmap.item_single_un_choice),
            null
        )
        findViewById<TextView>(R.id.dot_tv)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,null,
            if (cornerType == "0") context.getDrawable(R.mipmap.item_single_choice)
            else context.getDrawable(R.mipmap.item_single_un_choice),
            null
        )
    }

    interface CommitCallBack {
        fun callBack(cornerType:String?)
    }
}
