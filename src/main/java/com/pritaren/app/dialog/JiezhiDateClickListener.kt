/*
 * Opens a CalenderDialog preselected from the range shown in jiezhi_select_tv, and passes a
 * JiezhiDateResultListener that writes the chosen range back there.
 */
package com.pritaren.app.dialog

import android.view.View
import android.widget.TextView

import com.pritaren.app.R

class JiezhiDateClickListener(val dialog: FunctionFilterDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        CalenderDialog(
            dialog.mContext, CalenderDialog.getCalendarRangeSelected(
                dialog.findViewById<TextView>(R.id.jiezhi_select_tv)?.text?.toString()?.trim()
            ), JiezhiDateResultListener(this)
        ).doShow()
    }
}
