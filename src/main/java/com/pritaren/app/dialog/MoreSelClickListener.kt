/*
 * Click handler that flips a TextView's selected state, then calls resetSel on the dialog's
 * adapter when one is present.
 */
package com.pritaren.app.dialog

import android.view.View
import android.widget.TextView

class MoreSelClickListener(private val item: TextView, private val dialog: CustomerScreenDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.isSelected = !item.isSelected
        dialog.commonItemAdapter?.resetSel()
    }
}
