/*
 * Closes the industry selector when it returns a result and writes the chosen entries into the
 * screen dialog's industry field.
 */
package com.pritaren.app.dialog

import android.widget.EditText
import com.pritaren.app.R
import com.pritaren.app.bean.DictInfo

class IndustrySelectionListener(
    private val industrySelectorDialog: IndustrySelectorDialog,
    private val dialog: CustomerScreenDialog
) : IndustrySelectorDialog.OnResultListener {
    override fun onResult(result: MutableList<DictInfo>) {
        industrySelectorDialog.dismiss()
        when {
            result.isEmpty() -> dialog.findViewById<EditText>(R.id.ed_industry).setText("")
            // Two entries named A and B become "A B"; any other non-empty count leaves the field
            // untouched.
            result.size == 2 -> dialog.findViewById<EditText>(R.id.ed_industry).setText(
                (result[0].dictName.toString() + " " + result[1].dictName.toString())
            )
        }
        dialog.commonItemAdapter?.resetSel()
    }
}
