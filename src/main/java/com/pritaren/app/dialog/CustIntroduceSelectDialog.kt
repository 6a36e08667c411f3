/*
 * A centered confirm dialog with a tickable image. It shows itself on construction when given a
 * live Activity, and only a confirm made while ticked reaches the listener.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.pritaren.app.R

class CustIntroduceSelectDialog(
    context: Context,
    confirmCallBackListener: ConfirmCallBackListener? = null
) :
    BaseCenterDialog(context, R.layout.pop_cust_introduce_select_layout, false) {
    init {
        // Confirm always dismisses, but it calls the listener only if the image is currently
        // selected.
        findViewById<TextView>(R.id.btn_sure)?.setOnClickListener{ if(findViewById<ImageView>(R.id.imgv_select).isSelected){
            confirmCallBackListener?.confirmCallBack()
        }; dismiss()
        }
        findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener{dismiss()}
        findViewById<ImageView>(R.id.imgv_select)?.setOnClickListener{
            // Each tap toggles the selected flag that the confirm button checks.
            findViewById<ImageView>(R.id.imgv_select).isSelected = !findViewById<ImageView>(R.id.imgv_select).isSelected
        }

        if(context is Activity&&!context.isDestroyed) {
            this.show()
        }
    }
    interface ConfirmCallBackListener {
        fun confirmCallBack()
    }

}
