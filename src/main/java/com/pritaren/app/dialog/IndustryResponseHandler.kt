/*
 * Caches a successful industry dictionary list on the screen dialog and passes it, with the
 * industry field's current text, to the industry selector.
 */
package com.pritaren.app.dialog

import android.widget.EditText
import com.pritaren.app.R
import com.pritaren.app.bean.DictInfo
import com.pritaren.app.network.entity.ApiResponseCustomer

internal fun handleIndustryResponse(
    dialog: CustomerScreenDialog,
    response: ApiResponseCustomer<MutableList<DictInfo>>,
    industrySelectorDialog: IndustrySelectorDialog
) {
    if (response.isSuccess()) {
        val data = response.data
        if (data != null) {
            dialog.allIndustryList = data
            // This handler only fills the selector; nothing here shows it.
            industrySelectorDialog.setData(
                data,
                dialog.findViewById<EditText>(R.id.ed_industry).text.toString()
            )
        }
    }
}
