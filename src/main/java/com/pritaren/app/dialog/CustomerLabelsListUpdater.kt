/*
 * Applies the customer-label response to the dialog's label section. On success with labels it
 * refills allLabels, passes showlabels and selLabels to the line-break layout, shows the section,
 * sets haveLabel and calls setTitleList. Empty data or a failed response hides the section.
 */
package com.pritaren.app.dialog

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.views.LineBreakLayout
import com.pritaren.app.views.MediumBoldTextView

internal class CustomerLabelsListUpdater(
    private val dialog: CustomerScreenDialog,
    private val response:ApiResponseCustomer<List<String>>
) {
    fun update() {
        if (response.isSuccess()) {
            //客户标签列表
            dialog.allLabels.clear()
            if (!response.data.isNullOrEmpty()) {
                response.data?.let { dialog.allLabels.addAll(it) }
                // The final false argument is passed to setLables as given.
                dialog.findViewById<LineBreakLayout>(R.id.lineBreakLayout_label)
                    ?.setLables(dialog.showlabels, dialog.selLabels, false)
                dialog.findViewById<ConstraintLayout>(R.id.layout_label).visibility =
                    View.VISIBLE
                dialog.haveLabel = true
                dialog.setTitleList()
            } else {
                dialog.findViewById<ConstraintLayout>(R.id.layout_label).visibility =
                    View.GONE
            }
            // This runs on every success, even when the data is empty. The look-all link appears
            // only when there are more than five labels, so six show it and five hide it.
            dialog.findViewById<MediumBoldTextView>(R.id.look_all_label)
                ?.visibility = if (dialog.allLabels.size > 5) {
                View.VISIBLE
            } else {
                View.GONE
            }

        } else {
            dialog.findViewById<ConstraintLayout>(R.id.layout_label).visibility = View.GONE
        }
    }
}
