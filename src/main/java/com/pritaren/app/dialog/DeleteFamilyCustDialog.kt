/*
 * Shows a centered delete confirmation that displays itself on construction when the context is a
 * live Activity. Each button runs its optional callback first and then dismisses, so listeners act
 * while the dialog is still open.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView

import com.pritaren.app.R

class DeleteFamilyCustDialog(
    context: Context,
    deleteCallBackListener: DeleteCallBackListener? = null,
    cancelCallBack: CancelCallBackListener? = null
) :
    BaseCenterDialog(context, R.layout.pop_custom_delete_layout, false) {

    init {
        findViewById<TextView>(R.id.delete_cancel)?.setOnClickListener {
            cancelCallBack?.cancelCallBack()
            dismiss()
        }
        findViewById<TextView>(R.id.delete_confirm)?.setOnClickListener {
            deleteCallBackListener?.deleteCallBack()
            dismiss()
        }

        // Smart-casts the context to Activity and skips showing once it is destroyed.
        if (context is Activity && !context.isDestroyed) {
            show()
        }
    }

    /**
     * Called when the user confirms deletion.
     */
    interface DeleteCallBackListener {
        fun deleteCallBack()
    }

    /**
     * Called when the user cancels deletion.
     */
    interface CancelCallBackListener {
        fun cancelCallBack()
    }

}
