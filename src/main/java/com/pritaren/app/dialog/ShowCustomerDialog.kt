/*
 * Shows a non-cancelable dialog with two toggle buttons that both start selected, and each tap
 * flips a button's selected state. Confirm sends both states to the listener and closes the
 * dialog. Cancel closes it without calling the listener.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.views.MediumBoldTextView

class ShowCustomerDialog(var mContext: Context, callBackListener: CallBackListener? = null) : BaseCenterDialog(mContext, R.layout.setting_show_customer_dialog_layout, null, R.style.noAnimDialog) {

    init {
        findViewById<MediumBoldTextView>(R.id.btn_open_policy).isSelected = true
        findViewById<MediumBoldTextView>(R.id.btn_open_remind).isSelected = true
        // The selected state is the only record of each choice, and confirm reads it straight from
        // the views.
        findViewById<MediumBoldTextView>(R.id.btn_open_policy).setOnClickListener {
            it.isSelected = !it.isSelected
        }
        findViewById<MediumBoldTextView>(R.id.btn_open_remind).setOnClickListener {
            it.isSelected = !it.isSelected
        }
        findViewById<TextView>(R.id.hide_cancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.hide_agree)?.setOnClickListener {
            // The remind state is passed first and the policy state second, matching the order of
            // callBack's parameters.
            callBackListener?.callBack(findViewById<MediumBoldTextView>(R.id.btn_open_remind).isSelected, findViewById<MediumBoldTextView>(R.id.btn_open_policy).isSelected)
            dismiss()
        }
        setCancelable(false)
    }

    /**
     * The dialog is shown only for a live Activity context when it isn't already showing.
     */
    fun doShow() {
        if (mContext is Activity) {
            if (!(mContext as Activity).isDestroyed && !this.isShowing) {
                this.show()
            }
        }
    }

    interface CallBackListener {
        /**
         * 设置展示
         * @param openRemind 提醒是否展示
         * @param openPolicy 政策公告是否展示
         */
        fun callBack(openRemind: Boolean, openPolicy: Boolean)
    }

}
