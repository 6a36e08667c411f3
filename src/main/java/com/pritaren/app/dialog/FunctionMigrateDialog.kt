/*
 * Centered dialog whose confirm button jumps through JumpUtils with the given function's
 * jumpBeforeEvent and functionCode, then closes. The close icon only closes the dialog.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import com.pritaren.app.R
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.views.MediumBoldTextView

class FunctionMigrateDialog (var mContext: Context) :
    BaseCenterDialog(
        mContext,
        R.layout.pop_function_migration_layout,
        false
    ) {

    fun doShow(info: FunctionInfo) {
        // Listeners are set again on every doShow, so the button uses the latest info.
        findViewById<MediumBoldTextView>(R.id.btn_i_know)?.setOnClickListener {
            JumpUtils.doJump(
                mContext,
                "",
                2,
                info.jumpBeforeEvent,
                "FUNCTION",
                1547042176493736024L,
                info.functionCode
            )
            doDismiss()
        }
        findViewById<ImageView>(R.id.pop_close)?.setOnClickListener {
            doDismiss()
        }

        // Shown only for a live Activity context, and only when not already showing.
        if(mContext is Activity && !(mContext as Activity).isDestroyed && !isShowing){
            show()
        }
    }

    fun doDismiss() {
        dismiss()
    }


}
