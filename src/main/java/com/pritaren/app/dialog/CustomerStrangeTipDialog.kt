/*
 * Tip dialog that shows itself on construction and closes on its confirm button.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.pritaren.app.R

class CustomerStrangeTipDialog(context: Context) : BaseCenterDialog(context, R.layout.dialog_strange_tip_layout, false) {

    init {
        // It is shown only when built from a live Activity; any other context leaves it hidden.
        if (context is Activity) {
            if (!context.isDestroyed) {
                show()
            }
        }

        findViewById<TextView>(R.id.dialog_sure_btn)?.setOnClickListener {
            dismiss()
        }
    }
}
