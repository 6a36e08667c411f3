/*
 * Applies a sign-policy tag response to the customer screen dialog after closing its loading view.
 * Any success replaces the dialog's tag list. With tags, it lays out labels, shows the cust_from
 * block and its line, sets haveFrom and rebuilds the title list. With no tags, or on failure, it
 * hides that block.
 */
package com.pritaren.app.dialog

import android.view.View
import android.widget.LinearLayout
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.views.LineBreakLayout
import com.pritaren.app.views.MediumBoldTextView

internal fun handleSignPolicyResponse(
    dialog: CustomerScreenDialog,
    response: ApiResponseCustomer<MutableList<String>>
) {
    (dialog.mContext as? BaseActivity)?.closeLoadingView()
    if (response.isSuccess()) {
        dialog.allTag.clear()
        val data = response.data
        if (data != null && data.isNotEmpty()) {
            dialog.allTag.addAll(data)
            val layout = dialog.findViewById<LineBreakLayout>(R.id.lineBreakLayout)
            layout?.setLables(dialog.showItem, dialog.selList, false)
            dialog.findViewById<LinearLayout>(R.id.cust_from).visibility = View.VISIBLE
            dialog.findViewById<View>(R.id.line_from).visibility = View.VISIBLE
            dialog.haveFrom = true
            dialog.setTitleList()
        } else {
            dialog.findViewById<LinearLayout>(R.id.cust_from).visibility = View.GONE
            dialog.findViewById<View>(R.id.line_from).visibility = View.GONE
        }
        // This check runs after either branch, so an empty result hides the button; six tags show
        // it and five hide it.
        dialog.findViewById<MediumBoldTextView>(R.id.btn_look_all)?.visibility =
            if (dialog.allTag.size > 5) View.VISIBLE else View.GONE
    } else {
        // A failure leaves allTag and the look-all button as they were.
        dialog.findViewById<LinearLayout>(R.id.cust_from).visibility = View.GONE
        dialog.findViewById<View>(R.id.line_from).visibility = View.GONE
    }
}
