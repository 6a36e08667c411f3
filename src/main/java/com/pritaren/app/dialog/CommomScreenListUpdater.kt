/*
 * Applies the saved common-filter response to the customer screen dialog. On success it replaces
 * saveInfoList with the returned data, shows or hides the common section, sets haveCommon to
 * match, refills the adapter from commonShowItem and then calls setTitleList. On failure it only
 * hides the section and clears haveCommon.
 */
package com.pritaren.app.dialog

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.bean.SearchconditionReqInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.views.MediumBoldTextView

internal class CommomScreenListUpdater(
    private val dialog: CustomerScreenDialog,
    private val response: ApiResponseCustomer<List<SearchconditionReqInfo>>
) {
    fun update() {
        //通用筛选
        if (response.isSuccess()) {
            // The list is cleared before the data is added, so a successful response with null
            // data leaves it empty and the section hidden.
            dialog.saveInfoList.clear()
            response.data?.let { dialog.saveInfoList.addAll(it) }
            if (dialog.saveInfoList.isNotEmpty()) {
                dialog.findViewById<ConstraintLayout>(R.id.layout_common).visibility = View.VISIBLE
                dialog.haveCommon = true
                dialog.commonItemAdapter?.setList(dialog.commonShowItem)
            } else {
                dialog.findViewById<ConstraintLayout>(R.id.layout_common).visibility = View.GONE
                dialog.haveCommon = false
            }
            // This runs on every success. The look-all link shows only when there are more than
            // two saved conditions, so three show it and two hide it.
            dialog.findViewById<MediumBoldTextView>(R.id.look_all_common)
                ?.visibility = if (dialog.saveInfoList.size > 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
            dialog.setTitleList()
        } else {
            dialog.findViewById<ConstraintLayout>(R.id.layout_common).visibility = View.GONE
            dialog.haveCommon = false
        }
    }
}
