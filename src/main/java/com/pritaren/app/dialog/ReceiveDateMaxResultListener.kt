/*
 * Writes the chosen upper receive-date bound into receiveDateMax only if it differs from the
 * current text. The common-filter selection is cleared even when the date is unchanged.
 */
package com.pritaren.app.dialog

import android.widget.EditText
import com.pritaren.app.R

class ReceiveDateMaxResultListener(private val dialog: CustomerScreenDialog) :
    DateSelectorDialog.OnResultListener {
    override fun onResult(date: String) {
        if (date != dialog.findViewById<EditText>(R.id.receiveDateMax).text.toString()) {
            dialog.findViewById<EditText>(R.id.receiveDateMax).setText(date)
        }
        dialog.commonItemAdapter?.resetSel()
    }
}
