/*
 * Writes the chosen lower receive-date bound into receiveDateMin. Here the common-filter selection
 * is cleared only when the date actually changes, which differs from the upper-bound listener.
 */
package com.pritaren.app.dialog

import android.widget.EditText
import com.pritaren.app.R

class ReceiveDateMinResultListener(private val dialog: CustomerScreenDialog) :
    DateSelectorDialog.OnResultListener {
    override fun onResult(date: String) {
        if (date != dialog.findViewById<EditText>(R.id.receiveDateMin).text.toString()) {
            dialog.findViewById<EditText>(R.id.receiveDateMin).setText(date)
            dialog.commonItemAdapter?.resetSel()
        }

    }
}
