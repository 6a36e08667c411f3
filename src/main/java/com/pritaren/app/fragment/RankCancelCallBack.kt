/*
 * Cancel hook for CommonCenterDialog that sets tv_family_sort's text color to #5C6876; it does
 * nothing when the fragment has no view.
 */
package com.pritaren.app.fragment

import android.graphics.Color
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.dialog.CommonCenterDialog

class RankCancelCallBack(
    private val fragment: CustomerManagementFragment
):CommonCenterDialog.CancelCallBack {
    override fun callBack() {
        fragment.view?.findViewById<TextView>(R.id.tv_family_sort)
            ?.setTextColor(Color.parseColor("#5C6876"))
    }
}
