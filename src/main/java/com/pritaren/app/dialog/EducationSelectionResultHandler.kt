/*
 * Stores a successful education list on the screen dialog, then fills and opens the selector from
 * that stored list.
 */
package com.pritaren.app.dialog

import com.pritaren.app.bean.DictInfo
import com.pritaren.app.network.entity.ApiResponseCustomer

internal fun handleEducationSelectionResponse(
    dialog: CustomerScreenDialog,
    response: ApiResponseCustomer<MutableList<DictInfo>>,
    educationSelectorDialog: EducationSelectorDialog
) {
    val data = response.data
    // A failed response or null data does nothing, so the selector stays closed.
    if (response.isSuccess() && data != null) {
        dialog.educationList = data
        educationSelectorDialog.setData(dialog.educationList)
        educationSelectorDialog.show()
    }
}
