/*
 * Takes the address selector's result, closes the selector and stores the chosen entries in
 * hisAddress. It then writes their names, joined by spaces, into the address field and clears the
 * common-filter selection.
 */
package com.pritaren.app.dialog

import android.widget.EditText
import com.pritaren.app.R
import com.pritaren.app.bean.DictInfo

class AddressSelectorResultListener(private val addressSelectorDialog: AddressSelectorDialog,private val dialog: CustomerScreenDialog): AddressSelectorDialog.OnResultListener{
    override fun onResult(result: MutableList<DictInfo>) {
        addressSelectorDialog.dismiss()
        dialog.hisAddress = result
        // An empty result clears the field. Entries whose dictName is null are skipped, so three
        // entries with one null name give a two-word text.
        if (result.isEmpty()) {
            dialog.findViewById<EditText>(R.id.ed_addresses).setText("")
        } else {
            val strList: MutableList<String> = ArrayList()
            for (i in result.indices) {
                result[i].dictName?.let { strList.add(it) }

            }
            dialog.findViewById<EditText>(R.id.ed_addresses).setText(strList.joinToString(" "))
        }
        dialog.commonItemAdapter?.resetSel()
    }
}
